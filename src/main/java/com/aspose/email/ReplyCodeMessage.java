/*
 * Carries a command text and a numeric code for a quota-fetch request; getMessage combines them
 * through a format template.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

class ReplyCodeMessage extends ImapQuotaFetch
{
    /**
     * Initializes a new instance of the <see cref="ReplyCodeMessage" /> class.
     */
    public ReplyCodeMessage(ServiceRequest request, String replyText, String command, int replyCode)
    {
        super(StringDecoder.decode(new byte[]{}), request);
        this.label = replyText;
        this.text = command;
        this.errorCode = replyCode;
    }

    private final String label;
    private final String text;
    private final int errorCode;

    /**
     * Gets the message.
     * 
     * @return String.
     */
    public String getMessage()
    {
        // The code is boxed so the text and the number can both fill placeholders in the format
        // template.
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { text, Bits.box(errorCode) });
    }
}
