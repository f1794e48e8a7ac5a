package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class RefCountedOperation extends AsyncTask
{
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
        setValue(result);
        tryFinish();
    }

    private void tryFinish()
    {
        if (pendingCount.decrementAndGet() == -1)
        {
            super.complete(getValue());
        }
    }

    private AtomicInteger pendingCount;
    private Object result;
}
