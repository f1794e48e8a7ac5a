/*
 * Holds a decimal value as a BigDecimal and offers .NET-style creation, arithmetic, conversion and
 * value-copy operations on it. Factories and parsers build instances. The static arithmetic
 * methods return new instances and leave their operands unchanged, and conversions read the stored
 * number. Division and double conversion round to 28 significant digits, half to even. getBits
 * packs the value into the four-int layout of a 96-bit scaled integer.
 */
package com.aspose.email.internal.lang;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A mutable decimal value (the .NET decimal struct): 96-bit scaled integer arithmetic over BigDecimal.
 */
public class DecimalHelper {
    /**
     * Keeps 28 significant digits, with ties rounded to the even neighbour; division and
     * fromDouble use it.
     */
    private static final MathContext DIVISION = new MathContext(28, RoundingMode.HALF_EVEN);

    /**
     * Only copyTo replaces this reference. BigDecimal is immutable, so instances that share one
     * number cannot affect each other.
     */
    private BigDecimal number;

    public DecimalHelper() {
        this.number = BigDecimal.ZERO;
    }

    public DecimalHelper(String value) {
        this.number = new BigDecimal(value.trim());
    }

    public DecimalHelper(BigDecimal value) {
        this.number = value;
    }

    ///#region Creation

    public static DecimalHelper fromInt(int value) {
        return new DecimalHelper(BigDecimal.valueOf(value));
    }

    public static DecimalHelper fromInt32(int value) {
        return fromInt(value);
    }

    public static DecimalHelper fromLong(long value) {
        return new DecimalHelper(BigDecimal.valueOf(value));
    }

    public static DecimalHelper fromDouble(double value) {
        // Going through Double.toString keeps the shortest decimal form, so 0.1 becomes 0.1 and
        // not its full binary expansion 0.1000000000000000055….
        return new DecimalHelper(new BigDecimal(Double.toString(value)).round(DIVISION));
    }

    public static DecimalHelper parse(String s) {
        try {
            return new DecimalHelper(s);
        } catch (NumberFormatException e) {
            // A malformed number is reported as IllegalArgumentException, with the BigDecimal
            // error kept as the cause.
            throw new IllegalArgumentException("Input string was not in a correct format.", e);
        }
    }

    /** Parse with NumberStyles; thousands separators are accepted when style allows them (64). */
    public static DecimalHelper parse(String s, int style) {
        String t = s.trim();
        // When bit 64 is set, every comma is removed, so "1,234.50" parses as 1234.50. A single
        // leading plus is dropped in either case.
        if ((style & 64) != 0) {
            t = t.replace(",", "");
        }
        if (t.startsWith("+")) {
            t = t.substring(1);
        }
        return parse(t);
    }

    ///#endregion

    ///#region Arithmetic

    public static DecimalHelper add(DecimalHelper x, DecimalHelper y) {
        return new DecimalHelper(x.number.add(y.number));
    }

    public static DecimalHelper subtract(DecimalHelper x, DecimalHelper y) {
        return new DecimalHelper(x.number.subtract(y.number));
    }

    public static DecimalHelper multiply(DecimalHelper x, DecimalHelper y) {
        return new DecimalHelper(x.number.multiply(y.number));
    }

    public static DecimalHelper divide(DecimalHelper x, DecimalHelper y) {
        if (y.number.signum() == 0) {
            throw new ArithmeticException("Attempted to divide by zero.");
        }
        // Trailing zeros are stripped. For example, 100 / 1 becomes 1E+2 with scale -2, and the
        // next step turns it back into 100 with scale 0.
        BigDecimal r = x.number.divide(y.number, DIVISION).stripTrailingZeros();
        if (r.scale() < 0) {
            r = r.setScale(0);
        }
        return new DecimalHelper(r);
    }

    ///#endregion

    ///#region Conversion

    public static BigDecimal toBigDecimal(DecimalHelper value) {
        return value.number;
    }

    /** Truncates toward zero; values outside the Int32 range overflow. */
    public static int toInt32(DecimalHelper value) {
        BigInteger i = value.number.toBigInteger();
        // bitLength excludes the sign, so the accepted range is exactly Int32: -2147483648 has 31
        // bits and passes, while 2147483648 has 32 and throws. Truncation turns 7.9 into 7 and
        // -7.9 into -7.
        if (i.bitLength() > 31) {
            throw new ArithmeticException("Value was either too large or too small for an Int32.");
        }
        return i.intValue();
    }

    public static long toInt64(DecimalHelper value) {
        BigInteger i = value.number.toBigInteger();
        // The same rule applies with 63 bits, which gives the Int64 range.
        if (i.bitLength() > 63) {
            throw new ArithmeticException("Value was either too large or too small for an Int64.");
        }
        return i.longValue();
    }

    public static double toDouble(DecimalHelper value) {
        return value.number.doubleValue();
    }

    /** decimal.GetBits: low, middle and high 32 bits of the scaled integer, then scale (bits 16-23) and sign (bit 31). */
    public static int[] getBits(DecimalHelper value) {
        BigDecimal n = value.number;
        int scale = n.scale();
        BigInteger unscaled = n.unscaledValue();
        // The layout has no negative scale, so a value such as 1E+3 is folded into the integer:
        // 1000 with scale 0.
        if (scale < 0) {
            unscaled = unscaled.multiply(BigInteger.TEN.pow(-scale));
            scale = 0;
        }
        // Fractional digits beyond 28 are rounded away, half to even.
        if (scale > 28) {
            unscaled = n.setScale(28, RoundingMode.HALF_EVEN).unscaledValue();
            scale = 28;
        }
        // While the magnitude is wider than 96 bits, one fractional digit is dropped per pass.
        // Only when no fraction remains and the value is still too wide does it fail to fit.
        while (unscaled.abs().bitLength() > 96 && scale > 0) {
            unscaled = new BigDecimal(unscaled, scale).setScale(scale - 1, RoundingMode.HALF_EVEN).unscaledValue();
            scale--;
        }
        if (unscaled.abs().bitLength() > 96) {
            throw new ArithmeticException("Value was either too large or too small for a Decimal.");
        }
        BigInteger magnitude = unscaled.abs();
        int[] bits = new int[4];
        bits[0] = magnitude.intValue();
        bits[1] = magnitude.shiftRight(32).intValue();
        bits[2] = magnitude.shiftRight(64).intValue();
        // For example, 1.5 has unscaled 15 and scale 1, giving bits = {15, 0, 0, 0x00010000}. For
        // -1.5 only the top bit of bits[3] differs.
        bits[3] = (scale << 16) | (unscaled.signum() < 0 ? 0x80000000 : 0);
        return bits;
    }

    ///#endregion

    ///#region Value semantics

    public BigDecimal getNumber() {
        return number;
    }

    /**
     * The copy shares the immutable BigDecimal, so it is independent of the source.
     */
    public DecimalHelper copy() {
        return new DecimalHelper(number);
    }

    public DecimalHelper getValue() {
        return copy();
    }

    public DecimalHelper cloneValue() {
        return copy();
    }

    public DecimalHelper Clone() {
        return copy();
    }

    public void copyTo(DecimalHelper target) {
        target.number = this.number;
    }

    public void CloneTo(DecimalHelper target) {
        copyTo(target);
    }

    @Override
    public boolean equals(Object obj) {
        // compareTo ignores scale, so 1.0 equals 1.00. hashCode strips trailing zeros so that
        // equal values hash alike.
        return obj instanceof DecimalHelper && ((DecimalHelper) obj).number.compareTo(number) == 0;
    }

    @Override
    public int hashCode() {
        return number.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        // toPlainString never uses exponent notation, so 1E+2 prints as 100.
        return number.toPlainString();
    }

    ///#endregion
}
