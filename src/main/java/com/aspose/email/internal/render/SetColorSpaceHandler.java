/*
 * Builds a rectangle from a record's array data and applies it as the graphics clip rectangle,
 * together with a mode byte taken from the same record.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.ArrayRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetColorSpaceHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ArrayRecord ar = (ArrayRecord) record;
        // RectangleConverter turns the raw array data into the rectangle that setClipRect
        // receives.
        Rect rect = RectangleConverter.toRectangleF(ar.getArrayData());
        // The mode byte is read unsigned, in 0..255, and becomes setClipRect's second argument.
        int clipToBuffer = ar.getByteValue() & 0xff;
        renderer.getGraphics().setClipRect(rect, clipToBuffer);
    }
}
