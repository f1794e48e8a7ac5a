package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

/**
 * The body stream a writer hands out: writes go to the inner stream; closing it finishes
 * an encoding inner stream and tells the writer, but leaves the writer's own stream open.
 */
class CloseNotifyingStream extends StreamWrapper {
    private final EventHandler closed;
    private boolean notified;

    CloseNotifyingStream(Stream inner, EventHandler closed) {
        super(inner);
        this.closed = closed;
    }

    @Override
    public void close() {
        // Closing runs once; a second close, or dispose after close, does nothing.
        if (notified) {
            return;
        }
        notified = true;
        Stream inner = getStream();
        // The encoders write out their buffered tail here; the inner stream is finished or flushed
        // but never closed.
        if (inner instanceof Base64EncodeStream) {
            ((Base64EncodeStream) inner).finish();
        } else if (inner instanceof QuotedPrintableEncodeStream) {
            ((QuotedPrintableEncodeStream) inner).finish();
        } else {
            inner.flush();
        }
        if (closed != null) {
            // The writer is told only after the body is complete.
            closed.invoke(this, EventArgs.Empty);
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            close();
        }
    }
}
