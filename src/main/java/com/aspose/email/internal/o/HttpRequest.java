package com.aspose.email.internal.o;

import com.aspose.email.internal.text.TextBuilder;

/**
 * An HTTP request being composed: target URL, method, header fields and a text body.
 */
public class HttpRequest {
    /** An HTTP method name. */
    public static final class Method {
        private final String name;

        /**
         * The name is kept as given; nothing checks it.
         */
        public Method(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final String url;
    private final Method method;
    private final HeaderMap headers = new HeaderMap();
    private final TextBuilder body = new TextBuilder();

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = new Method(method);
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public HeaderMap getHeaders() {
        return headers;
    }

    /** Adds a header field; a name already present gets the value appended. */
    public void addHeader(String name, String value) {
        // An existing name gets the value appended after a comma.
        headers.add(name, value);
    }

    /** Sets a header field, replacing a previous value. */
    public void put(String name, String value) {
        headers.set(name, value);
    }

    /** Starts the body with its first line. */
    public void writeFirstLine(String line) {
        // Clears the body first, so any lines written earlier are lost.
        body.setLength(0);
        body.appendLine(line);
    }

    public void writeLine(String line) {
        body.appendLine(line);
    }

    public String getBody() {
        return body.toString();
    }
}
