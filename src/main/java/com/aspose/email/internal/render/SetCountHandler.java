/*
 * Sets the graphics object's count from the byte of a ByteRecordD.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ByteRecordD;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetCountHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ByteRecordD er = (ByteRecordD) record;
        // Reading the byte through 0xff gives 0..255, so the count passed on is never negative
        // here; a stored 0xFF becomes 255.
        int count = er.getByteValue() & 0xff;
        renderer.getGraphics().setCount(count);
    }
}
