package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

/** 
 Represents a single reply line received from SMTP server.
*/
class SmtpReply
{
    private final String text;
    private final int code;
    private final char separator;

    
    SmtpReply(int code, String text, char separator)
    {
        this.code = code;
        this.text = text;
        this.separator = separator;
    }

    /// 
    ///Returns SMTP reply text.
    /// 
    final String getText()
    {
        return text;
    }
    /// 
    ///Returns SMTP reply code.
    /// 
    final int getCode()
    {
        return code;
    }
    /// 
    ///Returns SMTP reply separator.
    /// 
    final char getSeparator()
    {
        return separator;
    }

    /// 
    ///Formats SMTP reply as single string.
    /// 
    ///Single string representation of SMTP reply.
    @Override
    public String toString()
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(MathHelper.abs(getCode())), Bits.box(getCode()), Bits.box(getSeparator()), getText()});
    }
}
