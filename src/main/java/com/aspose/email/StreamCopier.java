/*
 * Base for converters that copy a source stream to a destination through an EncodedByteStream
 * configured by this object. The object also supplies the pump sizes: 4096 as the spin allowance
 * and 65536 as the spin margin.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier implements Converter, PumpSettings {
    int bufferSize = 4096;

    boolean ready;

    int windowSize = 65536;

    public StreamCopier() {
    }

    /**
     * Only the destination is checked for null here; it is flushed after the copy.
     */
    public final void transfer(Stream sourceStream, Stream destinationStream) {
        if (destinationStream == null) {
            throw new ArgumentNullException("destinationStream");
        }
        EncodedByteStream strm = new EncodedByteStream(sourceStream, this);
        CharsetCloner.copyStream(strm, destinationStream);
        destinationStream.flush();
    }

    public abstract BaseBuilder createPump(Stream stream, EncodedByteStream parentStream);

    @Override
    public final void configure(int index, Object context) {
        handle(index, context);
    }

    /**
     * Empty unless overridden.
     */
    void handle(int index, Object context) {
    }

    public final int getSpinAllowance() {
        return bufferSize;
    }

    public final int getSpinMargin() {
        return windowSize;
    }
}
