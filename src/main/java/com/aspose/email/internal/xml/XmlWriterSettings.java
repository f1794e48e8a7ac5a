package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.StringEncoder;

/**
 * Options for an XML writer: indentation and the text encoding (UTF-8 when none is set).
 */
public class XmlWriterSettings {
    /**
     * False until set.
     */
    private boolean indent;
    /**
     * Null until set.
     */
    private StringEncoder encoding;

    public boolean getIndent() {
        return indent;
    }

    public void setIndent(boolean value) {
        indent = value;
    }

    public StringEncoder getEncoding() {
        return encoding;
    }

    public void setEncoding(StringEncoder value) {
        encoding = value;
    }
}
