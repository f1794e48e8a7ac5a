package com.aspose.email;

/**
 * A named property of a message as a WebDAV response lists it: its name, its XML data type
 * (the "dt" attribute) and its value; getLineLength gives the MAPI type of that data type.
 */
class NamedPropertyMapping
{
    private String name;
    private String encoding;
    private String description;

    String getName()
    {
        return name;
    }

    void setName(String value)
    {
        name = value;
    }

    /** The XML data type of the value (XDR data type names). */
    String getEncoding()
    {
        return encoding;
    }

    void setEncoding(String value)
    {
        encoding = value;
    }

    /** The value as text. */
    String getDescription()
    {
        return description;
    }

    void setDescription(String value)
    {
        description = value;
    }

    /** The MAPI type of the value: from the XML data type, PT_UNICODE (0x001F) for text and unknown types. */
    int getLineLength()
    {
        // Matching ignores case; a null type is treated as empty and so ends in the default.
        String type = encoding == null ? "" : encoding.toLowerCase();
        switch (type)
        {
            case "i8":
                return 0x0014;
            case "int":
            case "i4":
                return 0x0003;
            case "i2":
                return 0x0002;
            case "boolean":
                return 0x000B;
            case "r4":
                return 0x0004;
            case "datetime":
            case "datetime.tz":
                // A date with or without a zone maps to PT_SYSTIME (0x0040).
                return 0x0040;
            case "float":
            case "r8":
                return 0x0005;
            case "fixed.14.4":
                return 0x0006;
            case "bin.base64":
                return 0x0102;
            default:
                // Any type not listed above, including "string", falls back to PT_UNICODE
                // (0x001F).
                return 0x001F;
        }
    }
}
