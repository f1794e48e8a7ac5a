package com.aspose.email;

/** A literal written in a template expression (number, text or boolean). */
class LiteralNode extends IntPairBase {
    private final Object value;

    /**
     * The value keeps the Java type it was given; nothing is converted here.
     */
    LiteralNode(int line, int column, Object value) {
        super(line, column);
        this.value = value;
    }

    Object getValue() {
        return value;
    }
}
