/*
 * Passes the single value of a SingleValueRecord to the renderer's restoreClip and keeps no state
 * of its own.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.SingleValueRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class PushIndexHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        SingleValueRecord svr = (SingleValueRecord) record;
        // The value is handed over unchanged, without the 0xff masking that the byte-based
        // handlers apply.
        renderer.restoreClip(svr.getValue());
    }
}
