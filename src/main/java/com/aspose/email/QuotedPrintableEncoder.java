/*
 * Adapts QuotedPrintableEncodeStream to the block codec interface: each convert call writes all
 * its input to the stream's own buffer, finishes the stream on flush, then copies as much buffered
 * output as fits, with drained marking how far the buffer has been copied.
 */
package com.aspose.email;

/** Block encoder of quoted-printable (see {@link QuotedPrintableEncodeStream}). */
class QuotedPrintableEncoder extends BaseDecoder implements Cloneable {
    private static final int LINE_LENGTH = 76;

    private QuotedPrintableEncodeStream encoder = new QuotedPrintableEncodeStream(LINE_LENGTH);
    private int drained;

    QuotedPrintableEncoder() {
    }

    @Override
    void convert(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount,
            boolean flush, CodecProgress progress) {
        validateArguments(input, inputOffset, inputCount, output, outputOffset, outputCount);
        if (inputCount > 0) {
            encoder.write(input, inputOffset, inputCount);
        }
        // After flush finishes the stream, a later call with input throws ObjectDisposedException
        // until reset creates a new stream.
        if (flush) {
            encoder.finish();
        }
        GrowableByteBuffer buffer = encoder.getPendingOutput();
        int available = buffer.getLength() - drained;
        // With 25 bytes buffered and a 10-byte output, successive calls copy 10, 10 and 5; only
        // then is the buffer reset.
        int count = Math.min(available, outputCount);
        System.arraycopy(buffer.getBuffer(), drained, output, outputOffset, count);
        drained += count;
        if (drained == buffer.getLength()) {
            buffer.reset();
            drained = 0;
        }
        progress.setInputUsed(inputCount);
        progress.setOutputUsed(count);
        progress.setCompleted(flush && buffer.getLength() == 0);
    }

    @Override
    void reset() {
        encoder = new QuotedPrintableEncodeStream(LINE_LENGTH);
        drained = 0;
    }

    @Override
    protected Object cloneInstance() {
        QuotedPrintableEncoder copy = (QuotedPrintableEncoder) cloneObject();
        copy.encoder = new QuotedPrintableEncodeStream(LINE_LENGTH);
        copy.drained = 0;
        return copy;
    }
}
