package com.aspose.email;

/** Nodes whose values are joined into one text. */
class CompositionNode extends IntPairBase {
    /**
     * The list is created once and returned live, and callers add nodes to it in place.
     */
    private final IntPairList nodes = new IntPairList();

    CompositionNode(int line, int column) {
        super(line, column);
    }

    IntPairList getNodes() {
        return nodes;
    }
}
