/*
 * Draws a path record. Its style slot becomes a Style and its rectangle data becomes a Rect array,
 * and drawPath receives both.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.StyleConverter;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.drawing.Style;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.graphics.StructRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.PathRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawPathHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        PathRecord r = (PathRecord) record;

        // The style index is masked to its low byte, so 0x0107 reads slot 7. That slot must hold a
        // StructRecord.
        Style s = StyleConverter.toStyle((StructRecord) renderer.getObject(r.getStyleIndex() & 0xff));
        // Rectangles are converted with convertRectangles, not with the toRectangleFArray call
        // that the Bezier handler uses.
        Rect[] p = RectangleConverter.convertRectangles(r.getRectData());
        renderer.getGraphics().drawPath(s, p);
    }
}
