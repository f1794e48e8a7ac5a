/*
 * Encodes bytes as standard Base64 with '=' padding, from a byte array or between streams, and can
 * break the output into lines. The array form sizes its buffer from the padded length and hands
 * off to the stream form. The stream form reads three bytes at a time and writes four alphabet
 * characters for each group.
 */
package com.aspose.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Base64Encoder {

    protected final static byte[] alphabet = new byte[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g',
            'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1',
            '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' };

    /**
     * Reverse lookup filled in by the static block: the alphabet index for each Base64 character,
     * -2 for whitespace, -3 for '=', and -1 for every other byte.
     */
    protected final static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < decodeTable.length; i++)
            decodeTable[i] = -1;

        for (byte i = 0; i < alphabet.length; i++)
            decodeTable[alphabet[i]] = i;

        decodeTable[' '] = -2;
        decodeTable['\n'] = -2;
        decodeTable['\r'] = -2;
        decodeTable['\t'] = -2;
        decodeTable['\f'] = -2;
        decodeTable['='] = -3;
    }

    public static byte[] encode(byte[] data) {
        return encode(data, false);
    }

    public static byte[] encode(byte[] data, boolean breakLines) {
        InputStream is = new ByteArrayInputStream(data);

        int dataLen = data.length;
        int remainder = dataLen % 3;
        if (remainder != 0)
            dataLen = dataLen + (3 - remainder);
        // The length is rounded up to a multiple of three before scaling, so 4 input bytes become
        // 6 and the buffer starts at 8.
        int outputLen = dataLen * 4 / 3;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(outputLen);

        try {
            encode(is, baos, breakLines);
        } catch (IOException e) {
            // impossible
            throw new RuntimeException(e);
        }

        byte[] encoded = baos.toByteArray();

        return encoded;
    }

    public static void encode(InputStream is, OutputStream os, boolean breakLines) throws IOException {
        int[] buf = new int[3];
        int col = 0;
        boolean break1 = false; // set once padding has been written

        while (!break1 && (buf[0] = is.read()) != -1) {
            buf[1] = is.read();
            buf[2] = is.read();

            os.write(alphabet[buf[0] >> 2]);

            if (buf[1] != -1) {
                os.write(alphabet[((buf[0] << 4) & 0x30) | (buf[1] >> 4)]);

                if (buf[2] != -1) {
                    os.write(alphabet[((buf[1] << 2) & 0x3C) | (buf[2] >> 6)]);

                    os.write(alphabet[buf[2] & 0x3F]);
                } else {
                    os.write(alphabet[((buf[1] << 2) & 0x3C)]);

                    os.write('=');

                    break1 = true;
                }
            } else {
                // With a single byte left, only its bits fill two characters: 0x4D gives indexes
                // 19 and 16, written as "TQ==".
                os.write(alphabet[((buf[0] << 4) & 0x30)]);

                os.write('=');
                os.write('=');

                break1 = true;
            }

            col += 4;

            // A newline follows every 19 groups, which keeps lines at 76 characters.
            if (breakLines && col >= 76) {
                os.write('\n');
                col = 0;
            }
        }

        // A final partial line gets its own newline; empty input writes nothing at all.
        if (breakLines && col >= 1) {
            os.write('\n');
            col = 0;
        }

        os.flush();
    }
}
