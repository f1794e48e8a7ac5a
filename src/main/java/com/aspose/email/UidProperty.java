/*
 * Holds the UID of a calendar component as a plain string under the header name headerTextUpperE.
 * The constructors assign the value directly instead of calling setValue, and getValue is public.
 */
package com.aspose.email;

/**
 * The UID line of a calendar component: its globally unique identifier.
 */
class UidProperty extends TextBase {
    private String uid;

    public UidProperty() {
        super(headerTextUpperE);
    }

    public UidProperty(String value) {
        super(headerTextUpperE);
        uid = value;
    }

    public UidProperty(Context context, String value) {
        super(headerTextUpperE, context);
        uid = value;
    }

    @Override
    protected void setValue(String value) {
        uid = value;
    }

    @Override
    public String getValue() {
        return uid;
    }
}
