/*
 * Converts the record's client data to an object and passes it, with the locked flag, to the
 * graphics setVisibility call.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.ObjectConverter;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ClientRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetVisibilityHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        ClientRecord r = (ClientRecord) record;
        // The locked flag is sent as an int, 1 when locked and 0 otherwise.
        int locked = r.isClientLocked() ? 1 : 0;
        renderer.getGraphics().setVisibility(ObjectConverter.toObject(r.getClientData()), locked);
    }
}
