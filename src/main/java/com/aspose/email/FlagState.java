package com.aspose.email;

/**
 * One unit of parsed style text: the simple selectors of a rule (flags) and its declarations
 * (entries). The texts are spans of the parsed char buffer; CursorView and FlagView read the
 * current declaration and selector.
 */
class FlagState {
    /**
     * All spans index into this array, which clear() replaces without copying.
     */
    char[] buffer = new char[0];
    /**
     * The arrays grow by doubling and their slots are reused after clear(). An Entry or Flag
     * object is recycled by a later token, so hold no reference to it past the next clear().
     */
    Entry[] entries = new Entry[8];
    int entryCount;
    /**
     * -1 means before the first declaration. The index stops at entryCount, which means past the
     * last.
     */
    int index = -1;
    Flag[] flags = new Flag[4];
    int flagCount;
    int flagIndex = -1;
    // read position in the value of the current declaration (EntryLastCursor.read)
    int readOffset;
    boolean opensRule;
    boolean closesRule;

    /**
     * The allocated entries and flags are kept for reuse; only counts, positions and rule marks
     * are reset.
     */
    final void clear(char[] text) {
        buffer = text;
        entryCount = 0;
        flagCount = 0;
        index = -1;
        flagIndex = -1;
        readOffset = 0;
        opensRule = false;
        closesRule = false;
    }

    /** The token starts a rule: its selectors come before the declarations. */
    final boolean isRuleStart() {
        return opensRule;
    }

    /** The token ends a rule. */
    final boolean isRuleEnd() {
        return closesRule;
    }

    /** The declarations. */
    final CursorList getDeclarations() {
        return new CursorList(this);
    }

    /** The simple selectors. */
    final FlagList getSelectors() {
        return new FlagList(this);
    }

    final Entry addEntry() {
        if (entryCount == entries.length) {
            Entry[] grown = new Entry[entries.length * 2];
            System.arraycopy(entries, 0, grown, 0, entryCount);
            entries = grown;
        }
        // The slot may still hold an object from an earlier token; reset() wipes its old spans and
        // bits.
        if (entries[entryCount] == null)
            entries[entryCount] = new Entry();
        Entry entry = entries[entryCount++];
        entry.reset();
        return entry;
    }

    final Flag addFlag() {
        if (flagCount == flags.length) {
            Flag[] grown = new Flag[flags.length * 2];
            System.arraycopy(flags, 0, grown, 0, flagCount);
            flags = grown;
        }
        // As with entries, a reused slot is wiped by reset().
        if (flags[flagCount] == null)
            flags[flagCount] = new Flag();
        Flag flag = flags[flagCount++];
        flag.reset();
        return flag;
    }

    /**
     * The span must lie within buffer.
     */
    final String text(Span span) {
        return new String(buffer, span.start, span.length);
    }

    /**
     * An empty span writes nothing to the target.
     */
    final void write(Span span, TextSink target) {
        if (span.length != 0)
            target.writeChars(buffer, span.start, span.length);
    }

    /** A run of the buffer. */
    static class Span {
        int start;
        int length;

        final void set(int start, int length) {
            this.start = start;
            this.length = length;
        }

        final boolean isEmpty() {
            return length == 0;
        }
    }

    /** A declaration: property name, value and the property index (0 when unknown). */
    static class Entry {
        /**
         * Bit flags combined in parts.
         */
        static final byte NAME = 1, COLON = 2, DROPPED = 4;
        short index;
        byte parts;
        final Span name = new Span();
        final Span value = new Span();

        final void reset() {
            index = 0;
            parts = 0;
            name.set(0, 0);
            value.set(0, 0);
        }

        final boolean hasName() {
            return (parts & NAME) != 0;
        }

        final boolean hasColon() {
            return (parts & COLON) != 0;
        }

        final boolean isDropped() {
            return (parts & DROPPED) != 0;
        }
    }

    /**
     * A simple selector: element name and its index in the name table (nameIndex, 0 when
     * unknown), one class/id/pseudo-class name (suffix) of kind suffixKind (0 '.', 1 ':', 2 '#'),
     * and the combinator before it (0 ',', 1 descendant, 2 '>', 3 '+').
     */
    static class Flag {
        short nameIndex;
        byte suffixKind;
        byte combinator;
        boolean dropped;
        final Span name = new Span();
        final Span suffix = new Span();

        final void reset() {
            nameIndex = 0;
            suffixKind = 0;
            combinator = 0;
            dropped = false;
            name.set(0, 0);
            suffix.set(0, 0);
        }

        /** True when the selector could not be kept and is left out. */
        final boolean isDropped() {
            return dropped;
        }
    }

    /** Iterates the declarations; current() is the current one. */
    static class CursorList {
        private final FlagState owner;

        CursorList(FlagState owner) {
            this.owner = owner;
        }

        /** Number of declarations. */
        final int length() {
            return owner.entryCount;
        }

        final CursorView current() {
            return new CursorView(owner);
        }

        /** Moves to the next declaration; false past the last. */
        final boolean next() {
            // Every move restarts the value read position, so read() begins at the start of each
            // declaration's value.
            owner.readOffset = 0;
            // Because the index stops at entryCount, calling next() again past the end keeps
            // returning false.
            if (owner.index < owner.entryCount)
                owner.index++;
            return owner.index < owner.entryCount;
        }

        /** Rewinds before the first declaration. */
        final void reset() {
            owner.index = -1;
            owner.readOffset = 0;
        }

        final CursorList asCursor() {
            return this;
        }

        /**
         * The copy shares the owner's position, so advancing either one moves both.
         */
        final CursorList copy() {
            return new CursorList(owner);
        }
    }

    /** Iterates the simple selectors; current() is the current one. */
    static class FlagList {
        private final FlagState owner;

        FlagList(FlagState owner) {
            this.owner = owner;
        }

        /** Number of simple selectors. */
        final int length() {
            return owner.flagCount;
        }

        final FlagView current() {
            return new FlagView(owner);
        }

        /** Moves to the next selector; false past the last. */
        final boolean next() {
            // The index stops at flagCount, so calling next() again past the end keeps returning
            // false.
            if (owner.flagIndex < owner.flagCount)
                owner.flagIndex++;
            return owner.flagIndex < owner.flagCount;
        }

        /** Rewinds before the first selector. */
        final void reset() {
            owner.flagIndex = -1;
        }

        final FlagList asCursor() {
            return this;
        }

        final FlagList copy() {
            return new FlagList(owner);
        }
    }

    /** The property name of the current declaration. */
    static class EntryFirstCursor {
        private final FlagState owner;

        EntryFirstCursor(FlagState owner) {
            this.owner = owner;
        }

        final void apply(TextSink target) {
            // Valid only after next() returned true; at -1 or entryCount the array access fails or
            // reads a stale slot.
            owner.write(owner.entries[owner.index].name, target);
        }
    }

    /** The value of the current declaration. */
    static class EntryLastCursor {
        private final FlagState owner;

        EntryLastCursor(FlagState owner) {
            this.owner = owner;
        }

        final void apply(TextSink target) {
            owner.write(owner.entries[owner.index].value, target);
        }

        /** True when the value equals the text, ignoring case. */
        final boolean matches(String text) {
            return owner.text(owner.entries[owner.index].value).equalsIgnoreCase(text);
        }

        /** Reads on from where the last read stopped; 0 at the end of the value. */
        final int read(char[] target, int offset, int count) {
            Span value = owner.entries[owner.index].value;
            // With value length 10, readOffset 8 and count 5, this copies 2 chars and the next
            // call returns 0.
            int n = Math.min(count, value.length - owner.readOffset);
            if (n <= 0)
                return 0;
            System.arraycopy(owner.buffer, value.start + owner.readOffset, target, offset, n);
            owner.readOffset += n;
            return n;
        }
    }

    /** The element name of the current selector. */
    static class FlagFirstCursor {
        private final FlagState owner;

        FlagFirstCursor(FlagState owner) {
            this.owner = owner;
        }

        final void apply(TextSink target) {
            // Valid only after the selector list's next() returned true.
            owner.write(owner.flags[owner.flagIndex].name, target);
        }
    }

    /** The class, id or pseudo-class name of the current selector. */
    static class FlagSecondCursor {
        private final FlagState owner;

        FlagSecondCursor(FlagState owner) {
            this.owner = owner;
        }

        final void apply(TextSink target) {
            owner.write(owner.flags[owner.flagIndex].suffix, target);
        }

        /** The name, cut to at most maxLength chars. */
        final String getText(int maxLength) {
            Span suffix = owner.flags[owner.flagIndex].suffix;
            // The name is cut, never padded: maxLength 3 on "header" gives "hea".
            return new String(owner.buffer, suffix.start, Math.min(maxLength, suffix.length));
        }
    }
}
