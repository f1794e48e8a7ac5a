/*
 * Reads an unsigned byte from a packed record, turns it into an index one lower and passes it to
 * the graphics object's decrementIndex.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.PackedRecordB;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DecrementIndexHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        PackedRecordB pr = (PackedRecordB) record;
        // Masking with 0xff gives 0..255 before one is subtracted, so a stored 1 gives index 0 and
        // a stored 0 gives -1.
        int index = (pr.getByteValue() & 0xff) - 1;
        renderer.getGraphics().decrementIndex(index);
    }
}
