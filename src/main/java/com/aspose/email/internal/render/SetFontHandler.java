/*
 * Looks up a stored object by the record's key byte, converts it into a Path with PathConverter
 * and passes it to the graphics object's setFont together with an unsigned value byte.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.PathConverter;
import com.aspose.email.internal.geometry.Path;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.ByteRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetFontHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        ByteRecord br = (ByteRecord) record;
        // The stored object must be a DataRecord, or the cast throws ClassCastException; the key
        // is masked to 0..255 like the other lookups here.
        Path font = PathConverter.convert((com.aspose.email.internal.graphics.DataRecord) renderer.getObject(br.getKeyByte() & 0xff));
        // The value byte is masked the same way, so 0xFF becomes 255.
        int value = br.getValue() & 0xff;
        renderer.getGraphics().setFont(font, value);
    }
}
