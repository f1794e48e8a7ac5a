/*
 * Splits an IntFloatRecord into its int part and its float part and stores each on the graphics
 * object through a separate setter.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.IntFloatRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetNumberPairHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        IntFloatRecord nr = (IntFloatRecord) record;
        int first = nr.getIntPart();
        float second = nr.getFloatData();
        // The int is set before the float; the two calls are independent, so if setFloatValue
        // throws, the int has already been applied.
        renderer.getGraphics().setIntValue(first);
        renderer.getGraphics().setFloatValue(second);
    }
}
