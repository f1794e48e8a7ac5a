/*
 * Renders one box record. A brush is picked from the record, its rectangle value becomes a Rect,
 * and both go to the graphics drawBox call.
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
import com.aspose.email.internal.records.BoxRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawBoxHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        BoxRecord r = (BoxRecord) record;

        // A set solid-color flag makes getBrushValue an ARGB color. A clear flag makes it an
        // object-table index, used in full without the 0xff mask, whose LinkRecord BrushConverter
        // turns into a brush.
        Brush brush;
        if (r.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromValue(r.getBrushValue()));
        } else {
            brush = BrushConverter.toBrush((LinkRecord) renderer.getObject(r.getBrushValue()));
        }

        Rect rect = RectangleConverter.toRectangleF(r.getRectValue());
        renderer.getGraphics().drawBox(brush, rect);
    }
}
