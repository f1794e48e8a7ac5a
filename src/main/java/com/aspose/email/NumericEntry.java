/*
 * Integer-valued TextBase entry stored under numericKey that converts between its int and its
 * string form through NumberParser and ConversionHelper. For example, setValue("42") stores 42,
 * and getValue then returns "42".
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.NumberParser;

class NumericEntry extends TextBase {
    /**
     * Shared instances for common values; VALUE_ZERO is built by the int constructor, so it is
     * ready before the no-argument constructor reads it.
     */
    public static final NumericEntry VALUE_ZERO = new NumericEntry(0);
    public static final NumericEntry VALUE_ONE = new NumericEntry(1);
    public static final NumericEntry VALUE_FIVE = new NumericEntry(5);
    public static final NumericEntry VALUE_NINE = new NumericEntry(9);
    private int value;

    public NumericEntry() {
        super(numericKey);
        value = NumericEntry.VALUE_ZERO.getIntValue();
    }

    public NumericEntry(Context context, String value) {
        super(numericKey, context);
        this.value = NumberParser.parse(value);
    }

    public NumericEntry(int value) {
        super(numericKey);
        this.value = value;
    }

    public final int getIntValue() {
        return this.value;
    }

    @Override
    protected void setValue(String value) {
        this.value = NumberParser.parse(value);
    }

    @Override
    protected String getValue() {
        return ConversionHelper.asString(Integer.valueOf(getIntValue()));
    }
}
