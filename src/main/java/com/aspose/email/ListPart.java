/*
 * Header field carrying a single integer, parsed from text by GenderFormatter.parse and formatted
 * back by ConversionHelper.formatInteger.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.GenderFormatter;

class ListPart extends HeaderField {
    private int number;

    public int getValue8() {
        return number;
    }

    /**
     * Leaves the number at 0 until setValue or the int constructor sets it.
     */
    public ListPart() {
        super(headerTextUpperK);
    }

    public ListPart(Context context, String text) {
        super(headerTextUpperK, context);
        setValue(text);
    }

    public ListPart(int number) {
        super(headerTextUpperK);
        this.number = number;
    }

    /**
     * Replaces the number with whatever GenderFormatter.parse returns for text.
     */
    @Override
    protected void setValue(String text) {
        number = GenderFormatter.parse(text);
    }

    @Override
    protected String getValue() {
        return ConversionHelper.formatInteger(Integer.valueOf(getValue8()));
    }
}
