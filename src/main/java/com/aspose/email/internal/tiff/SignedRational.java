package com.aspose.email.internal.tiff;

/**
 * A signed TIFF rational: two 32-bit signed integers, numerator over denominator.
 */
public class SignedRational {
    private final int numerator;
    private final int denominator;

    public SignedRational() {
        // Zero is stored as 0/1, not over a zero denominator.
        this(0, 1);
    }

    public SignedRational(int numerator, int denominator) {
        // No masking is needed, because an int already holds a signed 32-bit value.
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }
}
