/*
 * Picks a font size from a flags record and passes it to the graphics object's setFontSize.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.FlagsRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetFontSizeHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        FlagsRecord fr = (FlagsRecord) record;
        // A flagged record always gives size 4, whatever its flag bits are.
        if (fr.isFlagged()) {
            renderer.getGraphics().setFontSize(4);
        } else {
            // Flag bits 0x5 also map to 4, and any other value is used as is: bits 3 give size 3,
            // bits 5 give 4.
            if (fr.getFlagBits() == 0x5)
                renderer.getGraphics().setFontSize(4);
            else
                renderer.getGraphics().setFontSize(fr.getFlagBits());
        }
    }
}
