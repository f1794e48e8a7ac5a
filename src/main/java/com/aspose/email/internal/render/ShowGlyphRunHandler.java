/*
 * Draws a glyph run: it looks up a stored object by key byte, converts it to a Brush, builds a
 * rectangle from the record's color list and passes both, with width and height factors, to
 * drawGlyphRun.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ColorListRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ShowGlyphRunHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ColorListRecord gr = (ColorListRecord) record;
        // The stored object must be a StructRecord; the key is masked to 0..255, so 0xFF selects
        // slot 255.
        Brush brush = BrushConverter.convert((com.aspose.email.internal.graphics.StructRecord) renderer.getObject(gr.getKeyByte() & 0xff));
        Rect rect = RectangleConverter.toRectangleF(gr.getColorList());
        // The width factor comes before the height factor in drawGlyphRun's arguments.
        renderer.getGraphics().drawGlyphRun(brush, rect, gr.getWidthFactor(), gr.getHeightFactor());
    }
}
