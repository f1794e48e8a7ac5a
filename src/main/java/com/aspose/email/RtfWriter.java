/*
 * Walks a document tree through FormatOutput's enter, leave and visit callbacks and emits it
 * through an RtfTextWriter as brace-grouped control words and text. enterDocument first scans the
 * whole tree to fill fixed 100-slot font and color tables and writes them in the header; later
 * callbacks refer to those entries by number. Paragraphs open lazily in beginParagraph, which sets
 * pendingNewline, and close at the next block boundary through endParagraph. Table nesting is
 * counted in listLevel and list nesting in depth with one Level2 counter per level. Cell widths
 * flow through indentStack and a per-table Frame2 cache, and a running position counts emitted
 * characters for the FieldHandler.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueStack;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.util.IntMath;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.ShortHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.structs.StructFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Implements OutputTarget so a caller can ask whether output is pending and can flush it, while
 * the traversal itself is driven by the inherited callbacks below.
 */
class RtfWriter extends FormatOutput implements OutputTarget {
    /**
     * Maps a color's packed value to its slot in objects, so each distinct color is registered
     * once and later resolved to a table number.
     */
    private final Dictionary<Long, Integer> objectIndexes;
    /**
     * Color table with a fixed capacity of 100; registerObject copies into existing slots in
     * place, and colors beyond capacity are not registered and later resolve to 0.
     */
    private final PackedVersion[] objects;
    /**
     * Number of used color slots; writeObjectTable emits slots 0 up to this count in order.
     */
    private int objectCount;
    /**
     * Offset added to a color slot when it is referenced; enterDocument sets it to 1, so slot 0 is
     * written as 1 and 0 stays free as the result for an unknown color.
     */
    private int baseIndex;
    /**
     * Offset added to a font slot both when the font table numbers its entries and when a font is
     * referenced, so the two numberings agree.
     */
    private int symbolBase;
    /**
     * Case-insensitive ordinal map from font name to slot, so names that differ only in letter
     * case share one entry.
     */
    private final Dictionary<String, Integer> symbolIndexes;
    /**
     * Font table of 100 slots whose fields are assigned in place; reset replaces each used slot
     * with a new Symbol.
     */
    private final Symbol[] symbols;
    private int symbolCount;
    /**
     * Six name endings checked by matchPrefix; a font whose name ends in one is written in the
     * font table both in full and with that ending removed.
     */
    private final static String[] prefixes = { StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) };
    /**
     * Optional stream the document is dumped to at the start of enterDocument; when null the dump
     * is skipped.
     */
    private final Stream source;
    /**
     * Optional handler that visitField asks first; when it accepts a field name at the current
     * position, the field's formatted output is replaced by a single placeholder.
     */
    private FieldHandler lookup;
    /**
     * List nesting depth: enterList adds one and leaveList removes one; enterListBreak sets it to
     * -1 when it is 0, and the next enterList or leaveListItem turns -1 back into 0.
     */
    private int depth;
    /**
     * Per-depth list state, allocated with 8 entries on first use and doubled when full; entry
     * depth-1 belongs to the innermost open list.
     */
    private Level2[] levels;
    /**
     * Highest occurrence count seen for a non-special font during collection; reset sets it back
     * to 0.
     */
    private int maxCount;
    private final RtfTextWriter writer;
    /**
     * Starts from the constructor flag and is cleared by flushOutput and reset; hasPendingOutput
     * only reports pending writer output while it is set.
     */
    private boolean active;
    /**
     * Told which encoding enterDocument picked; may be null, in which case no notification is
     * sent.
     */
    private EncodingListener listener;
    /**
     * True while a paragraph opened by beginParagraph is still open; most block callbacks close it
     * through endParagraph before writing their own structure.
     */
    boolean pendingNewline;
    /**
     * Slot of the second predefined font added in enterDocument, which is slot 1; bulleted list
     * prefixes refer to this font.
     */
    private int headerEnd;
    /**
     * Font names that collectSymbol marks as special; special fonts get the fixed charset value 2
     * in the font table and do not count toward maxCount.
     */
    private final static String[] specialNames = {};
    /**
     * Table nesting depth: enterTable adds one and leaveTable removes one; 1 means a top-level
     * table, and values above 1 select the nested forms of cell and row output.
     */
    private int listLevel;
    /**
     * Running character count of the output text, advanced by text lengths and by fixed amounts
     * for paragraph ends (2), cells (1), rules (36) and pictures (5); it is the offset handed to
     * the field handler.
     */
    private int position;
    /**
     * Set from enterHyperlink until leaveHyperlink; while it is set, endParagraph leaves out its
     * closing control.
     */
    private boolean skipText;

    /**
     * Allocates both 100-slot tables and creates the text writer; the flag both configures the
     * writer and sets active. No output is written until enterDocument runs.
     */
    RtfWriter(Stream stream, EncodedByteStream encodedstream, boolean flag, EncodingListener handler, WriterSettings drawingsettings, FieldHandler lookup, Stream stream1) {
        symbolIndexes = new Dictionary<String, Integer>(StringComparer.getOrdinalIgnoreCase());
        objectIndexes = new Dictionary<Long, Integer>();
        symbols = (Symbol[]) Array.unboxing(Array.createInstance(Bits.getType(Symbol.class), 100));
        objects = (PackedVersion[]) Array.unboxing(Array.createInstance(Bits.getType(PackedVersion.class), 100));
        source = stream1;
        writer = new RtfTextWriter(stream, encodedstream, flag, drawingsettings);
        listener = handler;
        active = flag;
        this.lookup = lookup;
    }

    /**
     * Only color values are stored. Duplicates (by packed value) and anything past capacity are
     * ignored, so slots follow first-seen order, and the color is copied into its slot rather than
     * referenced.
     */
    private void registerObject(LengthValue attr) {
        if (attr.isColor() && !objectIndexes.containsKey(attr.getColor().getPacked()) && objectCount < objects.length) {
            attr.getColor().copyTo(objects[objectCount]);
            objectIndexes.addItem(Long.valueOf(attr.getColor().getPacked()), Integer.valueOf(objectCount));
            objectCount++;
        }
    }

    /**
     * Takes the font name from a string value, or from the first entry of a font list; an empty
     * list or any other kind adds nothing. A new name takes the next slot and is checked against
     * specialNames, and every call, new or repeated, raises that slot's occurrence count, so a
     * name seen three times ends with 3 in one slot. The capacity test comes first, so once the
     * table is full even names already present stop being counted.
     */
    private void collectSymbol(LengthValue attr) {
        if (!attr.isEmpty() && symbolCount < symbols.length) {
            String name = null;
            if (attr.isString()) {
                name = super.getDocument().chainFor(attr.copy()).getName();
            } else if (attr.isFontList()) {
                FontNameList fontinfo = super.getDocument().groupFor(attr.copy()).getNames();
                if (fontinfo.size() > 0) {
                    name = fontinfo.get(0).getValue();
                }
            }
            if (name == null) {
                return;
            }
            // tryGetValue fills found[0] only on a hit; isNew decides whether the name takes the
            // next free slot or reuses the one found.
            Integer[] found = { 0 };
            boolean isNew = !symbolIndexes.tryGetValue(name, found);
            int idx = isNew ? 0 : found[0];
            if (isNew) {
                idx = symbolCount;
                symbols[idx].text = name;
                symbolIndexes.addItem(name, Integer.valueOf(idx));
                String[] fontnames = specialNames;
                for (String name2 : fontnames) {
                    if (StringHelper.equals(name, name2, (short) 5)) {
                        symbols[idx].special = true;
                        break;
                    }
                }
                symbolCount++;
            }
            symbols[idx].occurrences++;
            // Special fonts are left out when tracking the highest count.
            if (symbols[idx].occurrences > maxCount && !symbols[idx].special) {
                maxCount = symbols[idx].occurrences;
            }
        }
    }

    /**
     * Writes the text cells between the node's start and end positions, and always returns true so
     * traversal continues into the node.
     */
    @Override
    protected boolean visitText(NodeHandle container, int i) {
        writeRange(container.getStart(), container.getEnd());
        return true;
    }

    /**
     * Builds the plain text of a node's cells for width estimation. Cells of kind 32768 become
     * that many U+00A0 characters, cells of kind 40960 are copied segment by segment, the first
     * cell of kind 8192, 16384 or 24576 ends the text early, and other kinds are skipped.
     */
    private String extractText(NodeHandle container) {
        long l1 = container.getStart();
        long l2 = container.getEnd();
        TextBuilder textbuilder = new TextBuilder();
        CompactTrace.Cell cell;
        // The cursor moves by each cell's span, which is not necessarily the same as its text
        // length.
        for (; l1 != l2; l1 += (long) cell.getSpan()) {
            cell = super.getDocument().cellAt(l1).copy();
            int count = cell.getLength();
            switch (cell.getKind()) {
                case 8192:
                case 16384:
                case 24576:
                    return textbuilder.toString();

                case 32768: {
                    int j = 0;
                    // The do-while body runs before the count is tested, so a cell of this kind is
                    // expected to have a length of at least one.
                    do {
                        textbuilder.append('\u00a0');
                    } while (++j != count);
                    break;
                }

                case 40960: {
                    int k = 0;
                    do {
                        char[][] ac = { null };
                        int[] ai = { 0 };
                        int[] ai1 = { 0 };
                        // readSegment returns the array, offset and length through one-element
                        // arrays; k advances by each segment's length until the whole cell is
                        // consumed, so one cell can span several backing arrays.
                        cell.readSegment(k, ac, ai, ai1);
                        char[] ac1 = ac[0];
                        int offset = ai[0];
                        int length = ai1[0];
                        textbuilder.append(ac1, offset, length);
                        k += length;
                    } while (k != count);
                    break;
                }

                default:
                    break;
            }
        }
        return textbuilder.toString();
    }

    /**
     * Turns a size value into the whole number used in run styles. Unit kinds 10, 12 and 14 divide
     * the stored width by 8 and then by 10 with integer division, so 960 gives 12. Kind 15 divides
     * the width looked up for its length by 10. All other kinds give 0, which writeRunStyles takes
     * to mean write nothing.
     */
    private static int estimateWidth(LengthValue attr) {
        switch (attr.getUnitKind()) {
            case 9:
                return 0;

            case 10:
                return attr.getLineWidth() / 8 / 10;

            case 11:
                return 0;

            case 12:
                return attr.getWidth() / 8 / 10;

            case 13:
                return 0;

            case 14:
                return attr.getWidth() / 8 / 10;

            case 15:
                return LengthValue.lookupWidth(attr.getLength()) / 10;

            case 16:
                return 0;

            default:
                return 0;
        }
    }

    /**
     * Called when an inline-level node ends. A node with no children still gets a paragraph
     * opened, and if a paragraph is open and the node is its parent's last child, that paragraph
     * is closed. Both steps can run for one node, which opens and closes an empty paragraph.
     */
    @Override
    protected void onBlockStart(NodeHandle container, int i) {
        if (container.firstChild().isNull()) {
            beginParagraph(container.copy());
        }
        if (pendingNewline && NodeHandle.sameNode(container, container.parent().lastChild())) {
            endParagraph();
        }
    }

    /**
     * Ends the document with one raw control and a line break, then calls finish on the writer;
     * nothing should be written after this.
     */
    @Override
    protected void leaveDocument(NodeHandle container, int i) {
        writeRaw(StringDecoder.decode(new byte[] {}), false);
        writer.writeLineBreak(0);
        writer.finish();
    }

    @Override
    protected void leaveField(NodeHandle container, int i) {
        writeRaw("}}", false);
    }

    /**
     * Inline objects and inline elements use the same paragraph open and close rule as
     * onBlockStart.
     */
    @Override
    protected void leaveInlineObject(NodeHandle container, int i) {
        onBlockStart(container.copy(), i);
    }

    /**
     * Undoes enterHyperlink. If a target (46) was written, its two groups are closed and position
     * advances by the target length plus 2. A non-empty value 48 is written again as an escaped
     * group. If the next sibling is of type 6, 15, 7 or 22, onBlockStart runs so the open
     * paragraph is dealt with before that sibling, and skipText is cleared last.
     */
    @Override
    protected void leaveHyperlink(NodeHandle container, int i) {
        LengthValue text = container.getProperty(46).copy();
        if (!text.isEmpty()) {
            writeRaw("}}", false);
            String s1 = super.getDocument().chainFor(text.copy()).getName();
            // Example: a 10-character target advances position by 12.
            position = position + (s1.length() + 2);
        }
        container.getProperty(48).copyTo(text);
        if (!text.isEmpty()) {
            String s = super.getDocument().chainFor(text.copy()).getName();
            if (!StringDecoder.decode(new byte[] {}).equals(s)) {
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeEscaped(s);
                writeRaw("}}", false);
            }
        }
        NodeHandle next = container.nextSibling().copy();
        if (!next.isNull() && (next.getType() == 6 || next.getType() == 15 || next.getType() == 7 || next.getType() == 22))
            onBlockStart(container.copy(), i);
        skipText = false;
    }

    /**
     * Matches enterList; the Level2 entry stays in the array and is reset when that slot is
     * reused.
     */
    @Override
    protected void leaveList(NodeHandle container, int i) {
        depth = depth - 1;
    }

    /**
     * An empty item still gets a paragraph, which is then closed. Afterwards the current level's
     * counter goes up by one, so the next item is numbered one higher. At depth 0 or -1 there is
     * no level to count, and depth is set to 0.
     */
    @Override
    protected void leaveListItem(NodeHandle container, int i) {
        if (container.firstChild().isNull())
            beginParagraph(container.copy());
        if (pendingNewline)
            endParagraph();
        if (depth > 0)
            levels[depth - 1].count = (short) (levels[depth - 1].count + 1);
        else
            depth = 0;
    }

    /**
     * Pops the Frame2 pushed by enterTable, so width caches never leak between tables. Only a
     * top-level table (listLevel 1 before the decrement) writes the trailing control.
     */
    @Override
    protected void leaveTable(NodeHandle container, int i) {
        contextStack.pop();
        if (listLevel < 2) {
            writeRaw(StringDecoder.decode(new byte[] {}), true);
        }
        listLevel = listLevel - 1;
    }

    /**
     * Uses the same paragraph rule as leaveInlineObject.
     */
    @Override
    protected void leaveInlineElement(NodeHandle container, int i) {
        onBlockStart(container.copy(), i);
    }

    /**
     * Pops the cell's width, which pushIndent pushed, so the next cell's width comes to the top.
     * An empty cell has no open paragraph, so a block is opened and the cell's attributes are
     * written to give it paragraph formatting. Nested tables use a different cell terminator. The
     * cell counts as one character in position and leaves no paragraph open.
     */
    @Override
    protected void leaveCell(NodeHandle container, int i) {
        indentStack.removeAt(indentStack.size() - 1);
        if (!pendingNewline) {
            openBlock();
            writeAttributes(container.copy());
        }
        if (listLevel > 1) {
            writeRaw(StringDecoder.decode(new byte[] {}), false);
        } else {
            writeRaw(StringDecoder.decode(new byte[] {}), true);
        }
        position = position + 1;
        pendingNewline = false;
    }

    /**
     * Nested tables write the row definition here, after the cells, wrapped in raw controls;
     * top-level tables wrote it in enterRow instead. Either way the row adds 2 to position and
     * ends with a line break. The final removeAt pops the row's base width, which is the first
     * entry pushIndent pushed and sits on top once every cell has popped its own.
     */
    @Override
    protected void leaveRow(NodeHandle container, int i) {
        openBlock();
        if (listLevel > 1) {
            writeRaw(StringDecoder.decode(new byte[] {}), true);
            writeListBlock(container.copy(), i);
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            position = position + 2;
            writer.writeLineBreak(0);
        } else {
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            position = position + 2;
            writer.writeLineBreak(0);
        }
        indentStack.removeAt(indentStack.size() - 1);
    }

    /**
     * Mirrors enterSpan: spans whose parent is of type 4 wrote no opening brace, so none is closed
     * here.
     */
    @Override
    protected void leaveSpan(NodeHandle container, int i) {
        if (container.parent().getType() != 4)
            writeRaw("}", false);
    }

    /**
     * Maps a color value to its table number; with baseIndex 1, a color in slot 0 gives 1.
     * Non-colors, colors reporting isSevenKind, and colors never registered (for example past the
     * 100-slot capacity) all give 0.
     */
    private int resolveSymbolIndex(LengthValue attr) {
        Integer[] found = { 0 };
        boolean known = attr.isColor() && !attr.getColor().isSevenKind()
                && objectIndexes.tryGetValue(Long.valueOf(attr.getColor().getPacked()), found);
        int index = known ? found[0] : 0;
        if (known) {
            return index + baseIndex;
        }
        return 0;
    }

    /**
     * Maps a font value to its table number, finding the name the same way collectSymbol does, and
     * reports through flag[0] whether that font is special. flag[0] is cleared first, so an empty
     * value or an unknown name returns 0 with the flag false.
     */
    private int resolveSymbolStyle(LengthValue attr, boolean flag[]) {
        flag[0] = false;
        if (attr.isEmpty())
            return 0;
        String s = null;
        if (attr.isString())
            s = super.getDocument().chainFor(attr.copy()).getName();
        else if (attr.isFontList()) {
            FontNameList fontinfo = super.getDocument().groupFor(attr.copy()).getNames();
            if (fontinfo.size() > 0)
                s = fontinfo.get(0).getValue();
        }
        Integer[] found = { 0 };
        boolean known = s != null && symbolIndexes.tryGetValue(s, found);
        int index = known ? found[0] : 0;
        if (known) {
            flag[0] = symbols[index].special;
            return index + symbolBase;
        }
        return 0;
    }

    /**
     * Delegates to the base class and then resets the trace, so the trace is left empty after the
     * call.
     */
    @Override
    void writeStyledNode(CompactTrace clip, int flags, String name) {
        super.writeStyledNode(clip, flags, name);
        clip.reset();
    }

    /**
     * ai[0] receives the length of s without the first ending from prefixes that matches, or the
     * full length when none matches; an ending as long as s itself does not count. Example: an
     * 11-character name that ends in a 4-character entry returns true with ai[0] set to 7.
     */
    private static boolean matchPrefix(String s, int ai[]) {
        ai[0] = s.length();
        for (int i = 0; i < prefixes.length; i++) {
            if (prefixes[i].length() < s.length() && StringHelper.endsWith(s, prefixes[i], (short) 5)) {
                ai[0] -= prefixes[i].length();
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the writer's pending state only while active is set; after flushOutput or reset it
     * returns false.
     */
    @Override
    public final boolean hasPendingOutput() {
        return active && writer.hasPending();
    }

    /**
     * After this call hasPendingOutput returns false; no method in this class sets active back to
     * true.
     */
    @Override
    public final void flushOutput() {
        writer.flush();
        active = false;
    }

    /**
     * Returns the writer and the tables to their state before a document so the instance can be
     * reused. Each used font slot is replaced with a fresh Symbol, so stale names, counts and
     * special marks cannot leak into the next run. Color slots are simply overwritten in place by
     * registerObject.
     */
    @Override
    public final void reset() {
        writer.reset();
        super.reset();
        listLevel = 0;
        depth = 0;
        pendingNewline = false;
        symbolIndexes.clear();
        objectIndexes.clear();
        for (int i = 0; i < symbolCount; i++) {
            symbols[i] = new Symbol();
        }
        symbolCount = 0;
        objectCount = 0;
        maxCount = 0;
        position = 0;
        active = false;
    }

    /**
     * Writes a node's paragraph attributes in property order. Value 23 picks one of four controls
     * by its enum value, 24 writes any integer, 25 writes a color number, and 28, 29, 30 and 31
     * write integers below 10000 only. If no 23 was present, a fallback control is written, so
     * every paragraph carries one of these controls.
     */
    private void writeAttributes(NodeHandle container) {
        boolean flag = false;
        for (Attribute attr : container.getProperties()) {
            switch (attr.getId()) {
                case 23:
                    flag = true;
                    writeBorderAttribute(attr.copy());
                    continue;

                case 24:
                    writeFieldText(StringDecoder.decode(new byte[] {}), attr.getValue().copy());
                    continue;

                case 25:
                    writeNumber(StringDecoder.decode(new byte[] {}), resolveSymbolIndex(attr.getValue().copy()));
                    continue;

                case 28:
                    writeFieldTextIfBelow(StringDecoder.decode(new byte[] {}), attr.getValue().copy(), 10000);
                    continue;

                case 29:
                    writeFieldTextIfBelow(StringDecoder.decode(new byte[] {}), attr.getValue().copy(), 10000);
                    continue;

                case 30:
                    // Only the first child (or a node without parent) writes this value.
                    if (!container.parent().isNull() && !NodeHandle.sameNode(container.parent().firstChild(), container)) {
                        continue;
                    }
                    writeFieldTextIfBelow(StringDecoder.decode(new byte[] {}), attr.getValue().copy(), 10000);
                    continue;

                case 31:
                    writeFieldTextIfBelow(StringDecoder.decode(new byte[] {}), attr.getValue().copy(), 10000);
                    continue;

                default:
                    continue;
            }
        }
        if (!flag)
            writeRaw(StringDecoder.decode(new byte[] {}), true);
    }

    /**
     * Writes any integer value below Integer.MAX_VALUE; non-integer values are skipped.
     */
    private void writeFieldText(String s, LengthValue attr) {
        writeFieldTextIfBelow(s, attr.copy(), 0x7fffffff);
    }

    /**
     * The number is written only for an integer strictly below the limit: with a limit of 10000,
     * 9999 is written, while 10000 or a percentage value is not.
     */
    private void writeFieldTextIfBelow(String s, LengthValue attr, int i) {
        if (attr.isInteger() && attr.getInt() < i)
            writeNumber(s, attr.getInt());
    }

    /**
     * Enum values 1, 2 and 3 each have their own control; every other value, including 0, shares
     * the last one.
     */
    private void writeBorderAttribute(Attribute attr) {
        switch (attr.getValue().getEnum()) {
            case 1:
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                break;

            case 2:
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                break;

            case 3:
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                break;

            default:
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                break;
        }
    }

    /**
     * Writes a cell's own controls and returns its values 36 and 37 through the one-element
     * arrays. Value 25 writes a color number, 26 writes a control only for enum 2, and 32 to 35
     * write an integer below 4000 followed by a control; larger or non-integer values write
     * nothing.
     */
    private void collectRunPairs(NodeHandle container, LengthValue ref[], LengthValue ref1[]) {
        boolean flag = false;
        // Both outputs start as zero, so a cell without 36 or 37 reports them as empty; a later
        // duplicate overwrites an earlier one.
        LengthValue.zero.copyTo(ref[0]);
        LengthValue.zero.copyTo(ref1[0]);
        for (Attribute attr : container.getProperties()) {
            switch (attr.getId()) {
                case 25:
                    writeNumber(StringDecoder.decode(new byte[] {}), resolveSymbolIndex(attr.getValue().copy()));
                    flag = true;
                    continue;

                case 26:
                    if (attr.getValue().getEnum() == 2) {
                        writeRaw(StringDecoder.decode(new byte[] {}), true);
                    }
                    continue;

                case 32:
                    if (attr.getValue().isInteger() && attr.getValue().getInt() < 4000) {
                        writeNumber(StringDecoder.decode(new byte[] {}), attr.getValue().getInt());
                        writeRaw(StringDecoder.decode(new byte[] {}), true);
                    }
                    continue;

                case 33:
                case 34:
                    if (attr.getValue().isInteger() && attr.getValue().getInt() < 4000) {
                        writeNumber(StringDecoder.decode(new byte[] {}), attr.getValue().getInt());
                        writeRaw(StringDecoder.decode(new byte[] {}), true);
                    }
                    continue;

                case 35:
                    if (attr.getValue().isInteger() && attr.getValue().getInt() < 4000) {
                        writeNumber(StringDecoder.decode(new byte[] {}), attr.getValue().getInt());
                        writeRaw(StringDecoder.decode(new byte[] {}), true);
                    }
                    continue;

                case 36:
                    attr.getValue().copyTo(ref[0]);
                    continue;

                case 37:
                    attr.getValue().copyTo(ref1[0]);
                    continue;

                default:
                    continue;
            }
        }
        // A cell's own color value stops the inheritance below; no value other than 25 is ever
        // taken from an ancestor.
        if (flag)
            return;
        // Fall back to the value set on the parent or grandparent.
        NodeHandle scopes[] = { container.parent(), container.parent().parent() };
        for (NodeHandle next : scopes) {
            LengthValue attr1 = next.getProperty(25).copy();
            if (!attr1.isEmpty()) {
                writeNumber(StringDecoder.decode(new byte[] {}), resolveSymbolIndex(attr1.copy()));
                break;
            }
        }
    }

    /**
     * Writes each registered color as three numbered components followed by ';' in slot order,
     * which is the same order resolveSymbolIndex numbers them in. Each component is masked to its
     * low 32 bits before narrowing, so 192 is written as 192.
     */
    private void writeObjectTable() {
        for (int i = 0; i < objectCount; i++) {
            writeNumber(StringDecoder.decode(new byte[] {}), (int) (objects[i].getHighByte() & 0xffffffffL));
            writeNumber(StringDecoder.decode(new byte[] {}), (int) (objects[i].getMidByte() & 0xffffffffL));
            writeNumber(StringDecoder.decode(new byte[] {}), (int) (objects[i].getLowByte() & 0xffffffffL));
            writeRaw(";", false);
        }
    }

    /**
     * Writes one group per registered font, numbered by slot plus symbolBase. Ordinary fonts get
     * the charset passed in, and special fonts always get 2. Any '&' in a name is replaced before
     * output. A name ending in one of prefixes is written in full inside an extra group and then
     * again without that ending; other names are written once. Every entry closes with ';}'.
     */
    private void writeSymbolTable(int i) {
        for (int j = 0; j < symbolCount; j++) {
            writeNumber(StringDecoder.decode(new byte[] {}), j + symbolBase);
            writeRaw(StringDecoder.decode(new byte[] {}), true);
            if (!symbols[j].special)
                writeNumber(StringDecoder.decode(new byte[] {}), i);
            else
                writeNumber(StringDecoder.decode(new byte[] {}), 2);
            String s = symbols[j].text;
            if (StringHelper.indexOf(s, '&') >= 0)
                s = StringHelper.replace(s, "&", StringDecoder.decode(new byte[] {}));
            int ai[] = { 0 };
            boolean flag = matchPrefix(s, ai);
            int length = ai[0];
            if (flag) {
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeEscaped(s);
                writeRaw(";}", false);
                writeEscapedSpan(s, 0, length);
                writeRaw(";}", false);
            } else {
                writeEscaped(s);
                writeRaw(";}", false);
            }
        }
    }

    /**
     * Writes the list prefix for the current depth. It climbs from the node through its ancestors
     * to the nearest type-16 node, noting whether it passes a type-6 node that has a previous
     * sibling; in that case the prefix gets two controls instead of a marker. If that ancestor is
     * its parent's first or last child, the parent's values 30 or 31 are written. The indent is
     * depth times 600, so depth 2 gives 1200. The handle is moved in place, so callers pass a
     * copy.
     */
    private void writeTableRow(NodeHandle row) {
        boolean cellmerge = false;
        while (!row.isNull() && row.getType() != 16) {
            if (row.getType() == 6 && !row.previousSibling().isNull())
                cellmerge = true;
            row.parent().copyTo(row);
        }
        if (!row.isNull()) {
            boolean first = NodeHandle.sameNode(row, row.parent().firstChild());
            boolean last = NodeHandle.sameNode(row, row.parent().lastChild());
            row.parent().copyTo(row);
            if (!row.isNull()) {
                if (first) {
                    writeFieldText(StringDecoder.decode(new byte[] {}), row.getProperty(30).copy());
                }
                if (last) {
                    writeFieldText(StringDecoder.decode(new byte[] {}), row.getProperty(31).copy());
                }
            }
        }
        writeNumber(StringDecoder.decode(new byte[] {}), depth * 600);
        // At the first level with kind 2, the counter is written as text and as a number: count 7
        // becomes '7. ' plus one padding space, while count 12 becomes '12. ' with none, so
        // one-digit numbers take the same width as two-digit ones. Every other level or kind uses
        // a -240 offset and the second predefined font, at symbolBase plus headerEnd.
        if (depth == 1 && levels[depth - 1].kind == 2) {
            writeNumber(StringDecoder.decode(new byte[] {}), -360);
            if (cellmerge) {
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
            } else {
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                String s2 = ShortHelper.format(levels[depth - 1].count);
                writeEscaped(s2);
                writeRaw(". ", false);
                if (s2.length() == 1)
                    writeRaw(" ", false);
                writeRaw("}", false);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeNumber(StringDecoder.decode(new byte[] {}), levels[depth - 1].count);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), false);
            }
        } else {
            writeNumber(StringDecoder.decode(new byte[] {}), -240);
            if (cellmerge) {
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
            } else {
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), false);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeNumber(StringDecoder.decode(new byte[] {}), symbolBase + headerEnd);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                writeRaw(StringDecoder.decode(new byte[] {}), false);
            }
        }
    }

    /**
     * Returns the value of the last style property with the given id, because the loop does not
     * stop at the first match. When the node has no style properties or none matches, the result
     * is zero.
     */
    private static LengthValue findOperand(NodeHandle anchor, int i) {
        LengthValue attr = LengthValue.zero.copy();
        if (anchor.getStyleProperties() == null)
            return attr;
        for (Attribute marker : anchor.getStyleProperties()) {
            if (marker.getId() == i) {
                marker.getValue().copyTo(attr);
            }
        }
        return attr;
    }

    /**
     * Counts the node and all of its following siblings. The handle is advanced in place, so
     * callers pass a copy.
     */
    private int countNodes(NodeHandle root) {
        int i = 0;
        while (!root.isNull()) {
            i++;
            root.nextSibling().copyTo(root);
        }
        return i;
    }

    /**
     * Splits the available width i among the row's cells. A percentage takes that share of i (raw
     * 500000 gives 500000 / 10000 = 50, so 9170 becomes 4585), an absolute or point value is used
     * as it is, and a cell whose first child is text only may be widened to fit that text. Returns
     * one entry per sibling, in order.
     */
    private List<Integer> distributeWidths(NodeHandle source, int i) {
        List<Integer> list = new List<Integer>();
        List<Integer> widths = new List<Integer>();
        int j = i;
        while (!source.isNull()) {
            LengthValue attr = findOperand(source.copy(), 36).copy();
            int k = 0;
            if (!attr.isEmpty()) {
                if (attr.isPercentage())
                    k = i * (attr.getPercentRaw() / 10000) / 100;
                else if (attr.isAbsolute() || attr.isPoints())
                    k = attr.getInt();
                if (!source.firstChild().isNull() && source.firstChild().isTextOnly()) {
                    int[] outwidth = { k };
                    adjustWidthByText(source.firstChild().copy(), outwidth);
                    k = outwidth[0];
                }
            }
            // Clamping to the remaining width j keeps the total at or below i. A cell that ends up
            // with 0, whether it had no width or was clamped, is recorded for the share-out below.
            int l = IntMath.min(k, j);
            j -= l;
            if (l == 0)
                list.addItem(widths.size());
            widths.addItem(l);
            source.nextSibling().copyTo(source);
        }
        // An empty row returns before the division below, which would otherwise divide by zero.
        if (widths.size() == 0)
            return widths;
        // The remaining width goes to the columns without a width, or to all of them.
        boolean flag = list.size() > 0;
        // Example: with i 9000 and widths [3000, 0, 0], j is 6000 and each zero cell gets 3000;
        // with [2000, 3000], every cell gets 2000 more. Any remainder from the integer division is
        // dropped.
        int i1 = j / (flag ? list.size() : widths.size());
        for (int j2 = 0; j2 < widths.size(); j2++) {
            if (flag && widths.get_Item(j2).intValue() == 0 || !flag) {
                widths.set_Item(j2, widths.get_Item(j2).intValue() + i1);
            }
        }
        return widths;
    }

    /**
     * Widens a width so the cell's text fits. The size per character comes from the node's value
     * 21: 15 when it is absent or of another kind, points divided by 1.33, or a looked-up length
     * divided by 16. That size is multiplied by measureText. Example: 'Total' measures 45, times
     * 15 gives 675, so a width of 500 becomes 675. The width never shrinks.
     */
    private void adjustWidthByText(NodeHandle source, int outwidth[]) {
        LengthValue attr = findOperand(source.copy(), 21).copy();
        int i;
        if (attr.isEmpty())
            i = 15;
        else if (attr.isPoints())
            i = Bits.castToInt(Double.valueOf(attr.getPoints() / 1.33), 14);
        else if (attr.isLength())
            i = LengthValue.lookupWidth(attr.getLength()) / 16;
        else
            i = 15;
        int k = measureText(extractText(source.copy())) * i;
        outwidth[0] = IntMath.max(outwidth[0], k);
    }

    /**
     * Estimates text width in units: 9 for each letter or digit, 18 for other wide characters and
     * 9 for the rest. Letters and digits are tested first, so a wide letter still counts as 9.
     */
    private static int measureText(String s) {
        int i = 0;
        for (int j = 0; j < s.length(); j++) {
            char c1 = s.charAt(j);
            if (CharHelper.isLetterOrDigit(c1))
                i += 9;
            else if (CharHelper.isWide(c1))
                i += 18;
            else
                i += 9;
        }
        return i;
    }

    /**
     * Pushes a row's widths. The base width is the enclosing cell's width on top of the stack, or
     * 9240 for an outermost table, minus 70, so a top-level row gets 9170. A percentage width on
     * the parent scales it only when the table is nested. The first row with a given cell count
     * stores its widths in the current Frame2, and later rows with the same count reuse them, so
     * those rows share column edges.
     */
    private void pushIndent(NodeHandle alternative) {
        int i = indentStack.size() > 0 ? indentStack.get_Item(indentStack.size() - 1).intValue() : 9240;
        i -= 70;
        for (Attribute attr : alternative.parent().getProperties()) {
            if (attr.getId() == 36 && attr.getValue().isPercentage() && indentStack.size() > 0)
                i = Bits.castToInt(Float.valueOf(i * attr.getValue().getPercent() / 100.0F), 13);
        }
        indentStack.addItem(i);
        List<Integer> list = distributeWidths(alternative.firstChild().copy(), i);
        Dictionary<Integer, List<Integer>> obj = contextStack.peek().listsByCount;
        if (!obj.containsKey(list.size()))
            obj.set_Item(list.size(), list);
        else
            list = obj.get_Item(list.size());
        // Widths are pushed in reverse, so the first cell's width is on top while that cell is
        // processed; a table nested in that cell takes its base width from there.
        for (int k = list.size() - 1; k >= 0; k--)
            indentStack.addItem(list.get_Item(k));
    }

    /**
     * Stack of widths: each row pushes its base width and then its cell widths, leaveCell pops one
     * per cell and leaveRow pops the base.
     */
    private final List<Integer> indentStack = new List<Integer>();
    /**
     * One Frame2 per open table, pushed by enterTable and popped by leaveTable; rows and cells
     * always read the innermost one.
     */
    private final ValueStack<Frame2> contextStack = new ValueStack<Frame2>();

    /**
     * Per-table state: lists of cell widths keyed by cell count, and the table's own edge flags
     * from collectFlags.
     */
    private static class Frame2 {
        public final Dictionary<Integer, List<Integer>> listsByCount = new Dictionary<Integer, List<Integer>>();
        public int flags;
    }

    /**
     * Writes a row definition. It starts with a control, and a row with no cells gets nothing
     * more. Otherwise it writes the table's value 11 when true, the table's color, the row's color
     * and the row's 37 width when absolute or in points, and then every cell through
     * writeListItems.
     */
    private void writeListBlock(NodeHandle content, int i) {
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        if (content.firstChild().isNull())
            return;
        for (Attribute anchor : content.parent().getProperties()) {
            switch (anchor.getId()) {
                case 11:
                    if (anchor.getValue().getBool())
                        writeRaw(StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 25:
                    writeNumber(StringDecoder.decode(new byte[] {}), resolveSymbolIndex(anchor.getValue().copy()));
                    continue;

                default:
                    continue;
            }
        }
        for (Attribute attr : content.getProperties()) {
            switch (attr.getId()) {
                case 25:
                    writeNumber(StringDecoder.decode(new byte[] {}), resolveSymbolIndex(attr.getValue().copy()));
                    continue;

                case 37:
                    if (!attr.getValue().isAbsolute() && !attr.getValue().isPoints())
                        continue;
                    writeNumber(StringDecoder.decode(new byte[] {}), attr.getValue().getInt());
                    continue;

                default:
                    continue;
            }
        }
        writeListItems(content.copy());
    }

    /**
     * Writes each cell's definition: its own controls from collectRunPairs, its edge flags, and
     * its right edge as a running total of the cached widths, so widths [3000, 2500] give edges
     * 3000 and 5500. The widths are looked up by the row's cell count, which pushIndent stored
     * under the same count for this table, so enterRow must already have run for the row.
     */
    private void writeListItems(NodeHandle start) {
        int i = countNodes(start.firstChild().copy());
        Frame2 ref = contextStack.peek();
        List<Integer> increments = ref.listsByCount.get_Item(i);
        NodeHandle child = start.firstChild().copy();
        int index = 0;
        int j = 0;
        while (!child.isNull()) {
            LengthValue attr = new LengthValue();
            LengthValue attr1 = new LengthValue();
            LengthValue ref1[] = { attr };
            LengthValue ref2[] = { attr1 };
            collectRunPairs(child.copy(), ref1, ref2);
            ref1[0].copyTo(attr);
            ref2[0].copyTo(attr1);
            // A single-cell row whose cell is empty but has value 37 also writes the number 4 and
            // then that value, either as points or as its absolute value.
            if (increments.size() == 1 && !attr1.isEmpty() && child.firstChild().isNull()) {
                writeNumber(StringDecoder.decode(new byte[] {}), 4);
                if (attr1.isPoints())
                    writeNumber(StringDecoder.decode(new byte[] {}), attr1.getInt());
                else if (attr1.isAbsolute())
                    writeNumber(StringDecoder.decode(new byte[] {}), attr1.getAbsoluteValue());
            }
            j += increments.get_Item(index).intValue();
            writeFlags(combineFlags(start.copy(), ref, child.copy()));
            writeNumber(StringDecoder.decode(new byte[] {}), j);
            child.nextSibling().copyTo(child);
            index++;
        }
    }

    /**
     * Adds the table's own edge flags to a cell's flags only where the cell lies on that edge: bit
     * 1 for the first row, 2 for the last row, 4 for the first cell of a row and 8 for the last.
     * Example: the only cell of a one-row table takes all four of the table's bits.
     */
    private int combineFlags(NodeHandle parentRun, Frame2 ref, NodeHandle itemRun) {
        int i = collectFlags(itemRun.copy());
        if (parentRun.previousSibling().isNull())
            i |= ref.flags & 1;
        if (parentRun.nextSibling().isNull())
            i |= ref.flags & 2;
        if (itemRun.previousSibling().isNull())
            i |= ref.flags & 4;
        if (itemRun.nextSibling().isNull())
            i |= ref.flags & 8;
        return i;
    }

    /**
     * Writes one control for each set bit, in the order 1, 4, 2, 8; a group of 0 writes nothing.
     */
    private void writeFlags(int group) {
        String defaultWidth = "30";
        String bitText = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            "30",
            StringDecoder.decode(new byte[] {}),
            "30",
            StringDecoder.decode(new byte[] {}),
            "30",
            StringDecoder.decode(new byte[] {}),
            "30" });
        if ((group & 1) == 1)
            writeRaw(StringHelper.concat(new String[] {}), true);
        if ((group & 4) == 4)
            writeRaw(StringHelper.concat(new String[] {}), true);
        if ((group & 2) == 2)
            writeRaw(StringHelper.concat(new String[] {}), true);
        if ((group & 8) == 8)
            writeRaw(StringHelper.concat(new String[] {}), true);
    }

    /**
     * Starts paragraph formatting with a control. Inside a table a second control follows, and in
     * a nested table (listLevel 2 or more) the nesting level is written as well.
     */
    private void openBlock() {
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        if (listLevel <= 0) {
            return;
        }
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        if (listLevel > 1)
            writeNumber(StringDecoder.decode(new byte[] {}), listLevel);
    }

    /**
     * Writes character formatting in property order. Ids 2 to 7 and 11 are booleans that choose
     * between an on and an off control, 17 writes a number, 18 and 20 write color numbers, and 21
     * writes the estimated size unless it is 0. Id 22 writes a font number, written twice with a
     * control in between when that font is special.
     */
    private void writeRunStyles(NodeHandle run) {
        for (Attribute attr : run.getProperties()) {
            switch (attr.getId()) {
                case 2:
                    writeRaw(attr.getValue().getBool() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 3:
                    writeRaw(attr.getValue().getBool() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 4:
                    writeRaw(attr.getValue().getBool() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 5:
                    writeRaw(attr.getValue().getBool() ? StringDecoder.decode(new byte[] {})
                            : StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 6:
                    writeRaw(attr.getValue().getBool() ? StringDecoder.decode(new byte[] {})
                            : StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 7:
                    writeRaw(attr.getValue().getBool() ? StringDecoder.decode(new byte[] {})
                            : StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 11:
                    writeRaw(attr.getValue().getBool() ? StringDecoder.decode(new byte[] {})
                            : StringDecoder.decode(new byte[] {}), true);
                    continue;

                case 17:
                    writeNumber(StringDecoder.decode(new byte[] {}), attr.getValue().getNumber());
                    continue;

                case 18:
                    writeNumber(StringDecoder.decode(new byte[] {}), resolveSymbolIndex(attr.getValue().copy()));
                    continue;

                case 20:
                    writeNumber(StringDecoder.decode(new byte[] {}), resolveSymbolIndex(attr.getValue().copy()));
                    continue;

                case 21: {
                    int i = estimateWidth(attr.getValue().copy());
                    if (i != 0)
                        writeNumber(StringDecoder.decode(new byte[] {}), i);
                    continue;
                }

                case 22: {
                    boolean aflag[] = { false };
                    int j = resolveSymbolStyle(attr.getValue().copy(), aflag);
                    if (aflag[0]) {
                        writeNumber(StringDecoder.decode(new byte[] {}), j);
                        writeRaw(StringDecoder.decode(new byte[] {}), true);
                    }
                    writeNumber(StringDecoder.decode(new byte[] {}), j);
                    continue;
                }

                default:
                    continue;
            }
        }
    }

    /**
     * Writes the cells from i up to j and adds each cell's length to position. Kind 8192 writes
     * one raw control per unit and then a line break, 16384 writes one control per unit, 24576 and
     * 32768 write escaped spaces, and 40960 writes its text segment by segment. Other kinds are
     * skipped and do not move position.
     */
    private void writeRange(long i, long j) {
        CompactTrace.Cell cell;
        // Both parts are masked to their low 32 bits, so the cursor and the span are each added as
        // unsigned values.
        for (; i != j; i = (i & 0xffffffffL) + (cell.getSpan() & 0xffffffffL)) {
            cell = super.getDocument().cellAt(i).copy();
            int k = cell.getLength();
            switch (cell.getKind()) {
                case 8192: {
                    position = position + k;
                    int l = 0;
                    do {
                        writeRaw(StringDecoder.decode(new byte[] {}), false);
                    } while (++l != k);
                    writer.writeLineBreak(0);
                    break;
                }

                case 16384: {
                    position = position + k;
                    int i1 = 0;
                    do {
                        writeRaw(StringDecoder.decode(new byte[] {}), true);
                    } while (++i1 != k);
                    break;
                }

                case 24576:
                    position = position + k;
                    // This kind counts k down instead of up, but as with the others the body runs
                    // at least once.
                    do {
                        writeEscaped(" ");
                    } while (--k != 0);
                    break;

                case 32768: {
                    position = position + k;
                    int j1 = 0;
                    do {
                        writeEscaped(" ");
                    } while (++j1 != k);
                    break;
                }

                case 40960: {
                    position = position + k;
                    int k1 = 0;
                    do {
                        char ac[][] = { null };
                        int ai[] = { 0 };
                        int ai1[] = { 0 };
                        cell.readSegment(k1, ac, ai, ai1);
                        char ac1[] = ac[0];
                        int offset = ai[0];
                        int length = ai1[0];
                        writeChars(ac1, offset, length);
                        k1 += length;
                    } while (k1 != k);
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Closes the open paragraph. The closing control is left out inside a hyperlink (skipText) and
     * when the current node is type 6 with no children, but position still grows by 2, a line
     * break is written and pendingNewline is cleared.
     */
    private void endParagraph() {
        if (!skipText && (getState().node.getType() != 6 || !getState().node.lastChild().isNull()))
            writeRaw(StringDecoder.decode(new byte[] {}), false);
        position = position + 2;
        writer.writeLineBreak(0);
        pendingNewline = false;
    }

    /**
     * Opens a paragraph for a node in this order: block start, the list prefix when depth is not
     * zero, the parent's paragraph attributes unless the parent is type 3, a control, and the
     * parent's run styles. A fallback control is added when the parent has no font (22). Setting
     * pendingNewline lets the next block boundary close it.
     */
    private void beginParagraph(NodeHandle text) {
        openBlock();
        if (depth != 0) {
            writeTableRow(text.copy());
        }
        if (text.parent().getType() != 3)
            writeAttributes(text.parent().copy());
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        writeRunStyles(text.parent().copy());
        if (text.parent().getProperty(22).isEmpty())
            writeRaw(StringDecoder.decode(new byte[] {}), true);
        pendingNewline = true;
    }

    /**
     * Collects the font (22) and the colors in values 20, 18, 25 and 40 from the node and from
     * every descendant, depth first; nothing is written. The recursion goes as deep as the tree.
     */
    private void writeParagraphProps(NodeHandle container) {
        collectSymbol(container.getProperty(22).copy());
        registerObject(container.getProperty(20).copy());
        registerObject(container.getProperty(18).copy());
        registerObject(container.getProperty(25).copy());
        registerObject(container.getProperty(40).copy());
        NodeHandle child = container.firstChild().copy();
        while (!child.isNull()) {
            writeParagraphProps(child.copy());
            child.nextSibling().copyTo(child);
        }
    }

    /**
     * Closes any open paragraph so that a new block never starts inside the previous one;
     * enterBlock and enterContainer rely on it.
     */
    @Override
    protected boolean onBlockEndCheck(NodeHandle root, int i) {
        if (pendingNewline)
            endParagraph();
        return true;
    }

    /**
     * Writes the header before any content. The code page selects the text encoding, falling back
     * to the system encoding when none matches; the writer uses it and the listener is told about
     * it. Two fixed fonts go into slots 0 and 1, with slot 1 special and recorded as headerEnd. A
     * gray color of 192, 192, 192 takes color slot 0 and baseIndex becomes 1. The header then
     * holds the code page, default font 0, the font table with the code page's charset, the color
     * table and an optional custom header.
     */
    @Override
    protected boolean enterDocument(NodeHandle root, int i) {
        StringEncoder encoding = null;
        if (source != null)
            super.getDocument().dump(source);
        int j = super.getDocument().getCodePage();
        StringEncoder[] encodingout = { encoding };
        boolean flag = !EncodingInfo.tryGetEncodingByCodePage(j, encodingout);
        encoding = encodingout[0];
        if (flag)
            encoding = EncodingFactory.getSystemEncoding();
        writer.setEncoding(encoding);
        if (listener != null)
            listener.onEncoding(1, encoding);
        int k = CharsetMapper.getCharset(j);
        // These writes assume symbolCount is 0, as it is after construction or reset. Registering
        // the names means later lookups of the same names reuse slots 0 and 1.
        symbols[symbolCount].text = StringDecoder.decode(new byte[] {});
        symbolIndexes.addItem(symbols[symbolCount].text, Integer.valueOf(symbolCount));
        int l = symbolCount;
        symbolCount++;
        symbols[symbolCount].text = StringDecoder.decode(new byte[] {});
        symbols[symbolCount].special = true;
        symbolIndexes.addItem(symbols[symbolCount].text, Integer.valueOf(symbolCount));
        headerEnd = symbolCount;
        symbolCount++;
        baseIndex = 1;
        registerObject(new LengthValue(new PackedVersion(192L, 192L, 192L)));
        // Fonts and colors are collected from the whole tree before the header is written.
        writeParagraphProps(root.copy());
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        writeNumber(StringDecoder.decode(new byte[] {}), j);
        writeNumber(StringDecoder.decode(new byte[] {}), l);
        // This control is written only when the base class flags are zero.
        if (super.getFlags() == 0)
            writeRaw(StringDecoder.decode(new byte[] {}), true);
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        writeSymbolTable(k);
        writeRaw(StringDecoder.decode(new byte[] {}), false);
        writer.writeLineBreak(0);
        writeRaw(StringDecoder.decode(new byte[] {}), false);
        writeObjectTable();
        writeRaw(StringDecoder.decode(new byte[] {}), false);
        writer.writeLineBreak(0);
        writer.writeLineBreak(0);
        if (super.getCustomHeader() != null) {
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            writeRaw(super.getCustomHeader(), false);
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            writer.writeLineBreak(0);
        }
        writeRaw(StringDecoder.decode(new byte[] {}), false);
        writer.writeLineBreak(0);
        writeRaw(StringDecoder.decode(new byte[] {}), false);
        return true;
    }

    /**
     * Each section starts with one control; no open paragraph is closed here.
     */
    @Override
    protected boolean enterSection(NodeHandle root, int i) {
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        return true;
    }

    /**
     * Closes an open paragraph much like endParagraph, except that the closing control is written
     * even inside a hyperlink. The rule is then written as its own block and counts as 36
     * characters in position.
     */
    @Override
    protected void visitRule(NodeHandle root, int i) {
        if (pendingNewline) {
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            position = position + 2;
            writer.writeLineBreak(0);
            pendingNewline = false;
        }
        openBlock();
        writeRaw(StringDecoder.decode(new byte[] {}), true);
        writeRaw(StringDecoder.decode(new byte[] {}), false);
        position = position + 36;
        writer.writeLineBreak(0);
    }

    /**
     * Writes a field from its values 36, 37 and 49, first opening a paragraph if none is open. The
     * name comes from 49. If the field handler accepts it at the current position, only a
     * placeholder control is written and position grows by 1. Otherwise the indents are
     * normalized, and the name and a formatting group are written with baseIndex as the color in
     * four places.
     */
    @Override
    protected void visitField(NodeHandle root, int i) {
        if (!pendingNewline)
            beginParagraph(root.copy());
        LengthValue indentLeft = LengthValue.zero.copy();
        LengthValue indentRight = LengthValue.zero.copy();
        LengthValue rawText = LengthValue.zero.copy();
        for (Attribute attr : root.getProperties()) {
            switch (attr.getId()) {
                case 36:
                    attr.getValue().copyTo(indentLeft);
                    continue;

                case 37:
                    attr.getValue().copyTo(indentRight);
                    continue;

                case 49:
                    attr.getValue().copyTo(rawText);
                    continue;

                default:
                    continue;
            }
        }
        String symbol = null;
        if (!rawText.isEmpty())
            symbol = super.getDocument().chainFor(rawText.copy()).getName();
        boolean flag1 = false;
        if (lookup != null && symbol != null)
            flag1 = lookup.handle(symbol, position);
        if (flag1) {
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            position++;
        } else {
            // An absolute or point indent of 0 is replaced through setScaled; any other kind, such
            // as a percentage, becomes zero and is not written.
            if (!indentLeft.isEmpty() && (indentLeft.isAbsolute() || indentLeft.isPoints())) {
                if (indentLeft.getInt() == 0)
                    indentLeft.setScaled((short) 8, 1.0F);
            } else
                LengthValue.zero.copyTo(indentLeft);
            if (!indentRight.isEmpty() && (indentRight.isAbsolute() || indentRight.isPoints())) {
                if (indentRight.getInt() == 0)
                    indentRight.setScaled((short) 8, 1.0F);
            } else
                LengthValue.zero.copyTo(indentRight);
            if (symbol != null) {
                writeRaw(StringDecoder.decode(new byte[] {}), false);
                write(symbol);
                writeRaw(StringDecoder.decode(new byte[] {}), true);
            }
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            writeRaw("}", false);
            writeRaw(StringDecoder.decode(new byte[] {}), true);
            writeNumber(StringDecoder.decode(new byte[] {}), baseIndex);
            writeRaw(StringDecoder.decode(new byte[] {}), true);
            writeNumber(StringDecoder.decode(new byte[] {}), baseIndex);
            writeRaw(StringDecoder.decode(new byte[] {}), true);
            writeNumber(StringDecoder.decode(new byte[] {}), baseIndex);
            writeRaw(StringDecoder.decode(new byte[] {}), true);
            writeNumber(StringDecoder.decode(new byte[] {}), baseIndex);
            if (!indentLeft.isEmpty())
                writeNumber(StringDecoder.decode(new byte[] {}), indentLeft.getInt());
            if (!indentRight.isEmpty())
                writeNumber(StringDecoder.decode(new byte[] {}), indentRight.getInt());
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            write(symbol == null ? "" : symbol);
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            if (symbol != null)
                writeRaw("}}", false);
            // Position counts the name plus 2 only when a name exists and each indent is empty or
            // at least 8 points.
            if ((indentRight.isEmpty() || indentRight.getPoints() >= 8) && (indentLeft.isEmpty() || indentLeft.getPoints() >= 8) && symbol != null)
                position += symbol.length() + 2;
        }
        // Uses the same next-sibling rule as leaveHyperlink.
        NodeHandle next = root.nextSibling().copy();
        if (!next.isNull() && (next.getType() == 6 || next.getType() == 15 || next.getType() == 7 || next.getType() == 22))
            onBlockStart(root.copy(), i);
    }

    @Override
    protected boolean enterBlock(NodeHandle root, int i) {
        onBlockEndCheck(root.copy(), i);
        return true;
    }

    /**
     * Sets skipText, then writes value 48 as a group, with an extra escaped prefix when it does
     * not start with a letter. If a target (46) exists, a paragraph is opened if needed and the
     * target is written in quotes. A leading '#' selects the in-document form: the '#' is removed
     * and a prefix is added when the next character is not a letter, and '#' alone gives an empty
     * target. The hyperlink's run styles follow, and leaveHyperlink closes these groups.
     */
    @Override
    protected boolean enterHyperlink(NodeHandle root, int i) {
        skipText = true;
        LengthValue text = root.getProperty(48).copy();
        if (!text.isEmpty()) {
            String text1 = super.getDocument().chainFor(text.copy()).getName();
            if (!StringDecoder.decode(new byte[] {}).equals(text1)) {
                writeRaw(StringDecoder.decode(new byte[] {}), true);
                if (!CharHelper.isLetter(text1.charAt(0)))
                    writeEscaped(StringDecoder.decode(new byte[] {}));
                writeEscaped(text1);
                writeRaw("}", false);
            }
        }
        root.getProperty(46).copyTo(text);
        if (!text.isEmpty()) {
            if (!pendingNewline)
                beginParagraph(root.copy());
            if (!root.firstChild().isNull() && root.firstChild().getType() == 6 && !root.firstChild().firstChild().isNull())
                writeRaw(StringDecoder.decode(new byte[] {}), false);
            writeRaw(StringDecoder.decode(new byte[] {}), false);
            String text2 = super.getDocument().chainFor(text.copy()).getName();
            int k = 0;
            // A leading '#' marks a target inside the document.
            if (text2.charAt(0) == '#') {
                writeRaw(StringDecoder.decode(new byte[] {}), false);
                if (text2.length() > 1) {
                    if (!CharHelper.isLetter(text2.charAt(1))) {
                        text2 = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), StringHelper.substring(text2, 1) });
                    } else {
                        text2 = StringHelper.substring(text2, 1);
                    }
                } else {
                    text2 = StringHelper.EMPTY;
                }
                k = 1;
            }
            writeRaw("\"", false);
            // An external target whose first child is type 7 is written as empty text. Otherwise a
            // non-empty target is written with a replacement applied, and an empty one gets one of
            // two fallbacks depending on whether it was in-document.
            if (k == 0 && !root.firstChild().isNull() && root.firstChild().getType() == 7)
                writeRaw(StringHelper.EMPTY, false);
            else if (text2.length() != 0) {
                write(StringHelper.replace(text2, StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {})));
            } else if (k != 0) {
                writeRaw(StringDecoder.decode(new byte[] {}), false);
            } else {
                writeRaw(StringDecoder.decode(new byte[] {}), false);
            }
            if (!root.firstChild().isNull() && root.firstChild().getType() != 7)
                writeRaw(StringDecoder.decode(new byte[] {}), true);
            writeRunStyles(root.copy());
        }
        return true;
    }

    /**
     * Closes any open paragraph and makes room for one more level, starting with 8 entries and
     * then doubling while copying the used ones. The new level is reset to kind 1, count 1, after
     * which value 42 overrides the kind and 43 the starting count, so a start of 5 numbers the
     * first item 5. Depth then grows by one.
     */
    @Override
    protected boolean enterList(NodeHandle root, int i) {
        if (pendingNewline)
            endParagraph();
        if (levels == null)
            levels = (Level2[]) Array.unboxing(Array.createInstance(Bits.getType(Level2.class), 8));
        else if (levels.length == depth) {
            Level2[] grown = (Level2[]) Array.unboxing(Array.createInstance(Bits.getType(Level2.class),
                    Array.boxing(levels).getLength() * 2));
            Array.copy(Array.boxing(levels), 0, Array.boxing(grown), 0, depth);
            levels = grown;
        }
        // A list break at depth 0 left -1 here; the new list starts again at level 0.
        if (depth == -1)
            depth = 0;
        levels[depth].reset();
        LengthValue text = root.getProperty(42).copy();
        if (!text.isEmpty())
            levels[depth].kind = (byte) text.getEnum();
        root.getProperty(43).copyTo(text);
        if (!text.isEmpty())
            levels[depth].count = (short) text.getNumber();
        depth = depth + 1;
        return true;
    }

    /**
     * Closes any open paragraph. At depth 0 it records the break as -1, which enterList and
     * leaveListItem turn back into 0.
     */
    @Override
    protected boolean enterListBreak(NodeHandle root, int i) {
        if (pendingNewline)
            endParagraph();
        if (depth == 0)
            depth = -1;
        return true;
    }

    /**
     * Reads edge flags from the node's own style properties. An applicable 38 means all four edges
     * and returns 15 at once, while 88, 89, 90 and 91 set bits 1, 2, 4 and 8, so applicable 88 and
     * 91 give 9. Properties that fail isFlagApplicable are ignored.
     */
    private int collectFlags(NodeHandle content) {
        if (content.getStyleProperties() == null)
            return 0;
        int i = 0;
        for (Attribute marker : content.getStyleProperties()) {
            if (isFlagApplicable(marker.copy())) {
                switch (marker.getId()) {
                    case 38:
                        return 15;

                    case 88:
                        i |= 1;
                        break;

                    case 89:
                        i |= 2;
                        break;

                    case 90:
                        i |= 4;
                        break;

                    case 91:
                        i |= 8;
                        break;

                    default:
                        break;
                }
            }
        }
        return i;
    }

    /**
     * A property counts only when it is set on the node itself rather than inherited, and its
     * value is a non-empty string that is not one of the first three classifier keywords.
     * Everything else, including non-string values, does not count.
     */
    private boolean isFlagApplicable(Attribute attr) {
        if (!attr.isInherited() && attr.getValue().isString()) {
            String mark = super.getDocument().chainFor(attr.getValue().copy()).getName();
            if (StringHelper.isNullOrEmpty(mark))
                return false;
            switch (classifier.indexOf(mark)) {
                case 0:
                case 1:
                case 2:
                    return false;

                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * Pushes a Frame2 holding the table's edge flags, closes any open paragraph and raises the
     * nesting level; leaveTable undoes the push and the level change.
     */
    @Override
    protected boolean enterTable(NodeHandle root, int i) {
        Frame2 frame = new Frame2();
        frame.flags = collectFlags(root.copy());
        contextStack.push(frame);
        if (pendingNewline)
            endParagraph();
        listLevel++;
        return true;
    }

    @Override
    protected boolean enterContainer(NodeHandle root, int i) {
        onBlockEndCheck(root.copy(), i);
        return true;
    }

    /**
     * Pictures write nothing here but count as 5 characters toward position.
     */
    @Override
    protected boolean visitPicture(NodeHandle root, int i) {
        position = position + 5;
        return true;
    }

    /**
     * The row's widths are pushed first because writeListBlock reads them from the current Frame2;
     * only top-level tables write the row definition before the cells.
     */
    @Override
    protected boolean enterRow(NodeHandle root, int i) {
        pushIndent(root.copy());
        if (listLevel == 1)
            writeListBlock(root.copy(), i);
        return true;
    }

    /**
     * Spans whose parent is type 4 are skipped here and in leaveSpan. Any other span opens a
     * paragraph when needed and then a brace group with its run styles, which leaveSpan closes.
     */
    @Override
    protected boolean enterSpan(NodeHandle root, int i) {
        if (root.parent().getType() == 4)
            return true;
        if (!pendingNewline) {
            beginParagraph(root.copy());
        }
        writeRaw("{", false);
        writeRunStyles(root.copy());
        return true;
    }

    /**
     * Thin wrappers over the text writer for raw controls (the flag is passed through unchanged),
     * plain text, numbers, escaped text and character arrays.
     */
    private void writeRaw(String s, boolean flag) {
        writer.writeControl(s, flag);
    }

    final void write(String s) {
        writeSpan(s, 0, s.length());
    }

    final void writeSpan(String s, int i, int j) {
        writer.write(s, i, j);
    }

    private void writeNumber(String s, int i) {
        writer.writeNumber(s, i);
    }

    final void writeEscaped(String s) {
        writeEscapedSpan(s, 0, s.length());
    }

    final void writeEscapedSpan(String s, int i, int j) {
        writer.writeEscaped(s, i, j);
    }

    final void writeChars(char ac[], int i, int j) {
        writer.write(ac, i, j);
    }

    @Override
    boolean hasContent() {
        return writer.hasContent();
    }

    /**
     * Keywords used by isFlagApplicable; a mark found at index 0, 1 or 2 makes a style property
     * not count.
     */
    private static final KeywordSet classifier = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    /**
     * Value type for one list level: its kind and its current item counter.
     */
    private static class Level2 extends Struct {
        byte kind;
        short count;

        static {
            // Registers with Bits a factory that creates new Level2 instances.
            Bits.register(Level2.class, new StructFactory() {
                public Level2 newInstance() {
                    return new Level2();
                }

                @Override
                public Object create() {
                    return newInstance();
                }
            });
        }

        public Level2() {
        }

        /**
         * Defaults for a new level: kind 1, with numbering starting at 1.
         */
        final void reset() {
            kind = 1;
            count = 1;
        }

        public void copyTo(Level2 dest) {
            dest.kind = kind;
            dest.count = count;
        }

        public Level2 copy() {
            Level2 dest = new Level2();
            copyTo(dest);
            return dest;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean valueEquals(Level2 other) {
            return other.kind == kind && other.count == count;
        }

        /**
         * Combines both fields, so levels that are equal by value hash alike, in line with equals.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = prime * result + kind;
            result = prime * result + count;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof Level2))
                return false;
            return valueEquals((Level2) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object any) {
            copyTo((Level2) any);
        }
    }

    /**
     * Value type for one font table entry: its name, how often collection saw it, and whether it
     * is special.
     */
    private static class Symbol extends Struct {
        String text;
        int occurrences;
        boolean special;

        static {
            Bits.register(Symbol.class, new StructFactory() {
                public Symbol newInstance() {
                    return new Symbol();
                }

                @Override
                public Object create() {
                    return newInstance();
                }
            });
        }

        public Symbol() {
        }

        public void copyTo(Symbol dest) {
            dest.text = text;
            dest.occurrences = occurrences;
            dest.special = special;
        }

        public Symbol copy() {
            Symbol dest = new Symbol();
            copyTo(dest);
            return dest;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Names are compared with referenceOrEquals, so two null names count as equal.
         */
        private boolean valueEquals(Symbol other) {
            return ObjectHelper.referenceOrEquals(other.text, text) && other.occurrences == occurrences
                    && other.special == special;
        }

        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = prime * result + occurrences;
            // A null name adds 0 to the hash, in line with valueEquals treating two null names as
            // equal.
            result = prime * result + (text == null ? 0 : text.hashCode());
            result = prime * result + (special ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof Symbol))
                return false;
            return valueEquals((Symbol) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object any) {
            copyTo((Symbol) any);
        }
    }
}
