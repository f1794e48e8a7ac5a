package com.aspose.email.internal.threading;

import com.aspose.email.system.threading.WaitHandle;

/**
 * An event that stays signaled after set until reset is called.
 */
public class ManualResetEvent extends WaitHandle {
    /**
     * Built with the same arguments as ResetEvent, so the two behave alike.
     */
    public ManualResetEvent(boolean initialState) {
        super(initialState, false);
    }
}
