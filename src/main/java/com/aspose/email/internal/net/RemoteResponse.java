package com.aspose.email.internal.net;

import com.aspose.email.system.io.Stream;

/**
 * The response of a remote connection: status, reason, header fields and body.
 */
public class RemoteResponse extends HttpWebResponse {
    /**
     * Shares the headers and body of the wrapped response but has its own closed flag.
     */
    RemoteResponse(HttpWebResponse response) {
        super(response);
    }

    public String getReason() {
        return getStatusDescription();
    }

    public Stream getBody() {
        return getResponseStream();
    }

    public ResponseInfo getResponseInfo() {
        WebHeaderCollection headers = getHeaders();
        // Returned as it is, so changes reach the response's own headers.
        if (headers instanceof ResponseInfo) {
            return (ResponseInfo) headers;
        }
        // Otherwise a copy is made, and changes to it leave the response untouched.
        ResponseInfo info = new ResponseInfo();
        for (String name : headers.getAllKeys()) {
            info.set(name, headers.get(name));
        }
        return info;
    }

    /** Ends the exchange (as close). */
    public void finish() {
        close();
    }
}
