/*
 * ALL_CULTURES (7) covers the neutral (1) and specific (2) bits plus bit 4.
 */
package com.aspose.email.internal.globalization;

/**
 * CultureTypes flags.
 */
public final class CultureTypes {
    public static final int NEUTRAL_CULTURES = 1;
    public static final int SPECIFIC_CULTURES = 2;
    public static final int ALL_CULTURES = 7;

    private CultureTypes() {
    }
}
