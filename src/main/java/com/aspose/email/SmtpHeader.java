package com.aspose.email;

/** A named value read from a settings document or built for a request: its kind, value and name. */
class SmtpHeader
{
    private final int kind;
    private final String value;
    private final String name;

    SmtpHeader(int kind, String value, String name)
    {
        this.kind = kind;
        this.value = value;
        this.name = name;
    }

    /** Reads the current element: its local name and its text. */
    static SmtpHeader read(XmlNodeReader reader)
    {
        // The name is taken first, while the reader still stands on the element whose value is
        // read next.
        String name = reader.getLocalName();
        // Values read from a document always get kind 0.
        return new SmtpHeader(0, reader.readElementValue(), name);
    }

    final int getKind()
    {
        return kind;
    }

    final String getValue()
    {
        return value;
    }

    final String getName()
    {
        return name;
    }
}
