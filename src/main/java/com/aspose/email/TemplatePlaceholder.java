package com.aspose.email;

/** A "#name#" placeholder of a template: evaluates to the variable of that name. */
class TemplatePlaceholder extends NamedValue {
    /**
     * The text is kept as the name and returned unchanged.
     */
    TemplatePlaceholder(int line, int column, String text) {
        super(line, column, text);
    }

    /** The text between the '#' marks. */
    String getText() {
        return getName();
    }
}
