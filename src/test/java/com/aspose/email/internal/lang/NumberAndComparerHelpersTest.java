/*
 * Checks float parsing with group separators, decimal rounding at the scale limit of 28, and that
 * case-insensitive comparers hash equal strings alike.
 */
package com.aspose.email.internal.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.globalization.CultureInfo;
import org.junit.Test;

public class NumberAndComparerHelpersTest {

    @Test
    public void floatParseAcceptsGroupSeparators() {
        assertEquals(1234.5f, FloatHelper.parseFloatWithProvider("1,234.5", CultureInfo.getInvariantCulture()), 0f);
    }

    @Test
    public void decimalBitsRoundToScale28() {
        // 1e-14 times 1.5e-14 is 1.5e-28, which at scale 28 rounds to the unscaled value 2.
        // getBits puts the value's low word first and the scale in bits 16 to 23 of the last int.
        DecimalHelper product = DecimalHelper.multiply(new DecimalHelper("0.00000000000001"), new DecimalHelper("0.000000000000015"));
        assertArrayEquals(new int[]{2, 0, 0, 28 << 16}, DecimalHelper.getBits(product));
    }

    @Test
    public void ignoreCaseHashesAgreeWithEquality() {
        // Strings that compare equal must hash alike, so these comparers can key hash tables; the
        // Greek pair differs only in case.
        StringComparer ordinal = StringComparer.getOrdinalIgnoreCase();
        assertTrue(ordinal.equals("\u0391\u03A3", "\u03B1\u03C3"));
        assertEquals(ordinal.hashCode("\u0391\u03A3"), ordinal.hashCode("\u03B1\u03C3"));
        StringComparer turkish = new CultureStringComparer(CultureInfo.getCulture("tr-TR"), true);
        assertTrue(turkish.equals("file", "FILE"));
        assertEquals(turkish.hashCode("file"), turkish.hashCode("FILE"));
    }
}
