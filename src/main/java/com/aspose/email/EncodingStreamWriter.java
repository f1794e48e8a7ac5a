/*
 * Encodes characters into bytes with a StringEncoder and delivers them to an EncodedByteStream or
 * to a plain output Stream. Characters are gathered in a 64K charBuffer and encoded in batches.
 * When the byte stream has a pending read with enough room, encodeChars writes straight into the
 * reader's buffer; otherwise it writes into the byteBuffer queue, which the stream drains through
 * fetchBytes and consumeBytes. Deferred mode holds queued bytes until resumeDeferred or flush.
 * Stateful code pages and filtered writes go through writeCharsEncoded, which tracks line breaks
 * so that a batch can end at the last newline.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.CharEncoder;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class EncodingStreamWriter extends CharWriterBase implements EncoderListener
{
    private CharEncoder encoder;
    private final ByteQueue byteBuffer = new ByteQueue();
    private EncodedByteStream byteSink;
    private Stream outputStream;
    private final OutputSink outputSink;
    /**
     * Tells whether a char fits the current code page. It is set to 1200 for the Unicode family,
     * where the unicode flag skips per-char checks anyway.
     */
    private final CodePageRangeLookup unicodeCheck = new CodePageRangeLookup();
    private StringEncoder charset;
    private final char[] charBuffer;
    /**
     * Headroom kept free at the end of charBuffer. The fast paths only append while charCount plus
     * the new text stays within 65536 minus 256, that is 65280 chars.
     */
    private final int bufferReserve;
    /**
     * lastBreak is the charBuffer index just after the most recent CR or LF written in stateful
     * mode, or 0 when there is none.
     */
    private int charCount, lastBreak;
    private boolean closed, deferred, unicode, stateful, seekable;
    private long startPosition;
    private final boolean autoFlush;

    EncodingStreamWriter(EncodedByteStream byteSink, boolean deferred, StringEncoder enc, boolean autoFlush, EncodingListener listener)
    {
        this.listener = listener;
        outputSink = null;

        // Setup output stream
        this.byteSink = byteSink;
        this.byteSink.setSource(this);
        this.deferred = deferred;

        charBuffer = new char[65536];
        bufferReserve = 256;

        this.autoFlush = autoFlush;

        // Setup character set
        applyEncoding(enc);

        if (listener != null)
        {
            // Reports the initial encoding to the listener with code 1, the same way setEncoding
            // does.
            listener.notifyChange(1, charset);
        }
    }

    EncodingListener listener;

    final void applyEncoding(StringEncoder enc)
    {
        // Pending chars are encoded under the old encoder with flush true before switching. This
        // closes off its state and keeps the new encoding from being applied to old text.
        if (charset != null)
        {
            encodeChars(charBuffer, 0, charCount, true);
            charCount = 0;
            lastBreak = 0;
        }

        charset = enc;
        encoder = enc.getEncoder();

        int cp = enc.getCodePage();
        // These code pages can encode any char, so the per-character code page check in
        // writeCharsEncoded is bypassed through the unicode flag.
        switch (cp)
        {
            case (1200):
            case (1201):
            case (12000):
            case (12001):
            case (54936):
            case (65000):
            case (65001):
            case (65005):
            case (65006):
                stateful = false;
                unicode = true;
                unicodeCheck.setCodePage(1200);
                return;
        }

        unicode = false;
        unicodeCheck.setCodePage(cp);
        // These code pages keep shift state across bytes. Setting stateful forces every write
        // through writeCharsEncoded, which can split batches at line breaks.
        switch (cp)
        {
            case (50220):
            case (50221):
            case (50222):
            case (50225):
            case (50227):
            case (50229):
            case (52936):
                stateful = true;
                break;
        }
    }

    private void encodeChars(char[] chars, int start, int count, boolean flush)
    {
        byte[] dest = null;
        int offset = 0, l;
        byte[] buffer = null;
        int bufferOffset = 0, bufferLength = 0;
        boolean immediate = true;

        // Direct path: the byte stream has a read pending, no earlier bytes are queued, and the
        // free space holds the worst case from getMaxByteCount(count). Encoding then goes straight
        // into the reader's buffer with no copy.
        if (!deferred && byteSink != null && byteBuffer.size() == 0)
        {
            // Associated stream, not deferred, no buffered data:
            // try to write directly
            byte[][] tempVar = new byte[][] {buffer};
            int[] tempVar2 = new int[] {bufferOffset};
            int[] tempVar3 = new int[] {bufferLength};
            byteSink.peekPending(tempVar, tempVar2, tempVar3);
            buffer = tempVar[0];
            bufferOffset = tempVar2[0];
            bufferLength = tempVar3[0];
            l = byteCount(count);
            if (bufferLength >= l)
            {
                dest = buffer;
                offset = bufferOffset;
                immediate = false;
            }
        }

        if (immediate)
        {
            byte[][] tempVar4 = new byte[][] {dest};
            int[] tempVar5 = new int[] {offset};
            // Otherwise room for the worst-case byte count is reserved in the queue, and only the
            // actual encoded length is committed afterwards.
            l = byteCount(count);
            byteBuffer.reserve(l, tempVar4, tempVar5);
            dest = tempVar4[0];
            offset = tempVar5[0];
        }

        l = encoder.encode(chars, start, count, dest, offset, flush);

        if (immediate)
        {
            byteBuffer.commit(l);

            if (byteSink != null)
            {
                // Deferred bytes stay queued until resumeDeferred or flush releases them.
                if (deferred)
                {
                    return;
                }
                // Copies up to bufferLength queued bytes into the reader's pending slice and
                // reports them; anything left stays queued for fetchBytes.
                l = byteBuffer.copyTo(buffer, bufferOffset, bufferLength);
                byteSink.advanceReadBuffer(l);
            }
            else if (!deferred || seekable)
            {
                while (byteBuffer.size() != 0)
                {
                    int t = 0;
                    byte[][] tempVar6 = new byte[][] {dest};
                    int[] tempVar7 = new int[] {offset};
                    int[] tempVar8 = new int[] {t};
                    byteBuffer.peek(tempVar6, tempVar7, tempVar8);
                    dest = tempVar6[0];
                    offset = tempVar7[0];
                    t = tempVar8[0];
                    outputStream.write(dest, offset, t);
                    byteBuffer.skip(t);
                    outputSink.markProgress();
                }
            }
        }
        else
        {
            byteSink.advanceReadBuffer(l);
        }
    }

    @Override
    void flush()
    {
        // Once closed, further flushes do nothing until reset clears the closed flag.
        if (closed)
        {
            return;
        }

        // Deferral ends here so that queued bytes are released before the final encode, which
        // passes flush true to end the encoder's state.
        deferred = false;
        flushPending();
        encodeChars(charBuffer, 0, charCount, true);
        charCount = 0;
        lastBreak = 0;
        if (byteSink == null)
        {
            outputStream.flush();
        }
        else if (byteBuffer.size() == 0)
        {
            byteSink.finishWriting();
        }

        closed = true;
    }

    /**
     * Returns true when bytes were queued and deferral is off. With a byte stream, only what fits
     * the pending read slice moves, so some bytes may remain queued.
     */
    private boolean flushPending()
    {
        if (!deferred && byteBuffer.size() != 0)
        {
            byte[] buffer = null;
            int offset = 0, count = 0, c;

            if (byteSink == null)
            {
                while (byteBuffer.size() != 0)
                {
                    byte[][] tempVar = new byte[][] {buffer};
                    int[] tempVar2 = new int[] {offset};
                    int[] tempVar3 = new int[] {count};
                    byteBuffer.peek(tempVar, tempVar2, tempVar3);
                    buffer = tempVar[0];
                    offset = tempVar2[0];
                    count = tempVar3[0];
                    outputStream.write(buffer, offset, count);
                    byteBuffer.skip(count);
                    outputSink.markProgress();
                }
            }
            else
            {
                byte[][] tempVar = new byte[][] {buffer};
                int[] tempVar2 = new int[] {offset};
                int[] tempVar3 = new int[] {count};
                byteSink.peekPending(tempVar, tempVar2, tempVar3);
                buffer = tempVar[0];
                offset = tempVar2[0];
                count = tempVar3[0];

                c = byteBuffer.copyTo(buffer, offset, count);
                byteSink.advanceReadBuffer(c);
            }

            return true;
        }
        return false;
    }

    private int byteCount(int count)
    {
        return charset.getMaxByteCount(count);
    }

    @Override
    public final boolean fetchBytes(byte[][] buffer, int[] offset, int[] count)
    {
        // Deferred bytes are hidden from the stream, so its read falls through to pumping.
        if (byteBuffer.size() != 0 && !deferred)
        {
            byteBuffer.peek(buffer, offset, count);
            return true;
        }

        buffer[0] = null;
        offset[0] = 0;
        count[0] = 0;
        return false;
    }

    @Override
    public final void consumeBytes(int count)
    {
        byteBuffer.skip(count);

        if (byteBuffer.size() == 0 && closed)
        {
            byteSink.finishWriting();
        }
    }

    @Override
    public final boolean isDeferred()
    {
        return deferred;
    }

    @Override
    public final void resumeDeferred()
    {
        deferred = false;
        flushPending();
    }

    @Override
    public final void reset()
    {
        // Clears closed and discards queued bytes and buffered chars. A seekable output stream is
        // also truncated back to startPosition.
        closed = false;
        charCount = 0;
        lastBreak = 0;
        byteBuffer.clear();

        if (byteSink == null)
        {
            if (seekable)
            {
                outputStream.setPosition(startPosition);
                outputStream.setLength(startPosition);
            }
        }

        deferred = false;
    }

    @Override
    void writeStringPlain(String value)
    {
        if (value.length() == 0)
        {
            return;
        }

        // Fast path for unfiltered text when the code page is not stateful: chars are appended to
        // charBuffer without encoding. Strings of up to 4 chars are copied one at a time and
        // longer ones with copyTo. Anything else is staged by writeRange and reaches
        // writeFiltered.
        if (!stateful &&
            charCount + value.length() <= charBuffer.length - bufferReserve)
        {
            if (value.length() <= 4)
            {
                for (int i = 0; i < value.length(); i++)
                {
                    charBuffer[charCount++] = value.charAt(i);
                }
            }
            else
            {
                StringHelper.copyTo(
                    value, 0, charBuffer, charCount, value.length());
                charCount += value.length();
            }
        }
        else
        {
            super.writeRange(value, 0, value.length());
        }
    }

    @Override
    void writeFiltered(char[] buffer, int index, int count,
        EncodingFilter filter)
    {
        // Filtered, stateful or overflowing writes take the per-character path.
        if (filter != null || stateful || charCount + count >
            charBuffer.length - bufferReserve)
        {
            writeCharsEncoded(buffer, index, count, filter);
            return;
        }

        if (count == 1)
        {
            charBuffer[charCount++] = buffer[index];
            return;
        }

        // Counts under 16 are copied in blocks of 8, 4, 2 and 1 that follow the bits of count; for
        // example, 13 = 8+4+1 copies 8, then 4, then 1 char. Longer runs go to writeCharsEncoded,
        // which encodes them through writeCharsDirect.
        if (count < 16)
        {
            for (int i = 8; i > 0; i /= 2)
            {
                if ((count & i) != 0)
                {
                    for (int j = 0; j < i; j++)
                    {
                        charBuffer[charCount + j] = buffer[index + j];
                    }

                    charCount += i;
                    index += i;
                }
            }
        }
        else
        {
            writeCharsEncoded(buffer, index, count, null);
        }
    }

    final void writeCharsEncoded(char[] value, int offset, int length,
        EncodingFilter filter)
    {
        if (filter == null && !stateful)
        {
            writeCharsDirect(value, offset, length);
            return;
        }

        byte mask = 0;
        byte[] replacementSet = null;
        long replacementSetLength = 0;
        boolean toASCII = false;

        // The filter supplies a table indexed by char, plus a mask; a char whose entry shares a
        // bit with the mask needs escaping. Chars at or beyond the table length are not looked up.
        if (filter != null)
        {
            byte[] tempVar = new byte[] {mask};
            replacementSet = filter.getEscapeTable(tempVar);
            mask = tempVar[0];
            if (replacementSet != null)
            {
                replacementSetLength = replacementSet.length & 0xFFFFFFFFL;
            }

            toASCII = filter.escapesNonAscii();
        }

        final boolean havereplacementSet = replacementSet != null;

        boolean needBreak;

        while (length != 0)
        {
            if (charCount != charBuffer.length)
            {
                // With a filter, a char is copied as is only if the table does not mark it, the
                // code page can encode it, the filter does not require escaping it as non-ASCII,
                // and it is neither 0xA7 nor 0xB7. Unicode pages and printable ASCII from 32 to
                // 126 always pass the code page test.
                char ch = value[offset];

                // Characters that need no escaping are copied as they are
                if (filter == null || (ch >= replacementSetLength || !havereplacementSet ||
                    (replacementSet[ch] & mask) == 0) &&
                    (unicode || ch < 127 && ch >= 32 || unicodeCheck.canEncode(ch)) &&
                    (!toASCII || ch < 127 || !filter.mustEscape(ch)) &&
                    ch != (char)0xA7 && ch != (char)0xB7)
                {
                    charBuffer[charCount++] = ch;
                    if (stateful)
                    {
                        switch (ch)
                        {
                            // In stateful mode, a CR or LF records the split point that
                            // flushBuffer uses.
                            case '\n':
                            case '\r':
                                lastBreak = charCount;
                                length--;
                                offset++;
                                continue;

                            default:
                                // When lastBreak lies beyond 65280, the buffer is flushed. The
                                // split happens at lastBreak if the buffer is also within 32 chars
                                // of full.
                                if (lastBreak + 256 > charBuffer.length)
                                {
                                    length--;
                                    offset++;
                                    flushBuffer(charCount + 32 > charBuffer.length &&
                                        lastBreak != 0);
                                    continue;
                                }

                                break;
                        }
                    }

                    length--;
                    offset++;
                    continue;
                }

                int[] tempVar2 = new int[] {charCount};
                // writeEscaped appends the escaped form if it fits before the end of charBuffer
                // and updates charCount through the array. A false result means there was no room,
                // so the buffer is flushed and the same char is retried.
                boolean r = filter.writeEscaped(ch, charBuffer, tempVar2, charBuffer.length);
                charCount = tempVar2[0];
                if (r)
                {
                    length--;
                    offset++;
                    continue;
                }
            }

            // Reached when the buffer is full or an escape did not fit. In stateful mode the split
            // is taken at lastBreak when the buffer is near full with a recorded break, or when
            // that break lies in the last 256 slots.
            needBreak = stateful && (charCount + 32 > charBuffer.length &&
                lastBreak != 0 || lastBreak + 256 > charBuffer.length);
            flushBuffer(needBreak);
        }
    }

    private void writeCharsDirect(char[] value, int offset, int length)
    {
        // Runs longer than the 256-char reserve bypass the buffer. Pending chars are encoded first
        // to keep their order, then the run is encoded straight from the caller's array.
        if (length > bufferReserve)
        {
            if (charCount != 0)
            {
                encodeChars(charBuffer, 0, charCount, false);
                charCount = 0;
                lastBreak = 0;
            }
            encodeChars(value, offset, length, false);
        }
        else
        {
            if (charCount + length >= charBuffer.length)
            {
                encodeChars(charBuffer, 0, charCount, false);
                charCount = 0;
                lastBreak = 0;
            }

            // blockCopy counts bytes, so char offsets and lengths are doubled.
            ArrayCopyUtil.blockCopy(Array.boxing(value), offset * 2, Array.boxing(charBuffer), charCount * 2, length * 2);
            charCount += length;

            // Encoding waits until fewer than bufferReserve slots remain, which batches small
            // writes.
            if (charCount + bufferReserve <= charBuffer.length)
            {
                return;
            }

            encodeChars(charBuffer, 0, charCount, false);
            charCount = 0;
            lastBreak = 0;
        }
    }

    private void flushBuffer(boolean lineBreaks)
    {
        // Encodes only the chars up to lastBreak and moves the tail to the start, so a stateful
        // batch ends on a line boundary. For example, charCount 65500 with lastBreak 65400 leaves
        // 100 chars.
        if (lineBreaks)
        {
            encodeChars(charBuffer, 0, lastBreak, false);

            charCount -= lastBreak;
            if (charCount != 0)
            {
                ArrayCopyUtil.blockCopy(Array.boxing(charBuffer), lastBreak * 2, Array.boxing(charBuffer), 0, charCount * 2);
            }
        }
        else if (charCount + MathHelper.max(bufferReserve, 32) > charBuffer.length)
        {
            encodeChars(charBuffer, 0, charCount, false);
            charCount = 0;
        }

        lastBreak = 0;
    }

    @Override
    boolean isIdle()
    {
        // Idle when nothing queued is waiting for the byte stream: the writer is deferred, has no
        // byte stream, or has an empty queue.
        return deferred || byteSink == null || byteBuffer.size() == 0;
    }

    final boolean isAutoFlush()
    {
        return autoFlush;
    }

    final StringEncoder getEncoding()
    {
        return charset;
    }

    final void setEncoding(StringEncoder value)
    {
        // Compares references; switching re-encodes pending chars under the old charset and then
        // notifies the listener with code 1.
        if (charset != value)
        {
            applyEncoding(value);
            if (listener != null)
            {
                listener.notifyChange(1, charset);
            }
        }
    }
}
