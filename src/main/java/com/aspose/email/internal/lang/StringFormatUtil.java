/*
 * Turns numbers and other values into text for composite formatting, and parses 64-bit integers
 * from text. formatValue is the entry point StringHelper.format uses for each item: numbers other
 * than BigInteger go to formatNumber, which handles a standard specifier letter with optional
 * precision or hands any other pattern to DecimalFormat, and other values go to a reflective
 * toString(String) lookup. Parsing funnels through parse, and tryParse turns any runtime failure
 * into a false result. The class holds no state, and its numeric output uses root-locale symbols,
 * so it does not vary with the JVM default locale.
 */
package com.aspose.email.internal.lang;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formatting and parsing of 64-bit integers, and the .NET numeric format strings used by composite formatting
 * (standard D, X, N, F, G, E, P and custom 0/# patterns).
 */
public final class StringFormatUtil {
    /** NumberStyles flag that marks hexadecimal input. */
    static final int ALLOW_HEX = 512;

    private StringFormatUtil() {
    }

    ///#region Long formatting / parsing

    public static String format(long value) {
        return Long.toString(value);
    }

    public static String longToString(long value) {
        return Long.toString(value);
    }

    public static String format(long value, String format) {
        return formatValue(Long.valueOf(value), format);
    }

    public static String format(String value, String format) {
        return formatValue(value, format);
    }

    public static long parse(String s, int style) {
        // Whitespace is trimmed first; with the hex bit set the digits are read as unsigned base
        // 16, so "FFFFFFFFFFFFFFFF" gives -1, otherwise decimal parsing is used. Failures
        // propagate as NumberFormatException, or NullPointerException for a null string.
        String t = s.trim();
        if ((style & ALLOW_HEX) != 0) {
            return Long.parseUnsignedLong(t, 16);
        }
        if (t.startsWith("+")) {
            t = t.substring(1);
        }
        return Long.parseLong(t);
    }

    public static long parseLong(String s) {
        // Style 7 leaves the hex bit (512) clear, so this parses decimal.
        return parse(s, 7);
    }

    public static long parseLong(String s, int style) {
        return parse(s, style);
    }

    public static boolean tryParse(String s, long[] result) {
        return tryParse(s, 7, null, result);
    }

    public static boolean tryParse(String s, int style, Object provider, long[] result) {
        try {
            // Any runtime exception, including one from a null string, yields false with result[0]
            // reset to 0; result must have at least one slot.
            result[0] = parse(s, style);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    ///#endregion

    ///#region Composite format items

    /** Text of one format item: the value formatted with the given format (may be null). */
    public static String formatValue(Object value, String format) {
        // A null value prints as empty text whatever the format.
        if (value == null) {
            return "";
        }
        // Without a format the .NET-style text from toText is used, e.g. true becomes "True".
        if (format == null || format.length() == 0) {
            return StringHelper.toText(value);
        }
        // BigInteger skips formatNumber and reaches the reflective lookup below, which finds no
        // toString(String) on it and prints its plain digits.
        if (value instanceof Number && !(value instanceof BigInteger)) {
            return formatNumber((Number) value, format);
        }
        // Types of the library that take a format (dates, spans, guids...) carry a toString(String) member.
        try {
            // A String value has no toString(String), so it comes back unchanged whatever the
            // format; an exception thrown inside the invoked method is also caught and falls back
            // to toText.
            Method m = value.getClass().getMethod("toString", String.class);
            return String.valueOf(m.invoke(value, format));
        } catch (ReflectiveOperationException e) {
            return StringHelper.toText(value);
        }
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    public static String formatNumber(Number n, String format) {
        // The format must be non-empty. A letter followed only by digits ("N2", "x8", "G") is a
        // standard specifier; anything else, such as "0.00" or "#,##0", is treated as a
        // DecimalFormat pattern.
        char kind = format.charAt(0);
        String digits = format.substring(1);
        boolean standard = Character.isLetter(kind) && (digits.length() == 0 || isDigits(digits));
        if (!standard) {
            return formatCustom(n, format);
        }
        // Precision -1 means none was given; each case below picks its own default.
        int precision = digits.length() == 0 ? -1 : Integer.parseInt(digits);
        switch (Character.toUpperCase(kind)) {
            case 'D': {
                if (!isIntegral(n)) {
                    throw new IllegalArgumentException("Format specifier was invalid.");
                }
                long v = n.longValue();
                String s = Long.toString(Math.abs(v));
                // Math.abs leaves Long.MIN_VALUE negative, so its text still carries a '-' that is
                // cut here and re-added below; D3 on -7 gives "-007".
                if (v == Long.MIN_VALUE) {
                    s = s.substring(1);
                }
                while (s.length() < precision) {
                    s = "0" + s;
                }
                return v < 0 ? "-" + s : s;
            }
            case 'X': {
                if (!isIntegral(n)) {
                    throw new IllegalArgumentException("Format specifier was invalid.");
                }
                String s;
                // Each width is masked to its own size so negatives show two's complement at that
                // width: (byte)-1 gives "ff", (short)-1 "ffff", and -1 as an int "ffffffff".
                if (n instanceof Byte) {
                    s = Integer.toHexString(n.byteValue() & 0xFF);
                } else if (n instanceof Short) {
                    s = Integer.toHexString(n.shortValue() & 0xFFFF);
                } else if (n instanceof Integer) {
                    s = Integer.toHexString(n.intValue());
                } else {
                    s = Long.toHexString(n.longValue());
                }
                while (s.length() < precision) {
                    s = "0" + s;
                }
                // Upper-case 'X' gives upper-case digits and 'x' keeps lower case; precision only
                // pads with zeros and never truncates.
                return kind == 'X' ? s.toUpperCase(Locale.ROOT) : s;
            }
            case 'N':
                // N groups thousands and F does not; both default to two decimals rounded half-up,
                // so 1234.567 gives "1,234.57" under N and "1234.57" under F.
                return fixed(n, precision < 0 ? 2 : precision, true);
            case 'F':
                return fixed(n, precision < 0 ? 2 : precision, false);
            case 'P':
                // P scales by 100 and appends " %": 0.125 gives "12.50 %".
                return fixed(toBig(n).multiply(BigDecimal.valueOf(100)), precision < 0 ? 2 : precision, true) + " %";
            case 'E': {
                int p = precision < 0 ? 6 : precision;
                // Java prints the exponent with at least two digits and its own sign, so it is
                // rebuilt with an explicit sign and padded to three: 12345.0 under E2 becomes
                // "1.23e+04" and then "1.23E+004".
                String s = String.format(Locale.ROOT, "%." + p + "e", n.doubleValue());
                int e = s.indexOf('e');
                String mant = s.substring(0, e);
                String exp = s.substring(e + 1);
                char sign = exp.charAt(0) == '-' ? '-' : '+';
                exp = exp.replace("+", "").replace("-", "");
                while (exp.length() < 3) {
                    exp = "0" + exp;
                }
                return mant + (kind == 'E' ? "E" : "e") + sign + exp;
            }
            case 'G':
            case 'R':
                // Precision here counts significant digits and applies only to non-integral
                // values: 3.14159 under G3 gives "3.14", while integers and a missing precision
                // print via toText.
                if (precision > 0 && !isIntegral(n)) {
                    BigDecimal b = toBig(n).round(new java.math.MathContext(precision));
                    return b.stripTrailingZeros().toPlainString();
                }
                return StringHelper.toText(n);
            default:
                throw new IllegalArgumentException("Format specifier was invalid.");
        }
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static BigDecimal toBig(Number n) {
        if (n instanceof BigDecimal) {
            return (BigDecimal) n;
        }
        if (isIntegral(n)) {
            return BigDecimal.valueOf(n.longValue());
        }
        // Going through Double.toString keeps the shortest decimal form, so 0.1 stays 0.1 rather
        // than the long binary expansion new BigDecimal(double) would give.
        return new BigDecimal(Double.toString(n.doubleValue()));
    }

    private static String fixed(Number n, int decimals, boolean grouping) {
        // setScale pads or rounds to exactly the requested decimals; the ungrouped F path returns
        // this plain string directly.
        BigDecimal b = toBig(n).setScale(decimals, RoundingMode.HALF_UP);
        if (!grouping) {
            return b.toPlainString();
        }
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        // The pattern "#,##0" plus one '0' per decimal, e.g. "#,##0.00", reproduces the
        // already-scaled value with comma grouping.
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ROOT));
        return df.format(b);
    }

    private static String formatCustom(Number n, String format) {
        // The pattern is interpreted by DecimalFormat as given, with root-locale symbols and
        // half-up rounding: "0.00" on 2.345 gives "2.35".
        DecimalFormat df = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(toBig(n));
    }

    ///#endregion
}
