/*
 * Resets the graphics object held by the renderer when a container record is handled; nothing read
 * from the record is passed on.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.ContainerRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class ClearStateHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        // The cast throws ClassCastException for any record that is not a ContainerRecord.
        ContainerRecord cont = (ContainerRecord) record;
        renderer.getGraphics().reset();
    }
}
