package com.aspose.email;

import com.aspose.email.internal.net.SetByteOperandHandler;
import com.aspose.email.internal.sockets.ShowTextPositionedHandler;
import com.aspose.email.system.exceptions.Exception;

/**
 * The party a transport connection is opened for: it keeps the socket that connected (and the
 * endpoint used), or the error of the last attempt.
 */
class ConnectionTarget implements SessionListener
{
    private volatile ShowTextPositionedHandler socket;
    private volatile SetByteOperandHandler endpoint;
    private volatile Exception error;
    private volatile boolean completed;

    @Override
    public void onCompleted(Object state, Exception error, ShowTextPositionedHandler connected, SetByteOperandHandler activeEndpoint)
    {
        this.socket = connected;
        this.endpoint = activeEndpoint;
        // The error is kept only when no socket connected; a successful attempt clears any error
        // passed along with it.
        this.error = connected == null ? error : null;
        // Written last: since the fields are volatile, a reader that sees completed as true also
        // sees the socket, endpoint and error set before it.
        this.completed = true;
    }

    public final boolean isCompleted()
    {
        return completed;
    }

    /** The connected socket, or null when the attempt failed. */
    public final ShowTextPositionedHandler getSocket()
    {
        return socket;
    }

    public final SetByteOperandHandler getEndpoint()
    {
        return endpoint;
    }

    public final Exception getError()
    {
        return error;
    }
}
