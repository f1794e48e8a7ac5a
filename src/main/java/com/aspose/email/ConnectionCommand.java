package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

/**
 * Base of every unit of work that runs on a server connection. A command is bound to a client
 * (the pool picks the connection), to a connection a caller holds (IConnection), or to a parent
 * command whose connection it shares. The command is also its own IAsyncResult.
 */
abstract class ConnectionCommand implements IAsyncResult, IDisposable
{
    /** Line end of the text mail protocols. */
    protected final String lineTerminator = "\r\n";
    /**
     * This is the same text as lineTerminator.
     */
    protected final String terminator = "\r\n";

    private final String name;
    private final CredentialsByHostClient client;
    private final IConnection handle;
    private final ConnectionCommand parentCommand;
    /**
     * getConnection caches the resolved connection here, and setConnection replaces it.
     */
    private volatile LoggedConnection connection;

    /**
     * This lock guards the completed flag so that completion fires once.
     */
    private final Object stateLock = new Object();
    private final WaitHandle done = new WaitHandle(false, false);
    private volatile Object result;
    private volatile Object[] results;
    private volatile RuntimeException exception;
    private volatile boolean completed;
    private volatile boolean canceled;
    private volatile boolean timedOut;
    private volatile boolean commandSent;
    private volatile boolean synchronous;
    private volatile AsyncCallback callback;
    private volatile Object asyncState;

    protected ConnectionCommand(String name, IConnection connection)
    {
        this.name = name;
        this.handle = connection;
        this.client = null;
        this.parentCommand = null;
    }

    protected ConnectionCommand(String name, CredentialsByHostClient client)
    {
        this.name = name;
        this.client = client;
        this.handle = null;
        this.parentCommand = null;
    }

    protected ConnectionCommand(String name, CancelableOperation parent)
    {
        this.name = name;
        this.parentCommand = parent;
        // A child takes its client from the parent, so it shares the parent's credentials and
        // pool. A null parent leaves the client null.
        this.client = parent == null ? null : parent.getClient();
        this.handle = null;
    }

    public String getName()
    {
        return name;
    }

    public String getCommandName()
    {
        return name;
    }

    /** The client the command was created for (taken from the parent when there is one). */
    public CredentialsByHostClient getClient()
    {
        return client;
    }

    public final ConnectionCommand getParentCommand()
    {
        return parentCommand;
    }

    /** The connection the command runs on; resolved from the handle, the parent or the client's pool. */
    public LoggedConnection getConnection()
    {
        // The volatile field is read once so the checked value is the one returned.
        LoggedConnection c = connection;
        if (c != null)
        {
            return c;
        }
        // Lookup order is parent, then pooled handle, then the client's current connection. A
        // handle that is not pooled and has no client resolves to null.
        if (parentCommand != null)
        {
            c = parentCommand.getConnection();
        }
        else if (handle instanceof PooledConnectionHandle)
        {
            PooledConnectionHandle pooled = (PooledConnectionHandle) handle;
            c = pooled.getClient().getConnection(pooled.getConnectionIndex());
        }
        else if (client != null)
        {
            c = client.getConnectionSettings().getCurrentConnection();
        }
        // A cached null does no harm, because the next call fails the null check and looks up
        // again.
        connection = c;
        return c;
    }

    public void setConnection(LoggedConnection value)
    {
        connection = value;
    }

    final void setLoggedConnection(LoggedConnection value)
    {
        setConnection(value);
    }

    final void attach(LoggedConnection value)
    {
        setConnection(value);
    }

    final void attachConnection(LoggedConnection value)
    {
        setConnection(value);
    }

    /** The connection that owns the command (what it writes to and is removed from when done). */
    public LoggedConnection getParent()
    {
        return getConnection();
    }

    public LoggedConnection getSession()
    {
        return getConnection();
    }

    public LoggedConnection getSessionState()
    {
        return getConnection();
    }

    public LoggedConnection getTransport()
    {
        return getConnection();
    }

    /** The time allowed to the command, in milliseconds (the connection's timeout). */
    public int getTimeout()
    {
        // The timeout comes from the command's own value, then the connection already resolved,
        // then the client, and otherwise 100000 ms. It never triggers the connection lookup.
        if (timeout != null)
        {
            return timeout;
        }
        LoggedConnection c = connection;
        if (c != null)
        {
            return c.getTimeout();
        }
        return client != null ? client.getTimeout() : 100000;
    }

    /**
     * This stays null until setTimeout is called, which means no timeout of its own.
     */
    private volatile Integer timeout;

    /** Sets the time allowed to this command, in milliseconds (instead of the connection's). */
    public void setTimeout(int value)
    {
        timeout = value;
    }

    /** The work of the command; runs on the caller's thread inside run(). */
    void prepare()
    {
        // a command without own work just completes
        markActivity();
    }

    /** Marks that the command is alive (it restarts nothing here; the connection tracks use). */
    public void markActivity()
    {
        // This only wakes threads waiting on stateLock.
        synchronized (stateLock)
        {
            stateLock.notifyAll();
        }
    }

    /** Runs the command to its end on the calling thread; errors are thrown to the caller. */
    public void run()
    {
        // The flag is also set when begin() runs this on its worker thread, so
        // getCompletedSynchronously differs only by whether a callback exists.
        synchronous = true;
        try
        {
            // A command cancelled or timed out before it starts fails here without doing its work.
            throwIfCancelled();
            prepare();
        }
        catch (RuntimeException e)
        {
            // The error is stored before finish so that waiters woken in end() see it.
            setException(e);
            finish();
            throw e;
        }
        // If prepare() already completed the command, finish leaves it as it is.
        finish();
    }

    public void execute()
    {
        run();
    }

    public final void invoke()
    {
        run();
    }

    /** Starts the command on a worker thread; end it with end() or the client's endOperation. */
    public IAsyncResult begin(AsyncCallback callback, Object state)
    {
        this.callback = callback;
        this.asyncState = state;
        // Each call starts a new daemon thread, which does not keep the JVM alive.
        Thread worker = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // run() has already stored the error, and end() rethrows it.
                    ConnectionCommand.this.run();
                }
                catch (RuntimeException e)
                {
                    // kept in the command; end() throws it to the caller
                }
            }
        }, "mail-command");
        worker.setDaemon(true);
        worker.start();
        return this;
    }

    /** The callback given to begin(), called when the command completes; null if none. */
    public final AsyncCallback getCallback()
    {
        return callback;
    }

    public final IAsyncResult begin()
    {
        return begin(null, null);
    }

    public IAsyncResult beginExecute(AsyncCallback callback, Object state)
    {
        return begin(callback, state);
    }

    /** Signalled when the command has completed. */
    public final WaitHandle getWaitHandle()
    {
        return done;
    }

    /** Cancels the command: it ends at once and end() throws OperationCanceledException. */
    public void cancel()
    {
        // Canceled is set before completion so that woken waiters see it. cancel stores no error,
        // so end() throws OperationCanceledException unless an error was stored earlier.
        setCanceled(true);
        setCompleted(true);
    }

    public final IAsyncResult start()
    {
        return begin(null, null);
    }

    public final IAsyncResult start(AsyncCallback callback, Object state)
    {
        return begin(callback, state);
    }

    public final IAsyncResult beginInvoke(AsyncCallback callback, Object state)
    {
        return begin(callback, state);
    }

    public final IAsyncResult beginRun(AsyncCallback callback, Object state)
    {
        return begin(callback, state);
    }

    public final Object endRun()
    {
        return end();
    }

    /** Waits for the command, throws its error if it failed, and returns its result. */
    public Object end()
    {
        // This waits with no time limit.
        done.waitOne();
        // A stored error is thrown ahead of the cancellation.
        RuntimeException e = exception;
        if (e != null)
        {
            throw e;
        }
        if (canceled)
        {
            throw new OperationCanceledException("The operation '{0}' was canceled.", name);
        }
        return result;
    }

    private void finish()
    {
        // Two callers may both get past this check, but setCompleted fires only once.
        if (!completed)
        {
            complete();
        }
    }

    /** Marks the command completed, wakes the waiters and calls the callback. */
    public void complete()
    {
        setCompleted(true);
    }

    /** Completes the command with the given result. */
    public void complete(Object value)
    {
        setResult(value);
        complete();
    }

    public final void setCompleted(boolean value)
    {
        boolean fire;
        // Only the first change from not completed to completed fires. Later calls, and setting
        // the flag to false, fire nothing.
        synchronized (stateLock)
        {
            fire = value && !completed;
            completed = value;
        }
        // The signal and the callback run outside the lock, so a slow callback does not block
        // other threads on stateLock.
        if (fire)
        {
            done.set();
            AsyncCallback cb = callback;
            if (cb != null)
            {
                // The callback runs on the completing thread, and any exception it throws reaches
                // the caller of setCompleted.
                cb.invoke(this);
            }
        }
    }

    public Object getResult()
    {
        return result;
    }

    public void setResult(Object value)
    {
        result = value;
    }

    public Object[] getResults()
    {
        return results;
    }

    public void setResults(Object[] value)
    {
        results = value;
    }

    public final RuntimeException getErrorInfo()
    {
        return exception;
    }

    public void setException(RuntimeException value)
    {
        exception = value;
    }

    /** Ends the command with the given error. */
    public final void fail(RuntimeException error)
    {
        // If the command has already completed, the error is stored but nothing is signalled
        // again.
        setException(error);
        finish();
    }

    public final boolean isCanceled()
    {
        return canceled;
    }

    public final void setCanceled(boolean value)
    {
        canceled = value;
    }

    public final boolean isTimedOut()
    {
        return timedOut;
    }

    public final void setTimedOut(boolean value)
    {
        timedOut = value;
    }

    public final boolean isCommandSent()
    {
        return commandSent;
    }

    public final void setCommandSent(boolean value)
    {
        commandSent = value;
    }

    public final void setSent(boolean value)
    {
        commandSent = value;
    }

    public final void throwIfCancelled()
    {
        if (canceled)
        {
            throw new OperationCanceledException("The operation '{0}' was canceled.", name);
        }
        if (timedOut)
        {
            // Cancellation is checked first, so a command with both flags set reports
            // cancellation.
            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", name, getTimeout());
        }
    }

    /** Releases the command: one that is still running is canceled. */
    @Override
    public void dispose()
    {
        // A completed command is left as it is. A running one is cancelled, which also completes
        // it.
        if (!completed)
        {
            cancel();
        }
    }

    // IAsyncResult

    public final Object getAsyncState()
    {
        return asyncState;
    }

    public final WaitHandle getAsyncWaitHandle()
    {
        return done;
    }

    public final boolean getCompletedSynchronously()
    {
        // This is true only for run() without a callback.
        return synchronous && callback == null;
    }

    public final boolean isCompleted()
    {
        return completed;
    }
}
