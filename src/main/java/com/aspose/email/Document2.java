/*
 * Gives typed access to the sub-properties of a property built as CalendarComponent.ALARM. Each
 * getter reads one HeaderField key from the inherited store and casts the result, so a non-null
 * value of another type fails with ClassCastException. The Duration2 constructor also adds a
 * ParsedHeader built from the duration to the parameters.
 */
package com.aspose.email;

class Document2 extends Property {
    public WellKnownFolder getRoot() {
        return (WellKnownFolder) getProperty(HeaderField.headerTextUpperJ);
    }

    public ParsedHeader getBody() {
        return (ParsedHeader) getProperty(HeaderField.headerTextUpperL);
    }

    public SectionPart getSection() {
        return (SectionPart) getProperty(HeaderField.headerTextUpperO);
    }

    public ListPart getList() {
        return (ListPart) getProperty(HeaderField.headerTextUpperK);
    }

    public TextPart getText() {
        return (TextPart) getProperty(HeaderField.headerTextUpperP);
    }

    public MailTextProperty getMeta() {
        return (MailTextProperty) getProperty(HeaderField.headerTextL);
    }

    public TextSetting getStyle() {
        return (TextSetting) getProperty(HeaderField.headerTextW);
    }

    public Document2() {
        super(CalendarComponent.ALARM);

    }

    public Document2(HeaderCollection headers) {
        super(CalendarComponent.ALARM, headers);
    }

    public Document2(Duration2 duration) {
        this();
        getParameters().addHeader(new ParsedHeader(duration));
    }

}
