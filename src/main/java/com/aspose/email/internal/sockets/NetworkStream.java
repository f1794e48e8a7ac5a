/*
 * Adapts a ShowTextPositionedHandler socket to the non-seekable Stream. Reads and writes go to the
 * socket's receive and send, and timeouts are read from and set on the socket. Closing makes the
 * stream unusable, and it also closes the socket only when the stream was built as its owner.
 */
package com.aspose.email.internal.sockets;

import com.aspose.email.system.io.NonSeekableStream;

/**
 * A forward-only stream over a connected socket.
 */
public class NetworkStream extends NonSeekableStream {
    private final ShowTextPositionedHandler socket;
    private final boolean ownsSocket;
    private boolean closed;

    public NetworkStream(ShowTextPositionedHandler socket) {
        // By default the stream does not own the socket, so close leaves the socket open.
        this(socket, false);
    }

    public NetworkStream(ShowTextPositionedHandler socket, boolean ownsSocket) {
        if (socket == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("socket");
        }
        this.socket = socket;
        this.ownsSocket = ownsSocket;
    }

    public ShowTextPositionedHandler getSocket() {
        return socket;
    }

    @Override
    public boolean canRead() {
        // Reading and writing stay available until close.
        return !closed;
    }

    @Override
    public boolean canWrite() {
        return !closed;
    }

    @Override
    public boolean canTimeout() {
        return true;
    }

    @Override
    public int getReadTimeout() {
        return socket.getReceiveTimeout();
    }

    @Override
    public void setReadTimeout(int value) {
        // The socket clamps negative values to 0 and applies the result to the Java socket's read
        // timeout.
        socket.setReceiveTimeout(value);
    }

    @Override
    public int getWriteTimeout() {
        return socket.getSendTimeout();
    }

    @Override
    public void setWriteTimeout(int value) {
        socket.setSendTimeout(value);
    }

    private void checkOpen() {
        if (closed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // After close, each read or write throws ObjectDisposedException.
        checkOpen();
        try {
            // Returns 0 when the peer has closed the connection.
            return socket.receive(buffer, offset, count);
        } catch (com.aspose.email.system.exceptions.SocketException e) {
            // Socket failures, including read timeouts, reach callers as IOException, with the
            // SocketException as the cause.
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkOpen();
        try {
            socket.send(buffer, offset, count);
        } catch (com.aspose.email.system.exceptions.SocketException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        // Calls after the first close do nothing.
        if (!closed) {
            closed = true;
            if (ownsSocket) {
                socket.close();
            }
        }
    }
}
