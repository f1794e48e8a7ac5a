/*
 * Reads a bounds rectangle and keeps a normalized copy with a width and height that are not
 * negative. A negative width or height is flipped by moving the origin to the other corner. For
 * example, x 10 with width -4 becomes x 6 with width 4. Playback combines the clip with the
 * normalized rectangle using mode value 1.
 */
package com.aspose.email.internal.staterecords;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.BoundsRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.awt.Rectangle;
import java.io.IOException;

public final class RectRecord extends BoundsRecord {
    Rectangle normalized;

    @Override
    public void read(byte[] buffer, int offset, int end)
            throws com.aspose.email.internal.errors2.RenderException,
            IOException {
        super.read(buffer, offset, end);
        if (this.bounds.width < 0) {
            // A copy is changed so the bounds read from the record stay as they were.
            this.normalized = new Rectangle(this.bounds);
            this.normalized.x += this.normalized.width;
            this.normalized.width = -this.normalized.width;
        }

        if (this.bounds.height < 0) {
            // Reuses the copy made for the width so both flips apply to one rectangle.
            if (this.normalized == null) {
                this.normalized = new Rectangle(this.bounds);
            }
            this.normalized.y += this.normalized.height;
            this.normalized.height = -this.normalized.height;
        }

        if (this.normalized == null) {
            // With no flip, normalized is the same object as bounds.
            this.normalized = this.bounds;
        }
    }

    @Override
    public int getType() {
        return 0x1e;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase dc,
                            int srLevel) throws RenderException {
        renderer.combineClip(this.normalized, 1);
    }
}
