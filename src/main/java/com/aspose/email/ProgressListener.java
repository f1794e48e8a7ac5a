package com.aspose.email;

/** Told each time a reader has read another block of input. */
interface ProgressListener {
    /**
     * Carries no count; a listener that needs totals must keep its own.
     */
    void onRead();
}
