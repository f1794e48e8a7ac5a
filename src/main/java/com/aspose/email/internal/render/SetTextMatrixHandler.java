/*
 * Converts a geometry record's start points and end points into two rectangles and passes them,
 * with the record's count and level, to the renderer's saveClipPath.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.GeometryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetTextMatrixHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        GeometryRecord gr = (GeometryRecord) record;
        // Start points give the first rectangle and end points the second; saveClipPath takes them
        // by position, so this order matters.
        Rect rectF = RectangleConverter.toRectangleF(gr.getStartPoints());
        Rect rectF2 = RectangleConverter.toRectangleF(gr.getEndPoints());
        // The level is passed last as the index argument, after the count and both rectangles.
        int index = gr.getLevel();
        renderer.saveClipPath(gr.getCount(), rectF, rectF2, index);
    }
}
