/*
 * Header field whose value is a comma-separated list held as a CommaSeparatedList2.
 */
package com.aspose.email;

class ValueKind40 extends HeaderField {
    private CommaSeparatedList2 values;

    public ValueKind40() {
        super(headerTextUpperX);
        values = new CommaSeparatedList2();
    }

    /**
     * Here the list is assigned only by setValue, which replaces it with one parsed from text.
     */
    public ValueKind40(Context context, String text) {
        super(headerTextUpperX, context);
        setValue(text);
    }

    /**
     * Returns the held list itself, which getValue turns into comma-joined text.
     */
    public final CommaSeparatedList2 getValues() {
        return values;
    }

    @Override
    protected void setValue(String text) {
        values = new CommaSeparatedList2(text);
    }

    @Override
    protected String getValue() {
        return getValues().toString();
    }
}
