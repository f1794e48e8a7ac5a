package com.aspose.email;

import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;
import java.io.IOException;

/**
 * The byte stream of a server connection. Bytes given back with putBytes are read again before
 * anything new from the socket (used after reading too far ahead in a response).
 */
class ConnectionStream extends Stream
{
    private final SocketClient socket;
    private final boolean leaveOpen;
    private final Object readLock = new Object();
    private byte[] pending = new byte[0];
    private int pendingOffset;
    private volatile boolean endOfStream;
    private volatile LoggedConnection connection;
    private volatile int readTimeout;

    ConnectionStream(SocketClient socket, TimeSpan timeout, boolean leaveOpen)
    {
        this.socket = socket;
        this.leaveOpen = leaveOpen;
        long ms = timeout == null ? 0 : timeout.getTicks() / TimeSpan.TicksPerMillisecond;
        this.readTimeout = ms <= 0 || ms > Integer.MAX_VALUE ? 0 : (int) ms;
    }

    /** Binds the stream to the connection it serves; the read timeout then follows the connection. */
    public final void attach(LoggedConnection connection, Object context)
    {
        this.connection = connection;
    }

    public final SocketClient getSocket()
    {
        return socket;
    }

    public final boolean isEndOfStream()
    {
        return endOfStream && available() == 0;
    }

    private int available()
    {
        synchronized (readLock)
        {
            return pending.length - pendingOffset;
        }
    }

    /** Whether bytes can be read without waiting (given back, or already received by the socket). */
    public final boolean isDataAvailable()
    {
        if (available() > 0)
        {
            return true;
        }
        try
        {
            return !endOfStream && socket.getInputStream() != null && socket.getInputStream().available() > 0;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /** Puts bytes back in front of the unread data. */
    public final void putBytes(byte[] buffer, int offset, int count)
    {
        synchronized (readLock)
        {
            int left = pending.length - pendingOffset;
            byte[] joined = new byte[count + left];
            System.arraycopy(buffer, offset, joined, 0, count);
            System.arraycopy(pending, pendingOffset, joined, count, left);
            pending = joined;
            pendingOffset = 0;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        synchronized (readLock)
        {
            int left = pending.length - pendingOffset;
            if (left > 0)
            {
                int n = Math.min(left, count);
                System.arraycopy(pending, pendingOffset, buffer, offset, n);
                pendingOffset += n;
                return n;
            }
        }
        if (endOfStream)
        {
            return 0;
        }
        try
        {
            int timeout = connection != null ? connection.getTimeout() : readTimeout;
            socket.setReadTimeout(timeout);
            int n = socket.getInputStream().read(buffer, offset, count);
            if (n < 0)
            {
                endOfStream = true;
                return 0;
            }
            return n;
        }
        catch (java.net.SocketTimeoutException e)
        {
            throw new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", readTimeout);
        }
        catch (IOException e)
        {
            throw new OperationCanceledException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        try
        {
            socket.getOutputStream().write(buffer, offset, count);
        }
        catch (IOException e)
        {
            throw new OperationCanceledException(e.getMessage(), e);
        }
    }

    @Override
    public void flush()
    {
        try
        {
            socket.getOutputStream().flush();
        }
        catch (IOException e)
        {
            throw new OperationCanceledException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canRead()
    {
        return socket.isConnected();
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public boolean canWrite()
    {
        return socket.isConnected();
    }

    @Override
    public long getLength()
    {
        throw new AsposeNotSupportedException("A network stream has no length.");
    }

    @Override
    public long getPosition()
    {
        throw new AsposeNotSupportedException("A network stream has no position.");
    }

    @Override
    public void setPosition(long value)
    {
        throw new AsposeNotSupportedException("A network stream has no position.");
    }

    @Override
    public long seek(long offset, int origin)
    {
        throw new AsposeNotSupportedException("A network stream cannot seek.");
    }

    @Override
    public void setLength(long value)
    {
        throw new AsposeNotSupportedException("A network stream has no length.");
    }

    @Override
    public void dispose()
    {
        endOfStream = true;
        if (!leaveOpen)
        {
            socket.dispose();
        }
    }
}
