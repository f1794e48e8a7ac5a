/*
 * Async task that hands back its context as the result and finishes through a counter that starts
 * at zero.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import java.util.concurrent.atomic.AtomicInteger;

class RefCountedOperation extends AsyncTask
{
    // the context (the writer) is handed back by getResult()
    RefCountedOperation(Object context, AsyncCallback callback, Object asyncState)
    {
        super(context, asyncState, callback);
        this.result = context;
        this.pendingCount = new AtomicInteger();
    }

    Object getResult()
    {
        return result;
    }

    void complete()
    {
        tryFinish();
    }

    void completeWith(Object result)
    {
        setResult(result);
        tryFinish();
    }

    /**
     * The first call takes the counter from 0 to -1 and completes the base task with the base
     * result, which completeWith sets first; later calls push it lower and never complete again.
     */
    private void tryFinish()
    {
        if (pendingCount.decrementAndGet() == -1)
        {
            super.completeWith(super.getResult());
        }
    }

    private AtomicInteger pendingCount;
    private Object result;
}
