/*
 * A bounds record whose playback combines the renderer's clip region with the record's bounds
 * rectangle, using mode value 4. Its type number is 0x1d.
 */
package com.aspose.email.internal.staterecords;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.BoundsRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public final class ModeRecord extends BoundsRecord {
    @Override
    public int getType() {
        return 0x1d;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase dc,
                            int srLevel) throws RenderException {
        renderer.combineClip(this.bounds, 4);
    }
}
