package com.aspose.email;

/**
 * The tags by tag index (the token tag the compiler switches on): the index of the tag's name in
 * CharacterTables.glyphs and the tag's flags, both taken from that name table, where each name
 * entry carries its tag index (width) and two tag flags (bold: 1, italic: 2).
 */
final class OpcodeTable {
    static final Opcode[] opcodes = build();

    private OpcodeTable() {
    }

    private static Opcode[] build() {
        int max = 0;
        for (CharacterTables.FontEntry entry : CharacterTables.glyphs)
            max = Math.max(max, entry.width & 0xFF);

        // One slot per tag index up to the largest; width is read unsigned, so the table never
        // exceeds 256 slots.
        Opcode[] table = new Opcode[max + 1];
        for (int i = 0; i < table.length; i++)
            table[i] = new Opcode();

        // The first name entry of a tag index is the tag's name.
        for (int i = 1; i < CharacterTables.glyphs.length; i++) {
            // Entry 0 is never used, so nameIndex 0 can mark a tag without a name.
            CharacterTables.FontEntry entry = CharacterTables.glyphs[i];
            Opcode op = table[entry.width & 0xFF];
            // Only the first entry of a tag index sets its name and flags; later entries with that
            // index are ignored.
            if (op.nameIndex == 0) {
                op.nameIndex = (short) i;
                // An entry both bold and italic gives flags 3.
                op.flags = (byte) ((entry.bold ? 1 : 0) | (entry.italic ? 2 : 0));
            }
        }
        return table;
    }

    static final class Opcode {
        /** Index of the tag's name in CharacterTables.glyphs; 0 when the tag has none. */
        short nameIndex;
        /** Tag flags: 2 marks an element whose content is raw text (its end tag closes it). */
        byte flags;
    }
}
