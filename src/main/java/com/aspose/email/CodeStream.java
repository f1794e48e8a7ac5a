/*
 * Turns style text into tokens, one per parseToken call, after start has decoded the text into an
 * array and set the window [pos, end) to parse. The private helpers only move pos forward and stop
 * at end. Every token is built in the same FlagState, which startToken clears, so a caller must
 * read getToken before calling parseToken again. Entries and flags record positions in that array,
 * not copies of the text.
 */
package com.aspose.email;

/**
 * Parses the style text gathered in a BoundedCharBuffer into FlagState tokens: either one list of
 * declarations (the text of style attributes) or the rules of a style sheet, one rule a token.
 */
class CodeStream {
    static final byte END = 1;
    static final byte RULE = 6;
    static final byte DECLARATIONS = 5;

    private final BoundedCharBuffer input;
    // Text a token may span; declarations and selectors past it are left out of the token.
    private final int maxLength;
    private final FlagState token = new FlagState();
    private char[] text = new char[0];
    private int pos;
    private int end;
    private int tokenStart;
    private boolean ruleMode;
    private boolean done = true;

    CodeStream(BoundedCharBuffer input, int maxLength) {
        this.input = input;
        this.maxLength = maxLength;
    }

    /** Starts on the text of the input: mode 0 a list of declarations, 1 a style sheet. */
    final void start(int mode) {
        char[][] buffer = {null};
        int[] index = {0};
        int[] offset = {0};
        int[] count = {0};
        input.decode(buffer, index, offset, count);
        // A null buffer becomes empty text, so declaration mode then yields one empty DECLARATIONS
        // token and rule mode yields END.
        text = buffer[0] == null ? new char[0] : buffer[0];
        pos = offset[0];
        end = offset[0] + count[0];
        ruleMode = mode == 1;
        done = false;
    }

    /** Parses the next token and returns its kind: DECLARATIONS, RULE, or END when the text is used up. */
    final byte parseToken() {
        if (done)
            return END;

        if (!ruleMode) {
            startToken();
            parseDeclarations(false);
            done = true;
            return DECLARATIONS;
        }

        while (true) {
            skipSpace();
            if (pos >= end) {
                done = true;
                return END;
            }
            // HTML comment markers around an embedded style sheet are passed over, so the rules
            // between them are still parsed.
            if (startsWith("<!--")) {
                pos += 4;
            } else if (startsWith("-->")) {
                pos += 3;
            } else if (text[pos] == '@') {
                skipAtRule();
            } else {
                startToken();
                token.opensRule = true;
                parseSelectors();
                // Selectors with no '{' after them run to the end of the text; that last rule is
                // not returned and parsing stops.
                if (pos >= end) {
                    done = true;
                    return END;
                }
                pos++; // '{'
                parseDeclarations(true);
                if (pos < end)
                    pos++; // '}'
                token.closesRule = true;
                return RULE;
            }
        }
    }

    /** Ends the current text; the next start(int) starts on new text. */
    final void reset() {
        done = true;
        text = new char[0];
        pos = end = 0;
        token.clear(text);
    }

    /** The token parsed last. */
    final FlagState getToken() {
        return token;
    }

    private void startToken() {
        token.clear(text);
        tokenStart = pos;
    }

    private boolean fits() {
        // For example, with maxLength 10 and a token starting at 0, an entry whose value ends at
        // 12 is not added, but parsing goes on past it.
        return pos - tokenStart <= maxLength;
    }

    private void parseDeclarations(boolean inBlock) {
        while (true) {
            skipSpace();
            // In a block the closing '}' ends the list and is left for parseToken to step over.
            if (pos >= end || inBlock && text[pos] == '}')
                return;
            if (text[pos] == ';') {
                pos++;
                continue;
            }

            int nameStart = pos;
            while (pos < end && isNameChar(text[pos]))
                pos++;
            int nameLength = pos - nameStart;
            skipSpace();
            boolean colon = pos < end && text[pos] == ':';
            if (colon) {
                pos++;
                skipSpace();
            }
            int valueStart = pos;
            int valueEnd = scanValue(inBlock);
            // There is nothing to record here; a char other than a separator is stepped over, and
            // a separator is handled by the next pass of the loop.
            if (nameLength == 0 && !colon && valueEnd == valueStart) {
                if (pos < end && text[pos] != ';' && !(inBlock && text[pos] == '}'))
                    pos++; // a stray char
                continue;
            }
            // This is checked after the value is scanned, so pos has already moved past the
            // declaration that is left out.
            if (!fits())
                continue;

            FlagState.Entry entry = token.addEntry();
            entry.name.set(nameStart, nameLength);
            entry.value.set(valueStart, valueEnd - valueStart);
            if (nameLength != 0)
                entry.parts |= FlagState.Entry.NAME;
            if (colon)
                entry.parts |= FlagState.Entry.COLON;
            // A declaration missing its name, colon or value is still recorded, but flagged:
            // 'color: red; x' gives color/red with NAME and COLON, then x with NAME and DROPPED.
            if (nameLength == 0 || !colon || valueEnd == valueStart)
                entry.parts |= FlagState.Entry.DROPPED;
            entry.index = propertyIndex(nameStart, nameLength);
        }
    }

    // Scans a value up to ';' (or '}' in a block) outside quotes and brackets; returns its end, trailing space cut.
    private int scanValue(boolean inBlock) {
        int depth = 0;
        char quote = 0;
        int last = pos;
        while (pos < end) {
            char c = text[pos];
            if (quote != 0) {
                // A backslash inside quotes skips the next char, so an escaped quote does not end
                // the string.
                if (c == '\\' && pos + 1 < end)
                    pos++;
                else if (c == quote)
                    quote = 0;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '(') {
                depth++;
            } else if (c == ')' && depth > 0) {
                depth--;
            } else if (depth == 0 && (c == ';' || inBlock && c == '}')) {
                break;
            }
            pos++;
            // last follows the last non-space char, so 'red  ;' returns the end of 'red'.
            if (!CharClasses.isWhitespace(c))
                last = pos;
        }
        return last;
    }

    private void parseSelectors() {
        // combinator is 0 for the first selector of a group, 1 for descendant, 2 for '>' and 3 for
        // '+'; it is -1 after a simple selector until a combinator or space is seen.
        int combinator = 0;
        boolean first = true;
        while (true) {
            boolean space = skipSpace();
            if (pos >= end || text[pos] == '{')
                return;
            char c = text[pos];
            if (c == ',') {
                combinator = 0;
                first = true;
                pos++;
                continue;
            }
            if (c == '>' || c == '+') {
                combinator = c == '>' ? 2 : 3;
                pos++;
                continue;
            }
            // Space after a selector means descendant, while a '>' or '+' already seen keeps its
            // value even when spaces surround it.
            if (space && combinator == -1)
                combinator = 1;

            int start = pos;
            // A selector past the length limit is still parsed, without a flag, so pos moves on.
            FlagState.Flag flag = fits() ? token.addFlag() : null;
            parseSimpleSelector(flag);
            // Without this step a char such as ')' would leave pos where it is and the loop would
            // not end.
            if (pos == start) {
                pos++; // a char no selector starts with
                if (flag != null)
                    flag.dropped = true;
            }
            if (flag != null)
                flag.combinator = (byte) (first ? 0 : combinator == -1 ? 1 : combinator);
            first = false;
            combinator = -1;
        }
    }

    private void parseSimpleSelector(FlagState.Flag flag) {
        int nameStart = pos;
        // '*' counts as a one-char name, so nameIndex looks it up like any element name.
        if (pos < end && text[pos] == '*')
            pos++;
        else
            while (pos < end && isNameChar(text[pos]))
                pos++;
        int nameLength = pos - nameStart;
        boolean hasSuffix = false;
        boolean dropped = false;
        int suffixStart = 0;
        int suffixLength = 0;
        byte kind = 0;

        while (pos < end) {
            char c = text[pos];
            if (c == '.' || c == '#' || c == ':') {
                pos++;
                if (c == ':' && pos < end && text[pos] == ':')
                    pos++;
                int start = pos;
                while (pos < end && isNameChar(text[pos]))
                    pos++;
                if (c == ':' && pos < end && text[pos] == '(')
                    skipBracket('(', ')');
                // Only the first suffix is kept; a second or empty one marks the selector dropped,
                // so 'a.x#y' keeps x with kind 0 and is dropped.
                if (hasSuffix || pos == start) {
                    dropped = true;
                } else {
                    hasSuffix = true;
                    kind = (byte) (c == '.' ? 0 : c == ':' ? 1 : 2);
                    suffixStart = start;
                    suffixLength = pos - start;
                }
            } else if (c == '[') {
                skipBracket('[', ']');
                dropped = true;
            } else {
                break;
            }
        }

        if (flag == null)
            return;
        flag.name.set(nameStart, nameLength);
        // 0 means no name was given, unlike 6, a name that was not found.
        flag.nameIndex = nameLength == 0 ? 0 : nameIndex(nameStart, nameLength);
        flag.suffix.set(suffixStart, suffixLength);
        flag.suffixKind = kind;
        flag.dropped = dropped;
    }

    private void skipBracket(char open, char close) {
        // pos must be on the open char; nested pairs are counted, and an unclosed bracket runs to
        // the end of the text.
        int depth = 0;
        while (pos < end) {
            char c = text[pos++];
            if (c == open)
                depth++;
            else if (c == close && --depth == 0)
                return;
        }
    }

    // An at-rule ends at ';' or with its block.
    private void skipAtRule() {
        while (pos < end) {
            char c = text[pos];
            if (c == ';') {
                pos++;
                return;
            }
            if (c == '{') {
                // The block is skipped with its nested braces, so '@media print { p { } }' goes as
                // a whole.
                skipBracket('{', '}');
                return;
            }
            pos++;
        }
    }

    // Skips white space and comments; true when any was skipped.
    private boolean skipSpace() {
        int start = pos;
        while (pos < end) {
            if (CharClasses.isWhitespace(text[pos])) {
                pos++;
            } else if (startsWith("/*")) {
                int close = pos + 2;
                // An unclosed comment runs to the end of the text; Math.min keeps pos from passing
                // end.
                while (close < end && !(text[close] == '*' && close + 1 < end && text[close + 1] == '/'))
                    close++;
                pos = Math.min(end, close + 2);
            } else {
                break;
            }
        }
        return pos != start;
    }

    private boolean startsWith(String s) {
        if (end - pos < s.length())
            return false;
        for (int i = 0; i < s.length(); i++)
            if (text[pos + i] != s.charAt(i))
                return false;
        return true;
    }

    private static boolean isNameChar(char c) {
        // Backslashes and non-ASCII chars count as name chars, so escaped and non-ASCII
        // identifiers stay in one name.
        return c == '-' || c == '_' || c == '\\' || c > 127 || CharClasses.classOf(c) == CharClasses.LETTER
            || CharClasses.classOf(c) == CharClasses.DIGIT;
    }

    private boolean equalsText(String name, int start, int length) {
        return name != null && name.length() == length && name.regionMatches(true, 0, new String(text, start, length), 0, length);
    }

    // Index of a property name in CodeTable; 0 when unknown.
    private short propertyIndex(int start, int length) {
        LabeledRecord[] names = CodeTable.instance.getEntries();
        for (int i = 1; i < names.length; i++)
            if (equalsText(names[i].label, start, length))
                return (short) i;
        return 0;
    }

    // Index of an element name in CharacterTables.glyphs; 6, the unknown name, when it has none there.
    private short nameIndex(int start, int length) {
        CharacterTables.FontEntry[] names = CharacterTables.glyphs;
        // Entries before index 7 and entries whose width is 7 are never matched.
        for (int i = 7; i < names.length; i++)
            if (names[i].width != 7 && equalsText(names[i].fontName, start, length))
                return (short) i;
        return 6;
    }
}
