/*
 * Header property whose value is the unquoted text, held in a ContentReference starting at offset
 * 0 and returned as a string by getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;

class EncodedText2 extends PropertyBase
{
    private final ContentReference encoded;

    public EncodedText2(String text)
    {
        this(new ContentReference(HeaderUtil.unquote(text), 0));
    }

    public EncodedText2(ContentReference encoded)
    {
        super(propertyNameG);
        this.encoded = encoded;
    }

    @Override
    protected String getValue()
    {
        return encoded.toString();
    }
}
