package com.aspose.email.internal.threading;

import com.aspose.email.system.threading.WaitHandle;

/**
 * A manually reset event used to signal queued work between threads.
 */
public class ResetEvent extends WaitHandle {
    /**
     * Constructed exactly like ManualResetEvent; the two types differ only in name.
     */
    public ResetEvent(boolean initialState) {
        super(initialState, false);
    }
}
