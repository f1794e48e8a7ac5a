/*
 * Reproduces .NET string behaviour on top of java.lang.String: comparison, searching, slicing,
 * trimming, splitting, case mapping, joining, escaping and composite formatting. Most public
 * members are thin aliases forwarding to a few private cores (compareWith and cultureCompare,
 * equalsWith, regionMatches, checkStart, trimCore, splitCore), so a behaviour change made in a
 * core reaches every alias. Comparison codes matter only through two tests: the low bit selects
 * case-insensitivity, and 4 or 5 select ordinal ordering. Composite formatting parses placeholders
 * here and hands each value to StringFormatUtil.formatValue, which falls back to toText. The class
 * holds no mutable state.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.IFormatProvider;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * String operations with .NET String semantics. Comparison kinds are the StringComparison codes:
 * 0 current culture, 1 current culture ignoring case, 2 invariant culture, 3 invariant culture ignoring case,
 * 4 ordinal, 5 ordinal ignoring case. Split options: 0 none, 1 remove empty entries.
 */
public class StringHelper {
    public static final String EMPTY = "";
    public static final String Empty = "";
    public static final String empty = "";
    public static final String EMPTY_TEXT = "";

    protected StringHelper() {
    }

    ///#region Comparison helpers

    private static boolean ignoresCase(int comparison) {
        // Odd codes (1, 3, 5) ignore case; even codes respect it.
        return (comparison & 1) == 1;
    }

    private static boolean isOrdinal(int comparison) {
        // Only 4 and 5 compare by char code; codes 0 to 3 all go through the collator.
        return comparison == 4 || comparison == 5;
    }

    private static int cultureCompare(String x, String y, boolean ignoreCase) {
        // Null sorts before any string and equals only null.
        if (x == null) {
            return y == null ? 0 : -1;
        }
        if (y == null) {
            return 1;
        }
        // Current- and invariant-culture codes both use the root-locale collator; SECONDARY
        // strength ignores case but not accents, TERTIARY also separates case.
        Collator collator = Collator.getInstance(Locale.ROOT);
        collator.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
        int r = collator.compare(x, y);
        // When case matters but the collator still rates two strings equal, ordinal order breaks
        // the tie so distinct strings never compare as 0.
        if (r == 0 && !ignoreCase) {
            r = x.compareTo(y);
        }
        // Collator results are reduced to -1, 0 or 1.
        return Integer.signum(r);
    }

    private static int compareWith(String x, String y, int comparison) {
        if (isOrdinal(comparison)) {
            if (x == null) {
                return y == null ? 0 : -1;
            }
            if (y == null) {
                return 1;
            }
            // Ordinal results are raw char or length differences, not -1/0/1: "a" against "c"
            // gives -2, so callers must test only the sign.
            return ignoresCase(comparison) ? compareOrdinalIgnoreCase(x, y) : x.compareTo(y);
        }
        return cultureCompare(x, y, ignoresCase(comparison));
    }

    private static int compareOrdinalIgnoreCase(String x, String y) {
        int n = Math.min(x.length(), y.length());
        for (int i = 0; i < n; i++) {
            // Each char is upper-cased on its own, with no culture or surrogate handling; on a
            // common prefix the shorter string sorts first, so "ab" against "ABC" gives -1.
            char cx = Character.toUpperCase(x.charAt(i));
            char cy = Character.toUpperCase(y.charAt(i));
            if (cx != cy) {
                return cx - cy;
            }
        }
        return x.length() - y.length();
    }

    private static boolean equalsWith(String x, String y, int comparison) {
        // Reference-equal strings, including two nulls, match before any null check.
        if (x == y) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        // Only the case bit matters for equality; culture and ordinal codes behave alike, so codes
        // 1, 3 and 5 all use equalsIgnoreCase.
        return ignoresCase(comparison) ? x.equalsIgnoreCase(y) : x.equals(y);
    }

    private static boolean regionMatches(String s, int offset, String part, boolean ignoreCase) {
        // String.regionMatches returns false for a negative offset or a region running past the
        // end, which is how the suffix checks reject a suffix longer than the text.
        return s.regionMatches(ignoreCase, offset, part, 0, part.length());
    }

    ///#endregion

    ///#region Equality

    public static boolean equals(String x, String y) {
        // Null equals only null; otherwise equality is ordinal and case-sensitive.
        return x == null ? y == null : x.equals(y);
    }

    public static boolean equals(String x, String y, short comparison) {
        return equalsWith(x, y, comparison);
    }

    public static boolean areEqual(String x, String y) {
        return equals(x, y);
    }

    public static boolean areEqual(String x, String y, short comparison) {
        return equalsWith(x, y, comparison);
    }

    public static boolean equal(String x, String y) {
        return equals(x, y);
    }

    public static boolean stringEquals(String x, String y) {
        return equals(x, y);
    }

    public static boolean equalsOrdinal(String x, String y) {
        return equals(x, y);
    }

    public static boolean notEquals(String x, String y) {
        return !equals(x, y);
    }

    public static boolean equalsIgnoreCase(String x, String y) {
        // Code 5 is ordinal ignoring case.
        return equalsWith(x, y, 5);
    }

    public static boolean equalsIgnoreCase(String x, String y, short comparison) {
        return equalsWith(x, y, comparison);
    }

    public static boolean equalsText(String x, String y) {
        return equalsWith(x, y, 5);
    }

    public static boolean isSameType(String x, String y) {
        return equalsWith(x, y, 5);
    }

    public static boolean equalsWith(String x, String y, short comparison) {
        return equalsWith(x, y, (int) comparison);
    }

    public static boolean equalsWithComparison(String x, String y, short comparison) {
        return equalsWith(x, y, comparison);
    }

    public static boolean equalsUsing(String x, String y, short comparison) {
        return equalsWith(x, y, comparison);
    }

    public static boolean equalsWithCulture(String x, String y, boolean ignoreCase, CultureInfo culture) {
        // The flag becomes code 1 or 0, which equalsWith reads only for its case bit.
        return equalsWith(x, y, ignoreCase ? 1 : 0);
    }

    public static boolean matches(String x, String y, short comparison) {
        return equalsWith(x, y, comparison);
    }

    ///#endregion

    ///#region Compare

    public static int compare(String x, String y, boolean ignoreCase) {
        // Null-safe culture comparison returning -1, 0 or 1.
        return cultureCompare(x, y, ignoreCase);
    }

    public static int compare(String x, String y, short comparison) {
        return compareWith(x, y, comparison);
    }

    public static int compare(String x, String y, boolean ignoreCase, CultureInfo culture) {
        return cultureCompare(x, y, ignoreCase);
    }

    public static int compareInCulture(String x, String y, boolean ignoreCase, CultureInfo culture) {
        return cultureCompare(x, y, ignoreCase);
    }

    public static int compareIgnoreCase(String x, String y, boolean ignoreCase) {
        return cultureCompare(x, y, ignoreCase);
    }

    public static int compareText(String x, String y) {
        return cultureCompare(x, y, true);
    }

    /** Compares at most length chars of x from indexX with y from indexY (String.Compare with regions). */
    public static int compare(String x, int indexX, String y, int indexY, int length, boolean ignoreCase) {
        // With a null operand the indexes are not examined; the result is cultureCompare's null
        // ordering.
        if (x == null || y == null) {
            return cultureCompare(x, y, ignoreCase);
        }
        // Each region is clipped at its string's end, so a length running past it compares the
        // shorter tail; "Hello" from 1 and "yellow" from 1 with length 3 are both "ell" and
        // compare as 0. A start beyond the string throws.
        String px = x.substring(indexX, Math.min(x.length(), indexX + length));
        String py = y.substring(indexY, Math.min(y.length(), indexY + length));
        return cultureCompare(px, py, ignoreCase);
    }

    public static int compareRegion(String x, int indexX, String y, int indexY, int length, boolean ignoreCase) {
        return compare(x, indexX, y, indexY, length, ignoreCase);
    }

    ///#endregion

    ///#region Prefix / suffix / contains

    public static boolean startsWith(String s, String prefix) {
        // Always ordinal and case-sensitive, unlike the overloads that take a comparison code.
        return s.startsWith(prefix);
    }

    public static boolean startsWith(String s, String prefix, short comparison) {
        // Only the case bit of the code is used; matching is char by char.
        return regionMatches(s, 0, prefix, ignoresCase(comparison));
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase, CultureInfo culture) {
        return regionMatches(s, 0, prefix, ignoreCase);
    }

    public static boolean startsWithCompared(String s, String prefix, short comparison) {
        return startsWith(s, prefix, comparison);
    }

    public static boolean startsWithComparison(String s, String prefix, short comparison) {
        return startsWith(s, prefix, comparison);
    }

    public static boolean startsWithIgnoreCase(String s, String prefix, short comparison) {
        return startsWith(s, prefix, comparison);
    }

    public static boolean matchesPrefix(String s, String prefix, short comparison) {
        return startsWith(s, prefix, comparison);
    }

    public static boolean matchesPrefixAny(String s, String prefix, short comparison) {
        return startsWith(s, prefix, comparison);
    }

    public static boolean endsWith(String s, String suffix) {
        return s.endsWith(suffix);
    }

    public static boolean endsWith(String s, String suffix, short comparison) {
        // A suffix longer than s gives a negative offset, which regionMatches turns into false
        // rather than an exception.
        return regionMatches(s, s.length() - suffix.length(), suffix, ignoresCase(comparison));
    }

    public static boolean endsWithComparison(String s, String suffix, short comparison) {
        return endsWith(s, suffix, comparison);
    }

    public static boolean endsWithText(String s, String suffix) {
        return s.endsWith(suffix);
    }

    /** True when the text already ends with the given tail. */
    public static boolean sameText(String s, String tail) {
        // Unlike endsWith, a null text gives false instead of throwing.
        return s != null && s.endsWith(tail);
    }

    public static boolean hasSuffix(String s, String suffix, boolean ignoreCase, CultureInfo culture) {
        return regionMatches(s, s.length() - suffix.length(), suffix, ignoreCase);
    }

    public static boolean contains(String s, String value) {
        return s.contains(value);
    }

    public static boolean contains(String s, String value, short comparison) {
        // Goes through the comparison-aware indexOf, so a null value throws NullPointerException.
        return indexOf(s, value, 0, comparison) >= 0;
    }

    public static boolean containsText(String s, String value) {
        return s.contains(value);
    }

    public static boolean containsWhiteSpace(String s) {
        for (int i = 0; i < s.length(); i++) {
            // Uses the wider whitespace test below, so non-breaking spaces count.
            if (isWhiteSpace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    ///#endregion

    ///#region IndexOf

    public static int indexOf(String s, char c) {
        return s.indexOf(c);
    }

    public static int indexOf(String s, char c, int startIndex) {
        // startIndex may equal the length, where a char search finds nothing; beyond it
        // IndexOutOfBoundsException is thrown.
        checkStart(s, startIndex);
        return s.indexOf(c, startIndex);
    }

    public static int indexOfChar(String s, char c, int startIndex) {
        return indexOf(s, c, startIndex);
    }

    public static int indexOfFrom(String s, char c, int startIndex) {
        return indexOf(s, c, startIndex);
    }

    public static int indexOf(String s, String value) {
        return s.indexOf(value);
    }

    public static int indexOfText(String s, String value) {
        return s.indexOf(value);
    }

    public static int indexOf(String s, String value, int startIndex) {
        checkStart(s, startIndex);
        return s.indexOf(value, startIndex);
    }

    public static int indexOf(String s, String value, short comparison) {
        return indexOf(s, value, 0, comparison);
    }

    public static int indexOf(String s, String value, int startIndex, short comparison) {
        // startIndex is validated before value, so a bad index is reported even when value is
        // null.
        checkStart(s, startIndex);
        if (value == null) {
            throw new NullPointerException("value");
        }
        // Case-sensitive codes, cultural ones included, use plain ordinal indexOf.
        if (!ignoresCase(comparison)) {
            return s.indexOf(value, startIndex);
        }
        // Tries each start where value still fits; an empty value matches at startIndex itself.
        for (int i = startIndex; i + value.length() <= s.length(); i++) {
            if (s.regionMatches(true, i, value, 0, value.length())) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfFrom(String s, String value, int startIndex, short comparison) {
        return indexOf(s, value, startIndex, comparison);
    }

    public static int indexOfStringFrom(String s, String value, int startIndex, short comparison) {
        return indexOf(s, value, startIndex, comparison);
    }

    public static int indexOfByComparison(String s, String value, short comparison) {
        return indexOf(s, value, 0, comparison);
    }

    public static int indexOfCompared(String s, String value, short comparison) {
        return indexOf(s, value, 0, comparison);
    }

    public static int indexOfWithComparison(String s, String value, short comparison) {
        return indexOf(s, value, 0, comparison);
    }

    public static int indexOfIgnoreCase(String s, String value, short comparison) {
        return indexOf(s, value, 0, comparison);
    }

    public static int findIndex(String s, String value, short comparison) {
        return indexOf(s, value, 0, comparison);
    }

    public static int searchIndex(String s, String value, short comparison) {
        return indexOf(s, value, 0, comparison);
    }

    /** Ordinal search of value within s[startIndex, startIndex + count). */
    public static int indexOfInRange(String s, String value, int startIndex, int count) {
        // The searched range is [startIndex, startIndex + count) and must lie inside s.
        if (startIndex < 0 || count < 0 || startIndex + count > s.length()) {
            throw new IndexOutOfBoundsException("startIndex");
        }
        // Cutting s at the range end keeps a match from spilling past it: in "abcabc" with "bc",
        // start 2 and count 3 the text searched is "abcab", so the "bc" at 4 is missed and the
        // result is -1.
        return s.substring(0, startIndex + count).indexOf(value, startIndex);
    }

    public static int indexOfAny(String s, char[] anyOf) {
        return indexOfAny(s, anyOf, 0);
    }

    public static int indexOfAny(String s, char[] anyOf, int startIndex) {
        checkStart(s, startIndex);
        // Each char is checked against every entry of anyOf, so cost is length times set size; an
        // empty set finds nothing.
        for (int i = startIndex; i < s.length(); i++) {
            char c = s.charAt(i);
            for (char x : anyOf) {
                if (x == c) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOf(String s, char c) {
        return s.lastIndexOf(c);
    }

    /** Searches backward from startIndex over count chars. */
    public static int lastIndexOf(String s, char c, int startIndex, int count) {
        // An empty string gives -1 before any range check, whatever the arguments.
        if (s.length() == 0) {
            return -1;
        }
        // The window is the count chars ending at startIndex and must lie entirely inside s.
        if (startIndex < 0 || startIndex >= s.length() || count < 0 || startIndex - count + 1 < 0) {
            throw new IndexOutOfBoundsException("startIndex");
        }
        // Scans from startIndex down to startIndex - count + 1: in "abcab" seeking 'a' from 4,
        // count 1 checks only index 4 and gives -1, while count 2 also checks index 3 and returns
        // 3.
        for (int i = startIndex; i > startIndex - count; i--) {
            if (s.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(String s, String value, short comparison) {
        if (!ignoresCase(comparison)) {
            // Case-sensitive codes use String.lastIndexOf directly.
            return s.lastIndexOf(value);
        }
        // Starts at the last position where value fits; a value longer than s skips the loop and
        // gives -1.
        for (int i = s.length() - value.length(); i >= 0; i--) {
            if (s.regionMatches(true, i, value, 0, value.length())) {
                return i;
            }
        }
        return -1;
    }

    private static void checkStart(String s, int startIndex) {
        // startIndex equal to the length is allowed so searches and inserts at the end are valid.
        if (startIndex < 0 || startIndex > s.length()) {
            throw new IndexOutOfBoundsException("startIndex");
        }
    }

    ///#endregion

    ///#region Substring / insert / remove

    public static String substring(String s, int startIndex) {
        return s.substring(startIndex);
    }

    public static String substringFrom(String s, int startIndex) {
        return s.substring(startIndex);
    }

    /** .NET Substring(startIndex, length). */
    public static String substring(String s, int startIndex, int length) {
        // Negative lengths are rejected by name here; other out-of-range combinations throw from
        // String.substring.
        if (length < 0) {
            throw new IndexOutOfBoundsException("length");
        }
        return s.substring(startIndex, startIndex + length);
    }

    public static String substringWithLength(String s, int startIndex, int length) {
        return substring(s, startIndex, length);
    }

    public static String insert(String s, int startIndex, String value) {
        // value is checked before startIndex, so a null value is reported even at a bad index.
        if (value == null) {
            throw new NullPointerException("value");
        }
        checkStart(s, startIndex);
        return s.substring(0, startIndex) + value + s.substring(startIndex);
    }

    public static String insertAt(String s, int startIndex, String value) {
        return insert(s, startIndex, value);
    }

    public static String remove(String s, int startIndex) {
        // Unlike checkStart, startIndex equal to the length is rejected; the result is the text
        // before startIndex.
        if (startIndex < 0 || startIndex >= s.length()) {
            throw new IndexOutOfBoundsException("startIndex");
        }
        return s.substring(0, startIndex);
    }

    public static String removeFrom(String s, int startIndex) {
        return remove(s, startIndex);
    }

    public static String remove(String s, int startIndex, int count) {
        // The removed span [startIndex, startIndex + count) must lie inside s; count 0 returns
        // equal text.
        if (startIndex < 0 || count < 0 || startIndex + count > s.length()) {
            throw new IndexOutOfBoundsException("startIndex");
        }
        return s.substring(0, startIndex) + s.substring(startIndex + count);
    }

    public static String removeRange(String s, int startIndex, int count) {
        return remove(s, startIndex, count);
    }

    ///#endregion

    ///#region Replace

    /** Ordinal replacement; a null new value removes the occurrences. */
    public static String replace(String s, String oldValue, String newValue) {
        if (oldValue == null) {
            throw new NullPointerException("oldValue");
        }
        // Java's String.replace with an empty target would insert the new value between every
        // char, so an empty oldValue is refused instead.
        if (oldValue.length() == 0) {
            throw new IllegalArgumentException("String cannot be of zero length.");
        }
        return s.replace(oldValue, newValue == null ? "" : newValue);
    }

    /** Escapes text by replacing each occurrence of a sequence (such as a line break) with its escape. */
    public static String encode(String s, String sequence, String escape) {
        // Same rules as replace: an empty sequence throws and a null escape deletes each
        // occurrence.
        return replace(s, sequence, escape);
    }

    public static String replaceText(String s, String oldValue, String newValue) {
        return replace(s, oldValue, newValue);
    }

    public static String replace(String s, char oldChar, char newChar) {
        return s.replace(oldChar, newChar);
    }

    public static String replaceChar(String s, char oldChar, char newChar) {
        return s.replace(oldChar, newChar);
    }

    ///#endregion

    ///#region Trim

    /** Whitespace as Char.IsWhiteSpace sees it. */
    public static boolean isWhiteSpace(char c) {
        // Java's whitespace test omits non-breaking spaces, so the Unicode space-separator test is
        // added along with U+0085; U+00A0 and U+2007 therefore count as whitespace here.
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
    }

    private static boolean isTrimmed(char c, char[] chars) {
        // A null or empty set means whitespace, which is what a varargs call with no chars passes.
        if (chars == null || chars.length == 0) {
            return isWhiteSpace(c);
        }
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }

    private static String trimCore(String s, char[] chars, boolean head, boolean tail) {
        int start = 0;
        int end = s.length();
        if (head) {
            // The head pass runs first and the tail pass stops at start, so text made only of
            // trimmed chars becomes empty.
            while (start < end && isTrimmed(s.charAt(start), chars)) {
                start++;
            }
        }
        if (tail) {
            while (end > start && isTrimmed(s.charAt(end - 1), chars)) {
                end--;
            }
        }
        return s.substring(start, end);
    }

    /** Trims the given chars, or whitespace when none are given. */
    public static String trim(String s, char... chars) {
        return trimCore(s, chars, true, true);
    }

    public static String trimChars(String s, char... chars) {
        return trimCore(s, chars, true, true);
    }

    public static String trimStart(String s, char... chars) {
        return trimCore(s, chars, true, false);
    }

    public static String trimEnd(String s, char... chars) {
        return trimCore(s, chars, false, true);
    }

    ///#endregion

    ///#region Split

    private static String[] splitCore(String s, char[] separators, String[] stringSeparators, int count, int options) {
        ArrayList<String> parts = new ArrayList<String>();
        // Option bit 1 drops empty parts.
        boolean removeEmpty = (options & 1) == 1;
        // With no char separators and no non-empty string separator the text splits at whitespace;
        // otherwise a non-null char array takes precedence over string separators.
        boolean byWhite = (separators == null || separators.length == 0)
                && (stringSeparators == null || allEmpty(stringSeparators));
        // A count of 0 returns no parts at all, not even the whole text.
        if (count == 0) {
            return new String[0];
        }
        int start = 0;
        int i = 0;
        // Once count - 1 parts are kept, scanning stops and the rest, separators included, becomes
        // the last part; dropped empty parts do not count, and the public overloads all pass
        // Integer.MAX_VALUE so they never stop early.
        while (i < s.length() && parts.size() < count - 1) {
            int sepLen = 0;
            if (byWhite) {
                sepLen = isWhiteSpace(s.charAt(i)) ? 1 : 0;
            } else if (separators != null) {
                char c = s.charAt(i);
                for (char x : separators) {
                    if (x == c) {
                        sepLen = 1;
                        break;
                    }
                }
            } else {
                // String separators are tried in array order and the first match wins, not the
                // longest: with CR listed before CR LF, CR always matches and the LF stays at the
                // start of the next part.
                for (String sep : stringSeparators) {
                    if (sep != null && sep.length() > 0 && s.startsWith(sep, i)) {
                        sepLen = sep.length();
                        break;
                    }
                }
            }
            if (sepLen > 0) {
                String part = s.substring(start, i);
                if (!removeEmpty || part.length() > 0) {
                    parts.add(part);
                }
                // Skipping the whole separator length keeps a multi-char separator from matching
                // again inside itself.
                i += sepLen;
                start = i;
            } else {
                i++;
            }
        }
        // The tail after the last separator is always added unless empty and removed: "a,,b" on
        // ',' gives "a", "", "b" (or "a", "b" with option 1), and empty text gives one empty part
        // (or none).
        String last = s.substring(start);
        if (!removeEmpty || last.length() > 0) {
            parts.add(last);
        }
        return parts.toArray(new String[0]);
    }

    private static boolean allEmpty(String[] values) {
        // Null entries count as empty.
        for (String v : values) {
            if (v != null && v.length() > 0) {
                return false;
            }
        }
        return true;
    }

    public static String[] split(String s, char separator) {
        return splitCore(s, new char[]{separator}, null, Integer.MAX_VALUE, 0);
    }

    public static String[] splitOnChar(String s, char separator) {
        return split(s, separator);
    }

    public static String[] split(String s, char[] separators) {
        return splitCore(s, separators, null, Integer.MAX_VALUE, 0);
    }

    public static String[] splitByChar(String s, char[] separators) {
        return split(s, separators);
    }

    public static String[] split(String s, char[] separators, short options) {
        return splitCore(s, separators, null, Integer.MAX_VALUE, options);
    }

    public static String[] splitByChars(String s, char[] separators, short options) {
        return split(s, separators, options);
    }

    public static String[] splitAny(String s, char[] separators, short options) {
        return split(s, separators, options);
    }

    public static String[] split(String s, String[] separators, int options) {
        return splitCore(s, null, separators, Integer.MAX_VALUE, options);
    }

    public static String[] splitByStrings(String s, String[] separators, int options) {
        return split(s, separators, options);
    }

    public static String[] splitOnStrings(String s, String[] separators, int options) {
        return split(s, separators, options);
    }

    public static String[] splitWithOptions(String s, String[] separators, int options) {
        return split(s, separators, options);
    }

    ///#endregion

    ///#region Case

    public static String toLower(String s) {
        // Uses the JVM default locale, so results can differ by locale (for example the Turkish
        // dotted and dotless i); the invariant variants use the root locale.
        return s.toLowerCase();
    }

    public static String toLowerCase(String s) {
        return s.toLowerCase();
    }

    public static String toLowerInvariant(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    public static String toUpper(String s) {
        return s.toUpperCase();
    }

    public static String toUpperCase(String s) {
        return s.toUpperCase();
    }

    public static String toUpperInvariant(String s) {
        return s.toUpperCase(Locale.ROOT);
    }

    /** Lower-case key used for keyword lookups and name matching. */
    public static String normalize(String s) {
        // Null-tolerant, unlike foldCase, which throws on null.
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    public static String asString(String s) {
        return normalize(s);
    }

    public static String keyName(String s) {
        return normalize(s);
    }

    public static String getKeyword(String s) {
        return normalize(s);
    }

    public static String foldCase(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    /** Upper-case form used for protocol keywords (capabilities, address search keys). */
    public static String normalizeCase(String s) {
        // The root locale keeps keyword case mapping independent of the default locale.
        return s.toUpperCase(Locale.ROOT);
    }

    public static String localPart(String s) {
        return s.toUpperCase(Locale.ROOT);
    }

    ///#endregion

    ///#region Concat / join / repeat

    public static String concat(String x, String y) {
        // Null operands count as empty, so the result is never null.
        return (x == null ? "" : x) + (y == null ? "" : y);
    }

    public static String join(String x, String y) {
        return concat(x, y);
    }

    /**
     * Null entries are skipped; an empty array gives empty text.
     */
    public static String concat(String... values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (v != null) {
                sb.append(v);
            }
        }
        return sb.toString();
    }

    public static String concat(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            // Each value goes through toText, so null is empty and booleans print as True or
            // False.
            sb.append(toText(v));
        }
        return sb.toString();
    }

    public static String concatAll(String[] values) {
        // A String[] binds to the String varargs overload, which skips nulls; the Object[] forms
        // below bind to the toText overload.
        return concat(values);
    }

    public static String concatAll(Object[] values) {
        return concat(values);
    }

    public static String concatStrings(String[] values) {
        return concat(values);
    }

    public static String concatObjects(Object[] values) {
        return concat(values);
    }

    public static String join(String[] values) {
        return concat(values);
    }

    public static String join(String separator, String[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Separators go between all entries, null ones included, so {"a", null, "b"} joined
            // with "," gives "a,,b"; a null separator adds nothing.
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            if (values[i] != null) {
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    public static String repeat(char c, int count) {
        // A negative count throws; zero gives empty text.
        if (count < 0) {
            throw new IndexOutOfBoundsException("count");
        }
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    ///#endregion

    ///#region Misc

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return isNullOrEmpty(s);
    }

    public static boolean isNullOrWhitespace(String s) {
        if (s == null) {
            return true;
        }
        // Empty text counts as whitespace-only, as does null.
        for (int i = 0; i < s.length(); i++) {
            if (!isWhiteSpace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String newString(char[] chars, int startIndex, int length) {
        return new String(chars, startIndex, length);
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static String copy(String s) {
        // new String yields a distinct instance with equal content.
        return s == null ? null : new String(s);
    }

    public static void copyTo(String s, int sourceIndex, char[] destination, int destinationIndex, int count) {
        // getChars takes an exclusive end index, hence sourceIndex + count.
        s.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }

    public static void copyChars(String s, int sourceIndex, char[] destination, int destinationIndex, int count) {
        copyTo(s, sourceIndex, destination, destinationIndex, count);
    }

    /** Unfolds folded lines (a line break followed by a space or tab continues the line). */
    public static String unfoldLines(String s) {
        // The CR LF forms are replaced before the bare LF forms so no CR is left behind; the break
        // and the single leading space or tab are both removed, e.g. "Sub\r\n ject" becomes
        // "Subject".
        return s.replace("\r\n ", "").replace("\r\n\t", "").replace("\n ", "").replace("\n\t", "");
    }

    /** Percent-encodes all but the unreserved URI characters (UTF-8). */
    public static String encode(String s) {
        StringBuilder sb = new StringBuilder();
        // Works on UTF-8 bytes, so a non-ASCII char becomes several escapes: "é" gives "%C3%A9"
        // and a space gives "%20".
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                sb.append((char) c);
            } else {
                // Character.forDigit yields lower-case hex letters, which are upper-cased here.
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return sb.toString();
    }

    /** MD5 of the text (UTF-8) as 32 lower-case hex digits. */
    public static String hashToHex(String s) {
        try {
            // MD5 is a required MessageDigest algorithm on Java platforms, so the wrapped
            // exception is not expected in practice.
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // The shifted value is masked with 15 because a negative byte sign-extends:
                // (byte)0xAB >> 4 is -6 before masking and 10, digit 'a', after.
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    ///#endregion

    ///#region Format

    /** Text of a value as .NET prints it (null is empty, booleans are True/False, integral doubles have no fraction). */
    public static String toText(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Boolean) {
            // Booleans use .NET capitalisation.
            return ((Boolean) value) ? "True" : "False";
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d)) {
                return "NaN";
            }
            if (Double.isInfinite(d)) {
                return d > 0 ? "Infinity" : "-Infinity";
            }
            // Whole values below 1e15 in magnitude print without a fraction, so 3.0 gives "3" and
            // -0.0 gives "0"; larger ones fall through to Java's scientific form.
            if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                return Long.toString((long) d);
            }
            // Float.toString keeps a float's short form, so 0.1f stays "0.1" instead of widening
            // to 0.10000000149011612.
            String text = value instanceof Float ? Float.toString((Float) value) : Double.toString(d);
            // Java omits the plus of a positive exponent; the first replace adds it and the second
            // undoes it for negative ones: 1.0E20 becomes "1.0E+20", and 1.0E-5 passes through
            // "1.0E+-5" back to "1.0E-5".
            return text.replace("E", "E+").replace("E+-", "E-");
        }
        return value.toString();
    }

    /** Composite formatting with a provider; numbers are written invariantly. */
    public static String format(IFormatProvider provider, String format, Object... args) {
        return format(format, args);
    }

    /** Composite formatting: {index[,alignment][:format]}, with {{ and }} as escapes. */
    public static String format(String format, Object... args) {
        if (format == null) {
            throw new NullPointerException("format");
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                // A doubled brace is an escaped literal brace, not an item.
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                // The item ends at the first closing brace, so an item format cannot itself
                // contain '}'.
                int close = format.indexOf('}', i);
                if (close < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String spec = format.substring(i + 1, close);
                String itemFormat = null;
                // The colon is split off before the comma, so a comma inside the item format, as
                // in {0:#,##0}, is not taken for an alignment; {0,5:N2} yields format N2,
                // alignment 5 and index 0.
                int colon = spec.indexOf(':');
                if (colon >= 0) {
                    itemFormat = spec.substring(colon + 1);
                    spec = spec.substring(0, colon);
                }
                int alignment = 0;
                int comma = spec.indexOf(',');
                if (comma >= 0) {
                    alignment = Integer.parseInt(spec.substring(comma + 1).trim());
                    spec = spec.substring(0, comma);
                }
                // Spaces around the index are allowed; a non-numeric index throws
                // NumberFormatException from parseInt.
                int index = Integer.parseInt(spec.trim());
                // The index must be below args.length; a null args array rejects every item.
                if (args == null || index >= args.length) {
                    throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                }
                String text = StringFormatUtil.formatValue(args[index], itemFormat);
                // Positive alignment pads on the left and negative on the right, and wider text is
                // never cut: {0,-4} with "ab" gives "ab" followed by two spaces.
                if (alignment > 0) {
                    for (int k = text.length(); k < alignment; k++) {
                        sb.append(' ');
                    }
                    sb.append(text);
                } else {
                    sb.append(text);
                    for (int k = text.length(); k < -alignment; k++) {
                        sb.append(' ');
                    }
                }
                i = close + 1;
            } else if (c == '}') {
                // A doubled closing brace emits one '}', and a lone '}' is copied through as-is.
                if (i + 1 < n && format.charAt(i + 1) == '}') {
                    i++;
                }
                sb.append('}');
                i++;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    ///#endregion
}
