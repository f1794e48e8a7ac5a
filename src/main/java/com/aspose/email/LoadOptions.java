package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import java.nio.charset.Charset;

/** Options of loading a message; the subclass selects the source format. */
public abstract class LoadOptions {
    private final MessageFormat messageFormat;
    private StringEncoder textEncoding;
    private boolean removeSignature;
    private boolean preserveTnefAttachments;
    private boolean preserveEmbeddedMessageFormat;
    private MessageSource source;

    /**
     * The format is fixed per instance by the subclass and cannot change later.
     */
    protected LoadOptions(MessageFormat messageFormat) {
        this.messageFormat = messageFormat;
    }

    public MessageFormat getMessageFormat() {
        return messageFormat;
    }

    /** Encoding of headers and bodies that declare none; null keeps the default. */
    StringEncoder getTextEncoding() {
        return textEncoding;
    }

    void setTextEncoding(StringEncoder value) {
        textEncoding = value;
    }

    /**
     * This and the internal accessor share one field; null means no preference in both directions.
     */
    public Charset getPreferredTextEncoding() {
        return textEncoding == null ? null : StringEncoder.toCharset(textEncoding);
    }

    public void setPreferredTextEncoding(Charset value) {
        textEncoding = value == null ? null : StringEncoder.fromCharset(value);
    }

    /** Drop the signature of a signed message while loading. */
    public boolean getRemoveSignature() {
        return removeSignature;
    }

    public void setRemoveSignature(boolean value) {
        removeSignature = value;
    }

    /** Keep TNEF (winmail.dat) attachments as they are instead of unpacking them. */
    public boolean getPreserveTnefAttachments() {
        return preserveTnefAttachments;
    }

    public void setPreserveTnefAttachments(boolean value) {
        preserveTnefAttachments = value;
    }

    /** Keep embedded messages in their original format. */
    public boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    /** Where the message comes from; null when unknown. */
    MessageSource getSource() {
        return source;
    }

    void setSource(MessageSource value) {
        source = value;
    }
}
