package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

/**
	 * Gets the MailMessage save type.
	*/
public final class MailMessageSaveType 
{
	private MailMessageSaveType(PropertyGuid type)
        {
            type.copyTo(typeKey);
        }

    private final PropertyGuid typeKey = new PropertyGuid();

	// '<param name="obj">Specified object</param>
	// '<returns>Return true, if objects are equal</returns>
    @Override
    public boolean equals(Object obj)
    {
        MailMessageSaveType mmst = Bits.asType(obj, MailMessageSaveType.class);
        if (mmst == null)
        {
            return false;
        }

        return PropertyGuid.areEqual(this.typeKey, mmst.typeKey);
    }

	// '<returns>Return hash</returns>
    @Override
    public int hashCode()
    {
        return this.typeKey.hashCode();
    }

	// '<returns>Return unique string for current object</returns>
    @Override
    public String toString()
    {
        if (this == outlookMessageFormat
                || this == outlookMessageFormatUnicode)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == emlFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == mHtmlFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == emlxFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == htmlFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else
        {
            return StringHelper.concat(new Object[]{StringDecoder.decode(new byte[]{}), this.typeKey, "]"});
        }
    }

    // '<summary>
    // 'MailMessage save in EML mail format
    // '</summary>
    public static MailMessageSaveType getEmlFormat()
	{
		return emlFormat;
	}

	// '<summary>
    // 'MailMessage save in EMLX mail format
    // '</summary>
    public static MailMessageSaveType getEmlxFormat()
    {
        return emlxFormat;
    }

    // '<summary>
    // 'MailMessage save in MHTML(mht) mail format
    // '</summary>
    public static MailMessageSaveType getMHtmlFormat()
    {
        return mHtmlFormat;
    }

	// '<summary>
    // 'MailMessage save in outlook format (*.msg)
    // '</summary>
    public static MailMessageSaveType getOutlookMessageFormat()
    {
        return outlookMessageFormat;
    }

    // '<summary>
    // 'MailMessage save in an outlook format (*.msg) which uses a unicode encoding.
    // '</summary>
    public static MailMessageSaveType getOutlookMessageFormatUnicode()
    {
        return outlookMessageFormatUnicode;
    }

    // '<summary>
    // 'MailMessage save in Html format
    // '</summary>
    public static MailMessageSaveType getHtmlFormat()
    {
        return htmlFormat;
    }

    // '<summary>
    // 'MailMessage save in EML mail format
    // '</summary>
    private static MailMessageSaveType emlFormat = new MailMessageSaveType(new PropertyGuid(StringDecoder.decode(new byte[]{})));

    // '<summary>
    // 'MailMessage save in mHtml mail format
    // '</summary>
    private static MailMessageSaveType mHtmlFormat;

    // '<summary>
    // 'MailMessage save in outlook format
    // '</summary>
    private static MailMessageSaveType outlookMessageFormat;

    // '<summary>
    // 'MailMessage save in an outlook format (*.msg) which uses a unicode encoding.
    // '</summary>
    private static MailMessageSaveType outlookMessageFormatUnicode;

    // '<summary>
    // 'MailMessage save in emlx mail format
    // '</summary>
    private static MailMessageSaveType emlxFormat;

    // '<summary>
    // 'MailMessage save in an Html format
    // '</summary>
    private static MailMessageSaveType htmlFormat;

    static
    {
        mHtmlFormat = new MailMessageSaveType(new PropertyGuid(StringDecoder.decode(new byte[]{})));
        outlookMessageFormat = new MailMessageSaveType(new PropertyGuid(StringDecoder.decode(new byte[]{})));
        outlookMessageFormatUnicode = new MailMessageSaveType(new PropertyGuid(StringDecoder.decode(new byte[]{})));
        emlxFormat = new MailMessageSaveType(new PropertyGuid(StringDecoder.decode(new byte[]{})));
        htmlFormat = new MailMessageSaveType(new PropertyGuid(StringDecoder.decode(new byte[]{})));
    }
}
