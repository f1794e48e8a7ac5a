/*
 * Text field that stores an address as a Uri: setValue normalises the input with parseAddress
 * before wrapping it, and getValue returns its string form, or null if no value was set.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Uri;

class EmailAddressField extends TextBase 
{
     public EmailAddressField()
     {
         super(FIELD_ID);
     }
        
     public EmailAddressField(Context context, String value)
     {
 	    super(FIELD_ID, context);
 	    this.setValue(value);
     }
	
    /**
     * Stays null until setValue runs.
     */
    private Uri value;

    @Override
    protected void setValue(String value)
    {
        Uri addr;
        // Null or empty input passes through parseAddress unchanged into the Uri constructor.
        addr =  new Uri(parseAddress(value), 0);
        this.value=addr;
    }

    @Override
    protected String getValue()
    {
      return this.value == null ? null : this.value.toString();
    }

    // Keeps the prefix and the text between angle brackets that follows it.
    private String parseAddress(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return value;
        }

        String prefix = StringDecoder.decode(new byte[] {});
        int start = StringHelper.indexOf(value, prefix, (short) 5);

        if (start >= 0)
        {
            String rest = StringHelper.substring(value, start + prefix.length());
            if (StringHelper.areEqual(StringDecoder.decode(new byte[] {}), rest))
            {
                return rest;
            }
            start = StringHelper.indexOf(rest, "<", (short) 5); 
            if (start >= 0)
            {
                int end = StringHelper.indexOf(rest, ">", (short) 5); 
                if (end >= 0)
                {
                    rest = StringHelper.substringWithLength(rest, start + 1, end - (start + 1));
                    return StringHelper.concat(new String[] { prefix, rest });
                }
            }
        }

        // Input without the prefix, or without both angle brackets after it, comes back unchanged.
        return value;
    }
}
