/*
 * Checks StreamReader over a MemoryStream: splitting lines on each kind of line break, choosing
 * the encoding from a byte order mark, and decoding multi-byte characters.
 */
package com.aspose.email.system.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class StreamReaderTest {

    @Test
    public void linesEndAtCrLfCrOrLf() {
        byte[] text = "a\r\nb\rc\n\nd".getBytes(StandardCharsets.UTF_8);
        StreamReader r = new StreamReader(new MemoryStream(text));
        assertEquals("a", r.readLine());
        assertEquals("b", r.readLine());
        assertEquals("c", r.readLine());
        // The second \n after c ends a line with nothing in it, which comes back as an empty
        // string.
        assertEquals("", r.readLine());
        assertEquals("d", r.readLine());
        // d has no line break after it yet is still returned; after it readLine gives null.
        assertNull(r.readLine());
        assertTrue(r.getEndOfStream());
    }

    @Test
    public void byteOrderMarkSelectsTheEncoding() {
        byte[] body = "h\u00e9llo".getBytes(StandardCharsets.UTF_16LE);
        byte[] data = new byte[body.length + 2];
        // FF FE marks UTF-16 little-endian; the reader takes the encoding from it and leaves the
        // mark out of the text.
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xFE;
        System.arraycopy(body, 0, data, 2, body.length);
        assertEquals("h\u00e9llo", new StreamReader(new MemoryStream(data)).readToEnd());
    }

    @Test
    public void multiByteCharactersSurviveBufferBoundaries() {
        StringBuilder sb = new StringBuilder();
        // Each euro sign is three UTF-8 bytes, 9,000 in all, so some characters' bytes fall on
        // both sides of a buffer refill and must be joined when decoded.
        for (int i = 0; i < 3000; i++) {
            sb.append('\u20ac');
        }
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        assertEquals(sb.toString(), new StreamReader(new MemoryStream(data)).readToEnd());
    }
}
