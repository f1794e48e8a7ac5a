package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/** One line (or block) of protocol log, with the context it was written in. */
class LogEntry
{
    private final String message;
    private final Object contextualProperties;
    /**
     * Taken when the entry is created, not when it is written.
     */
    private final DateTime timestamp = DateTime.getNow();

    // text already produced for this entry by each formatter
    final Dictionary<Formatter, String> cache = new Dictionary<Formatter, String>();

    LogEntry(String message, Object contextualProperties)
    {
        this.message = message;
        this.contextualProperties = contextualProperties;
    }

    /** Raw protocol bytes; they are logged as Latin-1 text so every byte shows as one character. */
    LogEntry(byte[] data, Object contextualProperties)
    {
        // ISO-8859-1 maps each byte 0 to 255 to the character with the same code, so no byte is
        // lost or replaced. Null data gives a null message.
        this(data == null ? null : new String(data, java.nio.charset.StandardCharsets.ISO_8859_1), contextualProperties);
    }

    public final String getMessage()
    {
        return message;
    }

    public final Object getContextualProperties()
    {
        return contextualProperties;
    }

    public final DateTime getTimestamp()
    {
        return timestamp;
    }
}
