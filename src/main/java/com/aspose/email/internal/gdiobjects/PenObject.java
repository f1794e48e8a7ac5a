package com.aspose.email.internal.gdiobjects;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.drawing.Pen;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

import java.awt.Color;

/**
 * A pen creation record of the metafile writer (function 0x02FA): style bits, width and color.
 */
public final class PenObject extends Record {
    private short style;
    private short width;
    private Color color = Color.BLACK;

    public PenObject() {
    }

    /** The record of a pen: its dash style with square caps and miter joins mapped to the style bits. */
    public PenObject(Pen pen) {
        int join = pen.getLineJoin() == 1 ? 0x1000 : pen.getLineJoin() == 0 ? 0x2000 : 0;
        int cap = pen.getLineCap() == 0 ? 0x0200 : pen.getLineCap() == 1 ? 0x0100 : 0;
        this.style = (short) (join | cap | (pen.getDashStyle() & 0x0F));
        this.width = (short) pen.getWidth();
        this.color = ArgbColor.toColor(pen.getColor());
    }

    /** A solid pen one unit wide in the color. */
    PenObject(Color color) {
        this.color = color;
    }

    public static java.awt.Stroke createStroke(short style, short width) {
        return com.aspose.email.internal.rendering.PenObject.createStroke(style, width);
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        style = BinaryCodec.readShort(data, offset);
        width = BinaryCodec.readShort(data, offset + 2);
        color = BinaryCodec.readColor(data, offset + 6);
    }

    @Override
    public int getSize() {
        return 762;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.addObject(new com.aspose.email.internal.rendering.PenObject(createStroke(style, width), color));
    }
}
