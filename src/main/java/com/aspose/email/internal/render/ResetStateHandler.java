/*
 * Reads the graphics state and writes the same value straight back through setState; the record
 * and metafile are not used.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ResetStateHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        renderer.getGraphics().setState(renderer.getGraphics().getState());
    }
}
