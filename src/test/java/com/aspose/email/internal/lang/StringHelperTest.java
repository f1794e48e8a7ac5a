/*
 * Exercises StringHelper's composite formatting, splitting, trimming, substring, comparison and
 * line unfolding with small inputs and their expected outputs.
 */
package com.aspose.email.internal.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringHelperTest {

    @Test
    public void formatReplacesIndexedPlaceholders() {
        // An index picks its argument whatever the order, doubled braces print a literal brace,
        // booleans print as True and False, and a null argument prints as nothing.
        assertEquals("b-a", StringHelper.format("{1}-{0}", "a", "b"));
        assertEquals("x={0}", StringHelper.format("x={{0}}", 5));
        assertEquals("True/False", StringHelper.format("{0}/{1}", true, false));
        assertEquals("null:", StringHelper.format("null:{0}", (Object) null));
    }

    @Test
    public void formatAppliesAlignmentAndNumericFormats() {
        // A positive width pads on the left and a negative one on the right. X2 gives two
        // uppercase hex digits, and x on a byte uses only its eight bits (ff, not ffffffff). D3
        // pads with zeros, and N2 adds group separators.
        assertEquals("   7|", StringHelper.format("{0,4}|", 7));
        assertEquals("7   |", StringHelper.format("{0,-4}|", 7));
        assertEquals("0A", StringHelper.format("{0:X2}", 10));
        assertEquals("ff", StringHelper.format("{0:x}", (byte) -1));
        assertEquals("007", StringHelper.format("{0:D3}", 7));
        assertEquals("1,234.50", StringHelper.format("{0:N2}", 1234.5));
        assertEquals("3.14", StringHelper.format("{0:F2}", 3.14159));
    }

    /**
     * {1} with one argument names an index past the end of the argument list.
     */
    @Test(expected = IllegalArgumentException.class)
    public void formatRejectsMissingArgument() {
        StringHelper.format("{1}", "only one");
    }

    @Test
    public void splitKeepsEmptyEntriesUnlessAsked() {
        // Adjacent separators leave an empty entry unless option 1 is given. An empty separator
        // array splits on whitespace, here a space and a tab, and a string separator is matched as
        // a whole.
        assertArrayEquals(new String[]{"a", "", "b"}, StringHelper.split("a,,b", ','));
        assertArrayEquals(new String[]{"a", "b"}, StringHelper.split("a,,b", new char[]{','}, (short) 1));
        assertArrayEquals(new String[]{"a", "b", "c"}, StringHelper.split("a b\tc", new char[0]));
        assertArrayEquals(new String[]{"x", "y"}, StringHelper.split("x--y", new String[]{"--"}, 0));
    }

    @Test
    public void trimUsesGivenCharsOrWhitespace() {
        assertEquals("abc", StringHelper.trim(" \t abc \r\n"));
        assertEquals("abc", StringHelper.trim("<<abc>", '<', '>'));
        // An empty trim set falls back to whitespace, like the trim without arguments.
        assertEquals("abc", StringHelper.trim("  abc ", new char[0]));
        assertEquals("abc  ", StringHelper.trimStart("  abc  "));
        assertEquals("xx", StringHelper.trimEnd("xx==", '='));
    }

    @Test
    public void substringTakesLengthNotEndIndex() {
        // The third argument is a length: substring takes 2 characters from index 2, and remove
        // drops 4 characters from index 0.
        assertEquals("cd", StringHelper.substring("abcdef", 2, 2));
        assertEquals("ef", StringHelper.remove("abcdef", 0, 4));
        assertEquals("abXcd", StringHelper.insert("abcd", 2, "X"));
    }

    @Test
    public void comparisonCodesSelectCaseHandling() {
        // As these asserts show, comparison code 5 ignores case and code 4 does not; code 3 also
        // matches .EML with .eml.
        assertTrue(StringHelper.equals("ABC", "abc", (short) 5));
        assertFalse(StringHelper.equals("ABC", "abc", (short) 4));
        assertTrue(StringHelper.startsWith("Content-Type", "content-", (short) 5));
        assertEquals(4, StringHelper.indexOf("abc DEF", "def", (short) 5));
        assertEquals(-1, StringHelper.indexOf("abc DEF", "def", (short) 4));
        assertTrue(StringHelper.endsWith("file.EML", ".eml", (short) 3));
        assertEquals(0, StringHelper.compare("abc", "ABC", true));
    }

    @Test
    public void lastIndexOfSearchesBackwardInRange() {
        // The search starts at index 4 and covers 5 characters backward, indices 4 down to 0, so
        // it finds the space at 3. With no space in that range the result is -1.
        assertEquals(3, StringHelper.lastIndexOf("a b c", ' ', 4, 5));
        assertEquals(-1, StringHelper.lastIndexOf("abcde", ' ', 4, 5));
    }

    @Test
    public void unfoldLinesJoinsContinuationLines() {
        // A CRLF followed by a space marks a folded line. Both are removed, which joins FREQ and
        // =DAILY, while the CRLF before X stays.
        assertEquals("RRULE:FREQ=DAILY\r\nX", StringHelper.unfoldLines("RRULE:FREQ\r\n =DAILY\r\nX"));
    }
}
