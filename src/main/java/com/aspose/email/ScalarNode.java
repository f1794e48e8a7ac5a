package com.aspose.email;

/** A template expression node that stands for a computed scalar value. */
class ScalarNode extends IntPairBase {
    private final Object value;

    /**
     * Any value is kept as given, null included.
     */
    ScalarNode(int line, int column, Object value) {
        super(line, column);
        this.value = value;
    }

    Object getValue() {
        return value;
    }
}
