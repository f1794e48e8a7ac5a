package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * SegmentReader skipping white space and comments across buffer ends, MediaTypeListProperty
 * choosing its parser by the value-type parameter, and DefaultParameterHeader's default line.
 */
public class SmallPartsTest {
    /** The input as one segment per part, each part in its own buffer. */
    private static SegmentReader reader(String... parts) {
        SegmentedByteList list = new SegmentedByteList();
        for (String part : parts) {
            byte[] bytes = part.getBytes(StandardCharsets.ISO_8859_1);
            list.add(new ByteSegment(bytes, 0, bytes.length));
        }
        return new SegmentReader(list);
    }

    private static String text(SegmentedByteList list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ByteSegment s = list.getSegment(i);
            sb.append(new String(s.getBuffer(), s.getOffset(), s.getLength(), StandardCharsets.ISO_8859_1));
        }
        return sb.toString();
    }

    @Test
    public void copiesWhiteSpaceAndNestedCommentsAcrossBufferEnds() {
        // the first buffer ends inside the white space, the second inside a nested comment
        SegmentReader r = reader(" \t", "\r\n (one (two", ") three)\t", " x;");
        SegmentedByteList dest = new SegmentedByteList();
        r.copyUntil(true, dest);
        assertEquals(" \t\r\n (one (two) three)\t ", text(dest));
        assertEquals('x', r.readByte());
    }

    @Test
    public void skipsWithoutCopyingAndStopsAtFirstOtherByte() {
        SegmentReader r = reader("  (a \\) b)", " (c)y");
        SegmentedByteList dest = new SegmentedByteList();
        r.copyUntil(false, dest);
        assertEquals(0, dest.size());
        assertEquals('y', r.readByte());

        SegmentReader plain = reader("word (c)");
        plain.copyUntil(true, dest);
        assertEquals(0, dest.size());
        assertEquals('w', plain.readByte());
    }

    @Test
    public void stopsAtEndOfInputInsideWhiteSpace() {
        SegmentReader r = reader(" ", "\t ");
        SegmentedByteList dest = new SegmentedByteList();
        r.copyUntil(true, dest);
        assertEquals(" \t ", text(dest));
        assertEquals(0, r.readByte());
    }

    @Test
    public void commentStopsBeforeShiftedRun() {
        // SO (14) inside a comment hands over to the shifted-run copy, which ends at SI (15)
        SegmentReader r = reader("(a\u000e\u0028x)\u000f b) z");
        SegmentedByteList dest = new SegmentedByteList();
        r.copyUntil(true, dest);
        assertEquals("(a\u000e\u0028x)\u000f b) ", text(dest));
        assertEquals('z', r.readByte());
    }

    @Test
    public void periodValueTypeParsesMediaTypeList() {
        Context context = new Context();
        context.add(HeaderFlag.PERIOD);
        MediaTypeListProperty p = new MediaTypeListProperty(context,
                "2024-01-02T10:00:00Z/2024-01-02T11:30:00Z,2024-03-04T08:00:00Z/2024-03-04T09:00:00Z");
        MediaTypeList list = p.getText();
        assertNotNull(list);
        assertEquals(2, list.size());
        MediaType first = (MediaType) list.get_Item(0);
        assertEquals(10, first.getType().getValue().getHour());
        assertEquals(11, first.getSubtype().getValue().getHour());
        assertEquals(30, first.getSubtype().getValue().getMinute());
        assertEquals(p.getText().toString(), p.getValue());
    }

    @Test
    public void withoutValueTypeTheDateListParserIsUsed() {
        MediaTypeListProperty p = new MediaTypeListProperty(new Context(), "2024-01-02T10:00:00Z,2024-01-03T10:00:00Z");
        assertNull(p.getText());
        assertEquals(2, p.getList().size());
    }

    @Test
    public void defaultParameterHeaderCarriesItsDefaultLine() {
        DefaultParameterHeader header = new DefaultParameterHeader();
        assertEquals(1, header.getParameters().getCount());
        assertTrue(header.getParameters().getHeaderAt(0) instanceof DefaultParameter);

        HeaderCollection lines = new HeaderCollection();
        DefaultParameterHeader parsed = new DefaultParameterHeader(lines);
        assertSame(lines, parsed.getParameters());
        assertEquals(0, parsed.getParameters().getCount());
    }

    @Test
    public void tnefAttributesAreReadBackAsWritten() {
        com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
        com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
        new DataBlock(BlockType.attSubject, BlockKind.LVL_MESSAGE, new byte[] {'H', 'i', 0}).writeTo(writer);
        new DataBlock(BlockType.attMessageID, BlockKind.LVL_MESSAGE, new byte[] {'4', '2', 0}).writeTo(writer);

        com.aspose.email.internal.io.BinaryReader reader =
                new com.aspose.email.internal.io.BinaryReader(new com.aspose.email.system.io.MemoryStream(stream.toArray()));
        DataBlock first = new DataBlock(reader);
        DataBlock second = new DataBlock(reader);
        assertEquals(BlockType.attSubject, first.getType());
        assertEquals("Hi\u0000", new String(first.getData(), StandardCharsets.ISO_8859_1));
        assertEquals(BlockType.attMessageID, second.getType());
        assertEquals(BlockKind.LVL_MESSAGE, second.getKind());
        assertEquals("42\u0000", new String(second.getData(), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void cellCopyWrapsAroundTheEndOfItsRing() {
        // a four-char string whose header sits at 5 of an eight-char ring: "ab" at 6..7, "cd" at 0..1
        char[] ring = {'c', 'd', 'x', 'x', 'x', (char) ((5 << 13) | 4), 'a', 'b'};
        char[] out = new char[6];
        assertEquals(4, new CompactTrace.Cell(ring, 5).copySegment(0, out, 1, 10));
        assertEquals("\0abcd\0", new String(out));
    }

    @Test
    public void decodingReaderSizesItsByteBufferForALargeCharBuffer() throws Exception {
        // two bytes a char: 65536 chars take about 131072 bytes
        com.aspose.email.internal.text.StringEncoder twoBytes = new com.aspose.email.internal.text.StringEncoder(1200) {
            @Override
            public int getMaxCharCount(int byteCount) {
                if (byteCount < 0) {
                    throw new IllegalArgumentException("byteCount");
                }
                return byteCount / 2 + 2;
            }
        };
        DecodingCharReader reader = new DecodingCharReader(null, false, twoBytes, false, 65536, 0, 8, null, null);
        java.lang.reflect.Field bytes = DecodingCharReader.class.getDeclaredField("byteBuffer");
        bytes.setAccessible(true);
        assertEquals(131072, ((byte[]) bytes.get(reader)).length);
    }

    private static com.aspose.email.system.io.StreamReader json(String text) {
        return new com.aspose.email.system.io.StreamReader(
                new com.aspose.email.system.io.MemoryStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void jsonObjectWithoutMembersIsRead() {
        com.aspose.email.system.collections.generic.Dictionary<String, String> empty =
                new com.aspose.email.system.collections.generic.Dictionary<String, String>();
        new JsonReader().readObject(json("{}"), empty);
        new JsonReader().readObject(json(" { \n } "), empty);
        assertEquals(0, empty.size());

        com.aspose.email.system.collections.generic.Dictionary<String, String> one =
                new com.aspose.email.system.collections.generic.Dictionary<String, String>();
        new JsonReader().readObject(json("{ \"a\" : \"1\" }"), one);
        assertEquals(1, one.size());
        assertEquals("1", one.get_Item("a"));
    }

    @Test
    public void headerIdIsNotTheValueOfTheLastMember() {
        String[] objectType = {null};
        String[] id = {null};
        new ReaderBase().readHeader(json("{ \"a\" : \"1\", \"b\" : \"2\" }"), objectType, id);
        assertNull(id[0]); // neither member is the id member
    }

    @Test
    public void keywordMatcherStaysFailedAfterAMismatchOrFail() {
        KeywordMatcher matcher = new KeywordMatcher();
        matcher.start("END");
        matcher.accept('X');
        matcher.accept('E');
        assertTrue(matcher.isFailed());

        matcher.start("END");
        matcher.fail();
        matcher.accept('E');
        assertTrue(matcher.isFailed());
    }

    @Test
    public void lruDictionaryUpdatesAKeyWithoutEvictingAnother() {
        LruDictionary<String, Integer> cache = new LruDictionary<String, Integer>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("b", 20); // full, but "b" is already there
        assertEquals(Integer.valueOf(1), cache.get("a"));
        assertEquals(Integer.valueOf(20), cache.get("b"));
    }

    @Test
    public void lruDictionaryKeepsItsCapacityAfterRepeatedPuts() {
        LruDictionary<String, Integer> cache = new LruDictionary<String, Integer>(2);
        cache.put("a", 1);
        cache.put("a", 2);
        cache.put("b", 3);
        cache.put("c", 4); // evicts "a"
        cache.put("d", 5); // evicts "b"
        assertNull(cache.get("a"));
        assertNull(cache.get("b"));
        assertEquals(Integer.valueOf(4), cache.get("c"));
        assertEquals(Integer.valueOf(5), cache.get("d"));
    }
}
