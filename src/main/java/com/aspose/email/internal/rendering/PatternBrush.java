package com.aspose.email.internal.rendering;

import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * A brush that tiles a bitmap from the origin.
 */
public class PatternBrush extends TexturePaint {
    public PatternBrush(BufferedImage image) {
        // Anchored at 0,0. Math.max keeps the tile at least one pixel wide and high.
        super(image, new Rectangle(0, 0, Math.max(1, image.getWidth()), Math.max(1, image.getHeight())));
    }
}
