/*
 * Converts a stream of tokens from a TokenSource into calls on an OutputWriter, one token per pump
 * call. pump reads an op code and dispatchOp loads the matching token. It then routes the token to
 * text output, to one of two tag paths (processNormalOp, or processOpcode for encrypted tokens),
 * to depth adjustments, to encoding changes, to hold and release of element 54, or to emitFinish.
 * For tags, writeSegments sorts the token's entries into the operands table, optionally staging
 * rewritten text in textBuffer through Instruction records, and emitOperand and its siblings later
 * write them; nextState carries a tag that is only partly written over to the next token. position
 * counts depth, limit marks the depth from which output is suppressed, and the jumps stack keeps
 * depths whose closing needs the state saved when they opened.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.structs.StructFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Unless standalone, this object is registered with its TokenSource as the Restartable consumer.
 * The source can then ask whether the writer can restart, restart it, and clear this object's
 * per-run state through resetState.
 */
class ScriptCompiler extends BaseBuilder implements Restartable {
    // Output writer and source reader
    OutputWriter writer;
    /**
     * pump calls readToken first, and dispatchOp then calls getToken for the same step, so the two
     * calls stay paired.
     */
    private final TokenSource sourceReader;
    /**
     * May be null. When set, any tag state or entry state with bit 64 makes the tag an inline
     * candidate, and the callback is invoked through pendingEmitter with the writer.
     */
    private final SegmentEmitter emitter;
    /**
     * Created lazily by emitFlagged and reused for every later callback; beginCallback and
     * endCallback bracket each emitter.invoke.
     */
    private PendingEmitter pendingEmitter;

    // Script buffers and streams
    private BoundedCharBuffer outStream;
    /**
     * Parses the text buffered in outStream. Whichever of writeText, writeInstruction or writeTail
     * runs first creates it together with outStream.
     */
    private CodeStream codeStream;
    /**
     * Holds rewritten entry text. Each Instruction addresses a slice of it (arg is the offset,
     * extra the length), and writeSegments clears it for every optimized tag.
     */
    private CharBuffer textBuffer = new CharBuffer();
    /**
     * Holds the value of one entry while writeSegments rewrites it; cleared when a pending value
     * is restarted.
     */
    private CharBuffer pendingBuffer = new CharBuffer();

    // Parsing state and limits
    private int position;
    /**
     * The amount adjustDown last subtracted from position; adjustUp resets it to 0.
     */
    private int lastSkip;
    /**
     * Depth from which tags and text are suppressed: any tag with position >= limit sets
     * needsBreak. Integer.MAX_VALUE means no limit, and clearPendingLimit restores that value once
     * position drops below the limit.
     */
    private int limit = Integer.MAX_VALUE;
    /**
     * Set only by emitFinish. After that, pump does nothing and isComplete returns true without
     * pumping.
     */
    private boolean finished;

    // Jump records
    private JumpRecord[] jumps;
    /**
     * Number of live records in jumps, used as a stack with the newest record at jumpCount - 1;
     * resetState and op 83 reset it to 0.
     */
    private int jumpCount;

    // State used while processing opcodes and entries
    private int segmentCount;
    /**
     * Index of the first operand not yet written. A resumed state sets it to 1 after consuming
     * operand 0, and every operand lookup adds it.
     */
    private int segmentOffset;
    /**
     * Number of Instruction records in use; reset per tag, so the slots in entries are reused.
     */
    private int entryCount;
    /**
     * Per-tag table of operands built by writeSegments. Each entry pairs a kind code with an index
     * into the token's entries or into entries.
     */
    private Operand[] operands;
    /**
     * Instruction records created by addEntry and rewriteSegment, describing slices of textBuffer.
     */
    private Instruction[] entries;
    /**
     * True when writeSegments built the operands table (optimizing). When false, operandKind
     * reports 0 and offsets index the token's entries directly.
     */
    private boolean useEntries;
    /**
     * Set by an enabled entry in the default case of writeSegments; it makes the entries that
     * follow truncate their values and restart pendingBuffer before reading.
     */
    private boolean pendingSpace;
    /**
     * Set by markCaseSensitive for op 97 at atStart. While it is set and optimizing is on, text
     * goes into outStream through writeTail, and the closing op 97 turns that text into output
     * through writeRules.
     */
    private boolean pendingStore;
    /**
     * True while a start tag 54 written by handleHold is open. handleRelease, op 22 in
     * processDirectives, or emitFinish writes the matching end tag.
     */
    private boolean pendingBreak;
    /**
     * When true, the current tag is suppressed. It is set by the limit, by tag state, by the jump
     * stack, or by callback requests.
     */
    private boolean needsBreak;
    /**
     * Marks a needsBreak raised by the callback path, so finishOp does not push a break jump
     * record for it.
     */
    private boolean jumpPending;
    /**
     * True once an entry has been written to outStream for this tag, so the next such entry gets a
     * ";" first and a trailing block operand is added.
     */
    private boolean needsSeparator;
    /**
     * Set when a deleted tag 54 arrives before the preamble is written; with sawDup still false,
     * the preamble is then wrapped in element 85.
     */
    private boolean sawSwap;
    private boolean sawDup;
    /**
     * Set when op 22 is turned into 36 under trimWhitespace; it stops emitFinish from adding an
     * empty element 54.
     */
    private boolean sawNop;
    /**
     * Set when the callback asks to be invoked for the end tag; finishOp saves it in the jump
     * record as hasValue.
     */
    private boolean sawEnd;
    /**
     * True when the callback emitter handles the current tag instead of the normal writing path.
     */
    private boolean inlineCandidate;
    /**
     * Bit 32 of the tag state; while it is set, entries cannot make the tag an inline candidate.
     */
    private boolean inlineFlag;
    /**
     * Set when an entry makes a tag an inline candidate for the first time; emitFlagged then calls
     * flushJumpTarget once and clears it.
     */
    private boolean pendingFlag;
    /**
     * Reset to true by op 97 and by closing ops whose opcode flags have bit 2; markCaseSensitive
     * reads it to decide whether to start gathering into outStream.
     */
    private boolean atStart;
    /**
     * Tag code of the current token. It is compared unsigned through & 0xFF, and values up to 7
     * are treated as non-element ops that skip the directive logic.
     */
    private byte currentOp;
    /**
     * Resume state between tokens: 0 none, 1 tag begun, 3 tag name pending, 4 operand value
     * continues, 5 jump operand value pending, 6 store operand continues.
     */
    private byte nextState;

    // Miscellaneous configuration and runtime state
    private final boolean trimWhitespace;
    /**
     * True only when the token source is a DirectTokenSource; only then do finishOp push jump
     * records and op 83 clear the stack.
     */
    private final boolean recordJumps;
    /**
     * Once true, checkJumpNeeded is no longer consulted by dispatchOp.
     */
    private boolean hasOutput;
    /**
     * True when simplifyOutput or standalone is set; it selects the second and fourth range values
     * instead of the first and third.
     */
    private final boolean keepSpaces;
    private final boolean standalone;
    /**
     * Also implied by keepSpaces, so standalone=true alone turns optimizing on.
     */
    private final boolean optimizing;
    private final boolean compactMode;
    private final boolean keepComments;
    private final boolean keepLines;
    /**
     * A value of -1 disables the restriction that writeRules applies to large gathered text.
     */
    private final int sizeLimit;
    /**
     * Tag state of the last enabled entry that was not locked. Entries that are not enabled reuse
     * it, and emitRawSegment and locked values set it to 1, so those entries are then skipped.
     */
    private short stateBits;
    EntryTable2 currentToken;
    /**
     * Set by mode 90 on processNormalOp and cleared by mode 90 on processOpcode; while it is set,
     * mode 185 on processOpcode writes end tag 90.
     */
    private boolean lastWasReturn;
    private BufferedSink bufferSink;
    private static final Object lock = new Object();
    /**
     * Written only inside the lock, after reservedWords is fully filled.
     */
    private static boolean tableReady;
    /**
     * Case-insensitive key set whose values are all null; only isReservedPrefix reads it.
     */
    private static Dictionary<String, String> reservedWords;

    /**
     * Derived flags build on one another: keepSpaces = simplifyOutput || standalone, and
     * optimizing = optimize || keepSpaces. For example, standalone=true with optimize=false still
     * gives keepSpaces=true and optimizing=true.
     */
    ScriptCompiler(TokenSource backend, OutputWriter writer, boolean standalone, boolean simplifyOutput, boolean optimize, SegmentEmitter emitter, boolean keepLines, boolean compactMode, int sizeLimit, boolean keepComments) {
        this.writer = writer;
        this.recordJumps = backend instanceof DirectTokenSource;
        this.standalone = standalone;
        this.trimWhitespace = simplifyOutput;
        this.keepSpaces = simplifyOutput || standalone;
        this.optimizing = optimize || keepSpaces;
        this.emitter = emitter;
        this.sourceReader = backend;
        // In standalone mode the source gets no restart consumer, and resetState also leaves the
        // writer untouched.
        if (!standalone)
            this.sourceReader.setRestartConsumer(this);

        this.keepLines = keepLines;
        this.compactMode = compactMode;
        this.sizeLimit = sizeLimit;
        this.keepComments = keepComments;
    }

    /**
     * Appends an Instruction and returns its index. Capacity starts at 4 and doubles when full, so
     * the fifth call grows the array to 8 after copying the first 4.
     */
    private int addEntry(int op, int arg, int extra) {
        if (entries == null)
            entries = (Instruction[]) Array.unboxing(Array.createInstance(Bits.typeOf(Instruction.class), 4));
        else if (entries.length == entryCount) {
            Instruction[] newList = (Instruction[]) Array.unboxing(Array.createInstance(Bits.typeOf(Instruction.class), entries.length * 2));
            Array.copy(Array.boxing(entries), 0, Array.boxing(newList), 0, entryCount);
            entries = newList;
        }

        int entryIndex = entryCount++;
        entries[entryIndex].op = (short)op;
        entries[entryIndex].arg = arg;
        entries[entryIndex].extra = extra;
        // extra2 is cleared because slots are reused after writeSegments resets entryCount to 0.
        entries[entryIndex].extra2 = 0;
        return entryIndex;
    }

    /**
     * The stream pair is created on first use with a 32768-char buffer; writeTail allocates 524288
     * instead if it is the first to run.
     */
    private void writeText(String text) {
        if (outStream == null) {
            outStream = new BoundedCharBuffer(32768);
            codeStream = new CodeStream(outStream, 4096);
        }
        outStream.appendString(text);
    }

    private void writeInstruction(EntryCursor entry) {
        if (outStream == null) {
            outStream = new BoundedCharBuffer(32768);
            codeStream = new CodeStream(outStream, 4096);
        }
        entry.getValueCursor().loadValue();
        entry.getValueCursor().apply(outStream);
    }

    /**
     * Copies the whole current token into outStream while pendingStore gathering is active; it
     * uses a larger initial buffer than the other writers when it creates the streams.
     */
    private void writeTail() {
        if (outStream == null) {
            outStream = new BoundedCharBuffer(524288);
            codeStream = new CodeStream(outStream, 4096);
        }
        currentToken.writeTo(outStream);
    }

    /**
     * Classifies buffered text: 3 when it starts with '#', otherwise the first '#', ';', '/',
     * '\\', '?' or ':' decides, and 0 means none was found. For example "//x" gives 1 outside
     * inline mode, "a/b" gives 2, and "x:y" gives 1 unless "x" is reserved.
     */
    private static int classifyLine(char[] buffer, int length, boolean inlineMode) {
        if (length > 0) {
            if (buffer[0] == '#')
                return 3;
        }

        // Only the first special character matters, because every case returns.
        for (int i = 0; i < length; i++) {
            switch (buffer[i]) {
                case '#':
                case ';':
                case '/':
                case '\\':
                case '?':
                    // '#', ';' and '?' anywhere after the first character give 2; a slash gives 1
                    // only as a leading pair such as "//" or "/\\" outside inline mode.
                    if (buffer[i] == '#' || buffer[i] == ';' || buffer[i] == '?')
                        return 2;

                    if (i == 0 && i + 1 < length && (buffer[i + 1] == '/' || buffer[i + 1] == '\\') && !inlineMode)
                        return 1;

                    return 2;
                case ':':
                    // The text before the colon, 2 to 20 chars long, is looked up in
                    // reservedWords; a match gives 2.
                    if (isReservedPrefix(buffer, i))
                        return 2;

                    // In inline mode, a single letter, a colon and then a slash, as in "c:/",
                    // gives 2; any other colon gives 1.
                    if (inlineMode && i == 1 && CharClasses.isLetterClass(CharClasses.classOf(buffer[0])) && (buffer[i + 1] == '/' || buffer[i + 1] == '\\'))
                        return 2;

                    return 1;
            }
        }
        return 0;
    }

    /**
     * Builds the reserved word table at most once. The check of tableReady inside the lock stops
     * two threads from both filling it.
     */
    private static void initReservedWords() {
        synchronized (lock) {
            if (!tableReady) {
                reservedWords = new Dictionary<String, String>(StringComparer.getOrdinalIgnoreCase());

                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item("", null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);

                tableReady = true;
            }
        }
    }

    /**
     * Writes one operand as an attribute. Kind 2 is a block gathered in outStream, kind 4 a
     * rewritten block, kind 3 a textBuffer slice, kind 1 an empty value, kind 5 a name whose value
     * follows later, and kind 0 a direct entry. The attribute name comes from the record field;
     * field 6 means the name text is held in the item cursor.
     */
    private void emitOperand(int offset) {
        int operandType = operandKind(offset);
        boolean continueFlag = true;

        // Outside inline mode the block is written straight from outStream and nextState is left
        // unchanged. In inline mode it is rewritten into textBuffer first so the callback can see
        // it as kind 4.
        if (operandType == 2) {
            if (!inlineCandidate) {
                writer.writeAttributeName((short)192);
                if (!outStream.isEmpty())
                    writeBlock(writer);
                else
                    writer.writeAttributeValue(StringHelper.EMPTY);
                return;
            }

            // rewriteSegment replaces the operand in place, so the kind-4 branch below reads the
            // new Instruction.
            rewriteSegment(offset);
            operandType = 4;
        }

        if (operandType == 4) {
            writer.writeAttributeName((short)192);
            int entryIndex = operandIndex(offset);
            if (entries[entryIndex].extra != 0)
                writer.writeAttributeValue(textBuffer.getBuffer(), entries[entryIndex].arg, entries[entryIndex].extra);
            else
                writer.writeAttributeValue(StringHelper.EMPTY);
        } else {
            // Direct, raw, slice and name-only operands all name the attribute from the token
            // entry that lookupInstruction resolves.
            EntryCursor entry = lookupInstruction(offset).copy();

            if (entry.isRecordEnabled() && entry.getRecordField() != 6)
                writer.writeAttributeName(entry.getRecordField());

            // Field 6 names are written from item text when the entry has items or is enabled;
            // other fields are written by code only when enabled.
            if (entry.getRecordField() == 6 && (entry.hasItems() || entry.isRecordEnabled()))
                entry.getItemCursor().apply(writer.attributeNameSink());

            switch (operandType) {
                case 1:
                    writer.writeAttributeValue(StringHelper.EMPTY);
                    break;
                case 3: {
                    int entryIndex = operandIndex(offset);
                    if (entries[entryIndex].extra != 0)
                        writer.writeAttributeValue(textBuffer.getBuffer(), entries[entryIndex].arg, entries[entryIndex].extra);
                    else
                        writer.writeAttributeValue(StringHelper.EMPTY);
                    break;
                }
                // Kind 5 writes no value and marks the attribute as continuing, so the next token
                // resumes it through nextState 4.
                case 5:
                    continueFlag = false;
                    break;
                // Direct entries write their own value text; an entry that is not locked can
                // continue in the next token.
                default:
                    if (entry.hasValues())
                        entry.getValueCursor().apply(writer.attributeValueSink());
                    continueFlag = entry.isRecordLocked();
                    break;
            }
        }

        // State 4 makes processNormalOp call emitOperand(0) for the next token, continuing the
        // same attribute.
        nextState = continueFlag ? (byte)0 : (byte)4;
    }

    /**
     * Writes only the attribute name of the first operand. A visible value is handled in
     * processNormalOp under state 5, where entry 0 is either stripped of its name or skipped.
     */
    private void emitJumpOperand(int offset) {
        int operandType = operandKind(offset);

        if (operandType == 2 || operandType == 4)
            writer.writeAttributeName((short)192);
        else {
            EntryCursor entry = lookupInstruction(offset).copy();

            if (entry.isRecordEnabled() && entry.getRecordField() != 6)
                writer.writeAttributeName(entry.getRecordField());

            if (entry.getRecordField() == 6 && (entry.hasItems() || entry.isRecordEnabled()))
                entry.getItemCursor().apply(writer.attributeNameSink());

            // Hidden records need no follow-up; otherwise state 5 makes the next token finish this
            // attribute.
            nextState = entry.isRecordHidden() ? (byte)0 : (byte)5;
        }
    }

    /**
     * Flag bits: 1 the tag starts here, 2 the token is deleted, 4 a name or key is pending, 8
     * operands remain, 16 a text-like op. Zero means nothing is left to write.
     */
    private void emitFlagged(byte flags) {
        if (flags == 0)
            return;

        // On the callback path, the open tag is closed before the emitter runs, and the requests
        // it makes take effect only when the token is deleted or keepLines is set.
        if (inlineCandidate) {
            if (pendingEmitter == null)
                pendingEmitter = new PendingEmitter();
            writer.endOpenTag(false);
            if (currentToken.isFinal() || pendingFlag) {
                flushJumpTarget(false, false);
                pendingFlag = false;
            }

            pendingEmitter.beginCallback();
            emitter.invoke(pendingEmitter, writer);
            pendingEmitter.endCallback();

            // Requests are read back after endCallback so that they reflect this call only.
            if (currentToken.isDeleted() || keepLines) {
                if (pendingEmitter.isInvokeForEndTagRequested())
                    sawEnd = true;

                // Setting limit one level below the current depth suppresses everything nested
                // inside this tag.
                if (pendingEmitter.isDeleteInnerContentRequested())
                    limit = position + 1;

                // A delete request on the starting token suppresses the tag itself.
                if (currentToken.isFinal() && pendingEmitter.isDeleteTagRequested())
                    needsBreak = true;

                // When nothing else suppressed a tag that stays open, it is suppressed as a
                // callback break; jumpPending keeps finishOp from recording it as a break jump.
                if (!needsBreak && !currentToken.isDeleted()) {
                    needsBreak = true;
                    jumpPending = true;
                    nextState = 0;
                }
            }
        } else {
            // On the normal path, begin the tag if this token starts it, write the remaining
            // operands, then close a deleted op 7 at once.
            if (currentToken.isFinal())
                emitReturn(false);

            if (segmentCount != 0)
                flushPending();

            // Only op 7 gets an explicit tag end here; for larger ops, finishOp only adjusts depth
            // and the jump stack.
            if (currentToken.isDeleted() && currentOp == 7) {
            	writer.writeTagEnd(currentToken.isCompressed());
            }
        }
    }

    /**
     * Writes an operand value without a name, for attributes continued from an earlier token. It
     * uses the same kind codes as emitOperand, and state 6 is kept while the value keeps
     * continuing.
     */
    private void emitStoreOperand(int offset) {
        int operandType = operandKind(offset);
        boolean continueFlag = true;

        if (operandType != 0) {
            if (operandType == 2) {
                if (!inlineCandidate) {
                    if (!outStream.isEmpty())
                        writeBlock(writer);
                    else
                        writer.writeAttributeValue(StringHelper.EMPTY);
                    return;
                }

                rewriteSegment(offset);
                operandType = 4;
            }

            if (operandType == 3 || operandType == 4) {
                int entryIndex = operandIndex(offset);
                if (entries[entryIndex].extra != 0)
                    writer.writeAttributeValue(textBuffer.getBuffer(), entries[entryIndex].arg, entries[entryIndex].extra);
                else
                    writer.writeAttributeValue(StringHelper.EMPTY);
            } else if (operandType == 1)
                writer.writeAttributeValue(StringHelper.EMPTY);
            else if (operandType == 5) {
                // A name-only operand writes nothing and keeps the value open for the next token.
                nextState = 6;
                return;
            }
        } else {
            // Kind 0 writes the entry's value text directly; an entry that is not locked keeps the
            // continuation open.
            EntryCursor entry = lookupInstruction(offset).copy();

            if (entry.hasValues())
                entry.getValueCursor().apply(writer.attributeValueSink());

            continueFlag = entry.isRecordLocked();
        }

        nextState = continueFlag ? (byte)0 : (byte)6;
    }

    /**
     * Writes the declarations whose symbol category resolves to 2, in list order, with a separator
     * between them. isFirst is a one-element array so that a caller looping over several tokens
     * carries the "first" state across calls.
     */
    private void writeStatements(boolean newLine, FlagState.CursorList cursorList, TextSink target, boolean[] isFirst) {
        cursorList.reset();
        FlagState.CursorList iterator = cursorList.asCursor().copy();

        while (iterator.next()) {
            CursorView cursorType = iterator.current().copy();

            if (cursorType.hasName() && !cursorType.isDropped()) {
                // The category comes from CodeTable by symbol index; index values are masked to
                // treat the short as unsigned.
                byte category = CodeTable.instance.getSymbols()[cursorType.getIndex() & 0xFFFF].value;

                // Category 3 turns into 2 except for index 2 with value text that matches a fixed
                // string while keepComments is off, which turns into 1 and is dropped.
                if (3 == category) {
                    if (cursorType.getIndex() == 2 && cursorType.hasValueText() && cursorType.getLastCursor().matches(StringDecoder.decode(new byte[]{})) && !keepComments)
                        category = 1;
                    else
                        category = 2;
                }

                if (2 == category) {
                    // The separator is the newline string when newLine is set, otherwise "; ", and
                    // is written before every item after the first.
                    if (isFirst[0])
                        isFirst[0] = false;
                    else
                        target.writeString(newLine ? StringDecoder.decode(new byte[]{}) : "; ");

                    ScriptCompiler.writeStatementPart(cursorType.copy(), target);
                }
            }
        }
    }

    /**
     * Writes "name:value": the name is the CodeTable label for a known index, or the raw name text
     * when the index is 0.
     */
    private static void writeStatementPart(CursorView cursorType, TextSink target) {
        if (cursorType.hasName() && cursorType.getIndex() != 0)
            target.writeString(CodeTable.instance.getEntries()[cursorType.getIndex() & 0xFFFF].label);

        if (cursorType.getIndex() == 0 && cursorType.hasNameText())
            cursorType.getFirstCursor().apply(target);

        if (cursorType.hasColon())
            target.writeString(":");

        if (cursorType.hasValueText())
            cursorType.getLastCursor().apply(target);
    }

    /**
     * Writes one selector part and returns false to reject it. With keepSpaces only suffixes of
     * kind 0 or 2 pass; restricted mode accepts only kind 0 with suffix text equal to a fixed
     * string.
     */
    private boolean writeSelectorPart(FlagView cursorType, TextSink target, boolean restricted) {
        if (keepSpaces && (!cursorType.hasSuffixText() || cursorType.getSuffixKind() != 0 && cursorType.getSuffixKind() != 2))
            return false;

        if (restricted) {
            if (!cursorType.hasSuffixText() || cursorType.getSuffixKind() != 0)
                return false;

            if (!StringHelper.equals(cursorType.getSecondCursor().getText(256), StringDecoder.decode(new byte[]{}), (short)4))
                return false;
        }

        // Name indexes 0 and 6 write the raw name text; any other index writes the font name from
        // the glyph table.
        if (cursorType.getNameIndex() != 6 && cursorType.getNameIndex() != 0)
            target.writeString(CharacterTables.glyphs[cursorType.getNameIndex()].fontName);
        else {
            if (cursorType.hasNameText())
                cursorType.getFirstCursor().apply(target);
        }

        // The suffix kind selects the joiner: 0 gives '.', 2 gives '#', 1 gives ':'; any other
        // kind writes the suffix with no joiner.
        if (cursorType.hasSuffixText()) {
            if (cursorType.getSuffixKind() == 0)
                target.writeString(".");
            else if (cursorType.getSuffixKind() == 2)
                target.writeString("#");
            else if (cursorType.getSuffixKind() == 1)
                target.writeString(":");

            // Under trimWhitespace the suffix is written as text taken through getText(256)
            // instead of being copied by the cursor.
            if (trimWhitespace) {
                target.writeString("");
                target.writeString(cursorType.getSecondCursor().getText(256));
            } else
                cursorType.getSecondCursor().apply(target);
        }

        return true;
    }

    /**
     * Writes the selectors that are not dropped and returns true if any part was written. A
     * combinator separator is added only when the previous part was written: 0 gives ", ", 1 a
     * space, other values fixed strings.
     */
    private boolean writeSelectorList(FlagState.FlagList cursorList, TextSink target, boolean restricted) {
        boolean anyWritten = false;
        boolean lastWritten = false;

        cursorList.reset();
        FlagState.FlagList iterator = cursorList.asCursor().copy();

        while (iterator.next()) {
            FlagView cursorType = iterator.current().copy();

            if (!cursorType.isDropped()) {
                if (lastWritten)
                    if (cursorType.getCombinator() == 0)
                        target.writeString(", ");
                    else if (cursorType.getCombinator() == 1)
                        target.writeCodePoint(32);
                    else if (cursorType.getCombinator() == 2)
                        target.writeString(StringDecoder.decode(new byte[]{}));
                    else
                        target.writeString(StringDecoder.decode(new byte[]{}));

                // anyWritten stays true once set, so one accepted part is enough for writeRules to
                // go on to the declarations.
                lastWritten = writeSelectorPart(cursorType.copy(), target, restricted);
                anyWritten = (anyWritten || lastWritten);
            }
        }

        return anyWritten;
    }

    /**
     * Begins the current tag if this token starts it, then sets nextState for what is still
     * pending. Text ops below 7 write the token's value as markup; op 7 writes its key as the tag
     * name.
     */
    private void emitReturn(boolean flushPending) {
        if (currentToken.isFinal())
        	writer.writeTagBegin(OpcodeTable.opcodes[currentOp & 0xFF].nameIndex, null, currentToken.isEncrypted());

        // Text-like ops stop here: state 1 keeps the tag open unless the token is already deleted.
        if ((currentOp & 0xFF) <= 7) {
            if ((currentOp & 0xFF) < 7) {
            	currentToken.valueRef().apply(writer.markupTextSink());
                nextState = currentToken.isDeleted() ? (byte)0 : (byte)1;
                return;
            }
            // When the key has been written but the tag is visible and operands are not being
            // flushed now, state 3 makes the next token finish the name.
            if (currentToken.hasKeyData()) {
            	currentToken.slotCursor().apply(writer.tagNameSink());
                if (!currentToken.isHidden() && !flushPending) {
                    nextState = 3;
                    return;
                }
            }
        }

        // Without a flush the tag counts as complete; with a flush, every remaining operand is
        // written before the final state is chosen.
        if (!flushPending)
            nextState = 0;
        else {
            if (segmentCount != 0)
                flushPending();

            nextState = currentToken.isDeleted() ? (byte)0 : (byte)1;
        }
    }

    /**
     * Writes operands 0 through segmentCount - 1; each lookup adds segmentOffset, so operands
     * already consumed by a resumed state are skipped.
     */
    private void flushPending() {
        for (int i = 0; i < segmentCount; ++i)
            emitOperand(i);
    }

    /**
     * Both a query and a driver: it advances one token when not finished, so calling it repeatedly
     * runs the conversion to the end.
     */
    @Override
    public boolean isComplete() {
        if (!finished)
            pump();

        return finished;
    }

    /**
     * Parses outStream from mode 0 and writes the declarations of every declarations token as one
     * attribute value separated by "; ". Both streams are reset afterwards, so each block is
     * written once.
     */
    private void writeBlock(OutputWriter output) {
        codeStream.start(0);
        TextSink sink = output.attributeValueSink();
        boolean first = true;

        byte kind;

        do {
            kind = codeStream.parseToken();
            if (CodeStream.DECLARATIONS == kind && codeStream.getToken().getDeclarations().length() != 0) {
                // The array wrapper lets writeStatements clear the flag so the next token's first
                // declaration gets a separator.
                boolean[] firstRef = { first };
                writeStatements(false, codeStream.getToken().getDeclarations().copy(), sink, firstRef);
                first = firstRef[0];
            }
        } while (CodeStream.END != kind);

        outStream.reset();
        codeStream.reset();
    }

    /**
     * Same parse as writeBlock, but the text goes into textBuffer through bufferSink, so
     * rewriteSegment can measure how much was appended.
     */
    private void writeOptimizedBody() {
        codeStream.start(0);

        // The sink is created once with no length cap and reused.
        if (bufferSink == null)
            bufferSink = new BufferedSink(this, Integer.MAX_VALUE);

        boolean first = true;

        byte kind;

        do {
            kind = codeStream.parseToken();
            if (CodeStream.DECLARATIONS == kind && codeStream.getToken().getDeclarations().length() != 0) {
                boolean[] firstRef = { first };
                writeStatements(false, codeStream.getToken().getDeclarations().copy(), bufferSink, firstRef);
                first = firstRef[0];
            }
        } while (CodeStream.END != kind);

        outStream.reset();
        codeStream.reset();
    }

    /**
     * Turns gathered text into rule output: each rule token with selectors and declarations, and
     * at least one selector written, gets an opening string, newline-separated declarations, and a
     * closing string at rule end. It returns early when nothing was ever buffered.
     */
    private void writeRules() {
        if (outStream == null)
            return;

        // Once the buffered state exceeds sizeLimit, selectors are written in restricted mode; -1
        // turns the check off.
        boolean overLimit = sizeLimit != -1 && outStream.getState() > sizeLimit;
        codeStream.start(1);
        boolean first = true;
        TextSink sink = writer.textSink();

        byte kind;

        do {
            kind = codeStream.parseToken();
            // Token kind 4 is accepted here as well as RULE.
            if ((CodeStream.RULE == kind || 4 == kind) && codeStream.getToken().getSelectors().length() != 0 && codeStream.getToken().getDeclarations().length() != 0 && writeSelectorList(codeStream.getToken().getSelectors().copy(), sink, overLimit)) {
                if (codeStream.getToken().isRuleStart())
                    sink.writeString(StringDecoder.decode(new byte[]{}));

                boolean[] firstRef = { first };
                writeStatements(true, codeStream.getToken().getDeclarations().copy(), sink, firstRef);
                first = firstRef[0];

                // After a rule end, first is reset so the next rule's first declaration has no
                // leading separator.
                if (codeStream.getToken().isRuleEnd()) {
                    sink.writeString(StringDecoder.decode(new byte[]{}));
                    first = true;
                }
            }
        } while (CodeStream.END != kind);

        outStream.reset();
        codeStream.reset();
    }

    /**
     * Maps an operand position to the token entry it refers to. Without an operand table the
     * position itself is the entry index; with one, the operand's kind field is the entry index,
     * except for value 3, where it indexes entries and the Instruction's op holds the entry index.
     */
    private EntryCursor lookupInstruction(int offset) {
        if (!useEntries)
            return currentToken.cursor().seek(offset + segmentOffset);

        if (operands[offset + segmentOffset].value != 3)
            return currentToken.cursor().seek(operands[offset + segmentOffset].kind);

        return currentToken.cursor().seek(entries[operands[offset + segmentOffset].kind].op);
    }

    /**
     * Returns 0 when no operand table was built, so every position is treated as a direct entry.
     */
    private int operandKind(int index) {
        if (!useEntries)
            return 0;
        else
            return operands[index + segmentOffset].value;
    }

    /**
     * Returns the Instruction or entry index stored in the operand; valid only when useEntries
     * built the table.
     */
    private int operandIndex(int index) {
        return operands[index + segmentOffset].kind;
    }

    /**
     * Decides when to write the preamble from emitEndSequence. It returns false only for
     * whitespace text seen before that decision, so dispatchOp skips such tokens; hasOutput marks
     * the decision as made.
     */
    private boolean checkJumpNeeded() {
        // Without an encoding, or with keepSpaces, no preamble is written.
        if (keepSpaces || !writer.hasEncoding())
            hasOutput = true;
        else if (currentToken.getKind() == 5 || currentToken.getKind() == 3) {
            // nothing
        } else if (writer.getEncoding().getCodePage() == 65000) {
            emitEndSequence();
            hasOutput = true;
        } else if (currentToken.getKind() == 4) {
            // Each of these checks matches only while its flag is still false, so a second tag 54
            // falls through to the final branch.
            if (!sawSwap && currentToken.getTag() == 54) {
                if (currentToken.isDeleted())
                    sawSwap = true;
            } else if (!sawDup && currentToken.getTag() == 52) {
                if (currentToken.isDeleted())
                    sawDup = true;
            } else if ((currentToken.getTag() & 0xFF) > 6) {
                // Tag 54 without tag 52 wraps the preamble in element 85 with newlines; otherwise
                // a newline precedes it if tag 52 was seen.
                if (sawSwap && !sawDup) {
                    writer.writeNewLine(true);
                    writer.writeStartTag((short)85);
                    writer.writeNewLine(true);
                    emitEndSequence();
                    writer.writeEndTag((short)85);
                    writer.writeNewLine(true);
                } else {
                    if (sawDup)
                        writer.writeNewLine(true);

                    emitEndSequence();
                }

                hasOutput = true;
            }
        } else if (currentToken.getKind() == 2) {
            // Non-whitespace text is rewound before the preamble so that the normal text path
            // writes it again from the start.
            if (currentToken.isWhitespace())
                return false;

            currentToken.rewind();

            if (sawSwap && !sawDup) {
                writer.writeNewLine(true);
                writer.writeStartTag((short)85);
                writer.writeNewLine(true);
                emitEndSequence();
                writer.writeEndTag((short)85);
                writer.writeNewLine(true);
            } else {
                if (sawDup)
                    writer.writeNewLine(true);

                emitEndSequence();
            }

            hasOutput = true;
        }

        return true;
    }

    /**
     * Restart is possible only through the writer; with no writer, canRestart is false and restart
     * does nothing.
     */
    @Override
    public final boolean canRestart() {
        return writer != null && writer.canRestart();
    }

    @Override
    public final void restart() {
        if (writer != null)
            writer.restart();
    }

    /**
     * Returns to the state of a fresh run; the writer is reset only when this object does not run
     * standalone.
     */
    @Override
    public final void resetState() {
        if (writer != null && !standalone)
            writer.reset();

        finished = false;
        currentToken = null;
        atStart = true;
        pendingStore = false;
        pendingBreak = false;
        needsBreak = false;
        jumpPending = false;
        inlineCandidate = false;
        sawEnd = false;
        inlineFlag = false;
        stateBits = 0;
        position = 0;
        lastSkip = 0;
        limit = Integer.MAX_VALUE;
        jumpCount = 0;
        nextState = 0;
        hasOutput = false;
        sawDup = false;
        sawSwap = false;
        sawNop = false;
    }

    /**
     * Counts leading chars that are not whitespace, reading at most maxCount of them. For example
     * "ab c" from offset 0 gives 2, and text that starts with whitespace gives 0.
     */
    private static int countIdentChars(char[] buffer, int offset, int maxCount) {
        int count = 0;

        while (maxCount != 0) {
            if (CharClasses.isWhitespace(buffer[offset++]))
                break;

            ++count;
            --maxCount;
        }

        return count;
    }

    /**
     * Writes start tag 170 with attribute 168 and attribute 157. The value of 157 is written in
     * two calls: a fixed string and then the charset name of the writer's code page.
     */
    private void emitEndSequence() {
        StringEncoder encoding = writer.getEncoding();

        // For code page 65000 the default encoding is swapped in while the tag is written and
        // restored afterwards; the charset name still comes from the original code page.
        if (encoding.getCodePage() == 65000)
            writer.setEncoding(StringEncoder.getDefault());

        writer.writeStartTag((short)170);
        writer.writeAttribute((short)168, StringDecoder.decode(new byte[]{}));
        writer.writeAttributeName((short)157);
        writer.writeAttributeValue(StringDecoder.decode(new byte[]{}));
        writer.writeAttributeValue(EncodingInfo.forCodePage(encoding.getCodePage()).getCharsetName());

        if (encoding.getCodePage() == 65000)
            writer.setEncoding(encoding);
    }

    /**
     * Starts gathering only for op 97 while atStart is true; finishOp calls it after a deleted tag
     * raises the depth.
     */
    private void markCaseSensitive() {
        if (currentOp == 97 && atStart)
            pendingStore = true;
    }

    /**
     * Directive handling on the processOpcode path. Where processOpcodeFlags writes start tags 190
     * then 132, this writes end tags 132 then 190. Ops up to 7 only mark op 7 as suppressed when
     * optimizing.
     */
    private void processDirectives() {
        if ((currentOp & 0xFF) <= 7) {
            if (currentOp == 7 && optimizing)
                needsBreak = true;

            return;
        }

        // Opcodes whose table flags have bit 2 end gathering: op 97 turns the gathered text into
        // rules first, and atStart is re-armed.
        if ((OpcodeTable.opcodes[currentOp & 0xFF].flags & 2) != 0) {
            if (currentOp == 97 && pendingStore && optimizing)
                writeRules();

            pendingStore = false;
            atStart = true;
        }

        // With recordJumps and no rewriting, op 83 sets limit 0, so every later tag is suppressed,
        // and drops all jump records.
        if (currentOp == 83 || currentOp == 115) {
            if (optimizing || compactMode && currentOp == 83) {
                needsBreak = true;
                writer.writeEndTag((short)132);
                writer.writeEndTag((short)190);
            } else if (currentOp == 83 && recordJumps) {
                needsBreak = true;
                limit = 0;
                jumpCount = 0;
            }
        } else if (currentOp == 22) {
            // Op 22 closes an open element 54 unless every tag is suppressed by limit 0.
            if (pendingBreak && limit != 0) {
                writer.writeEndTag((short)54);
                writer.writeOptionalNewLine(true);
                pendingBreak = false;
            }

            // Under trimWhitespace, op 22 is processed as op 36 from here on.
            if (trimWhitespace)
                currentOp = 36;
        } else if (currentOp == 102)
            needsBreak = true;
        else if (currentOp == 57 && optimizing)
            currentOp = 58;
    }

    /**
     * Directive handling on the processNormalOp path. It only sets needsBreak, writes start tags,
     * or rewrites currentOp, and it skips ops up to 7.
     */
    private void processOpcodeFlags() {
        if ((currentOp & 0xFF) <= 7)
            return;

        switch (currentOp) {
            // Without rewriting, op 71 is suppressed when any entry has field 105, or field 168
            // with a value matching one of two fixed strings; the first match ends the scan.
            case 71: {
                if (optimizing)
                    break;

                currentToken.cursor().reset();
                EntryTable2.Cursor2 cursorList = currentToken.cursor().asCursor();

                while (cursorList.next()) {
                    EntryCursor entry = cursorList.entryCursor().copy();

                    if (entry.getRecordField() == 168) {
                        if (entry.getValueCursor().matches(StringDecoder.decode(new byte[]{})) || entry.getValueCursor().matches(StringDecoder.decode(new byte[]{}))) {
                            needsBreak = true;
                            break;
                        }
                    } else if (entry.getRecordField() == 105) {
                        needsBreak = true;
                        break;
                    }
                }
                break;
            }

            // When rewriting, or in compact mode for op 83, the tag itself is suppressed and
            // replaced by start tags 190 and 132.
            case 83:
            case 115: {
                if (optimizing || compactMode && currentOp == 83) {
                    needsBreak = true;
                    writer.writeOptionalNewLine(true);
                    writer.writeStartTag((short)190);
                    writer.writeStartTag((short)132);
                    writer.endStartTag();
                }
                break;
            }

            case 22: {
                if (trimWhitespace) {
                    sawNop = true;
                    currentOp = 36;
                }
                break;
            }
            case 57: {
                if (optimizing)
                    currentOp = 58;
                break;
            }
            case 102: {
                needsBreak = true;
                break;
            }
            // atStart stays true unless an entry with key 20 exists and its value does not match a
            // fixed string.
            case 97: {
                atStart = true;
                if (currentToken.cursor().seekKey((short)20) && !currentToken.cursor().entryCursor().getValueCursor().matches(StringDecoder.decode(new byte[]{})))
                    atStart = false;
                break;
            }
        }
    }

    /**
     * Loads the token for the op just read, then lets checkJumpNeeded either settle the preamble
     * or skip the token.
     */
    private void dispatchOp(byte op) {
        currentToken = sourceReader.getToken();

        if (hasOutput || checkJumpNeeded()) {
            switch (op) {
                case 2: {
                    emitPrefixOp();
                    break;
                }

                // Encrypted tag tokens take the processOpcode path, all others processNormalOp.
                case 4: {
                    if (currentToken.isEncrypted())
                        processOpcode();
                    else
                        processNormalOp();
                    break;
                }

                case 6: {
                    adjustDown();
                    break;
                }

                case 7: {
                    adjustUp();
                    break;
                }

                // Encoding changes apply only when the writer has an encoding and allows it to
                // change; the token's argument is the code page.
                case 3: {
                    if (writer.hasEncoding() && writer.canChangeEncoding()) {
                        int charsetId = currentToken.getArgument();
                        writer.setEncoding(EncodingInfo.getEncodingForCodePage(charsetId));
                    }
                    break;
                }

                case 1: {
                    emitFinish();
                    break;
                }

                case 9: {
                    handleHold();
                    break;
                }

                case 8: {
                    handleRelease();
                    break;
                }

                case 5:
                    break;
            }
        }
    }

    /**
     * Tag handling for encrypted tokens: it lowers the depth, runs processDirectives, and pops or
     * repairs the jump stack, so that needsBreak and inlineCandidate return to the values saved
     * for this depth.
     */
    private void processOpcode() {
        // Mode 90 here clears lastWasReturn, and mode 185 closes element 90 when processNormalOp
        // last saw mode 90.
        if (currentToken.getMode() == 90)
            lastWasReturn = false;

        if (currentToken.getMode() == 185 && lastWasReturn)
        	writer.writeEndTag((short)90);

        int adjustFlags = 0;

        // adjustFlags starts with bit 1 only when the token is final.
        if (currentToken.isFinal()) {
            // position is never lowered below 0.
            if (position > 0)
                --position;

            currentOp = currentToken.getTag();
            needsBreak = false;
            inlineCandidate = false;
            needsSeparator = false;
            adjustFlags = 1;

            processDirectives();

            if (position >= limit)
                needsBreak = true;
            else {
                // The jump stack is consulted only for ops above 7 when the top record is at or
                // above the current depth.
                if (jumpCount != 0 && (currentOp & 0xFF) > 7 && jumps[jumpCount - 1].target >= position) {
                    // An exact match on top pops it and restores the flags saved when the depth
                    // was entered.
                    if (jumps[jumpCount - 1].target == position) {
                        --jumpCount;
                        needsBreak = jumps[jumpCount].isBreak;
                        inlineCandidate = jumps[jumpCount].hasValue;
                    } else {
                        int jumpIndex;

                        // Otherwise records above the current depth are found, their targets
                        // lowered by 2, and a record that then lands on this depth is removed by
                        // shifting. For example, targets [3,5,7] at position 5 become [3,5,5], the
                        // record at index 1 supplies the flags, and the last record shifts down,
                        // leaving [3,5] with jumpCount 2.
                        for (jumpIndex = jumpCount; jumpIndex > 0 && jumps[jumpIndex - 1].target > position; --jumpIndex) {
                            // nothing
                        }

                        for (int i = jumpIndex; i < jumpCount; ++i)
                            jumps[i].target -= 2;

                        if (jumpIndex > 0 && jumps[jumpIndex - 1].target == position) {
                            needsBreak = jumps[jumpIndex - 1].isBreak;
                            inlineCandidate = jumps[jumpIndex - 1].hasValue;

                            while (jumpIndex < jumpCount) {
                                jumps[jumpIndex].copyTo(jumps[jumpIndex - 1]);
                                ++jumpIndex;
                            }

                            --jumpCount;
                        }
                    }
                }

                // Op 7 with argument 1 is suppressed.
                if (currentToken.getArgument() == 1 && currentOp == 7)
                    needsBreak = true;
            }
        }

        // tagState is masked to bits 0-2 and 6, and cleared of bits 0-2 when the name is finished.
        if (!needsBreak) {
            short tagState = (short)(currentToken.getState() & 71);
            byte flags = adjustFlags((byte)adjustFlags);

            if (currentToken.hasKeyData())
                flags |= 4;

            // A tag name left pending by emitReturn is finished from this token's slot and its key
            // cleared, so bit 4 is dropped.
            if (nextState == 3) {
                currentToken.slotCursor().apply(writer.tagNameSink());

                if (currentToken.isHidden())
                    nextState = 0;

                currentToken.slotCursor().clearKey();
                flags &= 251;
                tagState = (short)(tagState & 248);
            }

            // Non-zero flags go to the callback when the tag is an inline candidate, or begin the
            // tag through emitReturn otherwise.
            if (flags != 0) {
                if (inlineCandidate) {
                    writer.endOpenTag(false);
                    flushJumpTarget(true, false);
                    pendingEmitter.beginCallback();
                    emitter.invoke(pendingEmitter, writer);
                    pendingEmitter.endCallback();
                } else if (currentToken.isFinal())
                    emitReturn(false);
            }
        } else if (inlineCandidate) {
            // Even a suppressed tag notifies the callback when it is an inline candidate.
            short tagState = (short)(currentToken.getState() & 71);
            writer.endOpenTag(false);
            flushJumpTarget(true, true);
            pendingEmitter.beginCallback();
            emitter.invoke(pendingEmitter, writer);
            pendingEmitter.endCallback();
        }

        // A deleted token writes pending text; for ops above 7 it lowers the depth again and may
        // lift the limit, while smaller ops raise it.
        if (currentToken.isDeleted()) {
            flushTextBuffer();

            if ((currentOp & 0xFF) > 7) {
                if (position > 0)
                    --position;

                clearPendingLimit();
            } else if (position > 0)
                ++position;
        }
    }

    /**
     * Passes the end-tag flag to the callback state only for tokens that start the tag.
     */
    private void flushJumpTarget(boolean flag, boolean flag2) {
        if (currentToken.isFinal())
            pendingEmitter.setEndTag(flag);
    }

    /**
     * Closes whatever is still open, writes an empty element 54 under trimWhitespace unless op 22
     * was seen, flushes the writer unless standalone, and marks the run finished.
     */
    private void emitFinish() {
        writer.endOpenTag(false);

        if (pendingBreak && limit != 0) {
            writer.writeEndTag((short)54);
            writer.writeOptionalNewLine(true);
            pendingBreak = false;
        }

        // sawNop is set when op 22 was rewritten under trimWhitespace, so the empty element is
        // added only when that never happened.
        if (trimWhitespace && !sawNop) {
            writer.writeStartTag((short)54);
            writer.writeEndTag((short)54);
            writer.writeOptionalNewLine(true);
        }

        if (!standalone)
            writer.flush();

        finished = true;
    }

    /**
     * Argument 0 closes element 54 if handleHold opened one; other arguments leave it open.
     */
    private void handleRelease() {
        if (currentToken.getArgument() == 0 && pendingBreak) {
            writer.writeEndTag((short)54);
            writer.writeOptionalNewLine(true);
            pendingBreak = false;
        }
    }

    /**
     * A non-zero argument opens element 54 and records that an end tag is owed.
     */
    private void handleHold() {
        if (currentToken.getArgument() != 0) {
            writer.writeOptionalNewLine(true);
            writer.writeStartTag((short)54);
            pendingBreak = true;
        }
    }

    /**
     * Depth moves in steps of 2 per unit of argument. For example, argument 3 lowers position by 6
     * and stores 6 in lastSkip.
     */
    private void adjustDown() {
        lastSkip = currentToken.getArgument() * 2;
        position -= lastSkip;
    }

    /**
     * Raises position by twice the argument; the record of the last skip is cleared.
     */
    private void adjustUp() {
        position += currentToken.getArgument() * 2;
        lastSkip = 0;
    }

    /**
     * Start-tag path: it raises the depth, applies opcode flags and tag state, builds the operand
     * table, resumes any tag left pending by the previous token through nextState, then writes
     * through emitFlagged and settles the depth in finishOp.
     */
    private void processNormalOp() {
        if (currentToken.getMode() == 90)
            lastWasReturn = true;

        int adjustFlags = 0;

        // While gathering, tag 2 tokens are copied whole into outStream and do nothing else.
        if (pendingStore && currentToken.getTag() == 2 && optimizing) {
            writeTail();
            return;
        }

        // Per-tag flags are reset only on the token that starts the tag; continuation tokens keep
        // them.
        if (currentToken.isFinal()) {
            ++position;
            currentOp = currentToken.getTag();
            needsBreak = false;
            jumpPending = false;
            sawEnd = false;

            // Opcode flags run before the limit check so that rewritten ops such as 22 to 36 are
            // in place.
            processOpcodeFlags();

            if (position >= limit)
                needsBreak = true;
            else {
                inlineCandidate = false;
                inlineFlag = false;

                if (optimizing || emitter != null) {
                    // The tag state for the token's mode comes from the second range value with
                    // keepSpaces, the first otherwise.
                    short tagState = keepSpaces ? CharacterTables.ranges[currentToken.getMode()].second : CharacterTables.ranges[currentToken.getMode()].first;

                    if (emitter != null && (tagState & 64) != 0)
                        inlineCandidate = true;
                    else if (optimizing) {
                        // Bit 32 blocks entry-level inline detection; bits 0-3 select suppression.
                        // 1 suppresses this tag and its children by setting limit to the current
                        // depth, 2 suppresses only this tag, and 3 suppresses only the children.
                        // For example, at position 4, case 3 sets limit 5, so a child at depth 5
                        // meets position >= limit.
                        inlineFlag = 0 != (tagState & 32);

                        switch (tagState & 15) {
                            case 1:
                                needsBreak = true;
                                limit = position;
                                break;
                            case 2:
                                needsBreak = true;
                                break;
                            case 3:
                                limit = position + 1;
                                break;
                        }

                    }
                }

                // Only a tag that is not suppressed starts with bit 1 and fresh separator and
                // pendingFlag state.
                if (!needsBreak) {
                    pendingFlag = false;
                    needsSeparator = false;
                    adjustFlags = 1;
                }
            }
        }

        // Suppressed tags skip all writing but still reach finishOp for depth tracking.
        if (!needsBreak) {
            byte flags = adjustFlags((byte)adjustFlags);

            // Text-like ops carry no operands.
            if ((currentOp & 0xFF) < 7) {
                flags |= 16;
                segmentCount = 0;
            } else {
                // Bit 4 means a name or key still has to be written; bit 8 that operands were
                // collected.
                if (currentToken.hasKeyData() || currentToken.isHidden())
                    flags |= 4;

                writeSegments();

                if (segmentCount != 0)
                    flags |= 8;
            }

            // Any state left by the previous token is finished first, consuming the part of this
            // token it belongs to.
            if (flags != 0) {
                switch (nextState) {
                    // emitReturn(true) flushes the operands. Afterwards only an inline candidate
                    // on a deleted token keeps its other flag bits, minus bit 2, for the callback;
                    // other cases clear all flags.
                    case 1:
                        emitReturn(true);

                        if ((flags & 2) != 0 && inlineCandidate) {
                            segmentCount = 0;
                            currentToken.slotCursor().clearKey();
                            flags &= 253;
                        } else
                            flags = 0;
                        break;

                    // The rest of the tag name is written from the slot and the key cleared, so
                    // bit 4 is dropped.
                    case 3:
                    	currentToken.slotCursor().apply(writer.tagNameSink());
                        if (currentToken.isHidden())
                            nextState = 0;
                        currentToken.slotCursor().clearKey();
                        flags &= 251;
                        break;

                    // Operand 0 continues the previous attribute; it is written and skipped
                    // through segmentOffset, and bit 8 is dropped if nothing else is left.
                    case 4:
                        emitOperand(0);
                        segmentOffset = 1;
                        --segmentCount;
                        if (segmentCount == 0)
                            flags &= 247;
                        break;

                    // After the name is written, entry 0 keeps its value for later writing, with
                    // its item key cleared and its record field masked with 248, unless it is the
                    // only operand without bit 16, in which case it is skipped.
                    case 5:
                        emitJumpOperand(0);

                        if (1 != segmentCount) {
                            currentToken.cursor().seek(0).copy().getItemCursor().clearKey();
                            currentToken.cursor().seek(0).copy().setRecordField((short)(currentToken.cursor().seek(0).copy().getRecordCode() & 248));
                        } else if ((currentToken.cursor().seek(0).copy().getRecordCode() & 16) != 0) {
                            currentToken.cursor().seek(0).copy().getItemCursor().clearKey();
                            currentToken.cursor().seek(0).copy().setRecordField((short)(currentToken.cursor().seek(0).copy().getRecordCode() & 248));
                        } else {
                            // A single operand without bit 16 is consumed here, so no operands are
                            // left.
                            segmentOffset = 1;
                            --segmentCount;
                            flags &= 247;
                        }
                        break;

                    // Operand 0 continues a value with no name and is then skipped like state 4.
                    case 6:
                        emitStoreOperand(0);
                        segmentOffset = 1;
                        --segmentCount;
                        if (segmentCount == 0)
                            flags &= 247;
                        break;
                }
            }

            emitFlagged(flags);
        }

        // Depth and jump bookkeeping runs whether or not anything was written.
        finishOp();
    }

    /**
     * Adds bit 2 when the token is deleted; other bits of base pass through.
     */
    private byte adjustFlags(byte base) {
        if (currentToken.isDeleted())
            base |= 2;

        return base;
    }

    /**
     * For deleted tokens only: writes pending text, then either raises the depth for a tag that
     * stays open, pushing a jump record if needed, or lowers it and may lift the limit.
     */
    private void finishOp() {
        if (!currentToken.isDeleted())
            return;

        flushTextBuffer();

        // Compressed tokens and ops up to 7 take the lowering branch.
        if (!currentToken.isCompressed() && (currentOp & 0xFF) > 7) {
            // A record is pushed only within the limit and when the tag was suppressed by
            // something other than the callback, or the callback asked for an end-tag invocation;
            // processOpcode later restores needsBreak and inlineCandidate from it.
            if (recordJumps && position < limit && (needsBreak && !jumpPending || sawEnd)) {
                if (jumps == null)
                    jumps = (JumpRecord[]) Array.unboxing(Array.createInstance(Bits.typeOf(JumpRecord.class), 4));
                else if (jumps.length == jumpCount) {
                    JumpRecord[] newList = (JumpRecord[]) Array.unboxing(Array.createInstance(Bits.typeOf(JumpRecord.class), jumps.length * 2));
                    Array.copy(Array.boxing(jumps), 0, Array.boxing(newList), 0, jumpCount);
                    jumps = newList;
                }

                // The array starts at 4 records and doubles when full, copying the live records.
                jumps[jumpCount].target = position;
                jumps[jumpCount].isBreak = (needsBreak && !jumpPending);
                jumps[jumpCount].hasValue = sawEnd;
                ++jumpCount;
            }

            // The depth is raised after the record is pushed, so the record holds the depth before
            // the raise.
            ++position;
            markCaseSensitive();
        } else {
            // position here can become negative only if it was already 0.
            --position;
            clearPendingLimit();
        }
    }

    /**
     * A limit is dropped as soon as the depth falls below it; an unlimited value is left alone.
     */
    private void clearPendingLimit() {
        if (limit != Integer.MAX_VALUE && position < limit)
            limit = Integer.MAX_VALUE;
    }

    /**
     * Without rewriting, only collectSegments runs, for inline detection. With rewriting, every
     * entry of the token is classified by its tag state into an operand: appended to outStream,
     * kept raw, kept direct, skipped, or rewritten into textBuffer.
     */
    private void writeSegments() {
        segmentOffset = 0;
        EntryTable2.Cursor2 cursorList = currentToken.cursor().asCursor();

        // The operand table holds at least one slot more than the entry count, leaving room for
        // the trailing block operand. For example, 40 entries with a 32-slot table give a new
        // table of max(64, 41) = 64 slots.
        if (optimizing) {
            segmentCount = 0;
            useEntries = true;
            entryCount = 0;
            textBuffer.clear();

            // The operand table is replaced, not copied; it is refilled below.
            if (operands == null)
                operands = (Operand[]) Array.unboxing(Array.createInstance(Bits.typeOf(Operand.class), Math.max(cursorList.length() + 1, 32)));
            else if (operands.length <= cursorList.length())
                operands = (Operand[]) Array.unboxing(Array.createInstance(Bits.typeOf(Operand.class), Math.max(operands.length * 2, cursorList.length() + 1)));

            // Entries are taken in order, and the operands they produce keep that order.
            for (int i = 0; i < cursorList.length(); ++i) {
                EntryCursor entry = cursorList.seek(i).copy();

                short tagState;

                // Enabled entries look up their own state by record field (fourth with keepSpaces,
                // third otherwise) and may be overridden per mode by resolveOverride.
                if (entry.isRecordEnabled()) {
                    short valueState = keepSpaces ? CharacterTables.ranges[entry.getRecordField()].fourth : CharacterTables.ranges[entry.getRecordField()].third;
                    short[] curState = new short[] { valueState };
                    resolveOverride(entry.copy(), curState, keepSpaces);
                    valueState = curState[0];

                    // States 7 and 8 rewrite whitespace and fall back to state 4, a direct entry,
                    // unless trimWhitespace is on.
                    if (!trimWhitespace && (valueState == 7 || valueState == 8))
                        valueState = 4;

                    // A callback-flagged entry on a continuation token in keepLines mode is kept
                    // raw; otherwise it makes the whole tag an inline candidate.
                    if (emitter != null && !inlineFlag && (valueState & 64) != 0) {
                        if (!currentToken.isFinal() && keepLines)
                            valueState = 3;
                        else {
                            pendingFlag = pendingFlag || !inlineCandidate;
                            inlineCandidate = true;
                        }
                    }

                    // Only the low 4 bits select the case below.
                    tagState = (short)(valueState & 15);

                    // Entries that are not enabled inherit stateBits from the last enabled entry
                    // that was not locked.
                    if (!entry.isRecordLocked())
                        stateBits = tagState;
                } else
                    tagState = stateBits;

                // 6 and 9 append the entry to outStream, 3 keeps it raw, 1 drops it, 4 keeps it
                // direct, and every other state goes through the value rewrite below.
                switch (tagState) {
                    // Enabled entries after the first are separated by ";" in outStream;
                    // needsSeparator also causes the block operand to be added at the end.
                    case 6:
                        if (entry.isRecordEnabled()) {
                            if (needsSeparator)
                                writeText(";");

                            needsSeparator = true;
                        }

                        writeInstruction(entry.copy());
                        break;

                    // Like 6, but a fixed string is written before the entry.
                    case 9:
                        if (entry.isRecordEnabled()) {
                            if (needsSeparator)
                                writeText(";");

                            needsSeparator = true;
                        }

                        writeText(StringDecoder.decode(new byte[]{}));
                        writeInstruction(entry.copy());
                        break;

                    case 3:
                        emitRawSegment(i);
                        break;

                    // State 1 entries produce no operand at all.
                    case 1:
                        break;

                    // Value 0 makes operandKind report a direct entry, so emitOperand copies its
                    // name and value from the token.
                    case 4:
                        recordSegment((short)i, 0);
                        break;

                    // Covers 0, 2, 5, 7, 8 and any other state.
                    default:
                        if (entry.isRecordEnabled())
                            pendingSpace = true;

                        // After an enabled entry, the value is truncated and pendingBuffer
                        // restarted. An empty value that is not locked becomes a name-only operand
                        // when there is a name to write, and is dropped otherwise.
                        if (pendingSpace) {
                            entry.getValueCursor().truncate();

                            if (!entry.hasValues() && !entry.isRecordLocked()) {
                                if (entry.isRecordEnabled() || entry.hasItems()) {
                                    recordSegment((short)i, 5);
                                    continue;
                                }
                                continue;
                            }

                            pendingSpace = false;
                            pendingBuffer.clear();
                        }

                        // The value is added to pendingBuffer, at most 4096 chars. Rewriting
                        // happens now when the entry is locked or readFrom returns false for a
                        // non-empty value; otherwise the value stays open in pendingBuffer and
                        // only a name-only operand is recorded.
                        boolean needsClear = entry.hasValues() && !entry.getValueCursor().isEmpty() && !pendingBuffer.readFrom(entry.copy(), 4096);

                        // stateBits becomes 1 so that unnamed entries after a rewritten value are
                        // dropped.
                        if (entry.isRecordLocked() || needsClear) {
                            stateBits = 1;

                            switch (tagState) {
                                // State 7 keeps only the first run of non-whitespace chars; text
                                // starting with whitespace yields an empty slice.
                                case 7: {
                                    int offset = textBuffer.getCount();
                                    int length = 0;
                                    int word = ScriptCompiler.countIdentChars(pendingBuffer.getBuffer(), 0, pendingBuffer.getCount());

                                    if (word != 0)
                                        length += measureSegment(0, word);

                                    emitSegmentRef(i, offset, length);
                                }
                                break;

                                // State 8 collapses whitespace: words are copied with one space
                                // between them and no space after the last. For example "a  b "
                                // becomes "a b".
                                case 8: {
                                    int offset = textBuffer.getCount();
                                    int length = 0;
                                    int index = 0;
                                    int word = ScriptCompiler.countIdentChars(pendingBuffer.getBuffer(), index, pendingBuffer.getCount() - index);

                                    // countWordChars skips the whitespace run after each word; the
                                    // space is appended only when another word follows.
                                    while (word != 0) {
                                        length += measureSegment(index, word);
                                        index += word;
                                        index += ScriptCompiler.countWordChars(pendingBuffer.getBuffer(), index, pendingBuffer.getCount() - index);

                                        word = ScriptCompiler.countIdentChars(pendingBuffer.getBuffer(), index, pendingBuffer.getCount() - index);
                                        // The space counts toward the slice length like any copied
                                        // char.
                                        if (word != 0)
                                            length += textBuffer.appendChar(' ', Integer.MAX_VALUE);
                                    }

                                    emitSegmentRef(i, offset, length);
                                }
                                break;

                                // State 5 chooses by classifyLine.
                                case 5:
                                    writeNamedSegment(i);
                                    break;

                                default:
                                    emitRawSegment(i);
                                    break;
                            }
                        } else if (entry.isRecordEnabled() || entry.hasItems())
                            recordSegment((short)i, 5);
                        break;
                }
            }

            // The block gathered in outStream becomes a trailing operand, written in place, when
            // the tag closes at once or the callback sees it in keepLines mode; index -1 marks
            // that it has no token entry.
            if (needsSeparator && (currentToken.isDeleted() || inlineCandidate && keepLines))
                recordSegment((short)-1, 2);
        } else
            collectSegments(cursorList.asCursor());
    }

    /**
     * Handles state-5 values by class: a '#'-led value under trimWhitespace becomes '#' plus its
     * first word after the '#', for example "#ab cd" becomes "#ab", and a class-1 value is dropped
     * under trimWhitespace; everything else is kept raw.
     */
    private void writeNamedSegment(int index) {
        int category = classifyLine(pendingBuffer.getBuffer(), pendingBuffer.getCount(), inlineCandidate);

        switch (category) {
            // A '#' followed by whitespace, or nothing, yields no word and falls back to raw.
            case 3:
                if (trimWhitespace) {
                    int word = ScriptCompiler.countIdentChars(pendingBuffer.getBuffer(), 1, pendingBuffer.getCount() - 1);
                    if (word != 0) {
                        int offset = textBuffer.getCount();
                        int length = 0 + textBuffer.appendChar('#', Integer.MAX_VALUE) + measureSegment(1, word);
                        emitSegmentRef(index, offset, length);
                        break;
                    }
                }
                emitRawSegment(index);
                break;

            // Without trimWhitespace, class-1 values are kept raw like other classes.
            case 1:
                if (trimWhitespace)
                    break;
                emitRawSegment(index);
                break;

            default:
                emitRawSegment(index);
                break;
        }
    }

    /**
     * Non-rewriting path: every token entry is a direct operand in order. The scan only looks for
     * the first enabled entry whose override state has bit 64, to make the tag an inline
     * candidate.
     */
    private void collectSegments(EntryTable2.Cursor2 cursorList) {
        segmentCount = cursorList.length();
        useEntries = false;

        // The scan is skipped when there is no emitter, the tag is already a candidate, or bit 32
        // of the tag state blocks it.
        if (emitter != null && !inlineCandidate && !inlineFlag) {
            for (int i = 0; i < cursorList.length(); ++i) {
                EntryCursor entry = cursorList.seek(i).copy();
                if (entry.isRecordEnabled()) {
                    short valueState = CharacterTables.ranges[entry.getRecordField()].third;
                    short[] curState = new short[] { valueState };
                    resolveOverride(entry.copy(), curState, false);

                    if ((curState[0] & 64) != 0) {
                        // In keepLines mode, continuation tokens do not trigger the callback.
                        if (currentToken.isFinal() || !keepLines) {
                            pendingFlag = pendingFlag || !inlineCandidate;
                            inlineCandidate = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Records a textBuffer slice as an Instruction holding the entry index, offset and length, and
     * adds a kind-3 operand pointing at it.
     */
    private void emitSegmentRef(int entryIndex, int offset, int length) {
        recordSegment((short)addEntry(entryIndex, offset, length), 3);
    }

    /**
     * Appends pendingBuffer[offset, offset+length) to textBuffer and returns the number of chars
     * appended, which the callers add up as the slice length.
     */
    private int measureSegment(int offset, int length) {
        return textBuffer.appendString("", Integer.MAX_VALUE)
                + textBuffer.appendChars(pendingBuffer.getBuffer(), offset, length, Integer.MAX_VALUE);
    }

    /**
     * stateBits becomes 1 so that unnamed entries right after a raw one are dropped.
     */
    private void emitRawSegment(int index) {
        stateBits = 1;
        recordSegment((short)index, 1);
    }

    /**
     * Appends to the operands table without a capacity check; writeSegments sized the table
     * beforehand.
     */
    private void recordSegment(short kind, int value) {
        operands[segmentCount].kind = kind;
        operands[segmentCount].value = value;
        ++segmentCount;
    }

    /**
     * Replaces the entry's state with a mode-specific one only when both the state and the mode's
     * first range value have bit 128. The first quad matching (mode, field) wins, using bottom
     * when the flag is set and right otherwise; with no match, the state is unchanged.
     */
    private void resolveOverride(EntryCursor entry, short[] valueRef, boolean isFinalization) {
        if ((valueRef[0] & 128) != 0 && (CharacterTables.ranges[currentToken.getMode()].first & 128) != 0) {
            CharacterTables.ShortQuad[] array = CharacterTables.quads;

            for (int j = 0; j < array.length; ++j) {
                CharacterTables.ShortQuad quadCursor = array[j];

                if (quadCursor.left == currentToken.getMode() && quadCursor.top == entry.getRecordField()) {
                    valueRef[0] = isFinalization ? quadCursor.bottom : quadCursor.right;
                    break;
                }
            }
        }
    }

    /**
     * Text tokens within the limit are written: argument 1 as a collapsed space, anything else as
     * the token text when it has content. While gathering, text goes into outStream instead.
     */
    private void emitPrefixOp() {
        if (position >= limit)
            return;

        if (!pendingStore || !optimizing) {
            if (currentToken.getArgument() == 1)
            	writer.writeCollapsedSpace();
            else if (currentToken.enumerate().moveNext())
            	currentToken.writeTo(writer.textSink());
        } else
            writeTail();
    }

    /**
     * Advances exactly one token. A read of 0 dispatches nothing, so callers keep pumping until
     * isComplete reports true.
     */
    @Override
    public void pump() {
        if (finished)
            return;

        byte op = sourceReader.readToken();
        if (op != 0)
            dispatchOp(op);
    }

    /**
     * Only prefixes of 2 to 20 chars are looked up, so "a:" never matches; the table is filled on
     * first use.
     */
    private static boolean isReservedPrefix(char[] buffer, int offset) {
        if (offset < 2 || offset > 20)
            return false;

        if (!tableReady)
            ScriptCompiler.initReservedWords();

        return reservedWords.containsKey(StringHelper.newString(buffer, 0, offset));
    }

    /**
     * Turns a kind-2 block operand into a kind-4 Instruction. The text is appended to textBuffer
     * by writeOptimizedBody and sliced by the count before and after; for example, a count of 10
     * before and 25 after gives offset 10 and length 15.
     */
    private void rewriteSegment(int index) {
        int offset = textBuffer.getCount();
        writeOptimizedBody();
        int length = textBuffer.getCount() - offset;
        // The operand's former index, which is -1 for the trailing block, is kept in the
        // Instruction's op.
        int entryIndex = addEntry(operands[index + segmentOffset].kind, offset, length);
        operands[index + segmentOffset].kind = (short)entryIndex;
        operands[index + segmentOffset].value = 4;
    }

    /**
     * Counts leading whitespace chars, reading at most maxCount of them; for example "  x" gives
     * 2.
     */
    private static int countWordChars(char[] buffer, int offset, int maxCount) {
        int count = 0;
        while (maxCount != 0) {
            if (!CharClasses.isWhitespace(buffer[offset++]))
                break;

            ++count;
            --maxCount;
        }
        return count;
    }

    /**
     * Writes text the writer holds back; finishOp and processOpcode call it before changing depth
     * on deleted tokens.
     */
    private void flushTextBuffer() {
        if (writer.hasPendingText())
            writer.writePendingText();
    }

    /**
     * One operand: value holds the kind code read by operandKind, and kind holds the entry or
     * Instruction index.
     */
    private static class Operand extends Struct {

        int value;
        short kind;

        static {
            // Registers a factory for this type with Bits.
            Bits.register(Operand.class, new StructFactory(){
                public Operand create() { return new Operand(); }
                @Override
                public Object createObject() {return create();}
            });
        }

        public Operand() {}



        /**
         * Copies both fields into an existing instance; duplicate, clone and Clone build new ones
         * through it.
         */
        public void copyTo(Operand _other) {
            _other.value = value;
            _other.kind = kind;
        }
        public Operand duplicate() {
            Operand _copy = new Operand();
            copyTo(_copy);
            return _copy;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        /**
         * Two operands are equal when both fields match; hashCode combines the same two fields.
         */
        private boolean valueEquals(Operand other) {
            return other.value == this.value
                    && other.kind == this.kind;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = (31 * result) + kind;
            result = (31 * result) + value;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof Operand)) return false;
            return valueEquals((Operand) obj);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            ((Operand) o).value = this.value;
            ((Operand) o).kind = this.kind;
        }
    }

    /**
     * One textBuffer slice: op is the index it came from, arg the start offset, extra the length;
     * extra2 is reset to 0 by addEntry.
     */
    private static class Instruction extends Struct {

        short op;
        int arg;
        int extra;
        int extra2;

        static {
            Bits.register(Instruction.class, new StructFactory(){
                public Instruction create() { return new Instruction(); }
                @Override
                public Object createObject() {return create();}
            });
        }

        public Instruction() {}



        public void copyTo(Instruction _other) {
            _other.op = op;
            _other.arg = arg;
            _other.extra = extra;
            _other.extra2 = extra2;
        }
        public Instruction duplicate() {
            Instruction _copy = new Instruction();
            copyTo(_copy);
            return _copy;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        /**
         * Equality compares all four fields, matching the fields hashCode combines.
         */
        private boolean valueEquals(Instruction other) {
            return other.op == this.op
                    && other.arg == this.arg
                    && other.extra == this.extra
                    && other.extra2 == this.extra2;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = (31 * result) + op;
            result = (31 * result) + this.extra;
            result = (31 * result) + this.arg;
            result = (31 * result) + this.extra2;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof Instruction)) return false;
            return valueEquals((Instruction) obj);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            ((Instruction) o).op = this.op;
            ((Instruction) o).arg = this.arg;
            ((Instruction) o).extra = this.extra;
            ((Instruction) o).extra2 = this.extra2;
        }
    }

    /**
     * One saved depth on the jump stack: target is the depth, and isBreak and hasValue restore
     * needsBreak and inlineCandidate when processOpcode reaches it.
     */
    private static class JumpRecord extends Struct {

        int target;
        boolean isBreak;
        boolean hasValue;

        static {
            Bits.register(JumpRecord.class, new StructFactory(){
                public JumpRecord create() { return new JumpRecord(); }
                @Override
                public Object createObject() {return create();}
            });
        }

        public JumpRecord() {}



        public void copyTo(JumpRecord _other) {
            _other.target = target;
            _other.isBreak = isBreak;
            _other.hasValue = hasValue;
        }
        public JumpRecord duplicate() {
            JumpRecord _copy = new JumpRecord();
            copyTo(_copy);
            return _copy;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean valueEquals(JumpRecord other) {
            return other.target == this.target
                    && other.isBreak == this.isBreak
                    && other.hasValue == this.hasValue;
        }

        /**
         * The boolean terms use 1231 and 1237, the same values as Boolean.hashCode.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = (31 * result) + (hasValue ? 1231 : 1237);
            result = (31 * result) + (isBreak ? 1231 : 1237);
            result = (31 * result) + target;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof JumpRecord)) return false;
            return valueEquals((JumpRecord) obj);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            ((JumpRecord) o).target = this.target;
            ((JumpRecord) o).isBreak = this.isBreak;
            ((JumpRecord) o).hasValue = this.hasValue;
        }
    }

    /**
     * TextSink that appends to its owner's textBuffer, passing limit on every append so that
     * isFull can report when the count reaches it.
     */
    private static class BufferedSink implements TextSink {

        /**
         * Chars outside the basic plane are split into a surrogate pair; the low surrogate is
         * added only if the high one did not fill the buffer.
         */
        @Override
        public final void writeCodePoint(int codePoint) {
            if (TextBuffer2.getCharCount(codePoint) == 1)
                owner.textBuffer.appendChar((char)codePoint, limit);
            else {
                owner.textBuffer.appendChar(TextBuffer2.getHighSurrogate(codePoint), limit);
                if (!this.isFull())
                    owner.textBuffer.appendChar(TextBuffer2.getLowSurrogate(codePoint), limit);
            }
        }

        @Override
        public final void writeString(String text) {
            owner.textBuffer.appendString(text, limit);
        }

        @Override
        public final void writeChars(char[] data, int start, int length) {
            owner.textBuffer.appendChars(data, start, length, limit);
        }

        @Override
        public final boolean isFull() {
            return owner.textBuffer.getCount() >= limit;
        }
        /**
         * The compiler whose textBuffer receives all writes.
         */
        private final ScriptCompiler owner;
        /**
         * Upper bound passed to each append; writeOptimizedBody uses Integer.MAX_VALUE.
         */
        private final int limit;

        BufferedSink(ScriptCompiler compiler, int maxLength) {
            this.owner = compiler;
            this.limit = maxLength;
        }
    }
}
