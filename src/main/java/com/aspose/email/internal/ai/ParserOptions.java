/*
 * Holds the settings XmlNodeReader.open reads: allowDtd sets the StAX factory's DTD support, while
 * skipComments and ignoreWhitespace choose which nodes the reader passes over.
 */
package com.aspose.email.internal.ai;

/**
 * Settings of an XmlNodeReader: conformance mode, whitespace and comment handling, DTD processing.
 */
public final class ParserOptions {
    /**
     * Defaults are document conformance, whitespace and comments kept, and DTDs allowed.
     */
    private int mode = 2;
    private boolean ignoreWhitespace;
    private boolean skipComments;
    private boolean allowDtd = true;

    /** ConformanceLevel: 0 auto, 1 fragment, 2 document. */
    public void setMode(int value) {
        this.mode = value;
    }

    public int getMode() {
        return mode;
    }

    public void setIgnoreWhitespace(boolean value) {
        this.ignoreWhitespace = value;
    }

    public boolean getIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    /**
     * Read on every advance, not only at open, because skipIgnorable checks the options object
     * each time.
     */
    public void setSkipComments(boolean value) {
        this.skipComments = value;
    }

    public boolean getSkipComments() {
        return skipComments;
    }

    public void setAllowDtd(boolean value) {
        this.allowDtd = value;
    }

    public boolean getAllowDtd() {
        return allowDtd;
    }
}
