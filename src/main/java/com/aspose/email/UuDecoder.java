/*
 * Streaming uudecoder. convert collects input bytes into lineBuffer until a line feed, and
 * parseBeginLine classifies the line as a begin line with an optional file name, a data line, an
 * end line or a blank line, setting how many decoded bytes it holds. The decode loop then turns
 * each four-character group into three bytes. Output that does not fit waits in decodedBuffer and
 * goes out first on the next call, so callers may pass input and output in any slice sizes. state
 * carries progress across calls and returns to 0 after a completed flush.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;

class UuDecoder extends BaseDecoder implements Cloneable {

    /**
     * Holds one decoded group that did not fit the caller's output; decodedPos and decodedCount
     * index its unread part.
     */
    private byte[] decodedBuffer = new byte[3];
    private int decodedPos;
    private int decodedCount;
    /**
     * One input line without its line feed; the longest padded data line needs 85 bytes, and a
     * longer line raises CodecException.
     */
    private byte[] lineBuffer = new byte[130];
    /**
     * Decoded bytes the current data line still owes, taken from its length character.
     */
    private int pendingLength;
    private int lineOffset;
    private int lineLength;
    private final static byte[] endMarker = StringEncoder.getInstance().getBytes(EncodedStrings.decode(new byte[]{}));
    private byte[] fileName;
    private boolean inLine;
    private final static byte[] beginMarker = StringEncoder.getInstance().getBytes(EncodedStrings.decode(new byte[]{}));

    private int state; // 0: start, 1: waiting for the begin line, 2: data lines, 3: end

    @Override
    final BaseDecoder DeepCopy() {

        // Shallow clone first, then each array is copied so the copy and the original never share
        // buffers.
        UuDecoder nd = (UuDecoder) cloneObject();

        nd.decodedBuffer = Bits.cast(Array.boxing(decodedBuffer).deepClone(), byte[].class);

        nd.lineBuffer = Bits.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);

        if (fileName != null) {

            nd.fileName = Bits.cast(Array.boxing(fileName).deepClone(), byte[].class);

        }

        return nd;
    }

    @Override
    final void convert(byte[] inBuffer, int offset, int count, byte[] outBuffer, int outOffset, int outCount, boolean flush, CodecProgress codecProgress) {
        checkArguments(inBuffer, offset, count, outBuffer, outOffset, outCount);
        // Runs on the first call of a stream or after a completed flush or reset; fileName is not
        // cleared here.
        if (state == 0) {
            inLine = false;
            lineLength = 0;
            pendingLength = 0;
            decodedCount = 0;
            state = 1;

        }
        int endOffset = offset + count;
        // Start offsets are stored here and turned into consumed counts by subtraction at the end.
        codecProgress.setInputUsed(offset);
        codecProgress.setOutputUsed(outOffset);
        int size;

        // Leftover bytes from a previous call go out before any new decoding. size is at most 3,
        // so the tests on bits 2 and 1 copy exactly size bytes.
        if (0 != decodedCount) {
            size = MathHelper.min(outCount, decodedCount);
            if ((size & 2) != 0) {
                outBuffer[outOffset++] = decodedBuffer[decodedPos++];
                outBuffer[outOffset++] = decodedBuffer[decodedPos++];
            }
            if ((size & 1) != 0) {
                outBuffer[outOffset++] = decodedBuffer[decodedPos++];
            }
            outCount -= size;
            decodedCount -= size;
            // Output is still too small, so the method returns without reading input, reporting 0
            // input and size output bytes.
            if (0 != decodedCount) {
                codecProgress.setInputUsed(0);
                codecProgress.setOutputUsed(size);
                codecProgress.setCompleted(false);
                return;
            } else {
                decodedPos = 0;
            }

        }
        byte[] cvt = new byte[4];
        int r;

        do {

            if (inLine) {
                // Whole groups are decoded directly only while they fit both the output room and
                // the line's byte count; with outCount 7 and pendingLength 45 that is min(2, 15) =
                // 2 groups.
                int nMax = MathHelper.min(outCount / 3, pendingLength / 3);
                for (r = 0; r < nMax; ++r) {
                    cvt[0] = decodeByte(lineBuffer[lineOffset]);
                    cvt[1] = decodeByte(lineBuffer[lineOffset + 1]);
                    cvt[2] = decodeByte(lineBuffer[lineOffset + 2]);
                    cvt[3] = decodeByte(lineBuffer[lineOffset + 3]);
                    // Four 6-bit values make three bytes: 6+2 bits, then 4+4, then 2+6.
                    outBuffer[outOffset] = (byte) (((cvt[0] & 0xff) << 2) | (((cvt[1] & 0xff) >> 4) & 0xff));
                    outBuffer[outOffset + 1] = (byte) (((cvt[1] & 0xff) << 4) | (((cvt[2] & 0xff) >> 2) & 0xff));
                    outBuffer[outOffset + 2] = (byte) (((cvt[2] & 0xff) << 6) | ((cvt[3] & 0xff) & 0xff));
                    lineOffset += 4;
                    outOffset += 3;
                }
                pendingLength -= 3 * nMax;
                outCount -= 3 * nMax;
                decodedCount = 0;
                // write the remaining part
                if (0 < outCount && 0 < pendingLength) {
                    // A short last group, with fewer than 3 bytes owed or under 3 bytes of room,
                    // goes into decodedBuffer. decodedCount is capped by pendingLength so padding
                    // is never emitted.
                    cvt[0] = decodeByte(lineBuffer[lineOffset]);
                    cvt[1] = decodeByte(lineBuffer[lineOffset + 1]);
                    cvt[2] = decodeByte(lineBuffer[lineOffset + 2]);
                    cvt[3] = decodeByte(lineBuffer[lineOffset + 3]);
                    decodedCount = MathHelper.min(pendingLength, 3);
                    decodedPos = 0;
                    decodedBuffer[0] = (byte) (((cvt[0] & 0xff) << 2) | (((cvt[1] & 0xff) >> 4) & 0xff));
                    decodedBuffer[1] = (byte) (((cvt[1] & 0xff) << 4) | (((cvt[2] & 0xff) >> 2) & 0xff));
                    decodedBuffer[2] = (byte) (((cvt[2] & 0xff) << 6) | ((cvt[3] & 0xff) & 0xff));
                    pendingLength -= decodedCount;
                    lineOffset += 4;
                    int size2 = MathHelper.min(outCount, decodedCount);
                    if (0 != (size2 & 2)) {
                        outBuffer[outOffset++] = decodedBuffer[decodedPos++];
                        outBuffer[outOffset++] = decodedBuffer[decodedPos++];
                    }
                    if (0 != (size2 & 1)) {
                        outBuffer[outOffset++] = decodedBuffer[decodedPos++];
                    }
                    outCount -= size2;
                    decodedCount -= size2;
                }
                // if need to read a new line
                if (0 == pendingLength) {
                    lineOffset = 0;
                    lineLength = 0;
                    inLine = false;
                }
                // The output is full, so the loop stops before reading more input; inLine stays
                // set if bytes remain.
                if (0 == outCount) {
                    break;
                }
            }

            // On flush, a last line without a line feed is ended by a synthetic line feed (10).
            while (endOffset != offset || (flush && 0 != lineLength)) {
                byte ch;
                if (endOffset != offset) {
                    ch = inBuffer[offset++];
                } else {
                    ch = 10;
                }

                if (10 == ch) {
                    // parseBeginLine leaves pendingLength at 0 for blank, begin, end and rejected
                    // lines, so such lines are dropped below and the buffer is reused.
                    if (!parseBeginLine()) {
                        if (0 != pendingLength) {
                            throw new CodecException(EncodedStrings.decode(new byte[]{}));
                        }
                    }
                    if (0 == pendingLength) {
                        lineLength = 0;

                    } else {
                        inLine = true;
                        break;
                    }
                } else {
                    if (lineLength == lineBuffer.length) {
                        throw new CodecException(EncodedStrings.decode(new byte[]{}));
                    } else {
                        lineBuffer[lineLength++] = ch;
                    }
                }
            }

        } while (inLine);

        codecProgress.setInputUsed(offset - codecProgress.getInputUsed());
        codecProgress.setOutputUsed(outOffset - codecProgress.getOutputUsed());
        // Completion needs all input consumed; when flushing it also needs no held-back bytes and
        // no undecoded line.
        codecProgress.setCompleted(endOffset == offset && (!flush || 0 == decodedCount && !inLine));
        if (flush && codecProgress.isCompleted()) {
            state = 0;
        }
    }

    @Override
    final void reset() {
        // Also clears fileName, which the state-0 branch in convert leaves alone.
        state = 0;
        fileName = null;
    }

    private static byte decodeByte(byte ch) {
        // Backtick (96) stands for zero; other characters lose 32 and keep 6 bits, so 'M' (77)
        // gives 45 and a space gives 0.
        return ch == 96 ? (byte) 0 : (byte) (((ch & 0xff) - 32) & 63);
    }

    /** True when the line (of lineLength bytes) holds the marker at offset. */
    private static boolean startsWith(byte[] line, int offset, byte[] marker, int lineLength) {
        // regionEquals is reached only when at least marker.length bytes remain from offset.
        return lineLength - offset >= marker.length && regionEquals(line, offset, marker, marker.length);
    }

    private boolean parseBeginLine() {
        // Cleared first so that every early return leaves nothing to decode.
        pendingLength = 0;

        // Trailing whitespace removed below may belong to the data, so the untrimmed length later
        // decides whether a short line is accepted.
        int originalLength = lineLength;

        // skip the tail
        while (lineLength > 0 && isWhitespace(lineBuffer[lineLength - 1])) {
            --lineLength;
        }
        if (0 == lineLength) {
            return true;
        }
        // Only state 1 reads a file name; a line without the begin marker falls through and is
        // decoded as data, so input lacking a begin line is still decoded.
        if (state == 1) {
            // check the mark
            if (startsWith(lineBuffer, 0, beginMarker, lineLength)) {
                // skip the tag
                int pos = 6;
                // The first six bytes are skipped, then whitespace, before the octal mode is read.
                int remaining = lineLength - 6;

                while (0 != remaining && isWhitespace(lineBuffer[pos])) {
                    ++pos;
                    --remaining;
                }

                // octal file mode
                if (0 == remaining || !((lineBuffer[pos] & 0xff) >= 48 && (lineBuffer[pos] & 0xff) <= 55)) {
                    // Without mode digits ('0' to '7', bytes 48 to 55) the line is consumed
                    // without storing a file name.
                    return true;
                }

                do {
                    ++pos;
                }
                while (--remaining != 0 && (lineBuffer[pos] & 0xff) >= 48 && (lineBuffer[pos] & 0xff) <= 55); // octal file mode

                if (0 == remaining || !isWhitespace(lineBuffer[pos])) {
                    return true;
                }

                do {

                    ++pos;
                } while (--remaining != 0 && isWhitespace(lineBuffer[pos]));

                // Names longer than 128 bytes are ignored, leaving fileName unchanged.
                if (remaining > 128) {
                    return true;
                }

                fileName = new byte[remaining];
                copy(lineBuffer, pos, fileName, 0, remaining);

                return true;
            }
        } else {
            // After the end line, every further line is ignored until state returns to 0.
            if (state == 3) {
                return true;
            }
            //check the missed first line
            if (startsWith(lineBuffer, 0, beginMarker, lineLength)) {
                return true;
            }
        }

        // The length character gives the byte count. The line holds 4 characters per 3 bytes,
        // remainder+1 for a short last group, plus the length character: count 4 gives 4+2+1 = 7,
        // or 9 padded.
        int count = decodeByte(lineBuffer[0]) & 0xff;
        int tail = 0;
        int remainder = count % 3;
        int length;
        if (0 != remainder) {
            ++remainder;
            tail = 4 - remainder;
        }
        length = 4 * (count / 3) + remainder + 1;
        if (lineLength < length) {
            // a line trimmed below its stated length is still accepted
            // when the untrimmed line was long enough
            if (originalLength < length) {
                // A line short even before trimming is either the end marker, which moves to state
                // 3, or is rejected.
                if (startsWith(lineBuffer, 0, endMarker, lineLength)) {
                    state = 3;
                    return true;
                }
                return false;
            }
            lineLength = length;
        }
        // Accepted: the exact length or the padded length; one extra byte is dropped; otherwise
        // only the end marker passes.
        if (length == lineLength || (length + tail) == lineLength) {
            // normal
        } else if ((length + 1) == lineLength
                || (length + tail + 1) == lineLength) {
            // left 1 byte, skip it;
            --lineLength;
        } else {
            if (startsWith(lineBuffer, 0, endMarker, lineLength)) {
                state = 3;
                return true;
            }
            return false;
        }

        pendingLength = count;
        // An unpadded last group is filled with spaces (value 0) so decoding always reads 4
        // characters; the count is at most 63, so writes stay below index 85.
        if (0 != tail && length == lineLength) {
            lineBuffer[length] = 32;
            if (tail > 1) {
                lineBuffer[length + 1] = 32;
            }
            lineLength += tail;
        }

        // skip the leading length character
        --lineLength;
        lineOffset = 1;
        // A zero-count line, such as a lone backtick, owes no bytes and ends the data.
        state = 0 == pendingLength ? 3 : 2;
        return true;
    }

    public String getFileName() {
        return fileName != null ? StringEncoder.getInstance().getString(fileName) : "";
    }

    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
