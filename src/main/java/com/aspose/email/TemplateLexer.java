/*
 * Turns template text into tokens one call at a time, using a small mode machine kept in the
 * IntQuintet state. nextToken picks a reader by the current mode (fifth). Each reader moves the
 * position (first), adds every newline it passes to the line count (second), and switches mode
 * when it meets a delimiter. Opening an expression saves its return mode in fourth, and opening a
 * quoted list saves its return mode in third; each has one slot. getState returns the same object
 * that later calls change in place.
 */
package com.aspose.email;

/**
 * Splits a template into the tokens {@link TemplateParser} reads.
 * <p>
 * Text is copied as it is, except for elements {@code <#name attr="...">}, {@code <#name .../>},
 * closing tags {@code </#name>} and expressions {@code #expr#}. An attribute value is a quoted list of
 * words and expressions. The state (see {@link #getState}) is: position, line, mode to return to after a
 * quoted list, mode to return to after an expression, current mode.
 */
class TemplateLexer {
    // token types, as the parser reads them
    static final int END = 0;
    /**
     * ERROR covers one char that fits no rule. It still moves the position one char, so the parser
     * always gets progress.
     */
    static final int ERROR = 1;
    static final int NAME = 2;
    static final int TEXT = 3;
    static final int ELEMENT_OPEN = 4;
    static final int TAG_END = 5;
    static final int EMPTY_TAG_END = 6;
    static final int CLOSING_TAG_OPEN = 7;
    static final int ASSIGN = 8;
    static final int EXPRESSION_OPEN = 9;
    static final int EXPRESSION_CLOSE = 10;
    static final int LEFT_PAREN = 11;
    static final int RIGHT_PAREN = 12;
    static final int DOT = 13;
    static final int COMMA = 14;
    static final int INTEGER = 15;
    static final int NUMBER = 16;
    static final int LEFT_BRACKET = 17;
    static final int RIGHT_BRACKET = 18;
    static final int OR = 19;
    static final int AND = 20;
    static final int EQUAL = 21;
    static final int NOT_EQUAL = 22;
    static final int LESS = 23;
    static final int GREATER = 24;
    static final int LESS_OR_EQUAL = 25;
    static final int GREATER_OR_EQUAL = 26;
    static final int LIST_OPEN = 27;
    static final int LIST_CLOSE = 28;
    static final int LIST_TEXT = 29;

    // modes
    private static final int MODE_TEXT = 0;
    /**
     * These are values of state.fifth (the current mode) and of the return slots third and fourth.
     * nextToken reads any value it does not know as MODE_TEXT.
     */
    private static final int MODE_TAG = 1;
    private static final int MODE_EXPRESSION = 2;
    private static final int MODE_LIST = 3;

    /**
     * MARK opens and closes expressions, and after '<' or '</' it marks elements. Every '#' in
     * plain text starts an expression, so "a#b#c" gives TEXT "a", EXPRESSION_OPEN, NAME "b",
     * EXPRESSION_CLOSE, TEXT "c".
     */
    private static final char MARK = '#';

    private final String text;
    private IntQuintet state = new IntQuintet();

    TemplateLexer(String text) {
        // A null template reads as empty, so the first call returns END at position 0.
        this.text = text == null ? "" : text;
    }

    IntQuintet getState() {
        return state;
    }

    void setState(IntQuintet value) {
        state = value;
    }

    /**
     * In every mode, input at its end yields an END token with empty text and no move, so repeated
     * calls keep returning END.
     */
    Token nextToken() {
        switch (state.fifth) {
            case MODE_TAG:
                return nextInTag();
            case MODE_EXPRESSION:
                return nextInExpression();
            case MODE_LIST:
                return nextInList();
            default:
                return nextInText();
        }
    }

    private boolean at(String s) {
        // startsWith returns false when the literal runs past the end, so no bounds check is
        // needed.
        return text.startsWith(s, state.first);
    }

    private char charAt(int index) {
        // '\0' past the end serves as lookahead, so a one-char check at the last char, such as '/'
        // before '>', cannot throw.
        return index < text.length() ? text.charAt(index) : '\0';
    }

    /** Moves the position to end, counting lines, and returns the token between start and end. */
    private Token token(int type, int start, int end) {
        // Newlines inside a token are counted here. Together with skipSpaces, this keeps the line
        // count right for every char the lexer moves past.
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == '\n') {
                state.second++;
            }
        }
        state.first = end;
        return new Token(type, text.substring(start, end), start, end);
    }

    private void skipSpaces() {
        while (state.first < text.length() && Character.isWhitespace(text.charAt(state.first))) {
            if (text.charAt(state.first) == '\n') {
                state.second++;
            }
            state.first++;
        }
    }

    private Token nextInText() {
        int start = state.first;
        if (start >= text.length()) {
            return new Token(END, "", start, start);
        }
        if (at("</" + MARK)) {
            state.fifth = MODE_TAG;
            // "</#" is three chars, so the tag name starts right after the mark.
            return token(CLOSING_TAG_OPEN, start, start + 3);
        }
        if (at("<" + MARK)) {
            state.fifth = MODE_TAG;
            return token(ELEMENT_OPEN, start, start + 2);
        }
        if (charAt(start) == MARK) {
            // An expression opened from text returns to text when its closing '#' is read.
            state.fourth = MODE_TEXT;
            state.fifth = MODE_EXPRESSION;
            return token(EXPRESSION_OPEN, start, start + 1);
        }
        // The three checks above take every char this loop stops at, so a TEXT token always has at
        // least one char. A lone '<' stays in the text: "a<b#x#" gives TEXT "a<b" first.
        int end = start;
        while (end < text.length()) {
            char c = text.charAt(end);
            if (c == MARK || (c == '<' && (text.startsWith("<" + MARK, end) || text.startsWith("</" + MARK, end)))) {
                break;
            }
            end++;
        }
        return token(TEXT, start, end);
    }

    private Token nextInTag() {
        // Space inside a tag, newlines included, separates tokens and never becomes one.
        skipSpaces();
        int start = state.first;
        if (start >= text.length()) {
            return new Token(END, "", start, start);
        }
        char c = text.charAt(start);
        if (isNameStart(c)) {
            // A name starts with a letter or '_' and goes on with letters, digits, '_' or '-', so
            // "data-id" is one NAME.
            return token(NAME, start, nameEnd(start));
        }
        switch (c) {
            case '=':
                return token(ASSIGN, start, start + 1);
            case '"':
                // A quoted list inside a tag returns to tag mode at its closing quote.
                state.third = MODE_TAG;
                state.fifth = MODE_LIST;
                return token(LIST_OPEN, start, start + 1);
            case '>':
                state.fifth = MODE_TEXT;
                return token(TAG_END, start, start + 1);
            case '/':
                if (charAt(start + 1) == '>') {
                    state.fifth = MODE_TEXT;
                    return token(EMPTY_TAG_END, start, start + 2);
                }
                // A '/' that is not followed by '>' falls through to ERROR.
                break;
            default:
                break;
        }
        return token(ERROR, start, start + 1);
    }

    private Token nextInList() {
        // List mode skips no space; spaces stay in LIST_TEXT. There is no escape, so every '"'
        // closes the list.
        int start = state.first;
        if (start >= text.length()) {
            return new Token(END, "", start, start);
        }
        char c = text.charAt(start);
        if (c == '"') {
            state.fifth = state.third;
            return token(LIST_CLOSE, start, start + 1);
        }
        if (c == MARK) {
            state.fourth = MODE_LIST;
            state.fifth = MODE_EXPRESSION;
            return token(EXPRESSION_OPEN, start, start + 1);
        }
        int end = start;
        // The run stops at '"' or '#' and is never empty, since both are handled above.
        while (end < text.length() && text.charAt(end) != '"' && text.charAt(end) != MARK) {
            end++;
        }
        return token(LIST_TEXT, start, end);
    }

    private Token nextInExpression() {
        // Space inside an expression is skipped, newlines counted.
        skipSpaces();
        int start = state.first;
        if (start >= text.length()) {
            return new Token(END, "", start, start);
        }
        char c = text.charAt(start);
        char next = charAt(start + 1);
        if (isNameStart(c)) {
            return token(NAME, start, nameEnd(start));
        }
        // Digits give an INTEGER. They give a NUMBER only when a '.' follows with at least one
        // digit after it. "1.5" is NUMBER, and "12." is INTEGER "12" followed by DOT. No sign is
        // read, so '-' is an ERROR.
        if (Character.isDigit(c)) {
            int end = start;
            while (end < text.length() && Character.isDigit(text.charAt(end))) {
                end++;
            }
            if (charAt(end) == '.' && Character.isDigit(charAt(end + 1))) {
                end++;
                while (end < text.length() && Character.isDigit(text.charAt(end))) {
                    end++;
                }
                return token(NUMBER, start, end);
            }
            return token(INTEGER, start, end);
        }
        switch (c) {
            case MARK:
                // The closing '#' restores the mode saved in fourth: text, or list for an
                // expression inside a quoted value.
                state.fifth = state.fourth;
                return token(EXPRESSION_CLOSE, start, start + 1);
            case '"':
                // A string in an expression is read in list mode and returns here at its closing
                // quote.
                state.third = MODE_EXPRESSION;
                state.fifth = MODE_LIST;
                return token(LIST_OPEN, start, start + 1);
            case '(':
                return token(LEFT_PAREN, start, start + 1);
            case ')':
                return token(RIGHT_PAREN, start, start + 1);
            case '.':
                return token(DOT, start, start + 1);
            case ',':
                return token(COMMA, start, start + 1);
            case '[':
                return token(LEFT_BRACKET, start, start + 1);
            case ']':
                return token(RIGHT_BRACKET, start, start + 1);
            // A single '|', '&', '=' or '!' breaks out of the switch and becomes ERROR.
            case '|':
                if (next == '|') {
                    return token(OR, start, start + 2);
                }
                break;
            case '&':
                if (next == '&') {
                    return token(AND, start, start + 2);
                }
                break;
            case '=':
                if (next == '=') {
                    return token(EQUAL, start, start + 2);
                }
                break;
            case '!':
                if (next == '=') {
                    return token(NOT_EQUAL, start, start + 2);
                }
                break;
            case '<':
                // Inside an expression, '<' and '>' are only comparisons. A tag can start only
                // from text mode.
                return next == '=' ? token(LESS_OR_EQUAL, start, start + 2) : token(LESS, start, start + 1);
            case '>':
                return next == '=' ? token(GREATER_OR_EQUAL, start, start + 2) : token(GREATER, start, start + 1);
            default:
                break;
        }
        return token(ERROR, start, start + 1);
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_';
    }

    private int nameEnd(int start) {
        // The first char has already passed isNameStart, so the scan starts one char later.
        int end = start + 1;
        while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_'
            || text.charAt(end) == '-')) {
            end++;
        }
        return end;
    }
}
