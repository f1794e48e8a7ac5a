/*
 * Draws text at offsets: the brush comes from the object table by key byte and the points from the
 * record's float values, and both go to showTextOffset with the record's scale.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.FloatArrayRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ShowTextOffsetHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        FloatArrayRecord fr = (FloatArrayRecord) record;
        Brush brush = BrushConverter.convert((com.aspose.email.internal.graphics.StructRecord) renderer.getObject(fr.getKeyByte() & 0xff));
        // The third conversion argument is true here, while the array and positioned handlers pass
        // false; the indexed flag is the second argument.
        Vector2[] pt_arr = PointConverter.toPointFArray(fr.getValues(), fr.isIndexed(), true);
        // This handler always passes 0 as the last argument.
        renderer.getGraphics().showTextOffset(brush, pt_arr, fr.getScale(), 0x0);
    }
}
