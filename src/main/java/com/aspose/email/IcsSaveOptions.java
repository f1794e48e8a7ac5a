package com.aspose.email;

/**
 * Options for saving an appointment as iCalendar: the action the object carries
 * (0 create/request, 1 update, 2 cancel, 3 publish) and its sequence number.
 */
public class IcsSaveOptions extends AppointmentSaveOptions {
    private int action;
    private int sequenceId;
    private String productId;

    public IcsSaveOptions() {
        // Every instance saves as Ics; action and sequenceId start at 0.
        super(AppointmentSaveFormat.Ics);
    }

    /**
     * Only sets the action; the sequence number stays 0.
     */
    public IcsSaveOptions(int action) {
        this();
        this.action = action;
    }

    /** Options that request the appointment with sequence 0. */
    public static IcsSaveOptions getDefault() {
        return new IcsSaveOptions();
    }

    public int getAction() {
        return action;
    }

    public void setAction(int value) {
        action = value;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    /**
     * Any int is stored as given, with no range check.
     */
    public void setSequenceId(int value) {
        sequenceId = value;
    }

    /** The PRODID written in the calendar, null for the default one. */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String value) {
        productId = value;
    }

    /** The AppointmentMethodType that matches the action. */
    final int getMethodType() {
        // Actions 0 and 1 both map to Request; any value outside 0..2 becomes Publish.
        switch (action) {
            case 0:
            case 1:
                return AppointmentMethodType.Request;
            case 2:
                return AppointmentMethodType.Cancel;
            default:
                return AppointmentMethodType.Publish;
        }
    }
}
