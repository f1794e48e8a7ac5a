/*
 * Holds a disposition type and its parameters. The string constructor splits the header with
 * ContentType.parseParameters, which fills the parameter dictionary and returns the type part.
 * toString rebuilds the header with ContentType.formatParameters.
 */
package com.aspose.email;

/** The value of a Content-Disposition header (RFC 2183). */
public class ContentDisposition {
    private String dispositionType;
    private final TrackingStringDictionary parameters = new TrackingStringDictionary();

    public ContentDisposition() {
        // A new value with no header text is an attachment.
        dispositionType = "attachment";
    }

    public ContentDisposition(String disposition) {
        if (disposition == null) {
            throw new AsposeArgumentNullException("disposition");
        }
        // Lower-casing with the root locale keeps the result independent of the default locale;
        // for example " INLINE; filename=a.txt" gives type "inline".
        dispositionType = ContentType.parseParameters(disposition, parameters).trim().toLowerCase(java.util.Locale.ROOT);
        // Clears the change flag so parameters that came from parsing do not count as edits.
        parameters.setChanged(false);
    }

    public String getDispositionType() {
        return dispositionType;
    }

    public void setDispositionType(String value) {
        // Unlike the constructor, the setter keeps the case as given, so getInline has to compare
        // case-insensitively.
        if (value == null || value.length() == 0) {
            throw new AsposeArgumentException("value");
        }
        dispositionType = value;
    }

    public boolean getInline() {
        return "inline".equalsIgnoreCase(dispositionType);
    }

    public void setInline(boolean value) {
        dispositionType = value ? "inline" : "attachment";
    }

    public String getFileName() {
        return parameters.get_Item("filename");
    }

    public void setFileName(String value) {
        if (value == null || value.length() == 0) {
            // Null or empty removes the parameter rather than storing an empty file name.
            parameters.remove("filename");
        } else {
            parameters.set_Item("filename", value);
        }
    }

    public long getSize() {
        String v = parameters.get_Item("size");
        if (v == null) {
            // Returns -1 both when size is absent and when it does not parse; "12 " gives 12,
            // while "abc" gives -1.
            return -1;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setSize(long value) {
        parameters.set_Item("size", String.valueOf(value));
    }

    public TrackingStringDictionary getParameters() {
        return parameters;
    }

    ContentDisposition copy() {
        ContentDisposition result = new ContentDisposition();
        result.copyFrom(this);
        return result;
    }

    /** Takes over the type and all parameters of the other value. */
    void copyFrom(ContentDisposition other) {
        if (other == null) {
            return;
        }
        dispositionType = other.dispositionType;
        // Clearing first means no parameter of this value survives unless the other value also has
        // it.
        parameters.clear();
        other.parameters.copyTo(parameters);
    }

    @Override
    public String toString() {
        return dispositionType + ContentType.formatParameters(parameters);
    }
}
