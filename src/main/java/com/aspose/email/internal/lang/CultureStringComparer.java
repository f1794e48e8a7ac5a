/*
 * Compares, tests and hashes strings for a given culture. Ordering goes through a
 * java.text.Collator built from the culture's locale, while equality and hashing use plain or
 * case-ignoring character comparison. The ignoreCase flag set at construction drives all three
 * operations.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.globalization.CultureInfo;

import java.text.Collator;

/**
 * Culture-sensitive string comparer, optionally ignoring case.
 */
final class CultureStringComparer extends StringComparer {
    private final CultureInfo culture;
    private final boolean ignoreCase;

    CultureStringComparer(CultureInfo culture, boolean ignoreCase) {
        this.culture = culture;
        this.ignoreCase = ignoreCase;
    }

    /**
     * A new Collator is built on each call. SECONDARY strength ignores case differences but keeps
     * accent differences; TERTIARY keeps both.
     */
    private Collator collator() {
        Collator c = Collator.getInstance(culture.getLocale());
        c.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
        return c;
    }

    @Override
    public int compareStrings(String x, String y) {
        // Null sorts before any string, and two nulls compare equal.
        if (x == null || y == null) {
            return x == y ? 0 : (x == null ? -1 : 1);
        }
        // signum reduces the collator result to -1, 0 or 1.
        return Integer.signum(collator().compare(x, y));
    }

    @Override
    public boolean equalsStrings(String x, String y) {
        if (x == null || y == null) {
            return x == y;
        }
        return ignoreCase ? x.equalsIgnoreCase(y) : x.equals(y);
    }

    @Override
    public int hashString(String s) {
        if (s == null) {
            throw new NullPointerException("obj");
        }
        return ignoreCase ? foldedHash(s) : s.hashCode();
    }

    private static int foldedHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Mapping each code point through upper case and then lower case gives case variants
            // such as 'A' and 'a' the same contribution to the hash.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }
}
