/*
 * Draws a transformed record. A brush is picked, and the rectangle value becomes a Rect. The
 * rectangle's position and size, plus the record's X and Y scales, go to drawTransformed.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.graphics.LinkRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.TransformRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawTransformedHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        TransformRecord r = (TransformRecord) record;

        // With the solid flag set, getBrushValue is an ARGB color. With it clear, the value is an
        // unmasked object-table index to a LinkRecord.
        Brush brush;
        if (r.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromValue(r.getBrushValue()));
        } else {
            brush = BrushConverter.toBrush((LinkRecord) renderer.getObject(r.getBrushValue()));
        }

        Rect rect = RectangleConverter.toRectangleF(r.getRectIndex());
        // The Rect is unpacked, so drawTransformed receives the rectangle as four separate values
        // followed by the two scales, not the Rect itself.
        renderer.getGraphics().drawTransformed(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), r.getScaleX(), r.getScaleY());
    }
}
