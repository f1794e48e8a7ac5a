/*
 * Stores a record's child block in the renderer's object table under the record's key byte.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ChildRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class OperandPairHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ChildRecord cr = (ChildRecord) record;
        // The key is read unsigned, so byte 0xFE becomes slot 254 rather than -2; the other
        // handlers here look objects up with the same mask.
        renderer.setObject(cr.getKeyByte() & 0xff, cr.getChildBlock());
    }
}
