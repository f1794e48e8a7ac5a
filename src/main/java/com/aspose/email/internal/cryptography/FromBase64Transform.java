package com.aspose.email.internal.cryptography;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Decodes base64 text (as ASCII bytes) block by block (System.Security.Cryptography.FromBase64Transform).
 * Characters of an incomplete 4-character group are kept for the next block.
 */
public class FromBase64Transform {
    /** Mode: white space in the input is skipped. */
    public static final int IGNORE_WHITE_SPACES = 0;
    /** Mode: white space in the input is an error. */
    public static final int DO_NOT_IGNORE_WHITE_SPACES = 1;

    private final boolean ignoreWhiteSpaces;
    private final byte[] pending = new byte[4];
    private int pendingCount;

    public FromBase64Transform(int mode) {
        // Any mode other than IGNORE_WHITE_SPACES makes white space an error.
        this.ignoreWhiteSpaces = mode == IGNORE_WHITE_SPACES;
    }

    /** Decodes the complete groups of the input into output at outputOffset; returns the bytes written. */
    public int transformBlock(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset) {
        int written = 0;
        for (int i = inputOffset; i < inputOffset + inputCount; i++) {
            byte c = input[i];
            // Only space, tab, CR and LF count as white space; other bytes go to valueOf.
            if (isWhiteSpace(c)) {
                if (ignoreWhiteSpaces)
                    continue;
                throw new FormatException("White space in base64 input.");
            }
            // Kept characters carry over between calls, so a group split across two blocks is
            // decoded on the next call.
            pending[pendingCount++] = c;
            if (pendingCount == 4) {
                // Each group adds 1 to 3 bytes, so output needs room for 3 bytes per complete
                // group.
                written += decodeGroup(output, outputOffset + written);
                pendingCount = 0;
            }
        }
        return written;
    }

    /** Decodes the rest of the input with the kept characters; the text must end on a whole group. */
    public byte[] transformFinalBlock(byte[] input, int inputOffset, int inputCount) {
        // This room is enough for every group, and skipped white space only makes it bigger. For
        // example, 2 kept and 10 new characters give 12 / 4 * 3 + 3 = 12 bytes.
        byte[] buffer = new byte[(pendingCount + inputCount) / 4 * 3 + 3];
        int written = transformBlock(input, inputOffset, inputCount, buffer, 0);
        if (pendingCount != 0) {
            // Clearing before the throw leaves the object usable for new input.
            pendingCount = 0;
            throw new FormatException("Invalid length for a Base-64 char array.");
        }
        byte[] result = new byte[written];
        System.arraycopy(buffer, 0, result, 0, written);
        return result;
    }

    /** Forgets the kept characters. */
    public void clear() {
        pendingCount = 0;
    }

    private int decodeGroup(byte[] output, int offset) {
        // Padding counts only at the last one or two places, "x==" or "xy=", and an '=' anywhere
        // else fails in valueOf.
        int padding = pending[3] == '=' ? (pending[2] == '=' ? 2 : 1) : 0;
        int bits = 0;
        for (int k = 0; k < 4; k++) {
            // Padded places add 0 bits, so the group still fills 24 bits.
            int v = k >= 4 - padding ? 0 : valueOf(pending[k]);
            bits = (bits << 6) | v;
        }
        int count = 3 - padding;
        for (int k = 0; k < count; k++) {
            // This takes bytes from the high end. For example, "TWFu" gives the bits 0x4D616E and
            // then the bytes 'M', 'a', 'n'.
            output[offset + k] = (byte) (bits >> (16 - 8 * k));
        }
        return count;
    }

    private static int valueOf(byte c) {
        // Only the standard alphabet is accepted, so the URL-safe '-' and '_' throw
        // FormatException.
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+') return 62;
        if (c == '/') return 63;
        throw new FormatException("Invalid character in a Base-64 string.");
    }

    private static boolean isWhiteSpace(byte c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }
}
