package com.aspose.email;

/** The byte output of a writer that an encoder pulls: fetch, then consume what was used. */
interface EncoderListener {
    /** Hands out the pending bytes: buffer, offset and count; false when none. */
    boolean fetchBytes(byte[][] buffer, int[] offset, int[] count);

    /**
     * count is the number of fetched bytes that were used; fetch again to get the rest.
     */
    void consumeBytes(int count);

    /** True when output is held back until it is resumed. */
    boolean isDeferred();

    void resumeDeferred();

    void reset();
}
