/*
 * Runs three unrelated checks. A one-off recipient entry id marks Unicode strings with one bit, a
 * checksum can start from the CRC-32 of earlier data, and an HTML fragment is put right after the
 * body tag.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;

import java.util.zip.CRC32;
import org.junit.Test;

/** One-off entry id flags ([MS-OXCDATA] 2.2.5.1), CRC-32 continuation and HTML fragments put after the body tag. */
public class EntryIdChecksumAndFragmentTest
{
    @Test
    public void oneOffEntryIdHasTheUnicodeFlagOnlyForUnicodeStrings()
    {
        byte[] ansi = new MapiRecipient("bob@example.com", "Bob", 1, 0, 0, 1252).properties.get_Item(MapiRecipient.PR_ENTRYID).getData();
        byte[] unicode = new MapiRecipient("bob@example.com", "Bob", 1, 0, 1, 1252).properties.get_Item(MapiRecipient.PR_ENTRYID).getData();
        // Only the fifth constructor argument differs, and the top bit of byte 23 follows it:
        // clear for 0, set for 1.
        assertEquals(0, ansi[23] & 0x80);
        assertEquals(0x80, unicode[23] & 0x80);
    }

    @Test
    public void checksumContinuesFromTheChecksumOfEarlierData()
    {
        CRC32 crc = new CRC32();
        crc.update("hello ".getBytes());
        long start = crc.getValue();
        crc.update("world".getBytes());
        // Seeded with the CRC-32 of "hello ", checking "world" must give the CRC-32 of "hello
        // world".
        assertEquals(crc.getValue(), ChecksumCalculator.create(start, 0).compute("world".getBytes()));
    }

    @Test
    public void fragmentGoesAfterTheBodyTagWhenTheHeadHasCapitalDottedI()
    {
        HtmlDocument doc = new HtmlDocument();
        // In most locales Java lower-cases U+0130 to two chars, so a lower-cased copy of the head
        // is one char longer than the original. The fragment must still land right after <body>.
        doc.setHtml("<html><head><title>\u0130stanbul</title></head><body>Hi</body></html>");
        assertEquals("<html><head><title>\u0130stanbul</title></head><body><p>F</p>Hi</body></html>", doc.prepareFragment("<p>F</p>"));
    }
}
