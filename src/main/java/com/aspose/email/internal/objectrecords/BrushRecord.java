/*
 * Holds a LogBrush and turns it into a drawing brush on playback. The LogBrush comes from parsing
 * record bytes, from a given LogBrush, or from fromBrush, which reduces hatch and solid brushes to
 * a style, a color and a hatch index. toPenRecord reuses the brush color for a pen.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing2d.HatchBrush;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.gdiobjects.LogBrush;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.Record;

import java.awt.Color;
import java.io.IOException;

public final class BrushRecord extends Record {
    LogBrush logBrush;
    /**
     * Set only by fromBrush for hatch brushes, and null in every other case, including after read.
     */
    private Color backgroundColor = null;

    public BrushRecord() {
    }

    public BrushRecord(LogBrush data) {
        this.logBrush = data;
    }

    public BrushRecord(int brushStyle, Color color, int hatchStyle) {
        // The LogBrush constructor takes the hatch style first and the brush style last, the
        // reverse of this constructor's order.
        this.logBrush = new LogBrush(hatchStyle, color, brushStyle);
    }

    /**
     * A brush that is neither a hatch brush nor a solid brush, null included, gives style 0, black
     * and hatch 0. A hatch brush gives style 2 and its foreground color. Hatch styles above 6 fall
     * back to 0, so style 9 becomes 0 while style 4 stays 4.
     */
    public static BrushRecord fromBrush(Brush brush) {
        int style = 0;
        Color color = Color.BLACK;
        int hatchStyle = 0;
        if (brush instanceof HatchBrush) {
            style = 2;
            HatchBrush hsb = (HatchBrush) brush;
            if (hsb.getHatchStyle() <= 6) {
                hatchStyle = hsb.getHatchStyle();
            }
            color = ArgbColor.toColor(hsb.getForegroundColor());
        } else if (brush instanceof SolidBrush) {
            color = ArgbColor.toColor(((SolidBrush) brush).getColor());
        }
        BrushRecord brushRecord = new BrushRecord(style, color, hatchStyle);
        if (brush instanceof HatchBrush) {
            brushRecord.backgroundColor = ArgbColor.toColor(((HatchBrush) brush).getBackgroundColor());
        }
        return brushRecord;
    }

    /**
     * Needs logBrush to be set first, by a constructor or by read, because its color is read here.
     */
    public final PenRecord toPenRecord() {
        return new PenRecord(this.logBrush.getColor());
    }

    @Override
    public final void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.logBrush = new LogBrush();
        this.logBrush.read(data, offset);
    }

    @Override
    public final int getSize() {
        return 764;
    }

    /**
     * Playback creates a new brush from the LogBrush each time and adds it to the object table
     * before the inherited playback runs.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.addObject(this.logBrush.createBrush());
        super.play(rasterOp, metafileBase, recordIndex);
    }

    public final Color getBackgroundColor() {
        return this.backgroundColor;
    }
}
