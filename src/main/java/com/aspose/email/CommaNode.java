package com.aspose.email;

/** A literal text item of a list value in a template element (the separators and words). */
class CommaNode extends ConstantNode {
    CommaNode(int start, int end, String text) {
        super(start, end, text);
    }

    String getText() {
        // The value is the text given to the constructor.
        return (String) getValue();
    }
}
