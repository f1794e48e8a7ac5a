package com.aspose.email;

/**
 * A background task of a connection (reader or writer loop, work queue): runs an operation on its
 * own thread. The status values are those of a .NET task: 0 created, 3 running, 5 ran to
 * completion, 7 faulted.
 */
class SubscriptionHandle
{
    static final int CREATED = 0;
    static final int RUNNING = 3;
    static final int RAN_TO_COMPLETION = 5;
    static final int FAULTED = 7;

    private final Thread thread;
    private volatile int status = CREATED;
    private volatile Throwable error;

    /**
     * @param handler the operation, called with the state
     * @param state the value passed to the operation (e.g. its cancellation token)
     * @param cancelHandle the wait handle signalled when the operation is cancelled
     * @param options task creation options (2 = long running)
     */
    SubscriptionHandle(final UnaryHandler<Object> handler, final Object state, Object cancelHandle, int options)
    {
        this.thread = new Thread(new Runnable()
        {
            public void run()
            {
                execute(new Runnable()
                {
                    public void run()
                    {
                        handler.handle(state);
                    }
                });
            }
        });
        this.thread.setDaemon(true);
    }

    SubscriptionHandle(final Action2 action)
    {
        this.thread = new Thread(new Runnable()
        {
            public void run()
            {
                execute(new Runnable()
                {
                    public void run()
                    {
                        action.run();
                    }
                });
            }
        });
        this.thread.setDaemon(true);
    }

    private void execute(Runnable body)
    {
        status = RUNNING;
        try
        {
            body.run();
            status = RAN_TO_COMPLETION;
        }
        catch (Throwable e)
        {
            error = e;
            status = FAULTED;
        }
    }

    void start()
    {
        thread.start();
    }

    /** Waits until the operation has ended. */
    void join()
    {
        if (Thread.currentThread() == thread)
        {
            return;
        }
        try
        {
            thread.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    int getStatus()
    {
        return status;
    }

    /** The error the operation ended with, or null. */
    Throwable getError()
    {
        return error;
    }
}
