package com.aspose.email;

/**
 * The PRIORITY line of a calendar component: 1 is the highest priority, 9 the lowest.
 */
class PriorityValue extends CalendarProperty {
    /**
     * Shared instances for the three usual levels; 5 is the middle of the 1 to 9 scale.
     */
    static final PriorityValue HIGH = new PriorityValue("1");
    static final PriorityValue NORMAL = new PriorityValue("5");
    static final PriorityValue LOW = new PriorityValue("9");

    PriorityValue(String value) {
        super("PRIORITY", value);
    }

    PriorityValue(Context parameters, String value) {
        super("PRIORITY", parameters, value);
    }
}
