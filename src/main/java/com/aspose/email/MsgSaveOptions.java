/*
 * Configures saving a message as MSG. The constructor accepts only the two Outlook message save
 * types, and three flags tune how the message is saved.
 */
package com.aspose.email;

/** Options of saving a message in the Outlook MSG format. */
public class MsgSaveOptions extends SaveOptions {
    /**
     * Defaults to true, while preserveSignature and saveAsTemplate start as false.
     */
    private boolean preserveOriginalDates = true;
    private boolean preserveSignature;
    private boolean saveAsTemplate;

    public MsgSaveOptions(MailMessageSaveType saveType) {
        super(saveType);
        // The base constructor runs first, as Java requires, and only then is the type checked.
        // For example, an MHTML save type passes super but fails here with an
        // AsposeArgumentException naming saveType.
        if (!saveType.equals(MailMessageSaveType.getOutlookMessageFormat())
                && !saveType.equals(MailMessageSaveType.getOutlookMessageFormatUnicode())) {
            throw new AsposeArgumentException("saveType");
        }
    }

    public boolean getPreserveOriginalDates() {
        return preserveOriginalDates;
    }

    public void setPreserveOriginalDates(boolean value) {
        preserveOriginalDates = value;
    }

    public boolean getPreserveSignature() {
        return preserveSignature;
    }

    public void setPreserveSignature(boolean value) {
        preserveSignature = value;
    }

    /** Save as an Outlook template (.oft) instead of a message. */
    public boolean getSaveAsTemplate() {
        return saveAsTemplate;
    }

    public void setSaveAsTemplate(boolean value) {
        saveAsTemplate = value;
    }
}
