package com.aspose.email.internal.net;

import java.net.URI;

/**
 * Takes part in the requests of a connection: adds headers before a request is sent and sees
 * the headers of each response.
 */
public interface ConnectionHandler {
    /**
     * Values set on requestHeaders here go out with that request.
     */
    void beforeRequest(URI uri, WebHeaderCollection requestHeaders);

    void afterResponse(URI uri, WebHeaderCollection responseHeaders);
}
