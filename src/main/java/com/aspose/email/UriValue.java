/*
 * Text value that stores its text parsed as a ContentReference and gives back the reference's
 * string form.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.system.exceptions.UriFormatException;

/**
 * Header value holding a URI.
 *  
 */
class UriValue extends TextBase
{
    private ContentReference uri;
    @Override
    protected void setValue(String value)
    {
        try
        {
            this.uri = new ContentReference(value, 0);
        }
        catch (UriFormatException uh)
        {
            this.uri = null;
        }
    }

    @Override
    protected String getValue()
    {
        if (this.uri == null)
        {
            return null;
        }
        return this.uri.toString();
    }

    public UriValue()
    {
        super(KIND_URI);
    }
    public UriValue(Context context, String text)
    {
        super(KIND_URI, context);
        // Parsing goes through setValue, so text that is not a valid URI leaves this value null.
        setValue(text);
    }
}
