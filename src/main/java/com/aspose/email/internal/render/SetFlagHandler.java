/*
 * Passes a float record's value and its set flag to the graphics object's setFlag.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.FloatRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetFlagHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        FloatRecord fr = (FloatRecord) record;
        boolean flag = fr.isFloatSet();
        // The boolean becomes an int, 1 when set and 0 otherwise, because setFlag takes the flag
        // as a number.
        renderer.getGraphics().setFlag(fr.getFloatValue(), flag ? 1 : 0);
    }
}
