/*
 * Passes a short record's value to the graphics object's setLeading.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ShortRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetLeadingHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ShortRecord sr = (ShortRecord) record;
        // No 0xff-style masking is applied, so the value reaches setLeading with its sign as read.
        renderer.getGraphics().setLeading(sr.getShortValue());
    }
}
