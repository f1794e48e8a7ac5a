/*
 * Builds DNS wire data by hand in network byte order to check the parser: two MX answers must come
 * back as prioritized records in wire order, with their data size, preference and exchange name,
 * and must sort by preference. Also checks eviction in a two-entry least-recently-used cache, that
 * a stream entry's key survives a copy, and that a record of a type with no class of its own is
 * written back byte for byte.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

/** DNS answers are parsed into their record classes (RFC 1035 layout), and the small caches work. */
public class DnsRecordParseTest
{
    /**
     * Writes a name as length-prefixed labels ending in a zero byte, so the encoding is the text
     * length plus 2 bytes; each label length must fit in one byte and the text must be ASCII,
     * because the length counts characters.
     */
    private static void name(ByteArrayOutputStream out, String name)
    {
        for (String label : name.split("\\."))
        {
            out.write(label.length());
            out.write(label.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, label.length());
        }
        out.write(0);
    }

    /**
     * Writes the low 16 bits of v high byte first, the DNS byte order.
     */
    private static void u16(ByteArrayOutputStream out, int v)
    {
        out.write((v >> 8) & 0xff);
        out.write(v & 0xff);
    }

    /**
     * Appends one MX answer owned by example.com with a 3600-second TTL written as two 16-bit
     * halves; the record data goes into its own buffer first because its length has to be written
     * before it.
     */
    private static void mx(ByteArrayOutputStream out, int preference, String exchange)
    {
        name(out, "example.com");
        u16(out, 15); // MX
        u16(out, 1); // IN
        u16(out, 0); u16(out, 3600); // TTL
        ByteArrayOutputStream rdata = new ByteArrayOutputStream();
        u16(rdata, preference);
        name(rdata, exchange);
        u16(out, rdata.size());
        out.write(rdata.toByteArray(), 0, rdata.size());
    }

    private static byte[] response()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        u16(out, 0x1234); u16(out, 0x8180); // id, flags: response, no error
        // Question count 1 and answer count 2, then zero authority and zero additional records.
        u16(out, 1); u16(out, 2); u16(out, 0); u16(out, 0);
        name(out, "example.com");
        u16(out, 15); u16(out, 1);
        // The larger preference value is written first, so the sorted order differs from the wire
        // order.
        mx(out, 20, "backup.example.com");
        mx(out, 10, "mail.example.com");
        return out.toByteArray();
    }

    @Test
    public void mxAnswersBecomePrioritizedRecords()
    {
        byte[] data = response();
        DnsMessage message = DnsMessage.parse(data, 0, data.length);
        assertEquals(2, message.getAnswers().size());

        BlockBase first = message.getAnswers().get_Item(0);
        BlockBase second = message.getAnswers().get_Item(1);
        assertTrue(first instanceof PrioritizedRecord);
        assertTrue(second instanceof PrioritizedRecord);
        // the record data: 2 bytes of preference and the encoded exchange name
        assertEquals(2 + "backup.example.com".length() + 2, first.getSize());

        assertEquals(20, ((PrioritizedRecord) first).getPriority());
        assertEquals("backup.example.com", ((PrioritizedRecord) first).getTarget());
        assertEquals(10, ((PrioritizedRecord) second).getPriority());
        assertEquals("mail.example.com", ((PrioritizedRecord) second).getTarget());

        // Preference 10 against 20 must compare negative, so the lower value sorts first.
        assertTrue(new PrioritizedRecord.PriorityComparer().comparePriority(second, first) < 0);
    }

    @Test
    public void lruDictionaryEvictsTheLeastRecentlyUsed()
    {
        LruDictionary<String, Integer> cache = new LruDictionary<String, Integer>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        assertEquals(Integer.valueOf(1), cache.get("a")); // "a" is now the most recent
        // The cache is full with a and b; a was just read, so b is the least recently used and is
        // the one evicted.
        cache.put("c", 3);
        assertNull(cache.get("b"));
        assertEquals(Integer.valueOf(1), cache.get("a"));
        assertEquals(Integer.valueOf(3), cache.get("c"));
    }

    @Test
    public void branchEntryKeepsItsKey()
    {
        StreamEntry2 entry = new StreamEntry2(0x21L, null);
        assertEquals(0, entry.getEntryType());
        entry.setKey(0x42L);
        assertEquals(0x42L, entry.getKey());
        assertEquals(0x42L, entry.copy().getKey());
    }

    @Test
    public void recordIsWrittenBackAsItWasRead()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        name(out, "host.example.com");
        u16(out, 99); u16(out, 1); // a type without its own class, IN
        // The TTL is 1 × 65536 + 0x5f90 (24464) = 90000, so its upper half is non-zero and must be
        // kept on the way back out.
        u16(out, 1); u16(out, 0x5f90); // TTL 90000
        u16(out, 3);
        out.write(new byte[] {7, 8, 9}, 0, 3);
        byte[] data = out.toByteArray();

        // Parsing starts at offset 0 and may use the whole buffer; writing back must reproduce
        // every byte, including the three data bytes the parser has no class for.
        BlockBase record = BlockBase.create(data, new int[] {0}, new int[] {data.length});
        com.aspose.email.system.io.MemoryStream written = new com.aspose.email.system.io.MemoryStream();
        record.writeTo(written);
        assertEquals(java.util.Arrays.toString(data), java.util.Arrays.toString(written.toArray()));
    }
}
