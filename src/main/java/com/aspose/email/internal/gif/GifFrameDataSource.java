package com.aspose.email.internal.gif;

import com.aspose.email.internal.gif.extensions.GifFrame;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.rasterdata.ImageDataSource;
import com.aspose.email.internal.rasterdata.RawDataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stored data of the frames of a GIF file: the frames made over it register here, and a
 * frame's palette index data is handed out as stored, so a frame can be written again without
 * decoding its pixels to colors and mapping them back. Readers of a concrete file layout supply
 * the data.
 */
public abstract class GifFrameDataSource implements ImageDataSource {
    /**
     * Kept in registration order.
     */
    private final List<GifFrame> frames = new ArrayList<GifFrame>();

    /** Registers a frame whose data this source holds. */
    public void addFrame(GifFrame frame) {
        // A frame that is already registered (by equals) is ignored.
        if (!frames.contains(frame))
            frames.add(frame);
    }

    public List<GifFrame> getFrames() {
        // A read-only view: it shows later registrations but cannot be changed through it.
        return Collections.unmodifiableList(frames);
    }

    /** Hands the palette indexes of the area of the frame's data to the loader, row by row. */
    public abstract void loadFrameData(IntRectangle area, RawDataLoader loader);
}
