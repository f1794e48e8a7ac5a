/*
 * Fills a path record. It chooses a brush and loads the path object from the renderer. It then
 * converts that object to a Path with its fill mode set to 1 and passes both to fillShape.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.converters.PathConverter;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.graphics.DataRecord;
import com.aspose.email.internal.graphics.LinkRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.FillPathRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class FillShapeHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        FillPathRecord r = (FillPathRecord) record;
        // The brush is built before the path lookup. A record with an empty path slot therefore
        // still performs the brush lookup, then returns with nothing drawn.
        Path path = null;
        Brush brush = null;
        if (r.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromValue(r.getBrushValue()));
        } else {
            brush = BrushConverter.toBrush((LinkRecord) renderer.getObject(r.getBrushValue()));
        }

        // The path index keeps only its low 8 bits. A null slot ends the handler early without an
        // error.
        DataRecord dr = (DataRecord) renderer.getObject(r.getPathIndex() & 0xff);
        if (dr == null) {
            return;
        }

        path = PathConverter.toPath(dr);

        // The fill mode is overwritten with 1 after conversion, whatever mode PathConverter
        // produced.
        path.setFillMode(1);

        renderer.getGraphics().fillShape(brush, path);
    }
}
