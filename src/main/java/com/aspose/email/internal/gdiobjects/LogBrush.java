package com.aspose.email.internal.gdiobjects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * A WMF logical brush: style (0 solid, 1 null, 2 hatched), color and hatch style.
 */
public class LogBrush {
    private int style;
    private Color color = Color.BLACK;
    private int hatch;

    public LogBrush() {
    }

    /** A solid brush of the color. */
    public LogBrush(Color color) {
        // Style 0 is solid; the hatch 0 given is not used by a solid brush.
        this(0, color, 0);
    }

    /**
     * The hatch comes first and the style last, the reverse of the field order in the record.
     */
    public LogBrush(int hatch, Color color, int style) {
        this.hatch = hatch;
        this.color = color;
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public Color getColor() {
        return color;
    }

    public int getHatch() {
        return hatch;
    }

    /** Reads style (2 bytes), COLORREF (4 bytes) and hatch (2 bytes); returns the bytes read. */
    public int read(byte[] data, int offset) {
        // Style is an unsigned little-endian 16-bit value.
        style = (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
        // COLORREF bytes are red, green, blue; the fourth byte is skipped and the color is opaque.
        color = new Color(data[offset + 2] & 0xFF, data[offset + 3] & 0xFF, data[offset + 4] & 0xFF);
        // The hatch follows the 4-byte color, at offset 6.
        hatch = (data[offset + 6] & 0xFF) | (data[offset + 7] & 0xFF) << 8;
        // Always 8; the caller must ensure 8 bytes exist at offset, or reading fails with an index
        // error.
        return 8;
    }

    /**
     * The paint of the brush: the color for a solid brush, a transparent color for the null brush,
     * and an 8 by 8 tile of hatch lines for a hatched brush.
     */
    public Paint createBrush() {
        // The null brush paints nothing, as a fully transparent color.
        if (style == 1)
            return new Color(0, 0, 0, 0);
        // Every style except 1 and 2 paints as a plain color.
        if (style != 2)
            return color;
        // A new tile each call; its background stays transparent so only the hatch lines paint.
        BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = tile.createGraphics();
        try {
            g.setColor(color);
            switch (hatch) {
                case 0: // horizontal
                    g.drawLine(0, 4, 7, 4);
                    break;
                case 1: // vertical
                    g.drawLine(4, 0, 4, 7);
                    break;
                case 2: // forward diagonal
                    g.drawLine(0, 0, 7, 7);
                    break;
                case 3: // backward diagonal
                    g.drawLine(0, 7, 7, 0);
                    break;
                case 4: // cross
                    g.drawLine(0, 4, 7, 4);
                    g.drawLine(4, 0, 4, 7);
                    break;
                default: // diagonal cross
                    g.drawLine(0, 0, 7, 7);
                    g.drawLine(0, 7, 7, 0);
                    break;
            }
        } finally {
            g.dispose();
        }
        // The tile is anchored at the origin, so hatches repeat every 8 units of user space.
        return new TexturePaint(tile, new Rectangle(0, 0, 8, 8));
    }
}
