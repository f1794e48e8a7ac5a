/*
 * Checks ConversionHelper's Base64, GUID, hex and number conversions, and GenderFormatter's
 * integer parsing, against fixed inputs and outputs.
 */
package com.aspose.email.internal.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConversionHelperTest {

    @Test
    public void base64RoundTripIgnoresWhitespace() {
        byte[] data = {0, 1, 2, (byte) 250, 127};
        String text = ConversionHelper.toBase64String(data);
        // The decoder must skip the CRLF inserted after the first four Base64 characters and
        // return the five original bytes.
        assertArrayEquals(data, ConversionHelper.fromBase64String(text.substring(0, 4) + "\r\n" + text.substring(4)));
    }

    @Test
    public void base64WithLineBreaksWrapsAt76() {
        // 100 bytes give 136 Base64 characters, more than one 76-character line, so with option 1
        // a CRLF must appear, first at index 76.
        String text = ConversionHelper.decodeString(new byte[100], 1);
        assertTrue(text.contains("\r\n"));
        assertEquals(76, text.indexOf("\r\n"));
    }

    @Test
    public void guidTextUsesLittleEndianFields() {
        byte[] b = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        // The first three GUID fields are read little-endian: bytes 01 02 03 04 give 04030201, and
        // each of the next two byte pairs is reversed. The last eight bytes keep their order, and
        // PropertyGuid parses the text back to the same bytes.
        assertEquals("04030201-0605-0807-090a-0b0c0d0e0f10", ConversionHelper.toGuidString(b));
        assertEquals("04030201-0605-0807-090a-0b0c0d0e0f10", new PropertyGuid(b).toString());
        assertArrayEquals(b, new PropertyGuid("04030201-0605-0807-090a-0b0c0d0e0f10").toByteArray());
    }

    @Test
    public void numericConversionsRoundLikeConvert() {
        // Halves round to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4. True converts to
        // 1, and spaces around the digits are ignored.
        assertEquals(2, ConversionHelper.toInt32(Double.valueOf(2.5)));
        assertEquals(4, ConversionHelper.toInt32(Double.valueOf(3.5)));
        assertEquals(1, ConversionHelper.toInt32(Boolean.TRUE));
        assertEquals(42, ConversionHelper.toInt32(" 42 "));
        assertEquals(255, ConversionHelper.toInt32("ff", 16));
        assertTrue(ConversionHelper.toBoolean("True"));
    }

    @Test
    public void hexText() {
        assertEquals("00FF10", ConversionHelper.toHexString(new byte[]{0, (byte) 255, 16}));
        assertArrayEquals(new byte[]{0, (byte) 255, 16}, ConversionHelper.fromHexString("00ff10"));
    }

    @Test
    public void int32ParseAndTryParse() {
        assertEquals(-12, GenderFormatter.parse(" -12 "));
        // Under style 515, FFFFFFFF parses to -1, so the 32 bits are taken as a two's complement
        // int. tryParse writes its result into r[0] and returns whether parsing succeeded.
        assertEquals(-1, GenderFormatter.parse("FFFFFFFF", 515));
        int[] r = {0};
        assertTrue(GenderFormatter.tryParse("+7", r));
        assertEquals(7, r[0]);
    }
}
