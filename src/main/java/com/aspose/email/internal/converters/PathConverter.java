package com.aspose.email.internal.converters;

import com.aspose.email.internal.geometry.Path;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.graphics.AbstractHandle;
import com.aspose.email.internal.graphics.DataRecord;
import com.aspose.email.internal.graphics.FlagsRecord;
import com.aspose.email.internal.graphics.ValueRecord;
import com.aspose.email.internal.h.Vector2;

/**
 * Makes vector paths of path objects: the points (relative ones when format bit 0x0800 is set)
 * and one type byte a point: low bits 0 start, 1 line, 3 Bezier, 0x80 closes the figure.
 */
public final class PathConverter {
    private static final int RELATIVE = 0x0800;

    private PathConverter() {
    }

    public static Path convert(DataRecord record) {
        if (record == null)
            return null;
        // A null record gives null, but a record with no values gives an empty path, so callers
        // only need to test for null.
        if (record.getValues() == null || record.getValues().getLength() == 0)
            return new Path();
        boolean relative = (record.getFormat() & RELATIVE) != 0;
        Vector2[] points = PointConverter.toPointFArray(record.getValues(), relative, false);
        AbstractHandle[] entries = record.getEntries();
        byte[] types = new byte[points.length];
        for (int i = 0; i < points.length; i++) {
            // When the entries run short of the points, or one is of another kind, the point falls
            // back to the default type below.
            AbstractHandle h = entries != null && i < entries.length ? entries[i] : null;
            int type;
            if (h instanceof FlagsRecord)
                type = ((FlagsRecord) h).getFlags();
            else if (h instanceof ValueRecord)
                type = ((ValueRecord) h).getValue();
            else
                type = i == 0 ? 0 : 1; // points without a type are joined by lines
            // Only the low 8 bits are kept, so the 0x80 close flag survives but the byte reads as
            // negative.
            types[i] = (byte) type;
        }
        return new Path(points, types);
    }

    public static Path toPath(DataRecord record) {
        return convert(record);
    }
}
