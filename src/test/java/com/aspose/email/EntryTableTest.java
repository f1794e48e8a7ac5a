/*
 * Builds one tag token by hand and checks how EntryTable2 and its cursors read it. setUp fills the
 * char array with the raw tag text and describes that text as eight segments, each direct or
 * indirect and each text or space. It also adds two attribute slots: key 10, named Href, with
 * value "  x&amp;Y", and key 20, named id, with value abc. A pending name goes into keyBuffer.
 * Indirect segments read as one decoded value in place of their raw chars, so &amp; reads as '&'
 * and the nine-char entity reads as a surrogate pair.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class EntryTableTest {
    private static final int DIRECT = 0x80000000, INDIRECT = 0xC0000000;
    private static final int TEXT = 0x30000000, SPACE = 0x08000000, TEXT_KIND = 0x01000000;

    // Href="  x&amp;Y" id="abc" with a trailing entity for U+1F600 (tag text of one token)
    private static final String CHARS = "Href  x&amp;Yidabc&#x1F600;";
    private EntryTable2 token;

    /**
     * For example, seg(INDIRECT, TEXT, 5, '&') gives 0xF0000005 in lengthAndType and 0x01000026 in
     * valueAndKind.
     */
    private static TextBuffer2.Segment seg(int type, int textClass, int length, int value) {
        TextBuffer2.Segment s = new TextBuffer2.Segment();
        s.lengthAndType = type | textClass | length;
        s.valueAndKind = TEXT_KIND | value;
        return s;
    }

    /**
     * As the texts read back show, start is the char offset of the first segment and end is the
     * segment after the last, so ref(1, 4, 5) covers segments 1 to 4, "  x&amp;Y".
     */
    private static TextBuffer2.TextRef ref(int first, int start, int end) {
        TextBuffer2.TextRef r = new TextBuffer2.TextRef();
        r.segmentIndex = first;
        r.start = start;
        r.end = end;
        return r;
    }

    /**
     * copyTo fills the slot's key and value buffers from the two refs.
     */
    private static EntryTable2.Slot slot(short key, short flags, short info, TextBuffer2.TextRef name, TextBuffer2.TextRef value) {
        EntryTable2.Slot s = new EntryTable2.Slot();
        s.key = key;
        s.flags = flags;
        s.info = info;
        name.copyTo(s.keyBuffer);
        value.copyTo(s.valueBuffer);
        return s;
    }

    @Before
    public void setUp() {
        token = new EntryTable2();
        token.clear();
        token.chars = CHARS.toCharArray();
        token.segments = new TextBuffer2.Segment[] {
            seg(DIRECT, TEXT, 4, 0),          // Href   0
            seg(DIRECT, SPACE, 2, 0),         // "  "   4
            seg(DIRECT, TEXT, 1, 0),          // x      6
            seg(INDIRECT, TEXT, 5, '&'),      // &amp;  7
            seg(DIRECT, TEXT, 1, 0),          // Y      12
            seg(DIRECT, TEXT, 2, 0),          // id     13
            seg(DIRECT, TEXT, 3, 0),          // abc    15
            seg(INDIRECT, TEXT, 9, 0x1F600),  // entity 18
        };
        // The eight segments cover all 27 chars: 4+2+1+5+1+2+3+9.
        token.segmentCount = 8;
        token.entries = new EntryTable2.Slot[] {
            slot((short) 10, (short) 0x38, (short) 0x1F, ref(0, 0, 1), ref(1, 4, 5)),
            slot((short) 20, (short) 0x18, (short) 0, ref(5, 13, 6), ref(6, 15, 7)),
        };
        // Two slots are in use, and the cursor reports this as its length.
        token.length = 2;
        // keyBuffer holds the name "id", which slotCursor writes and clears in
        // writesAndClearsNames.
        ref(5, 13, 6).copyTo(token.keyBuffer);
    }

    /**
     * setLimit caps the text written, so a limit of 7 cuts the whole token to "Href  x".
     */
    private static String write(TextSinkUser user, int limit) {
        BoundedStringWriter w = new BoundedStringWriter();
        w.setLimit(limit);
        user.use(w);
        return w.toString();
    }

    private interface TextSinkUser {
        void use(TextSink sink);
    }

    @Test
    public void walksAndFindsAttributes() {
        EntryTable2.Cursor2 list = token.cursor();
        list.reset();
        assertEquals(2, list.length());
        assertTrue(list.next());
        EntryCursor first = list.entryCursor();
        assertEquals(0, first.getPosition());
        assertEquals(10, first.getRecordField());
        assertTrue(first.isRecordEnabled() && first.isRecordLocked());
        assertTrue(list.next());
        EntryCursor second = list.entryCursor();
        assertTrue(second.isRecordEnabled());
        assertFalse(second.isRecordLocked());
        // After the last slot, next returns false, and seekKey looks slots up by key rather than
        // by position.
        assertFalse(list.next());

        assertTrue(list.seekKey((short) 20));
        assertEquals(1, list.entryCursor().getPosition());
        assertFalse(list.seekKey((short) 99));
    }

    @Test
    public void readsTrimsAndComparesValues() {
        EntryCursor attr = token.cursor().seek(0);
        EntryTable2.ValueCursor value = attr.getValueCursor();
        assertEquals(5, value.length());
        assertFalse(value.isEnd());

        CharBuffer buffer = new CharBuffer();
        assertTrue(buffer.readFrom(attr, 100));
        // The 5-char value reads with &amp; decoded to '&'.
        assertEquals("  x&Y", buffer.substring(0, buffer.getCount()));
        assertFalse(buffer.readFrom(attr, 100)); // the value is read out

        value.truncate(); // leading white space goes, the place is back at the start
        assertEquals(3, value.length());
        buffer.clear();
        assertTrue(buffer.readFrom(attr, 100));
        assertEquals("x&Y", buffer.substring(0, buffer.getCount()));
        value.loadValue();
        assertFalse(buffer.readFrom(attr, 3)); // the buffer holds the wanted size already

        // matches compares the whole value and ignores case, so shorter or longer text fails, and
        // valueAt(2) gives the first two chars.
        assertTrue(value.matches("X&y"));
        assertFalse(value.matches("x&"));
        assertFalse(value.matches("x&Yz"));
        assertEquals("x&", value.valueAt(2));
        assertEquals("x&Y", write(value::apply, 100));
    }

    @Test
    public void contiguousValueGivesItsKey() {
        EntryTable2.ValueCursor value = token.cursor().seek(1).getValueCursor();
        // Value abc sits in a single segment, and isEnd is true for it, unlike the value of slot
        // 0, which spans several segments.
        assertTrue(value.isEnd());
        assertEquals("abc", value.toStringKey().toString());
    }

    @Test
    public void writesAndClearsNames() {
        EntryCursor attr = token.cursor().seek(0);
        assertTrue(attr.hasItems() && attr.hasValues());
        assertEquals("Href", write(attr.getItemCursor()::apply, 100));
        attr.getItemCursor().clearKey();
        assertFalse(attr.hasItems());
        // Masking with 248 (0xF8) clears the low three bits, and the code then reads 0x18.
        attr.setRecordField((short) (attr.getRecordCode() & 248));
        assertEquals(0x18, attr.getRecordCode());

        assertTrue(token.hasKeyData());
        assertEquals("id", write(token.slotCursor()::apply, 100));
        token.slotCursor().clearKey();
        assertFalse(token.hasKeyData());
    }

    @Test
    public void bufferCursorViewsRuns() {
        TextBuffer2.Enumerator runs = token.enumerate();
        StringBuilder kinds = new StringBuilder();
        int count = 0;
        while (runs.moveNext()) {
            BufferCursor run = runs.current().copy();
            assertEquals(TEXT_KIND, run.getPointer());
            // Indirect runs report decoded lengths, 1 for &amp; and 2 for the entity's surrogate
            // pair, which gives D4D2D1I1D1D2D3I2.
            kinds.append(run.isIndirect() ? 'I' : run.isDirect() ? 'D' : '?').append(run.getCharLength());
            if (count == 1)
                assertTrue(run.isShort());
            if (count == 2)
                assertEquals(6, run.getOffset());
            if (count == 3)
                assertEquals('&', run.getFirstChar());
            if (count == 7) {
                assertEquals('\uD83D', run.getFirstChar());
                assertEquals('\uDE00', run.getLastChar());
            }
            if (count == 4)
                assertEquals('Y', run.getLastChar());
            count++;
        }
        assertEquals("D4D2D1I1D1D2D3I2", kinds.toString());

        token.enumerate().moveNext();
        BufferCursor reader = new BufferCursor(token);
        char[] out = new char[32];
        // 15 chars reach the high surrogate (4+2+1+1+1+2+3+1), and the second read goes on from
        // the low surrogate, for 16 chars in all.
        int n = reader.read(out, 0, 15); // stops inside the surrogate pair
        n += reader.read(out, n, 32 - n);
        assertEquals("Href  x&Yidabc\uD83D\uDE00", new String(out, 0, n));
        assertEquals(16, token.position.readCount);
        assertEquals(0, reader.read(out, 0, 32));
    }

    @Test
    public void wholeTokenText() {
        assertFalse(token.isWhitespace());
        assertEquals("Href  x&Yidabc\uD83D\uDE00", write(token::writeTo, 100));
        assertEquals("Href  x", write(token::writeTo, 7));
        // With only two segments left, both of them white space, the token counts as white space.
        token.segmentCount = 2;
        token.segments[0] = seg(DIRECT, SPACE, 4, 0);
        assertTrue(token.isWhitespace());
    }
}
