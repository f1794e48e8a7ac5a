/*
 * Collects a command in an in-memory byte buffer. Each append returns the builder so calls chain,
 * and build or toBytes copies out everything appended so far without clearing it.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Builds the bytes of one protocol command line (text is sent as UTF-8, raw bytes as they are). */
final class CommandBuilder
{
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public CommandBuilder append(String text)
    {
        // Null text or data is skipped, not rejected, so optional parts can be appended without
        // checks.
        if (text != null)
        {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            buffer.write(bytes, 0, bytes.length);
        }
        return this;
    }

    public CommandBuilder append(byte[] data)
    {
        if (data != null)
        {
            buffer.write(data, 0, data.length);
        }
        return this;
    }

    public CommandBuilder append(char c)
    {
        // A char goes through the UTF-8 String path, so 'é' (U+00E9) adds two bytes, not one.
        return append(String.valueOf(c));
    }

    public CommandBuilder appendChar(char c)
    {
        return append(c);
    }

    /** Appends the format with "{0}" replaced by the value. */
    public CommandBuilder appendFormatted(String format, String value)
    {
        return append(AsposeException.formatMessage(format, new Object[] { value }));
    }

    public int length()
    {
        // Counts bytes, not characters.
        return buffer.size();
    }

    public byte[] build()
    {
        return buffer.toByteArray();
    }

    public byte[] toBytes()
    {
        return build();
    }

    @Override
    public String toString()
    {
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
