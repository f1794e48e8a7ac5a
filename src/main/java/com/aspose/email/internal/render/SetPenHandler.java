/*
 * Sets the current pen from a record. A brush is chosen from its text settings and an attributes
 * object is loaded from the renderer. Both are then passed to setPen.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.AttributesConverter;
import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Attributes;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.graphics.ContainerRecord;
import com.aspose.email.internal.graphics.LinkRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.SetPenRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetPenHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
        SetPenRecord r = (SetPenRecord) record;

        // When isTextVisible is set, getTextFlags is read as an ARGB color. Otherwise the same
        // value is an unmasked object-table index to a LinkRecord.
        Brush brush = null;
        if (r.isTextVisible()) {
            brush = new SolidBrush(ArgbColor.fromValue(r.getTextFlags()));
        } else {
            brush = BrushConverter.toBrush((LinkRecord) renderer.getObject(r.getTextFlags()));
        }

        // The attributes index keeps only its low byte, and that slot must hold a ContainerRecord.
        Attributes attrs = AttributesConverter.toAttributes((ContainerRecord) renderer.getObject(r.getAttributesIndex() & 0xff));

        renderer.getGraphics().setPen(brush, attrs);
    }
}
