/*
 * Wraps a Stream as an ImageSource and records whether the holder owns it; the one-argument
 * constructor marks it as not owned.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.internal.imaging.ImageSource;
import com.aspose.email.system.io.Stream;

public class StreamHolder extends ImageSource {

    private final Stream stream;
    private final boolean ownsStream;

    public StreamHolder(Stream stream) {
        this(stream, false);
    }

    public StreamHolder(Stream stream, boolean ownsStream) {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    public Stream getStream() {
        return stream;
    }
}
