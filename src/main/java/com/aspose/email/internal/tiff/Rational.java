package com.aspose.email.internal.tiff;

/**
 * An unsigned TIFF rational: two 32-bit unsigned integers, numerator over denominator.
 */
public class Rational {
    private final long numerator;
    private final long denominator;

    public Rational() {
        // Zero is stored as 0/1, so the denominator is never zero.
        this(0, 1);
    }

    public Rational(long numerator, long denominator) {
        // Keeps only the low 32 bits, so -1 is stored as 4294967295.
        this.numerator = numerator & 0xFFFFFFFFL;
        this.denominator = denominator & 0xFFFFFFFFL;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }
}
