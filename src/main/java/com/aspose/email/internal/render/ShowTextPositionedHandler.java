/*
 * Draws positioned text: a Brush resolved by key byte and points converted from the record's list
 * go to showTextPositioned with the record's second, third and ratio values.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.MultiValueRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ShowTextPositionedHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        MultiValueRecord mr = (MultiValueRecord) record;
        Brush brush = BrushConverter.convert((com.aspose.email.internal.graphics.StructRecord) renderer.getObject(mr.getKeyByte() & 0xff));
        // Both conversion flags are fixed at false, so no record field affects how the list is
        // converted, unlike in the array and offset handlers.
        Vector2[] pt_arr = PointConverter.toPointFArray(mr.getList(), false, false);
        // The order is brush, points, second, third, ratio.
        renderer.getGraphics().showTextPositioned(brush, pt_arr, mr.getSecond(), mr.getThird(), mr.getRatio());
    }
}
