/*
 * Draws a polyline record with a style taken from the object table and points converted from the
 * record.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.StyleConverter;
import com.aspose.email.internal.drawing.Style;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.graphics.StructRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.PolylineRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawPolylineHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        PolylineRecord r = (PolylineRecord) record;

        // The style index keeps only its low 8 bits, so any larger value maps to a slot from 0 to
        // 255.
        Style style = StyleConverter.toStyle((StructRecord) renderer.getObject(r.getStyleIndex() & 0xff));
        // Unlike in the curve handler, the third argument follows the record's closed flag. The
        // closed state therefore reaches point conversion rather than the draw call.
        Vector2[] points = PointConverter.toPointFArray(r.getPoints(), r.isRelative(), r.isClosed());
        renderer.getGraphics().drawPolyline(style, points);
    }
}
