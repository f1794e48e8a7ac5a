/*
 * Decodes base64 text piecewise and checks the bytes against the input. decodeInBlocks passes
 * consecutive slices of one size to transformBlock and whatever remains to transformFinalBlock,
 * appending every output, so one transform instance carries partial groups between calls. The
 * ChunkEncoder is driven the same way through transform, finish and close. Cut groups, characters
 * outside the alphabet and, in mode 1, line breaks raise FormatException.
 */
package com.aspose.email.internal.cryptography;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.aspose.email.internal.transforms.ChunkEncoder;
import com.aspose.email.system.exceptions.FormatException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import org.junit.Test;

/** Large message content from the web services is base64-decoded block by block through a temporary file. */
public class FromBase64TransformTest {

    private static byte[] decodeInBlocks(FromBase64Transform transform, byte[] text, int blockSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[blockSize + 3]; // room for a group completed by the kept characters
        int i = 0;
        // Strict less-than always leaves the last slice for transformFinalBlock: 12 characters in
        // blocks of 3 go to transformBlock at 0, 3 and 6, and characters 9 to 12 go to the final
        // call.
        while (i + blockSize < text.length) {
            // n may be 0, since a 1-character slice never completes a group of 4.
            int n = transform.transformBlock(text, i, blockSize, buffer, 0);
            out.write(buffer, 0, n);
            i += blockSize;
        }
        byte[] tail = transform.transformFinalBlock(text, i, text.length - i);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    @Test(timeout = 10000)
    public void blocksCutAnywhereDecodeToTheWholeContent() {
        byte[] content = new byte[5000];
        // A fixed seed makes the content the same in every run.
        new Random(7).nextBytes(content);
        // 5000, 4999 and 4998 leave remainders 2, 1 and 0 mod 3, so the text ends with one, two or
        // no padding characters.
        for (int length : new int[] {5000, 4999, 4998}) {
            byte[] expected = new byte[length];
            System.arraycopy(content, 0, expected, 0, length);
            // MIME style: lines of 76 characters
            byte[] text = Base64.getMimeEncoder().encode(expected);
            // Sizes 1, 3 and 7 do not divide 4, so groups and CRLF pairs are split across calls;
            // 1000 spans several 76-character lines.
            for (int blockSize : new int[] {1, 3, 7, 256, 1000}) {
                assertArrayEquals("length " + length + ", block " + blockSize,
                        expected, decodeInBlocks(new FromBase64Transform(0), text, blockSize));
            }
        }
    }

    @Test(timeout = 10000)
    public void chunkDecoderOfTheFetcherDecodesTheSame() {
        byte[] expected = "Subject: hello\r\n\r\nbody\r\n".getBytes(StandardCharsets.US_ASCII);
        byte[] text = Base64.getEncoder().encode(expected);
        ChunkEncoder decoder = new ChunkEncoder(0);
        byte[] out = new byte[64];
        // 10 characters hold two whole groups and two more characters, so this call returns at
        // most 6 bytes and finish decodes the rest.
        int n = decoder.transform(text, 0, 10, out, 0);
        byte[] tail = decoder.finish(text, 10, text.length - 10);
        decoder.close();
        byte[] all = new byte[n + tail.length];
        System.arraycopy(out, 0, all, 0, n);
        System.arraycopy(tail, 0, all, n, tail.length);
        assertArrayEquals(expected, all);
    }

    @Test(timeout = 10000)
    public void truncatedOrInvalidTextIsAFormatError() {
        try {
            new FromBase64Transform(0).transformFinalBlock("QUJD RA".getBytes(StandardCharsets.US_ASCII), 0, 7);
            fail("a cut group was decoded");
        } catch (FormatException expected) {
            // 6 characters are not whole groups
        }
        try {
            new FromBase64Transform(0).transformFinalBlock("QU*D".getBytes(StandardCharsets.US_ASCII), 0, 4);
            fail("a character outside the alphabet was decoded");
        } catch (FormatException expected) {
            // '*' is not base64
        }
        try {
            new FromBase64Transform(1).transformFinalBlock("QUJD\r\nREVG".getBytes(StandardCharsets.US_ASCII), 0, 10);
            fail("white space was skipped in the strict mode");
        } catch (FormatException expected) {
            // mode 1 does not ignore white space
        }
    }
}
