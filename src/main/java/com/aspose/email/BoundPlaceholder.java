package com.aspose.email;

/** A placeholder bound to a data column: evaluates to the column's value. */
class BoundPlaceholder extends TemplatePlaceholder {
    BoundPlaceholder(int line, int column, String columnName) {
        super(line, column, columnName);
    }
}
