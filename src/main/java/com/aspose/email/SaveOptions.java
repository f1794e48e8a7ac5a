package com.aspose.email;

/** Options of saving a mail message; the subclass matches the target format. */
public abstract class SaveOptions {
    private final MailMessageSaveType mailMessageSaveType;

    protected SaveOptions(MailMessageSaveType saveType) {
        // Rejecting null here means getMailMessageSaveType never returns null.
        if (saveType == null) {
            throw new AsposeArgumentNullException("saveType");
        }
        mailMessageSaveType = saveType;
    }

    public MailMessageSaveType getMailMessageSaveType() {
        return mailMessageSaveType;
    }

    /** A new instance of the default options for the EML format. */
    public static EmlSaveOptions getDefaultEml() {
        // A new instance on each call, so changing the returned options does not alter later
        // defaults.
        return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
    }

    /** A new instance of the default options for the Outlook MSG (Unicode) format. */
    public static MsgSaveOptions getDefaultMsg() {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
    }

    /** A new instance of the default options for the MHTML format. */
    public static MhtSaveOptions getDefaultMhtml() {
        return new MhtSaveOptions();
    }

    /** A new instance of the default options for the HTML format. */
    public static HtmlSaveOptions getDefaultHtml() {
        return new HtmlSaveOptions();
    }
}
