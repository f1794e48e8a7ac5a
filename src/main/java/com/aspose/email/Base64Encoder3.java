package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Encoder for base64 ASCII encoding.
 * 
 */
class Base64Encoder3 extends BaseDecoder implements Cloneable {
    private long bitBuffer;
    private int bitCount;
    private int groupsPerLine;
    private int groupsInLine;
    private boolean finished;
    private byte[] pendingBytes = new byte[4];
    private int pendingIndex;
    private int pendingCount;

    /**
     * Initializes a new instance of the
     * {@link Base64Encoder3}
     * class with a 76-character line length.
     */
    public Base64Encoder3() {
        this(76);
    }

    /**
     * Initializes a new instance of the
     * {@link Base64Encoder3}
     * class with the specified line length.
     * 
     * @param lineLength The line length of the encoder
     */
    public Base64Encoder3(int lineLength) {
        setLineLength(lineLength);
    }

    /**
     * Sets the line length so that a line break can be inserted into the
     * output stream after a specified number of characters are written. Use the value of
     * zero if you do not want to insert line breaks anywhere into the output stream.
     * 
     * Only 0 and 76 are accepted, and the default line length is 76.
     */
    public void setLineLength(int value) {
        if (value != 0 && value != 76) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        } else {
            groupsPerLine = value / 4;
        }
    }

    @Override
    final BaseDecoder copy() {
        Base64Encoder3 instance = (Base64Encoder3) this.cloneInstance();
        instance.pendingBytes = com.aspose.email.internal.util.Bits.castTo(Array.boxing(pendingBytes).deepClone(),
                byte[].class);
        instance.bitBuffer = bitBuffer;
        instance.bitCount = bitCount;
        instance.pendingIndex = pendingIndex;
        instance.pendingCount = pendingCount;
        return instance;
    }

    @Override
    final void transform(byte[] bytes, int byteIndex, int byteCount, byte[] chars, int charIndex, int charCount,
                         boolean isFinalBlock, CodecProgress codecProgress) {
        // Validate the arguments first
        BaseDecoder.checkArguments(bytes, byteIndex, byteCount, chars, charIndex, charCount);

        codecProgress.setBytesUsed(byteIndex);
        codecProgress.setCharsUsed(charIndex);

        // We need to empty the current pending queue first
        if (pendingCount > 0) {
            int chWrite = MathHelper.min(pendingCount, charCount);
            for (int i = 0; i < chWrite; i++)
                chars[charIndex++] = pendingBytes[pendingIndex++];

            charCount -= chWrite;
            pendingCount -= chWrite;

            // Return if the output buffer is full
            if (pendingCount > 0) {
                codecProgress.setBytesUsed(0);
                codecProgress.setCharsUsed(chWrite);
                codecProgress.setCompleted(false);
                return;
            }

            // The flushed group counts toward the current line
            groupsInLine++;
        } // Encode the remainder of the bit stream
        else if (bitCount > 0) {
            while (bitCount < 3 && byteCount > 0) {
                bitBuffer = (bitBuffer << 8) | ((int) bytes[byteIndex++] & 0xFF);
                bitCount++;
                byteCount--;
            }

            // If we're not at a block end, return...
            if (bitCount < 3 && !isFinalBlock) {
                codecProgress.setBytesUsed(byteIndex - codecProgress.getBytesUsed());
                codecProgress.setCharsUsed(0);
                codecProgress.setCompleted(false);
                return;
            }

            encodeRemainder();
            pendingIndex = 0;

            while (charCount > 0 && pendingCount > 0) {
                chars[charIndex++] = pendingBytes[pendingIndex++];
                pendingCount--;
                charCount--;
            }

            if (pendingCount > 0) {
                codecProgress.setBytesUsed(byteIndex - codecProgress.getBytesUsed());
                codecProgress.setCharsUsed(charIndex - codecProgress.getCharsUsed());
                codecProgress.setCompleted(false);
                return;
            }

            groupsInLine++;
        }

        boolean doneReading = false;

        // Write a line break if it is needed
        if (finished || (groupsPerLine > 0 && groupsInLine >= groupsPerLine)) {
            int[] charIndex2 = {charIndex};
            int[] charCount2 = {charCount};
            doneReading = !writeLineBreak(chars, charIndex2, charCount2);
            charIndex = charIndex2[0];
            charCount = charCount2[0];
            if (doneReading) {
                codecProgress.setBytesUsed(byteIndex - codecProgress.getBytesUsed());
                codecProgress.setCharsUsed(charIndex - codecProgress.getCharsUsed());
                codecProgress.setCompleted(false);
                return;
            }
        } // Read and write data in blocks of 3 while it is possible
        int blocks;

        while (true) {
            blocks = MathHelper.min(byteCount / 3, charCount / 4);

            if (groupsPerLine > 0)
                blocks = MathHelper.min(blocks, groupsPerLine - groupsInLine);

            if (blocks < 1)
                break;

            for (int i = 0; i < blocks; i++) {
                bitBuffer = (((int) bytes[byteIndex++] & 0xFF) << 16);
                bitBuffer |= ((int) bytes[byteIndex++] & 0xFF) << 8;
                bitBuffer |= (int) bytes[byteIndex++] & 0xFF;
                chars[charIndex++] = BaseDecoder.base64Tables.toBase64Table[(int) (bitBuffer >> 18)];
                chars[charIndex++] = BaseDecoder.base64Tables.toBase64Table[(int) ((bitBuffer >> 12) & 0x3F)];
                chars[charIndex++] = BaseDecoder.base64Tables.toBase64Table[(int) ((bitBuffer >> 6) & 0x3F)];
                chars[charIndex++] = BaseDecoder.base64Tables.toBase64Table[(int) (bitBuffer & 0x3F)];
            }

            byteCount -= blocks * 3;
            charCount -= blocks * 4;

            // Write a line break if we reached the end of a line
            if (groupsPerLine > 0) {
                groupsInLine += blocks;

                if (groupsInLine >= groupsPerLine) {
                    if (charCount > 1) {
                        chars[charIndex++] = 13;
                        chars[charIndex++] = 10;
                        charCount -= 2;
                        groupsInLine = 0;
                    } else {
                        finished = true;
                        codecProgress.setBytesUsed(byteIndex - codecProgress.getBytesUsed());
                        codecProgress.setCharsUsed(charIndex - codecProgress.getCharsUsed());
                        codecProgress.setCompleted(false);
                        return;
                    }
                }
            }
        }

        if (charCount > 0 && byteCount > 0) {
            bitBuffer = 0;
            bitCount = 0;

            // Try to fill the buffer
            while (bitCount < 3 && byteCount > 0) {
                bitBuffer = (bitBuffer << 8) | ((int) bytes[byteIndex++] & 0xFF);
                byteCount--;
                bitCount++;
            }

            if (bitCount == 3 || isFinalBlock) {
                encodeRemainder();
                pendingIndex = 0;

                while (charCount > 0 && pendingCount > 0) {
                    chars[charIndex++] = pendingBytes[pendingIndex++];
                    charCount--;
                    pendingCount--;
                }
            }
        }

        // Write a line break if there is nothing left to read and we're finishing the stream
        if (isFinalBlock && (groupsInLine > 0 || groupsPerLine == 0)) {
            int[] charIndex3 = {charIndex};
            int[] charCount3 = {charCount};
            writeLineBreak(chars, charIndex3, charCount3);
            charIndex = charIndex3[0];
            charCount = charCount3[0];
        }

        // Correct codecProgress
        codecProgress.setCharsUsed(charIndex - codecProgress.getCharsUsed());
        codecProgress.setBytesUsed(byteIndex - codecProgress.getBytesUsed());

        // Pass-through whether we have finished reading
        codecProgress.setCompleted(byteCount == 0 && pendingCount == 0 && bitCount <= 0 && !finished);
    }

    @Override
    final void reset() {
        pendingCount = 0;
        pendingIndex = 0;
        groupsInLine = 0;
        bitCount = 0;
        bitBuffer = 0;
    }

    private void encodeRemainder() {
        if (bitCount < 3)
            bitBuffer <<= 8 * (3 - bitCount);

        pendingCount = 0;

        for (; bitCount >= 0; bitCount--) {
            pendingBytes[pendingCount] = BaseDecoder.base64Tables.toBase64Table[(int) ((bitBuffer >> (6 * (3 - pendingCount))) & 0x3F)];
            pendingCount++;
        }

        while (pendingCount < 4)
            pendingBytes[pendingCount++] = 61;
    }

    private boolean writeLineBreak(byte[] chars, int[] charIndex, int[] charCount) {
        if (charCount[0] > 1) {
            chars[charIndex[0]++] = 13;
            chars[charIndex[0]++] = 10;
            groupsInLine = 0;
            charCount[0] -= 2;
            finished = false;

            return true;
        } else {
            finished = true;

            return false;
        }
    }

    protected Object cloneInstance() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
