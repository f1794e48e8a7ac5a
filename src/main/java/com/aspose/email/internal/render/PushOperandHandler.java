/*
 * Hands the integer carried by an IntValueRecord to the renderer's saveClipState without changing
 * it.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.IntValueRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class PushOperandHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        IntValueRecord cr = (IntValueRecord) record;
        // The value is already a full int, so no 0xff mask is applied, unlike the handlers that
        // read single bytes.
        renderer.saveClipState(cr.getIntValue());
    }
}
