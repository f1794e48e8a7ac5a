/*
 * Converts an IdRecord's id with ValueConverter and sets the result as the graphics object's
 * position.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.ValueConverter;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.IdRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetNameValueHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        IdRecord r = (IdRecord) record;
        // The text handler below also calls setPosition but restores the earlier transform
        // afterwards; this handler leaves the new position in place.
        renderer.getGraphics().setPosition(ValueConverter.convert(r.getId()));
    }
}
