/*
 * Checks Stream.fromJava: a wrapped java.io input stream can seek, report its length and be read
 * again from the start, and a wrapped output stream receives what copyTo writes.
 */
package com.aspose.email.system.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class StreamTest {

    @Test
    public void javaInputCanBeReadAgainAfterSeekingBack() {
        Stream s = Stream.fromJava(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5}));
        // A Java InputStream only reads forward, yet the wrapper reports seeking as supported and
        // the steps below use it.
        assertTrue(s.canSeek());
        assertEquals(1, s.readByte());
        assertEquals(5L, s.getLength());
        s.seek(-2, 2);
        assertEquals(4, s.readByte());
        s.setPosition(0);
        byte[] all = new byte[8];
        assertEquals(5, s.read(all, 0, 8));
        // A second read at the end gives 0.
        assertEquals(0, s.read(all, 0, 8));
    }

    @Test
    public void copyToWritesTheRestIntoAJavaOutput() {
        MemoryStream source = new MemoryStream(new byte[]{9, 8, 7});
        source.readByte();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copyTo starts at the current position, so 9, already read, is not copied.
        source.copyTo(Stream.fromJava(out));
        assertArrayEquals(new byte[]{8, 7}, out.toByteArray());
    }
}
