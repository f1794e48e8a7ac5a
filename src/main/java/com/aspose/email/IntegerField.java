/*
 * Header field that keeps an integer, parsed from text by GenderFormatter.parse and rendered back
 * by ConversionHelper.toText, so text round-trips through the int value.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.GenderFormatter;

class IntegerField extends TextBase {
    private int value;

    public int getValue2() {
        return value;
    }

    /**
     * Leaves the value at Java's default of 0 until setValue runs.
     */
    public IntegerField() {
        super(propertyNameR);
    }

    public IntegerField(Context context, String value) {
        super(propertyNameR, context);
        setValue(value);
    }

    /**
     * Stores the int directly, with no parsing step.
     */
    public IntegerField(int value) {
        super(propertyNameR);
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = GenderFormatter.parse(value);
    }

    @Override
    protected String getValue() {
        return ConversionHelper.toText(Integer.valueOf(getValue2()));
    }
}
