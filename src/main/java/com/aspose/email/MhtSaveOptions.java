package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/** Options of saving a message as MHTML. */
public class MhtSaveOptions extends SaveOptions {
    /** Template of a header field when no own template is set: {0} is the field name. */
    static final String defaultFieldTemplate = StringDecoder.decode(new byte[] {});
    /** Markup of the page header of the rendered message. */
    static final String defaultPageHeader = StringDecoder.decode(new byte[] {});

    /**
     * Starts at 0, with no flag set.
     */
    private int mhtFormatOptions;
    /**
     * Final and created empty. Templates are added through getFormatTemplates, since there is no
     * setter.
     */
    private final StringDictionary formatTemplates = new StringDictionary();
    /**
     * Empty by default rather than null.
     */
    private String cssStyles = "";
    /**
     * The original date and the attachments are kept by default; the other switches start off.
     */
    private boolean preserveOriginalDate = true;
    private boolean saveAttachments = true;
    private boolean skipInlineImages;
    private boolean checkBodyContentEncoding;
    private boolean preserveOriginalBoundaries;
    /**
     * The default of 256 sets the single bit 0x100.
     */
    private int renderedContactFields = 256;

    public MhtSaveOptions() {
        // The save format is always MHTML; callers cannot choose another type.
        super(MailMessageSaveType.getMHtmlFormat());
    }

    /** Flags selecting what the rendered page shows (1: write the header fields). */
    public int getMhtFormatOptions() {
        return mhtFormatOptions;
    }

    public void setMhtFormatOptions(int value) {
        mhtFormatOptions = value;
    }

    /** Field name to template; a template's {0} receives the field value. */
    public StringDictionary getFormatTemplates() {
        return formatTemplates;
    }

    public String getCssStyles() {
        return cssStyles;
    }

    public void setCssStyles(String value) {
        cssStyles = value;
    }

    public boolean getPreserveOriginalDate() {
        return preserveOriginalDate;
    }

    public void setPreserveOriginalDate(boolean value) {
        preserveOriginalDate = value;
    }

    public boolean getSaveAttachments() {
        return saveAttachments;
    }

    public void setSaveAttachments(boolean value) {
        saveAttachments = value;
    }

    public boolean getSkipInlineImages() {
        return skipInlineImages;
    }

    public void setSkipInlineImages(boolean value) {
        skipInlineImages = value;
    }

    public boolean getCheckBodyContentEncoding() {
        return checkBodyContentEncoding;
    }

    public void setCheckBodyContentEncoding(boolean value) {
        checkBodyContentEncoding = value;
    }

    public boolean getPreserveOriginalBoundaries() {
        return preserveOriginalBoundaries;
    }

    public void setPreserveOriginalBoundaries(boolean value) {
        preserveOriginalBoundaries = value;
    }

    /** Flags of the contact fields rendered for a contact item. */
    public int getRenderedContactFields() {
        return renderedContactFields;
    }

    public void setRenderedContactFields(int value) {
        renderedContactFields = value;
    }
}
