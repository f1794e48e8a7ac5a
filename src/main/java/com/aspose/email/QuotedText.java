/*
 * A header parameter that unquotes its text once in the constructor and returns that stored result
 * as its value.
 */
package com.aspose.email;

class QuotedText extends HeaderParameter
{
    private final String escaped;

    public QuotedText(String text)
    {
        super(propertyNameW);
        escaped = HeaderUtil.unquote(text);
    }

    @Override
    protected String getValue()
    {
        return escaped;
    }
}
