package com.aspose.email;

import com.aspose.email.system.IDisposable;

/** Writes the server commands of one connection and hands the replies back to them. */
abstract class CommandDispatcher implements IDisposable
{
    /** Queues the command to be written. */
    public final void enqueue(ServerCommand command)
    {
        // The final entry points only forward, so subclasses change behaviour through enqueueSend
        // and completeRequest.
        enqueueSend(command);
    }

    /** Ends the command without further I/O, with the error if one is given. */
    public final void complete(ServerCommand command, RuntimeException error)
    {
        completeRequest(command, error);
    }

    public abstract void enqueueSend(ServerCommand command);

    public abstract void completeRequest(ServerCommand command, RuntimeException error);
}
