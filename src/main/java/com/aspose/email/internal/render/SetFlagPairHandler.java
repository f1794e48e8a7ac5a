/*
 * Forwards the two floats and the set flag of a PairFloatFlagRecord to the graphics object's
 * setFlagPair.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.PairFloatFlagRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetFlagPairHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        PairFloatFlagRecord fr = (PairFloatFlagRecord) record;
        boolean flag = fr.isPairSet();
        // The floats keep their record order, first then second, and the flag is passed as 1 when
        // set and 0 when not.
        renderer.getGraphics().setFlagPair(fr.getFirstFloat(), fr.getSecondFloat(), flag ? 1 : 0);
    }
}
