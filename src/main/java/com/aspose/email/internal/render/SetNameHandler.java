/*
 * Converts the color of a ColorRecord with ValueConverter and hands the result to the renderer's
 * apply method.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.ValueConverter;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ColorRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetNameHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        // The cast, the conversion and the call are one expression, so a record of another type
        // throws ClassCastException before the renderer is touched.
        renderer.apply(ValueConverter.convert(((ColorRecord) record).getColor()));
    }
}
