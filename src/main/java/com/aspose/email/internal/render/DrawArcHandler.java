/*
 * Draws one arc record. The style slot it names in the renderer's object table becomes a Style,
 * and its rectangle value becomes a Rect. Both go to the graphics drawArc call together with the
 * record's start and sweep angles.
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
import com.aspose.email.internal.records.ArcRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawArcHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        ArcRecord r = (ArcRecord) record;

        // Only the low 8 bits of the style index are used, so 0x0103 reads slot 3. A non-null
        // object in that slot that is not a StructRecord makes the cast throw ClassCastException.
        Style style = StyleConverter.toStyle((StructRecord) renderer.getObject(r.getStyleIndex() & 0xff));
        Rect rect = RectangleConverter.toRectangleF(r.getRectIndex());
        renderer.getGraphics().drawArc(style, rect, r.getStartAngle(), r.getSweepAngle());
    }
}
