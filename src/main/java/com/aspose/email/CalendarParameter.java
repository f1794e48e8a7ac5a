package com.aspose.email;

/**
 * A parameter of an iCalendar content line (NAME=value after the property name).
 */
class CalendarParameter extends PropertyBase {
    private String value;

    CalendarParameter(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * The name is fixed by the constructor; only the value can change.
     */
    void setValue(String newValue) {
        value = newValue;
    }
}
