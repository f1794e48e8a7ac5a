/*
 * Checks the RTF writer's output for small format trees that the Tree helper builds frame by
 * frame. Each tree is finished and then handed from node 0 to BodyWriter, and the bytes it writes
 * are read back one char per byte. Some tests also check the interning of names and the depth to
 * which the builder can grow. FormatTokenBuilder is run over a scripted reader, and an
 * EncodingStreamWriter is run over an in-memory encoded stream.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

// Feeds small format trees through the RTF writer. The document header and most control words are
// hidden strings (left empty, the header cannot be built: its two default font names collide), so the
// writer's document hooks are bypassed and the test checks what the rules put out around them: escaped
// text, groups, list numbers and table cell edges. It also checks the builder that turns read runs into
// such a tree and the encoding writer that puts escaped text out in a code page.
public class RtfWriterTest {
    /**
     * Frame type for the inline run that paragraph opens inside a BLOCK and on which it binds the
     * font size.
     */
    private static final byte SPAN = 20;

    /** Builds a tree through the token builder's frames. */
    private static final class Tree extends TokenBuilder {
        Tree() {
            // The root is opened before any frame, so every open in a test nests under it.
            beginRoot();
        }

        Cursor2 open(byte type) {
            // Returns the cursor of the new frame, which the tests use to bind fields and names
            // onto it.
            return openFrame(type, false);
        }

        void text(String s) {
            // Writes the whole string into the frame that is open now.
            writeChars(s.toCharArray(), 0, s.length());
        }

        @Override
        public boolean isComplete() {
            // Completion is whatever the builder's isDone reports once finish has run.
            return isDone();
        }

        @Override
        public void pump() {
            finish();
        }
    }

    /** The writer without its header and trailer, which need hidden strings. */
    private static final class BodyWriter extends RtfWriter {
        BodyWriter(MemoryStream out) {
            // Without a lookup, the writer's field lookup is null.
            this(out, null);
        }

        BodyWriter(MemoryStream out, FieldHandler lookup) {
            // Only the output stream and the lookup are passed on.
            super(out, null, false, null, null, lookup, null);
        }

        @Override
        protected boolean enterDocument(NodeHandle root, int i) {
            // Writes nothing for the document start, so the output begins with the rules' own
            // text, as the startsWith checks expect.
            return true;
        }

        @Override
        protected void leaveDocument(NodeHandle container, int i) {
            // Flushes here so that the written body has reached the memory stream before the test
            // reads it.
            flushOutput();
        }
    }

    /**
     * Closes the tree, writes it from node 0 and turns each byte into one char with ISO-8859-1, so
     * the expected strings can be compared byte for byte.
     */
    private static String write(Tree tree) {
        tree.finish();
        MemoryStream out = new MemoryStream();
        BodyWriter writer = new BodyWriter(out);
        writer.writeStyledNode(tree.getPool(), 0, null);
        return new String(out.toArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * Opens a BLOCK with one span inside, binds field 21 only when a size is given, writes the
     * text and closes both frames innermost first.
     */
    private static void paragraph(Tree tree, String text, LengthValue fontSize) {
        tree.open(FormatOutput.BLOCK);
        Cursor2 span = tree.open(SPAN);
        if (fontSize != null) {
            span.bindField((byte) 9, 21, fontSize);
        }
        tree.text(text);
        tree.closeCurrent();
        tree.closeCurrent();
    }

    @Test
    public void spanIsAGroupWithItsFontSizeAndEscapedText() {
        Tree tree = new Tree();
        // 12 points: the size is written in half points
        paragraph(tree, "a{b}\\c", new LengthValue((short) 2, 12));
        // Braces and the backslash in the text each get a backslash, and the group is closed
        // before the line break.
        assertEquals("{24 a\\{b\\}\\\\c}\r\n", write(tree));
    }

    @Test
    public void htmlFontSizeIsWrittenInHalfPoints() {
        Tree tree = new Tree();
        // HTML size 3 is 12 points
        paragraph(tree, "x", new LengthValue((byte) 15, 3));
        assertEquals("{24 x}\r\n", write(tree));
    }

    @Test
    public void numberedListCountsFromItsStartValue() {
        Tree tree = new Tree();
        // Field 42 with value 2 gives numbers here, while value 1 in the next test gives none.
        // Field 43 sets the start value 3.
        Cursor2 list = tree.open(FormatOutput.LIST);
        list.bindField((byte) 9, 42, new LengthValue((byte) 5, 2));
        list.bindField((byte) 9, 43, new LengthValue((byte) 7, 3));
        for (String item : new String[] { "one", "two" }) {
            tree.open(FormatOutput.LIST_ITEM);
            paragraph(tree, item, null);
            tree.closeCurrent();
        }
        String rtf = write(tree);
        // The first item carries the number 3 both in its label " 3.  " and just before its group,
        // and the second item carries 4 after it.
        int first = rtf.indexOf(" 3.  }3{one}");
        assertTrue(rtf, first >= 0);
        assertTrue(rtf, rtf.indexOf(" 4.  }4{two}") > first);
        // one indent step (600 twips) for the first level
        assertTrue(rtf, rtf.startsWith("600-360"));
    }

    @Test
    public void bulletedListWritesNoNumbers() {
        Tree tree = new Tree();
        Cursor2 list = tree.open(FormatOutput.LIST);
        list.bindField((byte) 9, 42, new LengthValue((byte) 5, 1));
        tree.open(FormatOutput.LIST_ITEM);
        paragraph(tree, "dot", null);
        tree.closeCurrent();
        String rtf = write(tree);
        // The first level uses the same indent of 600 as a numbered list, but writes 240 where the
        // numbered list writes 360.
        assertTrue(rtf, rtf.startsWith("600-240"));
        assertFalse(rtf, rtf.contains("1."));
        assertTrue(rtf, rtf.contains("{dot}"));
    }

    @Test
    public void tableCellsShareTheWidthLeftByCellsWithAWidth() {
        Tree tree = new Tree();
        tree.open(FormatOutput.TABLE);
        tree.open(FormatOutput.ROW);
        Cursor2 cell = tree.open(FormatOutput.CELL);
        // 2000 twips
        cell.bindField((byte) 9, 36, new LengthValue((short) 1, 2000));
        paragraph(tree, "A", null);
        tree.closeCurrent();
        tree.open(FormatOutput.CELL);
        paragraph(tree, "B", null);
        tree.closeCurrent();
        tree.open(FormatOutput.CELL);
        paragraph(tree, "C", null);
        tree.closeCurrent();
        String rtf = write(tree);
        // the right cell edges: the page width (9240 twips less 70) minus 2000 is split between B and C
        assertTrue(rtf, rtf.startsWith("200055859170"));
        assertTrue(rtf, rtf.indexOf("{A}") < rtf.indexOf("{B}"));
        assertTrue(rtf, rtf.indexOf("{B}") < rtf.indexOf("{C}"));
    }

    @Test
    public void resetWriterCountsFieldPositionsFromTheStartAgain() {
        List<Integer> positions = new ArrayList<>();
        // The lookup only records the position it is asked about and returns false.
        BodyWriter writer = new BodyWriter(new MemoryStream(), (text, position) -> {
            positions.add(position);
            return false;
        });
        for (int run = 0; run < 2; run++) {
            Tree tree = new Tree();
            paragraph(tree, "abc", null);
            // Field 49 names the image, so the writer asks the lookup about it after the three
            // chars of text.
            tree.open(FormatOutput.IMAGE).bindName((byte) 9, 49, "pic");
            tree.closeCurrent();
            tree.finish();
            writer.writeStyledNode(tree.getPool(), 0, null);
            // After reset, the second run must report the same position as the first.
            writer.reset();
        }
        assertEquals(positions.get(0), positions.get(1));
    }

    @Test
    public void treeNestedDeeperThanFourThousandFramesKeepsGrowing() {
        Tree tree = new Tree();
        // Opens 4100 nested spans with none closed.
        for (int i = 0; i < 4100; i++) {
            tree.open(SPAN);
        }
        // The deepest frame is still the span.
        assertEquals(SPAN, tree.lastFrame().getType());
        tree.finish();
        assertTrue(tree.isComplete());
    }

    @Test
    public void closingAnOuterSpanLeavesTheInnerSpanToBeClosedWithItsText() {
        Tree tree = new Tree();
        tree.open(FormatOutput.BLOCK);
        tree.open(SPAN);
        NodeHandle inner = tree.open(SPAN).toNode();
        // Closes down to depth 1, leaving the inner span to be ended by the closeCurrent after the
        // text.
        tree.closeTo(1);
        tree.text("x");
        tree.closeCurrent();
        // the inner span ends where its text ends
        assertEquals(tree.getPool().getRootEnd(), inner.getEnd());
    }

    @Test
    public void internedNameGivesItsText() {
        Tree tree = new Tree();
        // Looking up the value that internString returns gives the same name back.
        assertEquals("Arial", tree.lookupAttr(tree.internString(false, "Arial")).getName());
    }

    @Test
    public void nameInternedTwiceStaysAfterBothUsesAreReleased() {
        Tree tree = new Tree();
        LengthValue first = tree.internString(false, "Arial");
        // Interns the same name a second time and releases both uses, the second use first.
        tree.releaseName(tree.internString(false, "Arial"));
        tree.releaseName(first);
        // A different name is looked up after the releases, before "Arial" is interned again.
        tree.lookupAttrName(false, "Times");
        assertEquals("Arial", tree.lookupAttr(tree.internString(false, "Arial")).getName());
    }

    @Test
    public void colorAndFontMissingFromTheTablesAreWrittenAsTheDefaults() {
        Tree tree = new Tree();
        tree.open(FormatOutput.BLOCK);
        Cursor2 span = tree.open(SPAN);
        // Colour 255,0,0 in field 20 and font "Arial" in field 22. Neither is in the writer's
        // tables, so both are written as 0 in "{00 x}".
        span.bindField((byte) 9, 20, new LengthValue(new PackedVersion(255L, 0L, 0L)));
        span.bindName((byte) 9, 22, "Arial");
        tree.text("x");
        tree.closeCurrent();
        tree.closeCurrent();
        assertEquals("{00 x}\r\n", write(tree));
    }

    @Test
    public void noBreakSpaceRunKeepsItsLength() {
        // a run of text, three no-break spaces (text class 0x10000000) and text, as a format reader hands it on
        TextBuffer2 buffer = new TextBuffer2();
        buffer.chars = "a\u00A0\u00A0\u00A0b".toCharArray();
        // Five chars in three segments of 1, 3 and 1, matching "a", the three no-break spaces and
        // "b".
        buffer.segments = new TextBuffer2.Segment[] { run(0x30000000, 1), run(0x10000000, 3), run(0x30000000, 1) };
        buffer.segmentCount = 3;
        // The run is read with code page 1252.
        FormatRun text = new FormatRun(buffer, 1252);
        // The reader hands out these action codes in turn, and 0 once they run out.
        int[] actions = { 2, 1 };
        FormatReader reader = new FormatReader() {
            int next;

            public int read() {
                return next < actions.length ? actions[next++] : 0;
            }

            public FormatRun current() {
                return text;
            }
        };
        MemoryStream out = new MemoryStream();
        FormatTokenBuilder builder = new FormatTokenBuilder(reader, new BodyWriter(out));
        // Spins with an empty body until the builder reports it is complete.
        while (!builder.isComplete()) {
        }
        String rtf = new String(out.toArray(), StandardCharsets.ISO_8859_1);
        // The three no-break spaces come out as three plain spaces between the letters.
        assertTrue(rtf, rtf.contains("a   b"));
    }

    private static TextBuffer2.Segment run(int textClass, int length) {
        TextBuffer2.Segment s = new TextBuffer2.Segment();
        // Sets the top bit and ORs the text class and the length into the low bits.
        s.lengthAndType = 0x80000000 | textClass | length;
        s.valueAndKind = 0x01000000;
        return s;
    }

    @Test
    public void emuLengthIsRecognised() {
        // Unit 11 counts as EMUs and unit 7 does not.
        assertTrue(new LengthValue((short) 11, 5).isEmus());
        assertFalse(new LengthValue((short) 7, 5).isEmus());
    }

    /** Writes through an encoding writer into an encoded byte stream and reads the bytes back. */
    private interface WriterUser {
        void use(EncodingStreamWriter writer);
    }

    /**
     * Builds a stream whose pump settings give no pump and zero spin values. It writes through a
     * writer for the given code page, flushes, then reads back at most 1 << 18 (262144) bytes and
     * decodes them as windows-1252.
     */
    private static String encode(int codePage, WriterUser user) {
        EncodedByteStream stream = new EncodedByteStream(null, new PumpSettings() {
            public StreamPump createPump(Stream sink, EncodedByteStream owner) {
                return null;
            }

            public int getSpinAllowance() {
                return 0;
            }

            public int getSpinMargin() {
                return 0;
            }
        });
        EncodingStreamWriter writer = new EncodingStreamWriter(stream, false, StringEncoder.getEncoding(codePage), false, null);
        user.use(writer);
        // Flushing first moves the chars that the writer still holds into the stream, so that read
        // sees them.
        writer.flush();
        byte[] bytes = new byte[1 << 18];
        int n = stream.read(bytes, 0, bytes.length);
        return new String(bytes, 0, n, Charset.forName("windows-1252"));
    }

    @Test
    public void filteredTextEscapesOnlyWhatTheCodePageLacks() {
        String text = "\u00E9\u20AC\u4E2D<\n";
        String out = encode(1252, w -> w.writeFiltered(text.toCharArray(), 0, text.length(), new CharReferenceFilter()));
        // é and € exist in code page 1252 and pass through. U+4E2D becomes the decimal reference
        // &#20013;, '<' becomes &lt; and the newline is kept.
        assertEquals("\u00E9\u20AC&#20013;&lt;\n", out);
    }

    @Test
    public void plainTextAfterALongFilteredTextIsKept() {
        char[] text = new char[65534];
        Arrays.fill(text, 'a');
        String out = encode(1252, w -> {
            w.writeFiltered(text, 0, text.length, new CharReferenceFilter());
            w.writeStringPlain("<b>");
        });
        // 65534 filtered chars plus the three chars of "<b>" give 65537, and the plain write does
        // not escape '<'.
        assertEquals(65537, out.length());
        assertTrue(out.endsWith("a<b>"));
    }
}
