/*
 * A thin facade over a RemoteConnection that ConnectionFactory builds from a log file name.
 * Setters configure security, host, port, credentials, proxy, method, headers and timeout.
 * Requests are sent either at once through openSession or through the begin/end pair. Responses
 * come back wrapped in ConnectionHandle objects, which implement IDisposable. Apart from
 * setTimeout, which also records usage, and setRange, which builds a header, each method forwards
 * to the delegate unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.status.ConnectionStatus;
import com.aspose.email.internal.net.ConnectionFactory;
import com.aspose.email.internal.net.ConnectionHandler;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.net.RemoteConnection;
import com.aspose.email.internal.net.RemoteResponse;
import com.aspose.email.internal.net.ResponseInfo;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.io.Stream;

class NetworkConnection
{

    private final RemoteConnection delegate;

    public NetworkConnection(String logFileName, Logger logger)
    {
        // The factory result is cast to RemoteConnection, so any other type makes the constructor
        // throw ClassCastException.
        delegate = (RemoteConnection) ConnectionFactory.create(logFileName);
    }

    public final void setSecure(boolean value)
    {
        delegate.setSecure(value);
    }

    public final void setTracing(boolean value)
    {
        delegate.setTracing(value);
    }

    public final void setKeepAlive(boolean value)
    {
        delegate.setKeepAlive(value);
    }

    public final void setHandler(ConnectionHandler value)
    {
        delegate.setHandler(value);
    }

    public final ConnectionStatus getStatus()
    {
        return delegate.getStatus();
    }

    public final void setHost(String value)
    {
        delegate.setHost(value);
    }

    public final void connect(String host, int port, int protocol)
    {
        delegate.connect(host, port, protocol);
    }

    public final void setUserName(String value)
    {
        delegate.setUserName(value);
    }

    public final ResponseInfo getSession()
    {
        return delegate.getSession();
    }

    public final void setTimeout(long value)
    {
        delegate.setTimeout(value);
        // Each timeout that is set is also added to the usage tally, so calling this twice counts
        // both values.
        Metered.addUsage(value);
    }

    public final void setDomain(String value)
    {
        delegate.setDomain(value);
    }

    public final void setCredentials(ICredentials value)
    {
        delegate.setCredentials(value);
    }

    // A ProxySettings is a WebProxy, so any proxy the clients hold is passed on unchanged.
    public final void setProxy(WebProxy value)
    {
        // The proxy object is forwarded as given, with no copy or wrapper made here.
        delegate.setProxy(value);
    }

    public final void setMethod(String value)
    {
        delegate.setMethod(value);
    }

    public final void setContentLength(long value)
    {
        delegate.setContentLength(value);
    }

    // Asks for a part of the resource: "Range: unit=from-to" (both ends inclusive).
    public final void setRange(String unit, int from, int to)
    {
        // For example, setRange("bytes", 0, 499) sets "Range: bytes=0-499", which with both ends
        // inclusive covers 500 units.
        delegate.getHeaders().setHeader("Range", unit + "=" + from + "-" + to);
    }

    public final void setCompression(boolean value)
    {
        delegate.setCompression(value);
    }

    public final void setPort(int value)
    {
        delegate.setPort(value);
    }

    public final Stream getStream()
    {
        return delegate.getStream();
    }

    public final ConnectionHandle openSession()
    {
        RemoteResponse inner = (RemoteResponse) delegate.openSession();
        // The handle gets no logger, and the raw response is cast, so the delegate must return a
        // RemoteResponse.
        return new ConnectionHandle(inner, null);
    }

    public final IAsyncResult beginRequest(AsyncCallback callback, Object state)
    {
        // Pass the returned IAsyncResult to endRequest to get the response handle.
        return delegate.beginRequest(callback, state);
    }

    public final ConnectionHandle endRequest(IAsyncResult ar)
    {
        return new ConnectionHandle((RemoteResponse) delegate.endRequest(ar), null);
    }

    // Sends the request and opens the response on a worker thread.
    public final IAsyncResult beginOpenSession(AsyncCallback callback, Object state)
    {
        // Identical to beginRequest; endOpenSession completes it by running endRequest.
        return delegate.beginRequest(callback, state);
    }

    public final ConnectionHandle endOpenSession(IAsyncResult ar)
    {
        return endRequest(ar);
    }
}
