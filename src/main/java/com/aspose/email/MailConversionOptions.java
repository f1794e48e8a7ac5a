package com.aspose.email;

/** Options of converting an Outlook message to a MIME message. */
public class MailConversionOptions {
    /**
     * Both options are false on a new instance, and this class only stores them; nothing here acts
     * on either.
     */
    private boolean convertAsTnef;
    private boolean preserveEmbeddedMessageFormat;

    public MailConversionOptions() {
    }

    /** Keep the MAPI properties as a TNEF attachment instead of converting them. */
    public boolean getConvertAsTnef() {
        return convertAsTnef;
    }

    public void setConvertAsTnef(boolean value) {
        convertAsTnef = value;
    }

    public boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }
}
