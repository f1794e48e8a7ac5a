package com.aspose.email.internal.data;

import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A logical brush of an EMF record (12 bytes): style (0 solid, 1 null, 2 hatched), color as
 * red, green, blue, unused, and the hatch style (0 horizontal, 1 vertical, 2 forward diagonal,
 * 3 backward diagonal, 4 cross, 5 diagonal cross).
 */
public class BrushData {
    public static final int SIZE = 12;

    private int style;
    /**
     * The color stays black until read sets it.
     */
    private Color color = Color.BLACK;
    private int hatch;

    /** Reads the brush at the offset and returns the bytes read. */
    public int read(byte[] buffer, int offset) {
        // The fields are at offsets 0, 4 and 8 from the start of the brush.
        style = BinaryCodec.readInt(buffer, offset);
        color = BinaryCodec.readColor(buffer, offset + 4);
        hatch = BinaryCodec.readInt(buffer, offset + 8);
        // The result is always 12, whatever the style.
        return SIZE;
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

    /**
     * The brush as an object table entry; createPaint gives its paint: its color when solid
     * (also for pattern styles, which carry no bits here), a fully transparent color for the null brush, and a tile of hatch lines over a
     * transparent ground for a hatched brush.
     */
    public BrushObject create() {
        return new BrushObject(createPaint());
    }

    public Paint createPaint() {
        if (style == 1)
            return new Color(0, 0, 0, 0);
        if (style == 2)
            return new TexturePaint(hatchTile(hatch, color), new Rectangle2D.Float(0, 0, 8, 8));
        // Style 0 and any other style paint the plain color.
        return color;
    }

    private static BufferedImage hatchTile(int hatch, Color color) {
        // Pixels not set stay transparent (0) because the tile is ARGB.
        BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        // getRGB includes the alpha, so a translucent color stays translucent in the tile.
        int rgb = color.getRGB();
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 8; x++) {
                boolean on;
                switch (hatch) {
                    // Row 4 gives a horizontal line and column 4 a vertical one; y grows downward.
                    case 0: on = y == 4; break;
                    case 1: on = x == 4; break;
                    case 2: on = x == y; break;
                    case 3: on = x == 7 - y; break;
                    case 4: on = x == 4 || y == 4; break;
                    // Hatch 5 and any unknown hatch value draw both diagonals.
                    default: on = x == y || x == 7 - y; break;
                }
                if (on)
                    tile.setRGB(x, y, rgb);
            }
        return tile;
    }
}
