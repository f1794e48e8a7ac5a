/*
 * Forwards the two floats and the set flag of a PairFloatRecord to setFlagWithArg; it differs from
 * the flag-pair handler only in record type and target method.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.PairFloatRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetFlagWithArgHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        PairFloatRecord fr = (PairFloatRecord) record;
        boolean flag = fr.isPairSet();
        // true becomes 1 and false becomes 0; the two floats keep their record order.
        renderer.getGraphics().setFlagWithArg(fr.getFirstFloat(), fr.getSecondFloat(), flag ? 1 : 0);
    }
}
