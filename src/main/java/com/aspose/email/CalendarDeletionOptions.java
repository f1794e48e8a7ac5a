package com.aspose.email;

/**
 * How calendar items are deleted: the deletion type (0 or 2 permanently, 1 by moving them to
 * the deleted items folder) and whom the cancellations are sent to (0 default, 1 nobody, 2 all
 * attendees, 3 all attendees and a copy is saved).
 */
public class CalendarDeletionOptions extends DeletionOptions {
    /**
     * Defaults to 1, the same value given to the base constructor. setType changes only this
     * field, and getType reports this field.
     */
    private int deletionType = 1;
    /**
     * Defaults to 0.
     */
    private int notyficationType;

    public CalendarDeletionOptions() {
        super(1);
    }

    @Override
    int getType() {
        return deletionType;
    }

    public void setType(int value) {
        this.deletionType = value;
    }

    public int getNotyficationType() {
        return notyficationType;
    }

    public void setNotyficationType(int value) {
        this.notyficationType = value;
    }
}
