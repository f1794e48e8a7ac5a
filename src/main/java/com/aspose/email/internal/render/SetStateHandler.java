/*
 * Releases the clip named by the record's clip index on the renderer and makes no other calls.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.ReleaseClipRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetStateHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws RenderException {
        ReleaseClipRecord r = (ReleaseClipRecord) record;

        renderer.releaseClip(r.getClipIndex());
    }
}
