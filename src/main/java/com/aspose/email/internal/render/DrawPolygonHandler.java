/*
 * Draws a polygon record. A brush is chosen from its fill settings, and its fill data becomes a
 * Vector2 array for drawPolygon.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.graphics.LinkRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.FillRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawPolygonHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        FillRecord r = (FillRecord) record;

        // When isFilled is set, getFillType is read as an ARGB color for a solid brush. When it is
        // clear, the same value is an unmasked object-table index to a LinkRecord.
        Brush brush = null;
        if (r.isFilled()) {
            brush = new SolidBrush(ArgbColor.fromValue(r.getFillType()));
        } else {
            brush = BrushConverter.toBrush((LinkRecord) renderer.getObject(r.getFillType()));
        }

        // The second conversion argument is the record's isShadowed flag, and the third is fixed
        // at false.
        Vector2[] points = PointConverter.toPointFArray(r.getFillData(), r.isShadowed(), false);
        renderer.getGraphics().drawPolygon(brush, points);
    }
}
