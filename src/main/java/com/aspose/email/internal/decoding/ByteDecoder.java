package com.aspose.email.internal.decoding;

import com.aspose.email.internal.text.DecoderFallback;

/**
 * The engine of a code page decoder. Subclasses decode one sequence per decodeNext call; this
 * class runs them over the input, keeps an incomplete sequence at the end for the next call of a
 * streaming decode, and sends undecodable bytes through the fallback.
 */
public abstract class ByteDecoder {
    protected final DecoderFallback fallback;
    /**
     * Holds the bytes of a sequence cut off at the end of the last streaming call. It is empty
     * when there are none.
     */
    private byte[] pending = new byte[0];

    protected ByteDecoder(DecoderFallback fallback) {
        // A null fallback means replacement chars rather than an exception.
        this.fallback = fallback == null ? DecoderFallback.getReplacementFallback() : fallback;
    }

    public abstract int getMaxCharCount(int byteCount);

    /** Decodes the sequence at the input position and advances past it. */
    protected abstract void decodeNext(DecodeBuffer input);

    /**
     * Called with the position at the start of a sequence cut off by the end of the input: a
     * streaming call keeps the bytes for the next call, a flushing call sends them to the fallback.
     */
    protected void handleIncomplete(DecodeBuffer input) {
        int count = input.end - input.position;
        byte[] rest = new byte[count];
        System.arraycopy(input.bytes, input.position, rest, 0, count);
        if (input.flush)
            fallbackBytes(input, rest, input.position);
        else
            pending = rest;
        // Moving to the end stops the run loop, so nothing after the cut sequence is decoded in
        // this call.
        input.position = input.end;
    }

    /** Writes the fallback's replacement for bytes that cannot be decoded, or throws. */
    protected void fallbackBytes(DecodeBuffer dest, byte[] bytes, int index) {
        if (fallback.isExceptionFallback()) {
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes)
                hex.append(String.format("[%02X]", b & 0xFF));
            throw new com.aspose.email.system.exceptions.ArgumentException(
                    "Unable to translate bytes " + hex + " at index " + index + " from the code page to Unicode.", "bytes");
        }
        String replacement = fallback.getReplacement();
        // Replacement chars go through writeChar, so they are counted and bounds-checked like
        // decoded chars.
        for (int i = 0; i < replacement.length(); i++)
            dest.writeChar(replacement.charAt(i));
    }

    private int run(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush, boolean usePending) {
        if (bytes == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
        if (index < 0 || count < 0 || index + count > bytes.length)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("count");
        byte[] data = bytes;
        int start = index;
        int end = index + count;
        // Kept bytes go first, so a sequence split across two calls is decoded whole. Pending is
        // emptied before decoding, so only a new cut-off sequence refills it.
        if (usePending && pending.length > 0) {
            data = new byte[pending.length + count];
            System.arraycopy(pending, 0, data, 0, pending.length);
            System.arraycopy(bytes, index, data, pending.length, count);
            start = 0;
            end = data.length;
            pending = new byte[0];
        }
        DecodeBuffer buffer = new DecodeBuffer(data, start, end, chars, charIndex, flush);
        while (buffer.hasNext())
            decodeNext(buffer);
        return buffer.charCount;
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        // Counting runs as a flushing call and ignores pending bytes. Saving and restoring pending
        // leaves the streaming state unchanged.
        byte[] saved = pending;
        int result = run(bytes, index, count, null, 0, true, false);
        pending = saved;
        return result;
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (chars == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("chars");
        // As in getCharCount, a one-shot decode leaves the streaming state as it was.
        byte[] saved = pending;
        int result = run(bytes, byteIndex, byteCount, chars, charIndex, true, false);
        pending = saved;
        return result;
    }

    /** Decodes across calls: a sequence cut off at the end waits for the next call unless flush. */
    public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush) {
        return run(bytes, index, count, chars, charIndex, flush, true);
    }
}
