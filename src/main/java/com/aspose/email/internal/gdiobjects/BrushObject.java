package com.aspose.email.internal.gdiobjects;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing2d.ColoredBrush;
import com.aspose.email.internal.drawing2d.HatchBrush;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.objectrecords.PenRecord;
import com.aspose.email.internal.rendering.RasterOp;

import java.awt.Color;

/**
 * A brush creation record of the metafile writer (function 0x02FC).
 */
public final class BrushObject extends Record {
    private LogBrush logBrush;

    public BrushObject() {
    }

    public BrushObject(LogBrush logBrush) {
        this.logBrush = logBrush;
    }

    /**
     * The record of a brush: solid brushes keep their color, hatch brushes their style (0 to 5)
     * and line color; other brushes become a solid brush of their main color, or black.
     */
    public static BrushObject fromBrush(Brush brush) {
        // Colors go through ArgbColor.toColor for every brush kind handled here.
        if (brush instanceof SolidBrush)
            return new BrushObject(new LogBrush(ArgbColor.toColor(((SolidBrush) brush).getColor())));
        if (brush instanceof HatchBrush) {
            HatchBrush hatch = (HatchBrush) brush;
            // Hatch styles above 5 fall back to 0, horizontal lines.
            int style = hatch.getHatchStyle() <= 5 ? hatch.getHatchStyle() : 0;
            // LogBrush takes the hatch first and the style last; 2 marks the brush as hatched.
            return new BrushObject(new LogBrush(style, ArgbColor.toColor(hatch.getForegroundColor()), 2));
        }
        if (brush instanceof ColoredBrush)
            return new BrushObject(new LogBrush(ArgbColor.toColor(((ColoredBrush) brush).getColor())));
        // Any other brush kind is written as solid black.
        return new BrushObject(new LogBrush(Color.BLACK));
    }

    public Color getColor() {
        return logBrush.getColor();
    }

    /** A pen of the brush color, to outline what the brush fills. */
    public PenRecord getPen() {
        return new PenRecord(logBrush.getColor());
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        logBrush = new LogBrush();
        // Reads the 8-byte logical brush at offset; the length argument is not consulted.
        logBrush.read(data, offset);
    }

    @Override
    public int getSize() {
        // 764 is 0x02FC, the function number of this record.
        return 764;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        // The brush must be set by a constructor or read first; the default constructor alone
        // leaves it null.
        rasterOp.addObject(logBrush.createBrush());
    }
}
