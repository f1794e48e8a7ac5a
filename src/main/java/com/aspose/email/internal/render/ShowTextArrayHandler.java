/*
 * Draws a text array: it resolves a Brush from a stored StructRecord by the record's key byte,
 * converts the record's items to floating-point points and passes both to showTextArray.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.ArrayIntRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ShowTextArrayHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ArrayIntRecord mr = (ArrayIntRecord) record;
        // The key is masked to 0..255 before the lookup; a stored object of another type throws
        // ClassCastException.
        Brush brush = BrushConverter.convert((com.aspose.email.internal.graphics.StructRecord) renderer.getObject(mr.getKeyByte() & 0xff));
        // The record's items flag is the second conversion argument; the third is false here,
        // while the offset handler passes true.
        Vector2[] pt_arr = PointConverter.toPointFArray(mr.getItems(), mr.isItemsFlagged(), false);
        renderer.getGraphics().showTextArray(brush, pt_arr);
    }
}
