package com.aspose.email.internal.threading;

/**
 * Work queued to the thread pool; state is the object passed when queuing, or null.
 */
public interface WaitCallback {
    /**
     * Runs on a pool worker; anything it throws never reaches the queuing caller.
     */
    void invoke(Object state);
}
