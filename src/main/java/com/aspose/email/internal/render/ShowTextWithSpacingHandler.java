/*
 * Resolves a Brush from a stored StructRecord by the record's key byte, turns the record's items
 * into a rectangle and passes both to showTextWithSpacing.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.ArrayRecordB;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ShowTextWithSpacingHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ArrayRecordB mr = (ArrayRecordB) record;
        // The key is read as 0..255, so a signed byte of -1 looks up slot 255.
        Brush brush = BrushConverter.convert((com.aspose.email.internal.graphics.StructRecord) renderer.getObject(mr.getKeyByte() & 0xff));
        // Unlike the array handler, which converts its items to points, this handler builds one
        // rectangle from them.
        Rect rect = RectangleConverter.toRectangleF(mr.getItems());
        renderer.getGraphics().showTextWithSpacing(brush, rect);
    }
}
