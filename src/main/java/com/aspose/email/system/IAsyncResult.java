/*
 * Reports an asynchronous operation's caller state, its wait handle, and whether and how it
 * completed.
 */
package com.aspose.email.system;

import com.aspose.email.system.threading.WaitHandle;

/**
 * State of an asynchronous operation.
 */
public interface IAsyncResult {
    Object getAsyncState();

    WaitHandle getAsyncWaitHandle();

    boolean getCompletedSynchronously();

    boolean isCompleted();
}
