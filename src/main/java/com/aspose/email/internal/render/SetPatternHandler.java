/*
 * Fetches a stored object by the record's unsigned key byte, converts it to a Pattern and applies
 * it to the graphics object with a command byte from the same record.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.PatternConverter;
import com.aspose.email.internal.drawing.Pattern;
import com.aspose.email.internal.graphics.PatternRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.DataRecordB;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetPatternHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        DataRecordB br = (DataRecordB) record;
        // The stored object must be a PatternRecord, or the cast throws ClassCastException; the
        // key mask makes byte 0x80 look up slot 128.
        Pattern pattern = PatternConverter.convert((PatternRecord) renderer.getObject(br.getKeyByte() & 0xff));
        // The command byte is unsigned as well, in the range 0..255.
        int command = br.getValue() & 0xff;
        renderer.getGraphics().setPattern(pattern, command);
    }
}
