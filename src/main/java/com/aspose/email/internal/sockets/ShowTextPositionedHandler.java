/*
 * Wraps one unconnected java.net.Socket created at construction. It adds the given address family,
 * socket type and protocol values, timeouts, an optional endpoint override and a background
 * connect. connect must succeed before receive, send or the stream getters work, and each receive
 * and send fetches the socket's streams again. Closing sets a volatile flag, so a connect that
 * fails because of a concurrent close reports ObjectDisposedException. beginConnect runs connect
 * on a daemon thread and signals a ConnectResult that endConnect waits on.
 */
package com.aspose.email.internal.sockets;

import com.aspose.email.internal.net.DecrementIndexHandler;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.threading.WaitHandle;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A TCP stream socket over java.net.Socket. The address family is 2 (IPv4) or 23 (IPv6);
 * timeouts are in milliseconds, 0 meaning none.
 */
public class ShowTextPositionedHandler {
    private final int addressFamily;
    private final int socketType;
    private final int protocolType;
    private final Socket socket;
    /**
     * When set, this endpoint replaces the one passed to connect.
     */
    private DecrementIndexHandler mappedEndpoint;
    private DecrementIndexHandler remoteEndpoint;
    private int sendTimeout;
    private int receiveTimeout;
    /**
     * Volatile, so a close on another thread is seen by connect and by its worker thread.
     */
    private volatile boolean closed;

    public ShowTextPositionedHandler(int addressFamily, int socketType, int protocolType) {
        this.addressFamily = addressFamily;
        this.socketType = socketType;
        this.protocolType = protocolType;
        this.socket = new Socket();
    }

    public static boolean isIPv4Supported() {
        return true;
    }

    public static boolean isIPv6Supported() {
        // IPv6 is reported as available unless the java.net.preferIPv4Stack system property is
        // true.
        return !Boolean.getBoolean("java.net.preferIPv4Stack");
    }

    public int getAddressFamily() {
        return addressFamily;
    }

    public int getSocketType() {
        return socketType;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public Socket getJavaSocket() {
        return socket;
    }

    public DecrementIndexHandler getRemoteEndPoint() {
        return remoteEndpoint;
    }

    /** Sends later connects to this endpoint instead of the one asked for. */
    public void mapEndpoint(DecrementIndexHandler endpoint) {
        this.mappedEndpoint = endpoint;
    }

    public int getSendTimeout() {
        return sendTimeout;
    }

    public void setSendTimeout(int value) {
        // Negative values become 0, meaning no limit. The value is only stored here, and connect
        // reads it.
        sendTimeout = Math.max(0, value);
    }

    public int getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeout(int value) {
        // Applied at once as the Java socket's SO_TIMEOUT, which bounds each blocking read in
        // receive.
        receiveTimeout = Math.max(0, value);
        try {
            socket.setSoTimeout(receiveTimeout);
        } catch (java.net.SocketException e) {
            throw new SocketException(e.getMessage(), e);
        }
    }

    /** Sets a socket-level option (level 0xFFFF): 4101 send timeout, 4102 receive timeout. */
    public void setSocketOption(int level, int name, int value) {
        // Only level 65535 is accepted. Option 8 turns keep-alive on for any nonzero value, and
        // any other level or option name throws NotSupportedException.
        if (level != 65535) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }
        if (name == 4101) {
            setSendTimeout(value);
        } else if (name == 4102) {
            setReceiveTimeout(value);
        } else if (name == 8) {
            try {
                socket.setKeepAlive(value != 0);
            } catch (java.net.SocketException e) {
                throw new SocketException(e.getMessage(), e);
            }
        } else {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }
    }

    public boolean isConnected() {
        // Becomes false once the socket is closed, even if it had connected.
        return socket.isConnected() && !socket.isClosed();
    }

    public void connect(DecrementIndexHandler endpoint) {
        if (closed) {
            throw new ObjectDisposedException(getClass().getName());
        }
        DecrementIndexHandler target = mappedEndpoint != null ? mappedEndpoint : endpoint;
        // The connect timeout is the larger of the two: send 0 and receive 5000 give 5000, and
        // both at 0 wait without limit.
        int connectTimeout = Math.max(sendTimeout, receiveTimeout);
        try {
            socket.connect(target.toSocketAddress(), connectTimeout);
        } catch (java.io.IOException e) {
            // A close during connect makes the Java socket fail, and the flag turns that failure
            // into ObjectDisposedException.
            if (closed) {
                throw new ObjectDisposedException(getClass().getName());
            }
            throw new SocketException(e.getMessage(), e);
        }
        // Stores the requested endpoint rather than the mapped target, and only after a successful
        // connect.
        remoteEndpoint = endpoint;
    }

    /** Connects on a background thread, then calls the callback with the result. */
    public IAsyncResult beginConnect(final DecrementIndexHandler endpoint, final AsyncCallback callback, Object state) {
        final ConnectResult result = new ConnectResult(state);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connect(endpoint);
                } catch (RuntimeException e) {
                    // Runtime failures are kept for endConnect to rethrow. Completion is signalled
                    // before the callback runs, so the callback can call endConnect without
                    // blocking.
                    result.error = e;
                }
                result.complete();
                if (callback != null) {
                    callback.invoke(result);
                }
            }
        }, "socket-connect");
        // A daemon thread, so a pending connect does not keep the JVM running.
        worker.setDaemon(true);
        worker.start();
        return result;
    }

    public void endConnect(IAsyncResult asyncResult) {
        // Only results produced by beginConnect are accepted.
        if (!(asyncResult instanceof ConnectResult)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("asyncResult");
        }
        ConnectResult result = (ConnectResult) asyncResult;
        // Blocks until the worker finishes, then rethrows the worker's stored failure on the
        // caller's thread.
        result.await();
        if (result.error != null) {
            throw result.error;
        }
    }

    public InputStream getInputStream() {
        try {
            return socket.getInputStream();
        } catch (java.io.IOException e) {
            throw new SocketException(e.getMessage(), e);
        }
    }

    public OutputStream getOutputStream() {
        try {
            return socket.getOutputStream();
        } catch (java.io.IOException e) {
            throw new SocketException(e.getMessage(), e);
        }
    }

    /** Receives up to count bytes; 0 means the peer closed the connection. */
    public int receive(byte[] buffer, int offset, int count) {
        try {
            int n = getInputStream().read(buffer, offset, count);
            // End of stream (-1) is reported as 0.
            return n < 0 ? 0 : n;
        } catch (java.net.SocketTimeoutException e) {
            // A read that exceeds the receive timeout becomes a SocketException carrying code
            // 10060.
            throw new SocketException(10060, e.getMessage());
        } catch (java.io.IOException e) {
            throw new SocketException(e.getMessage(), e);
        }
    }

    public int send(byte[] buffer, int offset, int count) {
        try {
            OutputStream out = getOutputStream();
            out.write(buffer, offset, count);
            // Each call flushes, so data leaves at once, and the full count is reported as sent.
            out.flush();
            return count;
        } catch (java.io.IOException e) {
            throw new SocketException(e.getMessage(), e);
        }
    }

    public void close() {
        // The flag is set before the socket closes, so a connect running on another thread sees
        // the disposal.
        closed = true;
        try {
            socket.close();
        } catch (java.io.IOException e) {
            // closing a socket that already failed is not an error
        }
    }

    public void dispose() {
        close();
    }

    /**
     * Tracks one beginConnect. The worker sets completed, the event and error, and endConnect or
     * pollers read them.
     */
    static final class ConnectResult implements IAsyncResult {
        private final Object state;
        private final ManualResetEvent done = new ManualResetEvent(false);
        private volatile boolean completed;
        volatile RuntimeException error;

        ConnectResult(Object state) {
            this.state = state;
        }

        void complete() {
            completed = true;
            done.set();
        }

        void await() {
            done.waitOne();
        }

        @Override
        public Object getAsyncState() {
            return state;
        }

        @Override
        public WaitHandle getAsyncWaitHandle() {
            return done;
        }

        @Override
        public boolean getCompletedSynchronously() {
            // Always false, because the connect runs on a separate thread.
            return false;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }
    }
}
