package com.aspose.email;

/** Options of saving a message as EML or EMLX. */
public class EmlSaveOptions extends SaveOptions {
    /**
     * Every option starts as false or 0 until it is set. The setters store values as given and
     * never check one option against another.
     */
    private boolean preserveEmbeddedMessageFormat;
    private boolean preserveOriginalBoundaries;
    private boolean preserveSignedContent;
    private boolean checkBodyContentEncoding;
    private int fileCompatibilityMode;

    public EmlSaveOptions(MailMessageSaveType saveType) {
        super(saveType);
        // Only the EML and EMLX save types pass. Any other type throws AsposeArgumentException
        // naming saveType, after the base constructor has already run.
        if (!saveType.equals(MailMessageSaveType.getEmlFormat()) && !saveType.equals(MailMessageSaveType.getEmlxFormat())) {
            throw new AsposeArgumentException("saveType");
        }
    }

    public boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    /** Keep the multipart boundaries the message was loaded with. */
    public boolean getPreserveOriginalBoundaries() {
        return preserveOriginalBoundaries;
    }

    public void setPreserveOriginalBoundaries(boolean value) {
        preserveOriginalBoundaries = value;
    }

    /** Write a signed message's original signed content unchanged. */
    public boolean getPreserveSignedContent() {
        return preserveSignedContent;
    }

    public void setPreserveSignedContent(boolean value) {
        preserveSignedContent = value;
    }

    public boolean getCheckBodyContentEncoding() {
        return checkBodyContentEncoding;
    }

    public void setCheckBodyContentEncoding(boolean value) {
        checkBodyContentEncoding = value;
    }

    /** Flags of compatibility behaviour (2: keep an embedded TNEF message as TNEF). */
    public int getFileCompatibilityMode() {
        return fileCompatibilityMode;
    }

    /**
     * Any int is stored as given; the flag bits are not checked here.
     */
    public void setFileCompatibilityMode(int value) {
        fileCompatibilityMode = value;
    }
}
