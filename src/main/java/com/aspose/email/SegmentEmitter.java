package com.aspose.email;

/** A callback the compiler calls for the tags it is told to, before writing them. */
interface SegmentEmitter {
    /** Called for a tag: may write it through the writer and make requests through the context. */
    void invoke(PendingEmitter context, OutputWriter writer);
}
