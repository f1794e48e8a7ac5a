/*
 * Sets the graphics object's index from the byte of a PackedRecordC; unlike the decrement handler,
 * it does not subtract one.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.PackedRecordC;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetIndexHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        PackedRecordC pr = (PackedRecordC) record;
        // The 0xff mask gives 0..255, so a stored byte 0 selects index 0 here, where the decrement
        // handler would compute -1.
        int index = pr.getByteValue() & 0xff;
        renderer.getGraphics().setIndex(index);
    }
}
