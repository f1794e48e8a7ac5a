package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

/**
 * A command that is written to the server and answered by it. The connection's dispatcher writes
 * it (write), lets multi-step commands continue (beginExecute/execute/endExecute), reads the
 * reply into it, and completes it; the caller waits with waitForCompletion or endExecute.
 */
abstract class ServerCommand extends ConnectionCommand
{
    private final String correlationId;
    /**
     * Set by the first beginExecute, so a command is dispatched at most once. It also makes
     * execute continue the command instead of sending it again.
     */
    private volatile boolean dispatched;
    /**
     * Counts from construction, so a command that never gets activity is idle from the moment it
     * was created.
     */
    private volatile long lastActivity = System.currentTimeMillis();

    protected ServerCommand(String method, CancelableOperation parent)
    {
        this(method, parent, null);
    }

    protected ServerCommand(String method, CancelableOperation parent, String correlationId)
    {
        super(method, parent);
        this.correlationId = correlationId;
    }

    /** The id the reply is matched with (e.g. an IMAP tag), or null. */
    public final String getCorrelationId()
    {
        return correlationId;
    }

    /** The arguments written after the command name, or null. */
    public String getArguments()
    {
        return null;
    }

    /** The arguments as written on the command line. */
    public String buildArguments()
    {
        return getArguments();
    }

    /** The command line without its line end (for the log and for errors). */
    public String getCommandText()
    {
        String arguments = buildArguments();
        String name = getCommandName();
        // Without arguments the name stands alone, with no trailing space.
        return arguments == null || arguments.length() == 0 ? name : name + " " + arguments;
    }

    public boolean hasArguments()
    {
        String arguments = getArguments();
        return arguments != null && arguments.length() > 0;
    }

    /** Writes the command's data to the connection. */
    public abstract void sendCommand();

    // Reply hooks: the reply handling of a command is written in one of them; each calls the
    // next by default, and the last checks the reply (verifyOk).

    public void handleResponse()
    {
        // An override that does not call the next hook also skips verifyOk, so the command's reply
        // error is not thrown from this chain.
        processResponse();
    }

    public void processResponse()
    {
        parseResponse();
    }

    public void parseResponse()
    {
        loadResult();
    }

    public void loadResult()
    {
        parseResult();
    }

    public void parseResult()
    {
        verifyOk();
    }

    /** Waits for the reply of the command. */
    public void waitForResponse()
    {
        waitForCompletion();
    }

    public void awaitResponse()
    {
        waitForResponse();
    }

    /** Checks the reply once the command has completed; throws when the server refused it. */
    public void verifyOk()
    {
        RuntimeException e = getErrorInfo();
        if (e != null)
        {
            throw e;
        }
    }

    @Override
    public void markActivity()
    {
        lastActivity = System.currentTimeMillis();
        super.markActivity();
    }

    /** Milliseconds since the command last sent or received something. */
    public final long getIdleTime()
    {
        return System.currentTimeMillis() - lastActivity;
    }

    /** Called by the dispatcher: writes the command unless it is already written. */
    public void write()
    {
        checkAborted();
        // Once the command is sent it is not written again, but activity is still marked.
        if (!isCommandSent())
        {
            sendCommand();
        }
        markActivity();
    }

    /** Flushes what was written. */
    public void endWrite()
    {
        LoggedConnection c = getConnection();
        // With no connection or no stream, nothing is flushed and no error is raised.
        if (c != null && c.getStream() != null)
        {
            c.flushStream();
        }
    }

    public boolean isSendComplete()
    {
        return isCommandSent();
    }

    /** Whether nothing is left to write (single step commands are finished once sent). */
    public boolean isFinished()
    {
        return isSendComplete();
    }

    public final boolean isComplete()
    {
        return isCompleted();
    }

    /** Hook before the reply is read. */
    public void prepareReply()
    {
        markActivity();
    }

    /** Hook for the next step of a multi-step command; one step commands write nothing more. */
    public void prepareNext()
    {
        if (!isCommandSent())
        {
            sendCommand();
        }
    }

    /** Sends the command through the connection's dispatcher without waiting. */
    public IAsyncResult beginExecute()
    {
        // Later calls do not dispatch again; they return this command all the same.
        if (!dispatched)
        {
            dispatched = true;
            getConnection().dispatch(this);
        }
        markActivity();
        return this;
    }

    /** Called by the dispatcher after a step. */
    public void endExecute()
    {
        endWrite();
    }

    /** Waits for the command started with beginExecute and checks its reply. */
    public Object endExecute(IAsyncResult asyncResult)
    {
        // A result that is not a ServerCommand falls back to this command.
        ServerCommand command = asyncResult instanceof ServerCommand ? (ServerCommand) asyncResult : this;
        command.waitForCompletion();
        command.verifyOk();
        return command.getResult();
    }

    /** Runs the command: dispatches it and waits for its reply; inside the dispatcher, continues it. */
    @Override
    public void execute()
    {
        // A command already dispatched continues its step here rather than going through send.
        if (dispatched)
        {
            prepareNext();
        }
        else
        {
            send();
        }
    }

    @Override
    public void run()
    {
        execute();
    }

    /** Dispatches the command, waits for it and checks the reply. */
    public void send()
    {
        beginExecute();
        endExecute(this);
    }

    /** Waits until the dispatcher completes the command; gives up after the timeout. */
    public void waitForCompletion()
    {
        int timeout = getTimeout();
        while (!isCompleted())
        {
            // The timeout is compared with idle time, not total time. With a 60000 ms timeout and
            // activity every 30 s, the wait never times out. A timeout of 0 or less waits in
            // slices of 300000 ms.
            if (!getAsyncWaitHandle().waitOne(timeout <= 0 ? 300000 : timeout) && !isCompleted())
            {
                if (getIdleTime() >= timeout)
                {
                    setTimedOut(true);
                    throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), timeout);
                }
            }
        }
        // After completion, an error stored by the dispatcher is thrown to the waiting caller.
        RuntimeException e = getErrorInfo();
        if (e != null)
        {
            throw e;
        }
    }

    /** Throws when the command was canceled or timed out. */
    public void checkAborted()
    {
        throwIfCancelled();
    }

    /** Throws when the connection of the command has been closed. */
    public void checkDisposed()
    {
        LoggedConnection c = getConnection();
        // A missing connection counts as closed.
        if (c == null || c.isDisposed())
        {
            throw new OperationCanceledException("The connection was closed.");
        }
    }
}
