/*
 * Copies the unsigned byte of a packed record into the graphics object through setByte.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.PackedRecordA;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetByteOperandHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        PackedRecordA pr = (PackedRecordA) record;
        // Masking with 0xff keeps the value in 0..255, so a signed byte of -1 arrives as 255
        // rather than -1.
        renderer.getGraphics().setByte(pr.getByteValue() & 0xff);
    }
}
