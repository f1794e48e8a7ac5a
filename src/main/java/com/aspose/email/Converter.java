package com.aspose.email;

/** A converter set up with an index and a context before it runs. */
interface Converter {
    /**
     * Called once before the converter runs; the meaning of index and context belongs to the
     * implementation.
     */
    void configure(int index, Object context);
}
