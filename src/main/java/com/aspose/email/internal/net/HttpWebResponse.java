/*
 * Holds one finished HTTP response: its URI, status, headers and the whole body as a byte array.
 * Each call to getResponseStream opens a fresh stream over that same array from its first byte,
 * until close marks the response closed. The getters keep working after close. The protected copy
 * constructor lets a subclass wrap an existing response while sharing its headers and body array.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.net.URI;

/**
 * The response to an HTTP request, with its body held in memory.
 */
public class HttpWebResponse implements IWebResponse {
    private final URI responseUri;
    private final int statusCode;
    private final String statusDescription;
    private final WebHeaderCollection headers;
    private final byte[] body;
    private boolean closed;

    HttpWebResponse(URI responseUri, int statusCode, String statusDescription, WebHeaderCollection headers, byte[] body) {
        this.responseUri = responseUri;
        this.statusCode = statusCode;
        this.statusDescription = statusDescription;
        this.headers = headers;
        this.body = body;
    }

    /**
     * The closed flag is not copied, so the new response starts open even when other was already
     * closed.
     */
    protected HttpWebResponse(HttpWebResponse other) {
        this(other.responseUri, other.statusCode, other.statusDescription, other.headers, other.body);
    }

    public URI getResponseUri() {
        return responseUri;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public WebHeaderCollection getHeaders() {
        return headers;
    }

    public String getContentType() {
        String value = headers.get("Content-Type");
        return value == null ? "" : value;
    }

    /**
     * Counts the bytes actually held in memory, not the value of a Content-Length header.
     */
    public long getContentLength() {
        return body.length;
    }

    byte[] getBodyBytes() {
        return body;
    }

    @Override
    public Stream getResponseStream() {
        if (closed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
        }
        return Stream.fromJava(new ByteArrayInputStream(body));
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public void dispose() {
        close();
    }
}
