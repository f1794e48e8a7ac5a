/*
 * Decodes Base64 text into bytes in steps, so input and output can arrive in chunks over several
 * decode calls. Up to four sextets are gathered in bitBuffer per group and written out as up to
 * three bytes. Bytes that do not fit in the output stay pending in the fields and are written
 * first on the next call. Progress reports how many bytes were read and written, and whether
 * everything has been consumed.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;

class Base64Decoder extends BaseDecoder implements Cloneable {

    /**
     * Decoded bytes of the last group still owed to the output; byteIndex counts how many of that
     * group's three bytes were already written, and bitBuffer still holds them.
     */
    private int pendingBytes;
    private int byteIndex;
    private long bitBuffer;
    private int groupLength;

    @Override
    final BaseDecoder copy() {
        return (BaseDecoder) cloneInstance();
    }

    @Override
    final void decode(byte[] in, int inOffset, int inLength, byte[] out, int outOffset, int outLength, boolean flush,
            CodecProgress progress) {
        BaseDecoder.validateArguments(in, inOffset, inLength, out, outOffset, outLength);

        // The starting offsets are stored in progress so the totals at the end can be worked out
        // as differences.
        progress.setBytesRead(inOffset);
        progress.setBytesWritten(outOffset);

        int inLimit = inOffset + inLength;

        if (pendingBytes != 0) {
            int numBytes = MathHelper.min(outLength, pendingBytes);
            for (int i = 0; i < numBytes; i++)
                out[outOffset++] = (byte) (bitBuffer >> (2 - byteIndex++) * 8);
            outLength -= numBytes;
            pendingBytes -= numBytes;
            // The output filled up before the owed bytes ran out, so no input is touched in this
            // call.
            if (pendingBytes > 0) {
                progress.setBytesRead(0);
                progress.setBytesWritten(numBytes);
                progress.setCompleted(false);
                return;
            }
        }

        int numNoValues = 0;
        while (inOffset < inLimit || flush) {
            for (; inOffset < inLimit; inOffset++) {
                if (groupLength >= 4)
                    break;

                byte b = in[inOffset];
                // A byte past the end of the table, or whose entry read unsigned is 0x40 or more,
                // is skipped and adds nothing to the group.
                if (b != '=' && (b & 0xff) < BaseDecoder.BASE64.decodeTable.length) {
                    byte value = BaseDecoder.BASE64.decodeTable[b & 0xff];
                    if ((value & 0xff) < 0x40) {
                        bitBuffer = (bitBuffer << 6) | (value & 0xff);
                        groupLength++;
                    }
                } else if ((b & 0xff) == '=') {
                    bitBuffer <<= 6;
                    groupLength++;
                    numNoValues++;
                }
            }

            // A full group is written directly only when three output bytes fit; one '=' drops the
            // last byte and two drop the last two.
            if (groupLength == 4 && outLength > 2) {
                out[outOffset] = (byte) (bitBuffer >> 16);
                outLength--;
                outOffset++;

                if (numNoValues < 2) {
                    out[outOffset] = (byte) (bitBuffer >> 8);
                    outLength--;
                    outOffset++;
                }

                if (numNoValues < 1) {
                    out[outOffset] = (byte) bitBuffer;
                    outLength--;
                    outOffset++;
                }
                numNoValues = 0;
                groupLength = 0;
                continue;
            }

            if (groupLength == 4 || flush) {
                // On flush a short group is shifted to full width: for "QQ" bitBuffer is 1040,
                // shifted by 12 it becomes 0x410000, pendingBytes is 2 - 1 - 0 = 1, and the byte
                // 0x41 is written.
                if (flush && groupLength < 4)
                    bitBuffer <<= 6 * (4 - groupLength);

                pendingBytes = groupLength > 0 ? groupLength - 1 - numNoValues : 0;
                byteIndex = 0;
                while (pendingBytes > 0 && outLength > 0) {
                    out[outOffset++] = (byte) (bitBuffer >> (2 - byteIndex) * 8);
                    byteIndex++;
                    outLength--;
                    pendingBytes--;
                }
                groupLength = 0;
            }

            break;
        }

        progress.setBytesWritten(outOffset - progress.getBytesWritten());
        progress.setBytesRead(inOffset - progress.getBytesRead());
        // Completion needs all input consumed, nothing owed and no partial group held.
        progress.setCompleted(inOffset == inLimit && pendingBytes == 0 && groupLength == 0);
    }

    @Override
    final void reset() {
        pendingBytes = 0;
        byteIndex = 0;
        bitBuffer = 0;
        groupLength = 0;
    }

    protected Object cloneInstance() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
