/*
 * Contract for reading GIF blocks: canRead tests a stream container, and readBlock builds a block
 * from it using a palette.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.drawing.ColorPalette;

public interface GifBlockReader {
    boolean canRead(StreamContainer stream);

    GifBlock readBlock(StreamContainer stream, ColorPalette palette);
}
