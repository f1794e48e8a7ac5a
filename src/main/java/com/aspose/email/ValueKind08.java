/*
 * A ParameterHeader built with B, with an optional initial value.
 */
package com.aspose.email;

class ValueKind08 extends ParameterHeader {
    public ValueKind08() {
        super(B);
    }

    public ValueKind08(Context ctx, String value) {
        super(B, ctx);
        setValue(value);
    }
}
