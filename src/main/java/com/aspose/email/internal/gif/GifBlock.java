/*
 * Contract for any GIF block that can write its own bytes to a stream.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.system.io.Stream;

public interface GifBlock {
    void write(Stream stream);
}
