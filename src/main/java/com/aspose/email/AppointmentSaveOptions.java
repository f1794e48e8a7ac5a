package com.aspose.email;

/**
 * Options for saving an appointment; the subclass fixes the format.
 */
public abstract class AppointmentSaveOptions {
    private final int saveFormat;

    /**
     * Fixed at construction: the subclass passes its AppointmentSaveFormat value, and it never
     * changes afterwards.
     */
    protected AppointmentSaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    /** An AppointmentSaveFormat value. */
    public final int getSaveFormat() {
        return saveFormat;
    }
}
