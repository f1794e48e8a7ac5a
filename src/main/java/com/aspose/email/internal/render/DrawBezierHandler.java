/*
 * Draws a Bezier record by choosing a brush and passing a converted rectangle array to the
 * graphics drawBezier call.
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
import com.aspose.email.internal.records2.LineRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawBezierHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        LineRecord r = (LineRecord) record;

        // When isLineVisible is set, the getLineWidth value is read as an ARGB color for a solid
        // brush. When it is clear, the same value is an unmasked object-table index whose
        // LinkRecord BrushConverter turns into a brush.
        Brush brush = null;
        if (r.isLineVisible()) {
            brush = new SolidBrush(ArgbColor.fromValue(r.getLineWidth()));
        } else {
            brush = BrushConverter.toBrush((LinkRecord) renderer.getObject(r.getLineWidth()));
        }

        // The line data becomes an array of Rect values rather than points, and drawBezier
        // receives that array.
        Rect[] rectVector = RectangleConverter.toRectangleFArray(r.getLineData());
        renderer.getGraphics().drawBezier(brush, rectVector);
    }
}
