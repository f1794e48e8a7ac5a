package com.aspose.email.internal.http;

import com.aspose.email.internal.net.WebHeaderCollection;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parts of an HTTP request being prepared: method, address, query parameters and header
 * fields; it can also be written out as request text.
 */
public class HttpRequest {
    private String method;
    private String url;
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private final WebHeaderCollection headers = new WebHeaderCollection();
    private final StringBuilder text = new StringBuilder();

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String value) {
        method = value;
    }

    /** The address with the query parameters appended, URL-encoded. */
    public String getUrl() {
        if (parameters.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // If the address already has a query, the parameters follow with '&', e.g. "/a?x=1" with
        // b=2 gives "/a?x=1&b=2".
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            sb.append(separator).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            separator = '&';
        }
        return sb.toString();
    }

    private static String encode(String value) {
        // URLEncoder writes spaces as '+'; these become "%20" for a query. A literal plus is
        // already "%2B", so it is unaffected. A null name or value encodes as empty.
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The query parameters, in the order they were set. */
    public Map<String, String> getParameters() {
        // This is the live map, so changes to it show up in getUrl.
        return parameters;
    }

    /** Sets a query parameter. */
    public void put(String name, String value) {
        // Setting a name again replaces its value but keeps its first position.
        parameters.put(name, value);
    }

    public void addHeader(String name, String value) {
        headers.add(name, value);
    }

    public WebHeaderCollection getHeaders() {
        return headers;
    }

    /** Starts the request text with its request line. */
    public void writeFirstLine(String line) {
        // Earlier text is dropped, so the request can be written again from the start.
        text.setLength(0);
        // Lines end with CR LF, as HTTP request text requires.
        text.append(line).append("\r\n");
    }

    public void writeLine(String line) {
        text.append(line).append("\r\n");
    }

    /** The request text written so far. */
    public String getText() {
        return text.toString();
    }
}
