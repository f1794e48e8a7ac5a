/*
 * Checks the regex helpers used on protocol and header text: match with numbered groups, matching
 * with option flags, replacement with dollar substitutions, collecting all matches, and splitting.
 */
package com.aspose.email.internal.regex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringCompareUtilTest {

    @Test
    public void matchExposesGroups() {
        StringSplitResult m = StringCompareUtil.match("* 12 EXISTS", "^\\* (\\d+) (\\w+)$");
        assertTrue(m.isSuccess());
        // Group 0 is the whole match, so the two captures are at indexes 1 and 2.
        assertEquals("12", m.getGroups().get(1).getValue());
        assertEquals("EXISTS", m.getGroups().get(2).getValue());
        assertFalse(StringCompareUtil.match("none", "\\d").isSuccess());
    }

    @Test
    public void optionsArePatternFlags() {
        // 66 = CASE_INSENSITIVE | UNICODE_CASE
        assertTrue(StringCompareUtil.isMatchWithOptions("Content-TYPE", "content-type", 66));
        // Without options the comparison is case-sensitive, so the same pair does not match.
        assertFalse(StringCompareUtil.isMatch("Content-TYPE", "content-type"));
    }

    @Test
    public void replacementUsesDotNetSyntax() {
        // $2 and $1 swap the captures and $$ gives a literal dollar sign.
        assertEquals("b-a $", StringCompareUtil.replace("a-b", "(\\w)-(\\w)", "$2-$1 $$"));
        // $& stands for the whole match, so x is wrapped in brackets.
        assertEquals("[x]", new StringCompareUtil("x").replace("x", "[$&]"));
    }

    @Test
    public void matchesAndSplit() {
        MatchList list = StringCompareUtil.matches("a1b22c333", "\\d+");
        assertEquals(3, list.getCount());
        assertEquals("333", list.get(2).getValue());
        // The digits act as separators and are not part of the result.
        assertArrayEquals(new String[]{"a", "b", "c"}, StringCompareUtil.split("a1b2c", "\\d"));
    }
}
