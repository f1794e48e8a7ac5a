package com.aspose.email;

/** A step-wise converter driven by a stream: each call moves data from its input toward its output. */
interface StreamPump {
    /** Runs one conversion step. */
    void pump();

    /** Runs one step of flushing; true when all data has been written out. */
    boolean flushStep();
}
