/*
 * Base for generators that append tokens from the subclass's nextToken to a TextBuilder; emit
 * produces count tokens, or one more when inclusive is set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

abstract class TextGenerator 
{
    protected int start = 0;
    protected int count;
    protected String alphabet;
    protected boolean inclusive;

    public void setStart(int value)
    {
        start = value;
    }

    public void setCount(int value)
    {
        count = value;
    }

    public void setAlphabet(String value)
    {
        alphabet = value;
    }

    public void setInclusive(boolean value)
    {
        inclusive = value;
    }

    public abstract String decorate(String value);

    protected abstract String nextToken();

    protected void emit(TextBuilder builder)
    {
        // For example, count 3 with inclusive set yields 4 calls to nextToken.
        for(int i = 0, n = inclusive ? count + 1 : count; i < n; i++)
        {
            builder.append(nextToken());
        }
    }
}
