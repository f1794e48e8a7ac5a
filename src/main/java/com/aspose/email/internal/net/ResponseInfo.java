package com.aspose.email.internal.net;

/**
 * The header fields of an HTTP request or response.
 */
public class ResponseInfo extends WebHeaderCollection {
    /**
     * Thin aliases over the WebHeaderCollection methods of the same role.
     */
    public void addHeader(String name, String value) {
        add(name, value);
    }

    public String getHeader(String name) {
        return get(name);
    }

    public void setHeader(String name, String value) {
        set(name, value);
    }
}
