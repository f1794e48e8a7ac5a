/*
 * Handles one metafile record by looking up two entries in the renderer's object table: a
 * StructRecord at the font index and a DataRecord at the data index. It converts them to a Style
 * and a Path and sets both on the renderer's graphics as its font.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.PathConverter;
import com.aspose.email.internal.converters.StyleConverter;
import com.aspose.email.internal.drawing.Style;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.graphics.DataRecord;
import com.aspose.email.internal.graphics.StructRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.SetFontRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class Record16405Handler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        // A record of any other type fails here with a ClassCastException.
        SetFontRecord r = (SetFontRecord) record;

        StructRecord str = (StructRecord) renderer.getObject((int) r.getFontIndex());
        // Only the low eight bits of the data index are used, so the slot looked up is always
        // between 0 and 255.
        DataRecord lr = (DataRecord) renderer.getObject(r.getDataIndex() & 0xff);
        Style style = StyleConverter.toStyle(str);
        Path path = PathConverter.toPath(lr);
        renderer.getGraphics().setFont(style, path);
    }
}
