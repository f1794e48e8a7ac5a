/*
 * Forwards a count record's count to the renderer's saveClip, with no masking or range check here.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.CountRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class PushObjectHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        // Only CountRecord instances may be routed here; any other record type makes the cast
        // throw ClassCastException.
        CountRecord cr = (CountRecord) record;
        renderer.saveClip(cr.getCount());
    }
}
