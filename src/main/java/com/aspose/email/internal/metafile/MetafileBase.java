package com.aspose.email.internal.metafile;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.nodes.NodeIterator;
import com.aspose.email.internal.rendering.RasterOp;

import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * Base of the metafile images. It plays single records onto a raster device and leaves the page
 * metrics and the record storage to the concrete format.
 */
public abstract class MetafileBase implements MetafileRenderer {

    /**
     * Rendering hint read by the compositing code: when set to Boolean.TRUE the source alpha of
     * drawn bitmaps is kept instead of treating them as opaque.
     */
    public static final RenderingHints.Key ALPHA_HINT = new RenderingHints.Key(0x4d46) {
        // Only null or a Boolean is accepted as a value for this key, so RenderingHints rejects
        // any other type stored under it.
        @Override
        public boolean isCompatibleValue(Object value) {
            return value == null || value instanceof Boolean;
        }
    };

    /** Bounds in pixels, computed by the concrete format together with its unit bounds. */
    protected Rectangle2D.Float floatBounds;

    /** True for formats made of drawing commands rather than pixels. */
    public abstract boolean isVectorFormat();

    public abstract int getPageCount();

    /** The records of the image in playback order. */
    public abstract Iterator<MetafileRecord> getRecordIterator();

    @Override
    public Iterator<MetafileRecord> recordIterator() {
        // Both iterator methods yield the same records, in the order the concrete format keeps
        // them.
        return getRecordIterator();
    }

    /** Adds a record to the image's record list. */
    public abstract void addRecord(MetafileRecord record);

    /**
     * Plays one record onto the device. A failing record is passed to the iterator, which either
     * skips it or rethrows; an iterator that is not a node iterator rethrows.
     */
    protected void renderRecord(MetafileRecord record, RasterOp device, NodeIterator iterator, int index)
            throws RenderException {
        // A null record draws nothing and is not treated as an error.
        if (record == null)
            return;
        try {
            record.render(device, this, index);
        } catch (RuntimeException e) {
            // With no iterator to decide, the failure goes straight to the caller. Only unchecked
            // exceptions are routed to the iterator.
            if (iterator == null)
                throw e;
            iterator.handleError(e);
        }
    }
}
