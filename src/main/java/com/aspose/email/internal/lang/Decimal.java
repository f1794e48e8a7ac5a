package com.aspose.email.internal.lang;

/**
 * The decimal value type under its .NET name; all members come from DecimalHelper.
 */
public class Decimal extends DecimalHelper {
    /**
     * Adds no members, so Decimal goes wherever DecimalHelper is expected.
     */
    public Decimal() {
        super();
    }
}
