package com.aspose.email;

import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

/** Base of the library's stream classes; remembers whether the stream was disposed. */
abstract class StreamBase extends Stream {
    private boolean disposed;

    boolean isDisposed() {
        return disposed;
    }

    /** Throws when the stream was disposed. */
    void checkDisposed() {
        // Once set, the flag is never cleared, so a disposed stream stays unusable.
        if (disposed) {
            throw new ObjectDisposedException(getClass().getName());
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // The flag is set before the base dispose runs, so checkDisposed already throws if that
        // call fails.
        disposed = true;
        super.dispose(disposing);
    }
}
