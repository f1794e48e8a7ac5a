package com.aspose.email;

/**
 * An iCalendar content line whose value is kept as text; the constants are the names of
 * the properties looked up by name.
 */
class CalendarProperty extends TextBase {
    /**
     * Names used to look up a line. Names starting with X- are extension properties.
     */
    static final String ALT_DESCRIPTION = "X-ALT-DESC";
    static final String BUSY_STATUS = "X-MICROSOFT-CDO-BUSYSTATUS";
    static final String CATEGORIES = "CATEGORIES";
    static final String DTSTAMP = "DTSTAMP";
    static final String EXDATE = "EXDATE";
    static final String INTENDED_STATUS = "X-MICROSOFT-CDO-INTENDEDSTATUS";
    static final String SEQUENCE = "SEQUENCE";
    static final String STATUS = "STATUS";
    static final String TRANSPARENCY = "TRANSP";

    private String value;

    /**
     * The value stays null until setValue.
     */
    CalendarProperty(String name) {
        super(name);
    }

    CalendarProperty(String name, String value) {
        super(name);
        this.value = value;
    }

    CalendarProperty(String name, Context parameters, String value) {
        super(name, parameters);
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String newValue) {
        value = newValue;
    }
}
