package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * A RuleContext that carries an integer number, settable only inside the package, and adds it to
 * the base text in toString.
 */
class NumberedEntry extends RuleContext
{
    private int number;

    public final int getNumber()
    {
        return number;
    }

    final void setNumber(int value)
    {
        number = value;
    }

    @Override
    public String toString()
    {
        // The base toString text and the number are filled into one encoded format pattern.
        return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{super.toString(), Integer.valueOf(getNumber())});
    }
}
