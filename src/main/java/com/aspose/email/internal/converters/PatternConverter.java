package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Pattern;
import com.aspose.email.internal.graphics.PatternRecord;
import com.aspose.email.internal.h.ArgbColor;

/**
 * Makes hatch patterns of pattern objects: the style and the two ARGB colors.
 */
public final class PatternConverter {
    private PatternConverter() {
    }

    public static Pattern convert(PatternRecord record) {
        if (record == null)
            return null;
        // The foreground and background are ARGB ints turned into colors, and a null record gives
        // null.
        return new Pattern(record.getStyle(), ArgbColor.fromValue(record.getForeground()), ArgbColor.fromValue(record.getBackground()));
    }
}
