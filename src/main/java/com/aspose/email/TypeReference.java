package com.aspose.email;

import com.aspose.email.internal.core.Type;

/** A type named in a template expression, whose static members can be read. */
class TypeReference extends IntPairBase {
    private final Type type;

    /**
     * The line and column locate the type name in the template and are kept by the base.
     */
    TypeReference(int line, int column, Type type) {
        super(line, column);
        this.type = type;
    }

    Type getType() {
        return type;
    }
}
