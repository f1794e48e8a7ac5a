/*
 * Base for character writers that send every write through one abstract method, writeFiltered,
 * optionally with an EncodingFilter. The public CharSink entry points pass the instance filter
 * field, while the package helpers pass null or an explicit filter. Single chars, code points and
 * string ranges are first staged in the shared scratch buffer and then handed to writeFiltered, so
 * subclasses only ever receive char arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

abstract class CharWriterBase implements CharSink
{
    private EncodingFilter filter;
    /**
     * Scratch array reused by every staging helper. Its contents are only valid until the next
     * write, and writeRangeFiltered replaces it when it is too small.
     */
    char[] buffer = new char[128];

    @Override
    public void writeCodePoint(int codePoint)
    {
        writeCodePointFiltered(codePoint, filter);
    }

    /** Writes characters from a character buffer to the output. */
    @Override
    public void write(char[] value, int index, int count)
    {
        writeFiltered(value, index, count, filter);
    }

    final void writeChar(char ch)
    {
        writeCharFiltered(ch, null);
    }

    void writeStringPlain(String s)
    {
        writeRangeFiltered(s, 0, s.length(), null);
    }

    final void writeCharFiltered(char ch, EncodingFilter filter)
    {
        buffer[0] = ch;
        writeFiltered(buffer, 0, 1, filter);
    }

    final void writeCodePointFiltered(int codePoint, EncodingFilter filter)
    {
        // Code points above 0xFFFF need a surrogate pair, so two chars are staged. For example,
        // 0x1F600 fills buffer[0] and buffer[1], and the count passed on becomes 2.
        if (codePoint > 65535)
        {
            buffer[0] = CodePoints.highSurrogate(codePoint);
            buffer[1] = CodePoints.lowSurrogate(codePoint);
        }
        else
        {
            buffer[0] = (char)codePoint;
        }

        // With a CharReferenceFilter, any code point other than the five listed is written as the
        // formatted text of its numeric value instead of the staged chars. That text goes through
        // writeStringPlain, which applies no filter.
        if (codePoint != '"' && codePoint != '&' && codePoint != '<' &&
            codePoint != '>' && codePoint != 160 &&
            filter instanceof CharReferenceFilter)
        {
            writeStringPlain(StringHelper.format(
                StringDecoder.decode(new byte[] {}), new Object[]{codePoint}));
        }
        else
        {
            writeFiltered(buffer, 0, codePoint > 65535 ? 2 : 1, filter);
        }
    }

    final void writeStringFiltered(String s, EncodingFilter filter)
    {
        writeRangeFiltered(s, 0, s.length(), filter);
    }

    final void writeRange(String value, int start, int count)
    {
        writeRangeFiltered(value, start, count, null);
    }

    final void writeRangeFiltered(String value, int start, int count, EncodingFilter filter)
    {
        // Grows to twice the requested count; for example, a 200-char range makes a 400-char
        // buffer, so later ranges of similar size reuse it.
        if (buffer.length < count)
        {
            buffer = new char[count * 2];
        }

        StringHelper.copyTo(value, start, buffer, 0, count);
        writeFiltered(buffer, 0, count, filter);
    }

    abstract void writeFiltered(char[] chars, int offset, int count, EncodingFilter filter);
    abstract boolean isIdle();
    abstract void flush();

    @Override
    public final boolean canSeek()
    {
        return false;
    }
}
