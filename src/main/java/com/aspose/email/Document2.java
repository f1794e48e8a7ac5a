package com.aspose.email;

class Document2 extends Property {
    public WellKnownFolder getRoot() {
        return (WellKnownFolder) getComponent(HeaderField.headerTextUpperJ);
    }

    public ParsedHeader getBody() {
        return (ParsedHeader) getComponent(HeaderField.headerTextUpperL);
    }

    public SectionPart getSection() {
        return (SectionPart) getComponent(HeaderField.headerTextUpperO);
    }

    public ListPart getList() {
        return (ListPart) getComponent(HeaderField.headerTextUpperK);
    }

    public TextPart getText() {
        return (TextPart) getComponent(HeaderField.headerTextUpperP);
    }

    public MailTextProperty getMeta() {
        return (MailTextProperty) getComponent(HeaderField.headerTextL);
    }

    public TextSetting getStyle() {
        return (TextSetting) getComponent(HeaderField.headerTextW);
    }

    public Document2() {
        super(dict);

    }

    public Document2(HeaderCollection headers) {
        super(dict, headers);
    }

    public Document2(Duration2 duration) {
        this();
        getParameters().add(new ParsedHeader(duration));
    }

}
