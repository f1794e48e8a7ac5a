/*
 * Draws a line-type record between two rectangles, using a pen and a mode taken from the record.
 * When the device slot it names holds a DeviceRecord, that record becomes a Transform. The first
 * rectangle is then sent as three corner points along with the transform. Otherwise both
 * rectangles go to the plain drawLine overload.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.ObjectConverter;
import com.aspose.email.internal.converters.PenConverter;
import com.aspose.email.internal.drawing.Pen;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.graphics.DeviceRecord;
import com.aspose.email.internal.graphics.PenRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.imaging.Transform;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.ParallelogramRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawLineHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        ParallelogramRecord r = (ParallelogramRecord) record;

        // Pen lookup keeps only the low 8 bits of the pen index, so 0x0205 reads slot 5. The
        // device index below is used in full.
        Pen pen = PenConverter.toPen((PenRecord) renderer.getObject(r.getPenIndex() & 0xff));
        DeviceRecord dev = (DeviceRecord) renderer.getObject(r.getDeviceIndex());
        // A null device object means no transform, which selects the rectangle-only drawLine call
        // below.
        Transform m = dev != null ? ObjectConverter.toTransform(dev) : null;
        int mode = r.getMode();

        // Both rectangle values are converted before the branch. Each drawLine overload needs
        // rect2, and the plain one also needs rect1 as a Rect.
        Rect rect2 = RectangleConverter.toRectangleF(r.getSecondRectIndex());
        Rect rect1 = RectangleConverter.toRectangleF(r.getFirstRectIndex());
        if (m == null) {
            renderer.getGraphics().drawLine(pen, rect1, rect2, mode);
        } else {
            // Three corners of the first rectangle, top-left, top-right and bottom-left, stand in
            // for the rectangle when a transform applies.
            final Vector2[] p2 = {new Vector2(rect1.getLeft(), rect1.getTop()), new Vector2(rect1.getRight(), rect1.getTop()), new Vector2(rect1.getLeft(), rect1.getBottom())};
            renderer.getGraphics().drawLine(pen, p2, rect2, mode, m);
        }
    }
}
