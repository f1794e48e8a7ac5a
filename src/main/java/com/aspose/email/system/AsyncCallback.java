package com.aspose.email.system;

/**
 * Called when an asynchronous operation completes.
 */
public abstract class AsyncCallback extends MulticastDelegate {
    /**
     * Runs once with the result of the finished operation.
     */
    public abstract void invoke(IAsyncResult ar);
}
