package com.aspose.email.internal.readers;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Reads the typed content of the node a reader stands on (the XmlReader.ReadContentAs... family).
 * Content kinds are node types: 1 element, 3 text, 4 CDATA, 0 none.
 */
public abstract class ContentReader {
    /** The kind of the value at the reader: for an element, the kind of its content. */
    public abstract int getKind();

    /** Whether the node at the reader carries a value (text content for an element). */
    public abstract boolean hasValue();

    /** The text content of the node at the reader; the reader moves past it. */
    public abstract String readString();

    /** An xs:boolean: true, false, 1 or 0. */
    public boolean readBoolean() {
        // Surrounding whitespace is ignored, but matching is case-sensitive, so "True" throws.
        String text = StringHelper.trim(readString());
        if ("true".equals(text) || "1".equals(text))
            return true;
        if ("false".equals(text) || "0".equals(text))
            return false;
        // Any other text throws FormatException.
        throw new FormatException("The string '" + text + "' is not a valid Boolean value.");
    }

    public int readInt() {
        String text = StringHelper.trim(readString());
        try {
            // A leading + is removed before parsing. Out-of-range text such as 2147483648 throws
            // FormatException like any malformed text.
            return Integer.parseInt(text.startsWith("+") ? text.substring(1) : text);
        } catch (NumberFormatException e) {
            throw new FormatException("The string '" + text + "' is not a valid Int32 value.");
        }
    }

    /** An xs:dateTime such as 2010-05-03T10:00:00Z. */
    public DateTime readDateTime() {
        return DateTime.parse(StringHelper.trim(readString()));
    }
}
