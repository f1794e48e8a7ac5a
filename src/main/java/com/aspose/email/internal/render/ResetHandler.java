/*
 * Resets the renderer's transform for any record it receives; the record and metafile arguments
 * are never read, so no particular record type is required.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ResetHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        renderer.resetTransform();
    }
}
