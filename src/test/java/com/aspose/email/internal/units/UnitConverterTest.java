/*
 * Checks UnitConverter.convert(from, to, value) with integer unit codes. 96 pixels (code 2) equal
 * 1 inch (code 4), 72 points (code 3) or 25.4 mm (code 6), and 96 pixels equal 300 units of code
 * 5. Converting a unit to itself returns the value unchanged.
 */
package com.aspose.email.internal.units;

import static org.junit.Assert.assertEquals;

import com.aspose.email.internal.h.Rect;
import org.junit.Test;

/** Lengths between page units, at 96 pixels an inch. */
public class UnitConverterTest {
    @Test
    public void inchesPointsAndMillimetersToPixels() {
        assertEquals(96f, UnitConverter.convert(4, 2, 1f), 1e-4f);
        assertEquals(96f, UnitConverter.convert(3, 2, 72f), 1e-4f);
        assertEquals(96f, UnitConverter.convert(6, 2, 25.4f), 1e-4f);
        assertEquals(300f, UnitConverter.convert(2, 5, 96f), 1e-4f);
        assertEquals(7f, UnitConverter.convert(2, 2, 7f), 0f);
    }

    @Test
    public void rectanglesConvertEveryValue() {
        // Inches to points multiplies every field by 72, so 1, 2, 3, 4 become 72, 144, 216, 288.
        Rect r = UnitConverter.convert(4, 3, new Rect(1, 2, 3, 4));
        assertEquals(72f, r.getX(), 1e-4f);
        assertEquals(144f, r.getY(), 1e-4f);
        assertEquals(216f, r.getWidth(), 1e-4f);
        assertEquals(288f, r.getHeight(), 1e-4f);
    }
}
