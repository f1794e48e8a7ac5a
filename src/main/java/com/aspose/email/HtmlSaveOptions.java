package com.aspose.email;

/** Options of saving a message as HTML. */
public class HtmlSaveOptions extends SaveOptions {
    private int htmlFormatOptions;
    /**
     * Resources are embedded by default. The other options start as 0, false or null.
     */
    private boolean embedResources = true;
    private boolean checkBodyContentEncoding;
    private SaveResourceHandler saveResourceHandler;

    public HtmlSaveOptions() {
        super(MailMessageSaveType.getHtmlFormat());
    }

    /**
     * Flags: 1 write the headers, 2 with To, 4 with Bcc, 8 embed resources, 16 save linked
     * resources, 32 save alternate views, 64 save nested messages.
     */
    public int getHtmlFormatOptions() {
        // The default is 0, meaning no flag is set. The value is stored unchecked, so any bit
        // combination is kept as given.
        return htmlFormatOptions;
    }

    public void setHtmlFormatOptions(int value) {
        htmlFormatOptions = value;
    }

    /** Embed the resources into the HTML as data URIs. */
    public boolean getEmbedResources() {
        return embedResources;
    }

    public void setEmbedResources(boolean value) {
        embedResources = value;
    }

    public boolean getCheckBodyContentEncoding() {
        return checkBodyContentEncoding;
    }

    public void setCheckBodyContentEncoding(boolean value) {
        checkBodyContentEncoding = value;
    }

    public SaveResourceHandler getSaveResourceHandler() {
        return saveResourceHandler;
    }

    public void setSaveResourceHandler(SaveResourceHandler value) {
        saveResourceHandler = value;
    }
}
