/*
 * Sends one HTTP request through the inherited HttpWebRequest, under names that differ from the
 * settings they change. connect and setPort rebuild the request URI from its current path and
 * query. openSession sends the request and waits for the response on the calling thread.
 * beginRequest runs the same call on a thread-pool thread, and endRequest waits for it, then
 * returns its response or rethrows its failure on the caller's thread. Domain and tracing are also
 * kept in fields so their getters can return them.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

/**
 * An HTTP request as a remote connection: the setters name the request settings (method, user
 * agent, chunking, buffering, pre-authentication), openSession sends the request.
 */
public class RemoteConnection extends HttpWebRequest {
    private String domain;
    private boolean tracing;

    RemoteConnection(String requestUri) {
        super(requestUri);
    }

    /** The HTTP method of the request. */
    public void setUserName(String value) {
        setMethod(value);
    }

    /** The user agent sent with the request. */
    public void setHost(String value) {
        setUserAgent(value);
    }

    /**
     * Turns chunked sending of the request body on or off.
     */
    public void setSecure(boolean value) {
        setSendChunked(value);
    }

    /** Whether the request body is buffered before it is sent. */
    public void setTracing(boolean value) {
        // The getter returns this field, so it must be set alongside the request setting.
        tracing = value;
        setAllowWriteStreamBuffering(value);
    }

    public boolean getTracing() {
        return tracing;
    }

    /** Whether credentials are sent with the first request. */
    public void setCompression(boolean value) {
        setPreAuthenticate(value);
    }

    /**
     * Values above Integer.MAX_VALUE are clamped before the int overload is called, so 3000000000
     * becomes 2147483647; smaller values, negatives included, pass through unchanged.
     */
    public void setTimeout(long value) {
        setTimeout((int) Math.min(Integer.MAX_VALUE, value));
    }

    public void setDomain(String value) {
        domain = value;
    }

    public String getDomain() {
        return domain;
    }

    /** Points the request at another host, port and scheme (1 https, otherwise http). */
    public void connect(String host, int port, int protocol) {
        java.net.URI current = getRequestUri();
        String scheme = protocol == 1 ? "https" : "http";
        String path = current.getRawPath() == null ? "/" : current.getRawPath();
        String query = current.getRawQuery() == null ? "" : "?" + current.getRawQuery();
        // A port of zero or less is left out, so the scheme's default port applies.
        retarget(java.net.URI.create(scheme + "://" + host + (port > 0 ? ":" + port : "") + path + query));
    }

    public void setPort(int value) {
        java.net.URI current = getRequestUri();
        // Keeps the current host and scheme and changes only the port.
        connect(current.getHost(), value, "https".equalsIgnoreCase(current.getScheme()) ? 1 : 0);
    }

    public void setProxy(ProxySettings value) {
        super.setProxy(value);
    }

    public ResponseInfo getSession() {
        return getHeaders();
    }

    public com.aspose.email.internal.status.ConnectionStatus getStatus() {
        return getClientCertificates();
    }

    public com.aspose.email.system.io.Stream getStream() {
        return getRequestStream();
    }

    public RemoteResponse openSession() {
        return new RemoteResponse(getResponse());
    }

    /** Sends the request on a worker thread and calls back when the response is in. */
    public IAsyncResult beginRequest(final AsyncCallback callback, Object state) {
        final Pending pending = new Pending(state);
        com.aspose.email.internal.threading.ThreadPool.queueUserWorkItem(new com.aspose.email.internal.threading.WaitCallback() {
            @Override
            public void invoke(Object ignored) {
                try {
                    // Only RuntimeExceptions are caught and stored; endRequest rethrows them on
                    // its own thread.
                    pending.response = openSession();
                } catch (RuntimeException e) {
                    pending.error = e;
                }
                // The result fields are written before the handle is set, so a waiter released by
                // it sees them. The callback runs afterwards, so it can call endRequest without
                // blocking.
                pending.done.set();
                if (callback != null) {
                    callback.invoke(pending);
                }
            }
        });
        return pending;
    }

    public RemoteResponse endRequest(IAsyncResult ar) {
        if (!(ar instanceof Pending)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("asyncResult");
        }
        Pending pending = (Pending) ar;
        // Blocks until the worker has finished, whether it succeeded or failed.
        pending.done.waitOne();
        if (pending.error != null) {
            throw pending.error;
        }
        return pending.response;
    }

    private static final class Pending implements IAsyncResult {
        final Object state;
        final WaitHandle done = new WaitHandle(false, false);
        volatile RemoteResponse response;
        volatile RuntimeException error;

        Pending(Object state) {
            this.state = state;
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
            // The work always runs on a pool thread, so this is always false.
            return false;
        }

        @Override
        public boolean isCompleted() {
            return response != null || error != null;
        }
    }
}
