/*
 * Passes the byte field of a ByteRecordE, read as an unsigned value, to the graphics object's
 * setByteValue.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ByteRecordE;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetByteValueHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ByteRecordE br = (ByteRecordE) record;
        // For example, a stored byte 0x80, which is signed -128, is passed on as 128.
        renderer.getGraphics().setByteValue(br.getByteValue() & 0xff);
    }
}
