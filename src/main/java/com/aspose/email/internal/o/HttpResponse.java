/*
 * Holds a received response's URL, status code and description, fixed at construction, and a
 * HeaderMap that fills through addHeader afterwards.
 */
package com.aspose.email.internal.o;

/**
 * A received HTTP response: URL, status and header fields.
 */
public class HttpResponse {
    private final String url;
    private final int statusCode;
    private final String statusDescription;
    private final HeaderMap headers = new HeaderMap();

    public HttpResponse(String url, int statusCode, String statusDescription) {
        this.url = url;
        this.statusCode = statusCode;
        this.statusDescription = statusDescription;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public HeaderMap getHeaders() {
        return headers;
    }

    /** The Content-Type header value, or null. */
    public String getContentType() {
        // The lookup uses the exact name, so a field added as "content-type" is not found here.
        return headers.getValue("Content-Type");
    }

    /**
     * A repeated name is joined: adding "a" then "b" gives "a,b".
     */
    public void addHeader(String name, String value) {
        headers.add(name, value);
    }
}
