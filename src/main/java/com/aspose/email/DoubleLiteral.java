package com.aspose.email;

/** A floating point literal of a template expression. */
class DoubleLiteral extends LiteralNode {
    DoubleLiteral(int start, int end, double value) {
        // The value is boxed so the base class holds it like any other literal value.
        super(start, end, Double.valueOf(value));
    }
}
