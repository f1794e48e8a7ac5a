/*
 * Wraps a remote response so callers can read its status code, reason, body and response info,
 * finish it, and release it through IDisposable. Each call goes straight to the wrapped response.
 */
package com.aspose.email;

import com.aspose.email.internal.net.RemoteResponse;
import com.aspose.email.internal.net.ResponseInfo;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class ConnectionHandle implements IDisposable
{

    private final RemoteResponse handle;

    /// <summary>
    /// Initializes a new instance of the <see cref="ConnectionHandle"/> class.
    /// </summary>
    /// <param name="http">The wrapped response.</param>
    public ConnectionHandle(RemoteResponse http, Logger logger)
    {
        handle = http;
    }

    @Override
    public void dispose()
    {
        // A handle built around null can still be disposed without error.
        if (handle != null)
        {
            handle.dispose();
        }
    }

    public final int getStatusCode()
    {
        return handle.getStatusCode();
    }

    public final String getReason()
    {
        return handle.getReason();
    }

    public final Stream getBody()
    {
        return handle.getBody();
    }

    public final ResponseInfo getResponseInfo()
    {
        return handle.getResponseInfo();
    }

    public final void finish()
    {
        handle.finish();
    }
}
