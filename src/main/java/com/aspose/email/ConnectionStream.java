package com.aspose.email;

import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.NonSeekableStream;
import com.aspose.email.system.io.Stream;
import java.io.IOException;

/**
 * The byte stream of a server connection. It reads and writes through an inner stream: first
 * the plain socket stream, then, after TLS is set up, the TLS stream wrapped around it. Bytes
 * given back with putBytes are read again before anything new.
 */
class ConnectionStream extends NonSeekableStream
{
    private final SocketClient socket;
    private final boolean leaveOpen;
    private final Object readLock = new Object();
    private final Stream session;
    private volatile Stream inner;
    /**
     * These are bytes given back, and pendingOffset counts how many of them have been read again.
     */
    private byte[] pending = new byte[0];
    private int pendingOffset;
    private volatile boolean endOfStream;
    private volatile LoggedConnection connection;
    private volatile int readTimeout;

    /** Opens the socket when it is not connected yet; timeout MaxValue waits without limit. */
    ConnectionStream(SocketClient socket, TimeSpan timeout, boolean leaveOpen)
    {
        this.socket = socket;
        this.leaveOpen = leaveOpen;
        // Ticks are converted to milliseconds; for example, 30 seconds gives 30000. Null, zero,
        // negative or too large values such as MaxValue give 0, which means no limit.
        long ms = timeout == null ? 0 : timeout.getTicks() / TimeSpan.TicksPerMillisecond;
        this.readTimeout = ms <= 0 || ms > Integer.MAX_VALUE ? 0 : (int) ms;
        if (!socket.isConnected())
        {
            socket.connect(readTimeout);
        }
        this.session = new SocketStream(socket);
        this.inner = session;
    }

    /** Binds the stream to the connection it serves; the read timeout then follows the connection. */
    public final void attach(LoggedConnection connection, Object context)
    {
        // From now on each read takes its timeout from the connection.
        this.connection = connection;
    }

    public final SocketClient getSocket()
    {
        return socket;
    }

    /** The plain stream of the socket (what a TLS stream is built on). */
    public final Stream getSession()
    {
        return session;
    }

    /** The stream bytes currently go through. */
    public final Stream getInnerStream()
    {
        return inner;
    }

    /** Sends and receives through the given stream from now on (e.g. a TLS stream over getSession()). */
    public final void setInnerStream(Stream value)
    {
        // Null falls back to the plain socket stream.
        inner = value == null ? session : value;
    }

    public final void attachHostStream(Stream value)
    {
        setInnerStream(value);
    }

    public final boolean isEndOfStream()
    {
        // The stream is not at its end while given-back bytes remain, even after the socket has
        // ended.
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
            // This asks the socket's input stream, not the inner stream.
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
            // Given bytes come first and the unread rest follows; for example, 3 given back with 5
            // unread gives 8 bytes in that order.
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
                // A call that finds given-back bytes returns only those, so a read can be shorter
                // than count.
                int n = Math.min(left, count);
                System.arraycopy(pending, pendingOffset, buffer, offset, n);
                pendingOffset += n;
                return n;
            }
        }
        if (endOfStream)
        {
            // Callers get 0 for end of stream, not -1.
            return 0;
        }
        // The timeout is set before every read, so a changed connection timeout applies to the
        // next read.
        socket.setReadTimeout(connection != null ? connection.getTimeout() : readTimeout);
        // The socket read runs outside readLock, so putBytes is not blocked while a read waits.
        int n = inner.read(buffer, offset, count);
        if (n <= 0)
        {
            // Once the end is seen, later reads return 0 without touching the socket.
            endOfStream = true;
            return 0;
        }
        return n;
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        inner.write(buffer, offset, count);
    }

    @Override
    public void flush()
    {
        inner.flush();
    }

    @Override
    public boolean canRead()
    {
        return socket.isConnected();
    }

    @Override
    public boolean canWrite()
    {
        return socket.isConnected();
    }

    @Override
    public void dispose()
    {
        // After dispose, reads return only given-back bytes. The socket is closed only when
        // leaveOpen is false.
        endOfStream = true;
        if (!leaveOpen)
        {
            socket.dispose();
        }
    }

    /** The plain byte stream of the socket. */
    private static final class SocketStream extends NonSeekableStream
    {
        private final SocketClient socket;

        SocketStream(SocketClient socket)
        {
            this.socket = socket;
        }

        @Override
        public int read(byte[] buffer, int offset, int count)
        {
            try
            {
                int n = socket.getInputStream().read(buffer, offset, count);
                // The -1 from the socket becomes 0, the end mark of these streams.
                return n < 0 ? 0 : n;
            }
            catch (java.net.SocketTimeoutException e)
            {
                // A read timeout becomes TimeoutException, and other I/O errors become
                // OperationCanceledException.
                throw new TimeoutException("The operation terminated. Timeout has been reached.", e);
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
        public boolean canWrite()
        {
            return socket.isConnected();
        }
    }
}
