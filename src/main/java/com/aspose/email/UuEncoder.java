/*
 * Streaming uuencoder that writes the format UuDecoder reads. Input bytes gather three at a time
 * in groupBuffer, each group becomes four characters in encodedBuffer, and a line is closed with
 * its length character and CR LF at 45 bytes or on flush. A flush with no data left yields a
 * zero-count terminator line. Finished lines are copied to the caller's output, and whatever does
 * not fit stays buffered for the next call. With a header set, a prefix+header line comes first
 * and the footer line after the terminator.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;

class UuEncoder extends BaseDecoder implements Cloneable {

    public UuEncoder() {
    }

    /**
     * One output line: a length character, up to 60 characters (15 groups, 45 bytes) and CR LF, 63
     * bytes in all; also reused for the header and footer.
     */
    private byte[] encodedBuffer = new byte[63];
    private int encodedPos;
    private int encodedCount;
    /**
     * Bytes waiting to form a group; groupCount persists across calls, so a group may span two
     * inputs.
     */
    private byte[] groupBuffer = new byte[3];
    private int groupCount;
    private byte[] header;
    private final static byte[] footer = StringEncoder.getInstance().getBytes(EncodedStrings.decode(new byte[]{}));

    /**
     * Counts up as lines start; only the value 0 is tested, as the signal to reinitialise.
     */
    private int state;
    private boolean lineReady;
    private final static byte[] prefix = StringEncoder.getInstance().getBytes(EncodedStrings.decode(new byte[]{}));
    /**
     * Real input bytes in the current line, later written as its length character.
     */
    private int lineBytes;

    @Override
    final BaseDecoder DeepCopy() {

        UuEncoder ne = (UuEncoder) cloneObject();

        ne.encodedBuffer = Bits.cast(Array.boxing(encodedBuffer).deepClone(), byte[].class);

        ne.groupBuffer = Bits.cast(Array.boxing(groupBuffer).deepClone(), byte[].class);

        if (header != null) {
            ne.header = Bits.cast(Array.boxing(header).deepClone(), byte[].class);

        }
        return ne;
    }

    @Override
    final void convert(byte[] inBuffer, int offset, int count, byte[] outBuffer, int outOffset, int outCount, boolean flush, CodecProgress codecProgress) {
        checkArguments(inBuffer, offset, count, outBuffer, outOffset, outCount);

        // Per-stream setup; with a header, the prefix+header line is queued as ready output before
        // any data.
        if (state == 0) {
            lineReady = false;
            encodedCount = 0;
            Array.clear(Array.boxing(groupBuffer), 0, groupBuffer.length);
            groupCount = 0;
            if (this.header != null) {
                copy(prefix, 0, encodedBuffer, 0, prefix.length);
                encodedCount = prefix.length;

                copy(header, 0, encodedBuffer, encodedCount, header.length);
                encodedCount += header.length;

                copy(BaseDecoder.lineBreak, 0, encodedBuffer, encodedCount, BaseDecoder.lineBreak.length);
                encodedCount += BaseDecoder.lineBreak.length;
                encodedPos = 0;
                lineReady = true;
                ++state;
            }
        }
        codecProgress.setInputUsed(offset);
        codecProgress.setOutputUsed(outOffset);

        while (true) {
            if (lineReady) {
                // Pending line bytes go out first; when the output is too small the rest stays and
                // later resumes at encodedPos.
                int size = MathHelper.min(encodedCount, outCount);
                copy(encodedBuffer, encodedPos, outBuffer, outOffset, size);
                outCount -= size;
                outOffset += size;
                encodedCount -= size;
                encodedPos += size;
                if (0 != encodedCount) {
                    codecProgress.setInputUsed(offset - codecProgress.getInputUsed());
                    codecProgress.setOutputUsed(outOffset - codecProgress.getOutputUsed());
                    // Never complete when flushing here, since encodedCount is non-zero.
                    codecProgress.setCompleted(count == 0 && (!flush || 0 == encodedCount));
                    if (flush && codecProgress.isCompleted()) {
                        state = 0;
                    }
                    return;
                }

                lineReady = false;
                // A three-byte line is just a length character and CR LF, the terminator; with a
                // header the footer follows, otherwise encoding ends.
                if (3 == encodedPos) {
                    if (this.header != null) {
                        copy(footer, 0, encodedBuffer, 0, footer.length);
                        encodedCount = footer.length;
                        encodedPos = 0;
                        lineReady = true;
                        continue;
                    } else {
                        codecProgress.setInputUsed(offset - codecProgress.getInputUsed());
                        codecProgress.setOutputUsed(outOffset - codecProgress.getOutputUsed());
                        codecProgress.setCompleted(count == 0
                                && (!flush || 0 == encodedCount));
                        if (flush && codecProgress.isCompleted()) {
                            state = 0;
                        }
                        return;
                    }
                }
                // the end line has been written
                else if (5 == encodedPos && null != this.header && encodedBuffer[0] == 'e') {
                    codecProgress.setInputUsed(offset - codecProgress.getInputUsed());
                    codecProgress.setOutputUsed(outOffset - codecProgress.getOutputUsed());
                    codecProgress.setCompleted(count == 0
                            && (!flush || 0 == encodedCount));
                    if (flush && codecProgress.isCompleted()) {
                        state = 0;
                    }
                    return;
                } else {
                    encodedPos = 0;
                }
            }

            // Index 0 is a placeholder that receives the length character when the line closes.
            if (0 == encodedCount) {
                encodedBuffer[encodedCount++] = 0;
                encodedPos = 0;
                lineBytes = 0;
                ++state;
            }

            while (0 != count || flush) {
                if (0 != count) {
                    // Copies only what completes the group; toCopy is at most 3, so the bit tests
                    // copy exactly that many bytes.
                    int toCopy = MathHelper.min(3 - groupCount, count);
                    if (0 != (toCopy & 2)) {
                        groupBuffer[groupCount++] = inBuffer[offset++];
                        groupBuffer[groupCount++] = inBuffer[offset++];
                    }
                    if (0 != (toCopy & 1)) {
                        groupBuffer[groupCount++] = inBuffer[offset++];
                    }
                    count -= toCopy;
                    // An incomplete group waits for more input; when flushing with no input left,
                    // the loop returns to encode it with padding.
                    if (3 != groupCount) {
                        continue;
                    }
                }
                if (0 != groupCount) {
                    if (3 != groupCount) {
                        // Missing bytes are zeroed, so a lone byte 65 gives values 16, 16, 0, 0,
                        // written "00``".
                        Array.clear(Array.boxing(groupBuffer), groupCount, 3
                                - groupCount);
                    }
                    encodedBuffer[encodedCount++] = encodeByte((groupBuffer[0] & 0xff) >> 2);
                    encodedBuffer[encodedCount++] = encodeByte(((groupBuffer[0] & 0xff) << 4) | ((groupBuffer[1] & 0xff) >> 4));
                    encodedBuffer[encodedCount++] = encodeByte(((groupBuffer[1] & 0xff) << 2) | ((groupBuffer[2] & 0xff) >> 6));
                    encodedBuffer[encodedCount++] = encodeByte(groupBuffer[2] & 0xff);
                    // Only real bytes are counted, so padding never raises the length character.
                    lineBytes += groupCount;
                    groupCount = 0;
                }
                // 61 is the length character plus 15 groups; a shorter line closes only when
                // flushing with no input left.
                if (61 != encodedCount && (!flush || 0 != count)) {
                    continue;
                }
                // A full line gets 'M'; a flushed line with no groups gets '`' and becomes the
                // terminator.
                encodedBuffer[0] = encodeByte(lineBytes);
                encodedBuffer[encodedCount++] = 13;
                encodedBuffer[encodedCount++] = 10;
                lineReady = true;
                break;
            }

            // Input ran out mid-line without flush: the partial line and group stay buffered, and
            // the call reports completion because all input was taken.
            if (!lineReady) {
                codecProgress.setInputUsed(offset - codecProgress.getInputUsed());
                codecProgress.setOutputUsed(outOffset - codecProgress.getOutputUsed());
                codecProgress.setCompleted(count == 0 && (!flush || 0 == encodedCount));
                if (flush && codecProgress.isCompleted()) {
                    state = 0;
                }
                return;
            }
        } // while

    }

    @Override
    final void reset() {
        // header is kept, so the next stream is framed the same way.
        state = 0;
        encodedPos = encodedCount = lineBytes = groupCount = 0;
    }

    private static byte encodeByte(int v) {
        // Zero maps to backtick (96) rather than space, matching decodeByte; 45 maps to 'M' (77).
        return (v & 63) != 0 ? (byte) ((v & 63) + 32) : (byte) 96;
    }

    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}
