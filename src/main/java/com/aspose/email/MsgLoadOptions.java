package com.aspose.email;

/** Options of loading a message from the Outlook MSG format. */
public class MsgLoadOptions extends LoadOptions {
    /**
     * Off by default, so a clear-signed message loads as it is.
     */
    private boolean decodeClearSignedContent;

    public MsgLoadOptions() {
        // The format is always MSG.
        super(MessageFormat.getMsg());
    }

    /** Replace a clear-signed message by the content it signs. */
    public boolean getDecodeClearSignedContent() {
        return decodeClearSignedContent;
    }

    public void setDecodeClearSignedContent(boolean value) {
        decodeClearSignedContent = value;
    }
}
