package com.aspose.email;

/** Options of loading a message from an HTML file and the resources beside it. */
public class HtmlLoadOptions extends LoadOptions {
    private String pathToResources;
    /**
     * Both options start unset: no resource folder and no plain-text view.
     */
    private boolean addPlainTextView;

    /**
     * The format is fixed to HTML by this constructor.
     */
    public HtmlLoadOptions() {
        super(MessageFormat.getHtml());
    }

    /** Folder whose files are attached as linked resources when the HTML refers to them; null for none. */
    public String getPathToResources() {
        return pathToResources;
    }

    public void setPathToResources(String value) {
        pathToResources = value;
    }

    /** Also give the message a plain-text body made from the HTML. */
    public boolean shouldAddPlainTextView() {
        return addPlainTextView;
    }

    public void setShouldAddPlainTextView(boolean value) {
        addPlainTextView = value;
    }
}
