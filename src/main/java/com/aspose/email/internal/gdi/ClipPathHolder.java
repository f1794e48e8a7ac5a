package com.aspose.email.internal.gdi;

import com.aspose.email.internal.graphics.ObjectRecord;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.rendering.PatternBrush;

import java.awt.Paint;

/**
 * A pattern brush of an EMF object table made from a packed device independent bitmap.
 */
public class ClipPathHolder extends ObjectRecord {
    private final Paint paint;

    public ClipPathHolder(byte[] dib) {
        ImageHolder holder = new ImageHolder();
        // The array must not be null; its whole length is read as one packed bitmap.
        holder.readData(dib, 0, dib.length, false);
        // When the holder yields no image the paint stays null, so users of getPaint must handle
        // null.
        this.paint = holder.getImage() == null ? null : new PatternBrush(holder.getImage());
    }

    /** The tiled bitmap, or null when the bitmap is empty. */
    public Paint getPaint() {
        return paint;
    }
}
