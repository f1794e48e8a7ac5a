package com.aspose.email.internal.net;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP response with an error status, carried by the exception the request throws.
 */
public class WebErrorResponse extends HttpWebResponse {
    WebErrorResponse(HttpWebResponse response) {
        super(response);
    }

    /** The response body as UTF-8 text. */
    public String getBody() {
        // Always decodes as UTF-8, whatever charset the response declares.
        return new String(getBodyBytes(), StandardCharsets.UTF_8);
    }
}
