/*
 * An int record whose playback passes its stored value to the renderer's setTextMode. Its type
 * number is 0x43.
 */
package com.aspose.email.internal.staterecords;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.IntRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public final class TextRecord extends IntRecord {
    @Override
    public int getType() {
        return 0x43;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase dc,
                            int srLevel) throws RenderException {
        renderer.setTextMode(this.value);
    }
}
