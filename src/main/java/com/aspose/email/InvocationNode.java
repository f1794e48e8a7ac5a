/*
 * Syntax-tree node for a call of a template routine: the routine's name plus argument nodes,
 * positioned by line and column through IntPairBase.
 */
package com.aspose.email;

/** A call of a registered template routine: name(arguments). */
class InvocationNode extends IntPairBase {
    private final String functionName;
    private final IntPairBase[] arguments;

    InvocationNode(int line, int column, String functionName, IntPairBase[] arguments) {
        super(line, column);
        this.functionName = functionName;
        // A null argument array becomes an empty one, so getArguments never returns null. A
        // non-null array is kept as given, not copied.
        this.arguments = arguments == null ? new IntPairBase[0] : arguments;
    }

    String getFunctionName() {
        return functionName;
    }

    IntPairBase[] getArguments() {
        return arguments;
    }
}
