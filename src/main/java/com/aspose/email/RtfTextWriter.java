package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

// Writes RTF text: control words and numbers as given, text with '\', '{' and '}' escaped and
// characters outside ASCII written as \'hh (in the document encoding) or as a Unicode control word when that encoding lacks them.
// The output is kept until flush() and goes to the stream, or to the encoded stream when there is none.
class RtfTextWriter
{
    private final Stream output;
    private final boolean deferred;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private StringEncoder encoding;
    // a control word or number was written and the next text must be set apart by a space
    private boolean needDelimiter;
    private boolean written;
    private int lineLength;

    /**
     * When both are given the stream is used; when both are null, output stays pending.
     */
    RtfTextWriter(Stream stream, EncodedByteStream encodedStream, boolean deferred, WriterSettings settings)
    {
        this.output = stream != null ? stream : encodedStream;
        this.deferred = deferred;
        // ASCII until setEncoding is called, so every non-ASCII character becomes a Unicode
        // control word.
        this.encoding = StringEncoder.getAscii();
    }

    final void setEncoding(StringEncoder value)
    {
        encoding = value;
    }

    // Writes a control word or a group mark; with delimit the next text is separated by a space.
    final void writeControl(String control, boolean delimit)
    {
        if (control.length() == 0)
        {
            return;
        }
        char first = control.charAt(0);
        // A control that starts with '\', '{', '}' or ';' ends the previous control word on its
        // own, so no space is needed before it.
        if (needDelimiter && first != '\\' && first != '{' && first != '}' && first != ';')
        {
            emit(' ');
        }
        emitAscii(control);
        // A space is added before the next text only when delimit is set.
        needDelimiter = delimit;
    }

    // Writes a control word with a numeric parameter, e.g. \fs24.
    final void writeNumber(String control, int value)
    {
        writeControl(control, false);
        emitAscii(Integer.toString(value));
        // A number followed directly by digits or letters would run into its parameter, so the
        // next text gets a space first.
        needDelimiter = true;
    }

    final void write(String text, int offset, int count)
    {
        for (int i = offset; i < offset + count; i++)
        {
            writeTextChar(text.charAt(i), false);
        }
    }

    final void write(char[] text, int offset, int count)
    {
        for (int i = offset; i < offset + count; i++)
        {
            writeTextChar(text[i], false);
        }
    }

    // Text of the tables and fields, where non-ASCII characters are given in the document code page first.
    final void writeEscaped(String text, int offset, int count)
    {
        for (int i = offset; i < offset + count; i++)
        {
            writeTextChar(text.charAt(i), true);
        }
    }

    // Ends the output line once at least minLength characters are on it (line breaks are not text in RTF).
    final void writeLineBreak(int minLength)
    {
        // The CRLF is not counted in the line length and is not text in RTF.
        if (lineLength >= minLength)
        {
            pending.write('\r');
            pending.write('\n');
            lineLength = 0;
            written = true;
        }
    }

    final boolean hasContent()
    {
        return written;
    }

    final boolean hasPending()
    {
        return pending.size() != 0;
    }

    final void flush()
    {
        // Without an output the bytes stay pending.
        if (output != null && pending.size() != 0)
        {
            byte[] data = pending.toByteArray();
            output.write(data, 0, data.length);
            pending.reset();
        }
    }

    final void finish()
    {
        flush();
        // With deferred set, flushing the underlying stream is left to the caller.
        if (output != null && !deferred)
        {
            output.flush();
        }
    }

    /**
     * Drops what is pending and the delimiter state without writing anything.
     */
    final void reset()
    {
        pending.reset();
        needDelimiter = false;
        written = false;
        lineLength = 0;
    }

    private void writeTextChar(char c, boolean codePageFirst)
    {
        // Consumes the space that a control word or number asked for.
        if (needDelimiter)
        {
            emit(' ');
            needDelimiter = false;
        }
        if (c == '\\' || c == '{' || c == '}')
        {
            emit('\\');
            emit(c);
        }
        else if (c == '\t')
        {
            // Written with its own trailing space, which ends the control word.
            emitAscii("\\tab ");
        }
        else if (c < 0x80 && c >= 0x20)
        {
            emit(c);
        }
        else if (c < 0x20)
        {
            // Control characters are written as \'hh with lowercase hex; for example a line feed
            // becomes \'0a.
            emitHex(c);
        }
        else
        {
            byte[] bytes = encoding.getBytes(String.valueOf(c));
            // The code page is used only when the character is a single byte that decodes back to
            // the same character; otherwise the Unicode form is used.
            boolean exact = codePageFirst && encoding.isSingleByte() && bytes.length == 1
                    && encoding.getString(bytes).equals(String.valueOf(c));
            if (exact)
            {
                emitHex(bytes[0] & 0xFF);
            }
            else
            {
                // the Unicode control word takes a signed 16-bit value, followed by one fallback character
                emitAscii("\\u" + (short) c + "?");
            }
        }
    }

    private void emitHex(int b)
    {
        emitAscii("\\'" + Character.forDigit(b >> 4, 16) + Character.forDigit(b & 0xF, 16));
    }

    private void emitAscii(String s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            emit(s.charAt(i));
        }
    }

    private void emit(char c)
    {
        // Only ASCII reaches this point, so the cast to a byte loses nothing.
        pending.write((byte) c);
        lineLength++;
        written = true;
    }
}
