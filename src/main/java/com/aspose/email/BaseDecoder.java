package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Base of the block codecs (base64, quoted-printable, uuencode, BinHex): a codec converts
 * a run of input bytes into output bytes and reports in a {@link CodecProgress} how much
 * of each it used. A codec overrides one of convert / transform / decode.
 */
abstract class BaseDecoder implements IDisposable, IDecoder {
    /** Line end written by encoders. */
    static final byte[] lineBreak = {13, 10};

    /** The base64 alphabet (RFC 4648). */
    static final Base64Tables base64Tables = new Base64Tables();
    /**
     * Another name for base64Tables; both refer to the same instance.
     */
    static final Base64Tables BASE64 = base64Tables;

    static final class Base64Tables {
        /** Index to alphabet character. */
        final byte[] toBase64Table = new byte[64];
        /** Byte to index; 0xFF for bytes outside the alphabet. */
        final byte[] decodeTable = new byte[256];

        private Base64Tables() {
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
            // Fill first so every byte outside the alphabet reads 0xFF before the 64 valid entries
            // are set.
            java.util.Arrays.fill(decodeTable, (byte) 0xFF);
            for (int i = 0; i < 64; i++) {
                toBase64Table[i] = (byte) alphabet.charAt(i);
                // For example 'A' maps to 0 and '/' maps to 63, and back.
                decodeTable[alphabet.charAt(i)] = (byte) i;
            }
        }
    }

    private static final int CHUNK = 4096;

    /** Converts input bytes to output bytes. */
    void convert(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount,
            boolean flush, CodecProgress progress) {
        transform(input, inputOffset, inputCount, output, outputOffset, outputCount, flush, progress);
    }

    void transform(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount,
            boolean flush, CodecProgress progress) {
        decode(input, inputOffset, inputCount, output, outputOffset, outputCount, flush, progress);
    }

    void decode(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount,
            boolean flush, CodecProgress progress) {
        // Reached only when a codec overrides none of convert, transform and decode.
        throw new AsposeNotSupportedException(getClass().getName());
    }

    /** Returns the codec to its initial state. */
    abstract void reset();

    /** A codec of the same kind in the same state. */
    BaseDecoder createCopy() {
        return copy();
    }

    BaseDecoder copy() {
        return DeepCopy();
    }

    BaseDecoder DeepCopy() {
        return (BaseDecoder) cloneInstance();
    }

    protected Object cloneInstance() {
        return cloneObject();
    }

    protected Object cloneObject() {
        try {
            // Object.clone is shallow, so the copy shares arrays and other referenced objects with
            // the original unless a codec overrides clone. It throws CloneNotSupportedException
            // when the codec does not implement Cloneable, which is rethrown as not supported.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new AsposeNotSupportedException(e.getMessage(), e);
        }
    }

    @Override
    public void dispose() {
        // Disposing only returns the codec to its initial state.
        reset();
    }

    /** Converts the whole remaining input stream into the output stream. */
    public void decode(Stream input, MemoryStream output) {
        byte[] in = new byte[CHUNK];
        // Output room is 4096 * 2 + 16 = 8208 bytes, twice a full input chunk plus 16.
        byte[] out = new byte[CHUNK * 2 + 16];
        CodecProgress progress = new CodecProgress();
        int count;
        while ((count = input.read(in, 0, in.length)) > 0) {
            int offset = 0;
            while (offset < count) {
                convert(in, offset, count - offset, out, 0, out.length, false, progress);
                output.write(out, 0, progress.getBytesProduced());
                // With nothing consumed and nothing produced, the offset would never advance and
                // this loop would spin forever.
                if (progress.getBytesConsumed() == 0 && progress.getBytesProduced() == 0) {
                    break; // the codec needs more input
                }
                offset += progress.getBytesConsumed();
            }
        }
        // With flush set and no input, the codec writes out what it still holds. Repeat until it
        // produces nothing or reports completion.
        do {
            convert(in, 0, 0, out, 0, out.length, true, progress);
            output.write(out, 0, progress.getBytesProduced());
        } while (progress.getBytesProduced() > 0 && !progress.isCompleted());
    }

    void transform(MemoryStream input, MemoryStream output) {
        decode(input, output);
    }

    /** Checks an input and an output range. */
    static void validateArguments(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset,
            int outputCount) {
        // Null input is accepted only when inputCount is 0.
        if (input == null && inputCount != 0) {
            throw new AsposeArgumentNullException("input");
        }
        if (output == null) {
            throw new AsposeArgumentNullException("output");
        }
        if (inputOffset < 0 || inputCount < 0 || (input != null && inputOffset + inputCount > input.length)) {
            throw new AsposeArgumentOutOfRangeException("inputOffset");
        }
        if (outputOffset < 0 || outputCount < 0 || outputOffset + outputCount > output.length) {
            throw new AsposeArgumentOutOfRangeException("outputOffset");
        }
    }

    static void checkArguments(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset,
            int outputCount) {
        validateArguments(input, inputOffset, inputCount, output, outputOffset, outputCount);
    }

    /**
     * Only space, tab, CR and LF count; other control bytes do not.
     */
    static boolean isWhitespace(byte b) {
        return b == ' ' || b == '\t' || b == '\r' || b == '\n';
    }

    /** True when data at offset starts with the first count bytes of pattern. */
    static boolean regionEquals(byte[] data, int offset, byte[] pattern, int count) {
        // Bad offsets, or a count longer than the pattern, give false rather than an exception.
        if (offset < 0 || offset + count > data.length || count > pattern.length) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (data[offset + i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    static void copy(byte[] source, int sourceOffset, byte[] target, int targetOffset, int count) {
        System.arraycopy(source, sourceOffset, target, targetOffset, count);
    }
}
