/*
 * Applies a scale record by calling scale on the graphics object's transform with the record's x
 * and y factors.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ScaleRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetGraphicsStateHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ScaleRecord sr = (ScaleRecord) record;
        // Both factors are passed exactly as read, X first and Y second.
        renderer.getGraphics().getTransform().scale(sr.getScaleX(), sr.getScaleY());
    }
}
