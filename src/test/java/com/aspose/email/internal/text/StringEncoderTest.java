/*
 * Checks the text encoders: code page lookup by name and by number, single-byte, UTF-16 and ASCII
 * output, a UTF-7 round trip, an ISCII round trip, a stateful UTF-8 decoder, and TextBuilder's
 * formatting of values.
 */
package com.aspose.email.internal.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringEncoderTest {

    @Test
    public void codePagesMapToCharsets() {
        assertEquals(65001, StringEncoder.getEncoding("utf-8").getCodePage());
        assertEquals(1252, StringEncoder.getEncoding(1252).getCodePage());
        // Under code page 1252 the euro sign is the single byte 0x80.
        assertArrayEquals(new byte[]{(byte) 0x80}, StringEncoder.getEncoding(1252).getBytes("\u20AC"));
        // The Unicode encoder writes little-endian UTF-16, so "A" is 'A' followed by 0, and its
        // preamble is FF FE.
        assertArrayEquals(new byte[]{'A', 0}, StringEncoder.getUnicode().getBytes("A"));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFE}, StringEncoder.getUnicode().getPreamble());
        // ASCII cannot hold é, so it becomes '?'.
        assertArrayEquals(new byte[]{'?'}, StringEncoder.getAscii().getBytes("\u00E9"));
    }

    @Test
    public void utf7RoundTrip() {
        StringEncoder utf7 = StringEncoder.getUTF7();
        String text = "Hi Mom -\u263A-! A+B";
        byte[] bytes = utf7.getBytes(text);
        assertEquals(text, utf7.getString(bytes));
        // A plus sign in UTF-7 is written as "+-".
        assertEquals("A+-B", new String(utf7.getBytes("A+B"), java.nio.charset.StandardCharsets.US_ASCII));
    }

    @Test
    public void isciiDoubleDandaRoundTrip() {
        StringEncoder iscii = new com.aspose.email.internal.codepages.IsciiDevanagariEncoding();
        assertEquals("\u0915\u0965", iscii.getString(iscii.getBytes("\u0915\u0965")));
    }

    @Test
    public void decoderKeepsSplitSequences() {
        Decoder decoder = StringEncoder.getUtf8().getDecoder();
        byte[] euro = {(byte) 0xE2, (byte) 0x82, (byte) 0xAC};
        char[] chars = new char[4];
        // The euro sign is three bytes. Only two are given first, so the decoder must hold them
        // until the third arrives. Each call writes at n, after the chars already produced.
        int n = decoder.decode(euro, 0, 2, chars, 0);
        n += decoder.decode(euro, 2, 1, chars, n);
        assertEquals("\u20AC", new String(chars, 0, n));
    }

    @Test
    public void textBuilderAppendsDotNetText() {
        TextBuilder tb = new TextBuilder();
        tb.append(true).append(' ').append(2.0).appendLine().appendFormat("{0}-{1}", 1, "x");
        // true is written as "True", 2.0 as "2" and the line end as "\r\n".
        assertEquals("True 2\r\n1-x", tb.toString());
        // Starting at index 1, two characters of "True" are "ru", so the second argument is a
        // length.
        assertEquals("ru", tb.toString(1, 2));
        tb.remove(0, 5);
        // Removing five characters from index 0 drops "True ".
        assertEquals("2\r\n1-x", tb.toString());
    }
}
