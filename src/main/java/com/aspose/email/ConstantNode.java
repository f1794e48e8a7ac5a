package com.aspose.email;

/** A template node with a fixed value (for example the text between placeholders). */
class ConstantNode extends IntPairBase {
    private final Object value;

    /**
     * The value is stored as given; null is accepted.
     */
    ConstantNode(int line, int column, Object value) {
        super(line, column);
        this.value = value;
    }

    Object getValue() {
        return value;
    }
}
