package com.aspose.email;

/** The state of the input a decoding reader reads from: it can be closed and opened again. */
interface DecoderStateListener {
    boolean isOpen();

    void close();

    /**
     * After close, this makes the input open again.
     */
    void reopen();
}
