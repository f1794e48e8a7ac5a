/*
 * Draws an image record with a Pen resolved by key byte, an optional image source from a device
 * record, and a rectangle and points converted from the record; drawImage gets the image argument
 * only when one was found.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.PenConverter;
import com.aspose.email.internal.converters.ValueConverter;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.drawing.Pen;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.graphics.DeviceRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.imaging.ImageSource;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.ImageRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ShowImageHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ImageRecord ir = (ImageRecord) record;
        // The pen object must be a PenRecord; its key byte is masked to 0..255.
        Pen pen = PenConverter.convert((com.aspose.email.internal.graphics.PenRecord) renderer.getObject(ir.getKeyByte() & 0xff));
        boolean flag = ir.isFlagged();
        if (flag) {
        }
        // The device index is used without a mask, and a null lookup is allowed: it leaves img
        // null and selects the overload without an image below.
        DeviceRecord dr = (DeviceRecord) renderer.getObject(ir.getDeviceIndex());
        ImageSource img = dr != null ? ValueConverter.convert(dr) : null;
        // The record's count is passed to drawImage as the orientation.
        int orientation = ir.getCount();
        Rect rect = RectangleConverter.toRectangleF(ir.getRect());
        // Points are converted with the record's scale as the second argument.
        Vector2[] points = PointConverter.toPointFArray(ir.getPoints(), ir.getScale(), false);

        if (img == null)
            renderer.getGraphics().drawImage(pen, points, rect, orientation);
        else renderer.getGraphics().drawImage(pen, points, rect, orientation, img);
    }
}
