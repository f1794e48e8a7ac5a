package com.aspose.email.internal.units;

import com.aspose.email.internal.h.Rect;

/**
 * Converts lengths between graphics units: 0 world, 1 display, 2 pixel, 3 point (1/72 inch),
 * 4 inch, 5 document (1/300 inch), 6 millimeter. World, display and pixel units are device pixels
 * at 96 per inch.
 */
public final class UnitConverter {
    private static final float DPI = 96f;

    private UnitConverter() {
    }

    /** Units of the kind in one inch. */
    private static float perInch(int unit) {
        switch (unit) {
            case 3: return 72f;
            case 4: return 1f;
            case 5: return 300f;
            case 6: return 25.4f;
            // Units 0, 1, 2 and any unknown code count as pixels at 96 per inch.
            default: return DPI;
        }
    }

    public static float convert(int fromUnit, int toUnit, float value) {
        if (fromUnit == toUnit)
            return value;
        // Converts through inches: 72 points to millimeters is 72 * 25.4 / 72 = 25.4.
        return value * perInch(toUnit) / perInch(fromUnit);
    }

    /** The rectangle with its position and size given in the target unit. */
    public static Rect convert(int fromUnit, int toUnit, Rect rect) {
        // All four values are scaled by the same factor, each on its own.
        return new Rect(convert(fromUnit, toUnit, rect.getX()), convert(fromUnit, toUnit, rect.getY()),
                convert(fromUnit, toUnit, rect.getWidth()), convert(fromUnit, toUnit, rect.getHeight()));
    }
}
