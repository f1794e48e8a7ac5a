/*
 * Checks ScriptCompiler's CSS and link handling, reaching most of its private methods by
 * reflection. CodeStream parses CSS text into tokens: mode 1 gives rules, mode 0 gives a bare
 * declaration list. The selectors or declarations of a token are handed to the compiler, which
 * writes into a Sink that collects all text. Source only records which consumer registered with
 * it, and the filtering test fills the compiler's operand table and pending buffer by hand before
 * writing a segment.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class ScriptCompilerTest {

    /**
     * Never reports itself full, so every write is kept.
     */
    private static final class Sink implements TextSink {
        final StringBuilder text = new StringBuilder();

        public void writeCodePoint(int codePoint) { text.appendCodePoint(codePoint); }
        public void writeString(String s) { text.append(s); }
        public void writeChars(char[] data, int start, int length) { text.append(data, start, length); }
        public boolean isFull() { return false; }
    }

    private static final class Source implements TokenSource {
        /**
         * Set by a compiler that registers itself for restarts.
         */
        Restartable consumer;

        public void setRestartConsumer(Restartable consumer) { this.consumer = consumer; }
        /**
         * Gives no tokens; the tests never read through the source.
         */
        public byte readToken() { return 0; }
        public EntryTable2 getToken() { return null; }
    }

    private static ScriptCompiler compiler(boolean standalone, Source source) {
        // The third argument is the standalone flag and the fourth the link filter, as the
        // filtering test shows. All others are off or empty.
        return new ScriptCompiler(source, null, standalone, false, false, null, false, false, -1, false);
    }

    private static CodeStream parse(String text, int mode) {
        // The text is copied into a 1024-char buffer, and the stream reads from it with a limit of
        // 4096.
        BoundedCharBuffer buffer = new BoundedCharBuffer(1024);
        buffer.appendString(text);
        CodeStream stream = new CodeStream(buffer, 4096);
        stream.start(mode);
        return stream;
    }

    /**
     * Parses a single rule and writes its selector list through the private writeSelectorList,
     * with false for its last argument.
     */
    private static String selectors(ScriptCompiler compiler, String css) throws Exception {
        CodeStream stream = parse(css, 1);
        assertEquals(CodeStream.RULE, stream.parseToken());
        Method m = ScriptCompiler.class.getDeclaredMethod("writeSelectorList", FlagState.FlagList.class, TextSink.class, boolean.class);
        m.setAccessible(true);
        Sink sink = new Sink();
        m.invoke(compiler, stream.getToken().getSelectors(), sink, false);
        return sink.text.toString();
    }

    private static int classify(String line, boolean inline) throws Exception {
        Method m = ScriptCompiler.class.getDeclaredMethod("classifyLine", char[].class, int.class, boolean.class);
        m.setAccessible(true);
        // classifyLine is static, so it is invoked with a null receiver, on the whole line.
        return (Integer) m.invoke(null, line.toCharArray(), line.length(), inline);
    }

    @Test
    public void registersWithItsSourceUnlessStandalone() {
        Source source = new Source();
        ScriptCompiler c = compiler(false, source);
        // A compiler that is not standalone registers itself as its source's consumer, and a
        // standalone one leaves the consumer null.
        assertTrue(source.consumer == c);
        Source other = new Source();
        compiler(true, other);
        assertTrue(other.consumer == null);
    }

    @Test
    public void writesSelectorsWithTheirCombinators() throws Exception {
        // Each selector is written after ", ", and a run of spaces between compound parts becomes
        // one space.
        assertEquals("p.note, em a:hover, #main", selectors(compiler(false, new Source()), "p.note ,em  a:hover,#main { color: red }"));
    }

    @Test
    public void dropsSelectorsItCannotKeep() throws Exception {
        // a compound with two classes and an attribute selector are left out, the rest stays
        assertEquals("b, i", selectors(compiler(false, new Source()), "b, a.x.y, i, td[align] { margin: 0 }"));
    }

    @Test
    public void keepsOnlyClassAndIdSelectorsWhenKeepingSpaces() throws Exception {
        // a standalone compiler keeps spaces: element and pseudo-class selectors go
        assertEquals("p.note, #main", selectors(compiler(true, new Source()), "p.note, em, a:hover, #main { x: 1 }"));
    }

    @Test
    public void dropsDeclarationsOfUnknownProperties() throws Exception {
        // Holds a misspelt property, an empty declaration between two semicolons and a made-up
        // property.
        CodeStream stream = parse("colour: red; ; x-made-up: 1px", 0);
        assertEquals(CodeStream.DECLARATIONS, stream.parseToken());
        FlagState.CursorList list = stream.getToken().getDeclarations();
        // The empty declaration does not count, which leaves two.
        assertEquals(2, list.length());
        Method m = ScriptCompiler.class.getDeclaredMethod("writeStatements", boolean.class, FlagState.CursorList.class, TextSink.class, boolean[].class);
        m.setAccessible(true);
        Sink sink = new Sink();
        boolean[] first = {true};
        m.invoke(compiler(false, new Source()), false, list, sink, first);
        assertEquals("", sink.text.toString());
        // Nothing is written, and the first flag stays true for whatever statement comes next.
        assertTrue(first[0]);
        // The declaration list is the only token, so the next parse reaches the end.
        assertEquals(CodeStream.END, stream.parseToken());
    }

    @Test
    public void declarationValueIsReadThroughTheCursorView() {
        // Spaces around the colon and before the semicolon are not part of the value.
        CodeStream stream = parse("margin : 0 auto !important ; color:blue", 0);
        stream.parseToken();
        FlagState.CursorList list = stream.getToken().getDeclarations();
        list.reset();
        assertTrue(list.next());
        CursorView first = list.current();
        assertTrue(first.hasName() && first.hasColon() && !first.isDropped());
        assertTrue(first.hasNameText() && first.hasValueText());
        CharBuffer value = new CharBuffer();
        assertTrue(value.readFrom(first, 4096));
        // The value is read up to 4096 chars and keeps its inner spaces and "!important".
        assertEquals("0 auto !important", new String(value.getBuffer(), 0, value.getCount()));
        assertTrue(list.next());
        // "blue" is matched against "BLUE", so the match passed ignores case here.
        assertTrue(list.current().getLastCursor().matches("BLUE"));
        assertFalse(list.next());
    }

    @Test
    public void skipsCommentsAndAtRulesBetweenRules() {
        // The HTML comment markers, the @import, the CSS comment and the whole @media block are
        // all skipped, leaving only the h1 rule.
        CodeStream stream = parse("<!-- @import url(x.css); /* c */ @media print { p { x: 1 } } h1 { x: 2 } -->", 1);
        assertEquals(CodeStream.RULE, stream.parseToken());
        FlagState.FlagList flags = stream.getToken().getSelectors();
        assertEquals(1, flags.length());
        flags.reset();
        assertTrue(flags.next());
        FlagView h1 = flags.current();
        // A lone element name has name text but no suffix and fills the whole selector.
        assertTrue(h1.hasNameText() && !h1.hasSuffixText() && h1.isWholeSelector());
        assertEquals(CodeStream.END, stream.parseToken());
    }

    @Test
    public void classifiesLinks() throws Exception {
        // A fragment gives 3, a relative page gives 0 and a scheme gives 1. "//host/x" gives 1
        // outside inline and 2 inline. A drive path and a query give 2.
        assertEquals(3, classify("#top", false));
        assertEquals(0, classify("page.html", false));
        assertEquals(1, classify("http://host/", false));
        assertEquals(1, classify("//host/x", false));
        assertEquals(2, classify("//host/x", true));
        assertEquals(2, classify("c:\\dir", true));
        assertEquals(2, classify("a?b", false));
    }

    @Test
    public void filteringDropsALinkJudgedUnsafe() throws Exception {
        // "//host/x" has no scheme the filter knows: dropped when filtering, kept otherwise
        for (boolean filter : new boolean[] {true, false}) {
            ScriptCompiler c = new ScriptCompiler(new Source(), null, false, filter, false, null, false, false, -1, false);
            java.lang.reflect.Field operands = ScriptCompiler.class.getDeclaredField("operands");
            operands.setAccessible(true);
            // Fills the operand table with four instances made by the private no-argument
            // constructor of its element type.
            Object table = java.lang.reflect.Array.newInstance(operands.getType().getComponentType(), 4);
            for (int i = 0; i < 4; i++) {
                java.lang.reflect.Constructor<?> make = operands.getType().getComponentType().getDeclaredConstructor();
                make.setAccessible(true);
                java.lang.reflect.Array.set(table, i, make.newInstance());
            }
            operands.set(c, table);
            java.lang.reflect.Field pending = ScriptCompiler.class.getDeclaredField("pendingBuffer");
            pending.setAccessible(true);
            ((CharBuffer) pending.get(c)).appendString("//host/x", Integer.MAX_VALUE);
            Method m = ScriptCompiler.class.getDeclaredMethod("writeNamedSegment", int.class);
            m.setAccessible(true);
            m.invoke(c, 0);
            java.lang.reflect.Field count = ScriptCompiler.class.getDeclaredField("segmentCount");
            count.setAccessible(true);
            // With the filter on the segment count stays 0, and without it the link is kept as one
            // segment.
            assertEquals(filter ? 0 : 1, count.getInt(c));
        }
    }
}
