/*
 * An origin record whose playback moves the renderer's current position to the stored origin
 * point. Its type number is 0x1a.
 */
package com.aspose.email.internal.staterecords;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.OriginRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public final class MoveToRecord extends OriginRecord {
    @Override
    public int getType() {
        return 0x1a;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase dc,
                            int srLevel) throws RenderException {
        renderer.moveTo(this.origin.x, this.origin.y);
    }
}
