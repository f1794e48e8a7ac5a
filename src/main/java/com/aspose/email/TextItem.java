package com.aspose.email;

class TextItem extends IntPair {
    private final String text;

    public TextItem(int start, int end, String text) {
        super(start, end);
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /** Position the parser recorded for the text (its first value). */
    int getLine() {
        return getFirst();
    }

    /** Position the parser recorded for the text (its second value). */
    int getColumn() {
        return getSecond();
    }

}
