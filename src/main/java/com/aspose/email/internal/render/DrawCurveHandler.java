/*
 * Draws a curve record through the graphics drawCurve call, after resolving its brush and
 * converting its stored points to Vector2 values.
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
import com.aspose.email.internal.records.CurveRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawCurveHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        CurveRecord r = (CurveRecord) record;

        // Brush selection matches the other fill handlers. With the solid flag set, the brush
        // value is an ARGB color; otherwise it indexes a LinkRecord in the renderer's object
        // table.
        Brush brush;
        if (r.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromValue(r.getBrushValue()));
        } else {
            brush = BrushConverter.toBrush((LinkRecord) renderer.getObject(r.getBrushValue()));
        }

        // The closed flag is passed on as an int, 1 for closed and 0 for open, alongside the
        // record's curve mode.
        int type = r.isClosed() ? 1 : 0;
        // The relative flag comes from the record, but the third argument is fixed at true. The
        // polyline handler passes isClosed in that slot instead.
        Vector2[] points = PointConverter.toPointFArray(r.getPoints(), r.isRelative(), true);
        renderer.getGraphics().drawCurve(brush, points, type, r.getCurveMode());
    }
}
