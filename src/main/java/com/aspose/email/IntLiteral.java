package com.aspose.email;

/** An integer literal of a template expression. */
class IntLiteral extends LiteralNode {
    IntLiteral(int start, int end, int value) {
        // The value is kept boxed as an Integer. Start and end go to the base.
        super(start, end, Integer.valueOf(value));
    }
}
