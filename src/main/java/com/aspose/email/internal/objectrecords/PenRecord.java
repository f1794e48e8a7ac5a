/*
 * Describes a pen as a style word, a width and a color. These come either from parsing record
 * bytes or from translating a Pen. On playback the record builds a stroke from the style and width
 * and adds a PenObject with that color to the object table.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Pen;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.PenObject;

import java.awt.Color;
import java.io.IOException;

public final class PenRecord extends Record {
    short style;
    short width;
    Color color;

    public PenRecord() {
    }

    /**
     * Sets only the color, so style and width stay 0.
     */
    public PenRecord(Color color) {
        this.color = color;
    }

    /**
     * The style word is the OR of a join value, a cap value and the dash style. Join 0 gives 8192,
     * join 1 gives 4096 and any other join gives 0. Cap 0 gives 512, cap 1 gives 256 and any other
     * cap gives 0. For example, join 1, cap 0 and dash style 2 give 4096|512|2 = 4610.
     */
    public PenRecord(Pen pen) {
        int i;
        this.color = ArgbColor.toColor(pen.getColor());

        switch (pen.getLineJoin()) {
            case 0:
                i = 8192;
                break;
            case 1:
                i = 4096;
                break;
            default:
                i = 0;
                break;
        }
        int cap = 0;
        switch (pen.getLineCap()) {
            case 0:
                cap = 512;
                break;
            case 1:
                cap = 256;
                break;
            default:
                break;
        }
        this.style = (short) (i | cap | pen.getDashStyle());
        // The width is narrowed to a 16-bit short.
        this.width = (short) pen.getWidth();
    }

    /**
     * Reads the style at offset and the width at offset+2. The length argument is not used.
     */
    @Override
    public final void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.style = BinaryCodec.readShort(data, offset);
        offset += 2;
        this.width = BinaryCodec.readShort(data, offset);
        // Skips the width's unused second coordinate (2 bytes), so the color starts 6 bytes past offset.
        offset += 4;
        this.color = BinaryCodec.readColor(data, offset);
    }

    @Override
    public final int getSize() {
        return 762;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.addObject(new PenObject(PenObject.createStroke(this.style, this.width), this.color));
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
