/*
 * Holds one lexer token: its numeric type, its text and its start and end positions, all set in
 * the constructor and read through getters, with no setters.
 */
package com.aspose.email;

class Token {
    private int start;

    private int end;

    private String text;

    private int type;

    public Token(int type, String text, int start, int end) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public int getEnd() {
        return this.end;
    }

    public String getText() {
        return this.text;
    }

    public int getStart() {
        return this.start;
    }

    public int getType() {
        return type;
    }
}
