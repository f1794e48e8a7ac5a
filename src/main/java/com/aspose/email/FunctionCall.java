package com.aspose.email;

/** A routine call parsed from a template expression. */
class FunctionCall extends InvocationNode {
    /**
     * The position, the name and the arguments are handed to InvocationNode unchanged.
     */
    FunctionCall(int start, int end, String name, IntPairBase[] arguments) {
        super(start, end, name, arguments);
    }
}
