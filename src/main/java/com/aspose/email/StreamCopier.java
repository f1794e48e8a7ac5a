package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier implements Converter {
    int bufferSize = 4096;

    boolean ready;

    int windowSize = 65536;

    public StreamCopier() {
    }

    public final void transfer(Stream sourceStream, Stream destinationStream) {
        if (destinationStream == null) {
            throw new ArgumentNullException("destinationStream");
        }
        EncodedByteStream strm = new EncodedByteStream(sourceStream, this);
        CharsetCloner.copy(strm, destinationStream);
        destinationStream.flush();
    }

    abstract BaseBuilder createBuilder(Stream stream, EncodedByteStream parentStream);

    @Override
    public final void configure(int index, Object context) {
        handle(index, context);
    }

    void handle(int index, Object context) {
    }

    final int getBufferSize() {
        return bufferSize;
    }

    final int getWindowSize() {
        return windowSize;
    }
}
