package com.aspose.email.internal.net;

/**
 * A request to a web resource; http and https addresses make HTTP requests.
 */
public abstract class WebRequest {
    /**
     * Every non-null URI gets an HttpWebRequest; the scheme is not checked here.
     */
    public static WebRequest create(String requestUri) {
        if (requestUri == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("requestUri");
        }
        return new HttpWebRequest(requestUri);
    }

    public abstract WebHeaderCollection getHeaders();

    /** Sets a header field of the request. */
    public void writeString(String name, String value) {
        // Replaces any earlier value of that header.
        getHeaders().set(name, value);
    }

    public abstract com.aspose.email.system.io.Stream getRequestStream();

    public abstract IWebResponse getResponse();
}
