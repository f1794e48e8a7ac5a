package com.aspose.email;

import com.aspose.email.internal.net.ShowTextWithSpacingHandler;

/**
 * State shared by the HTTP requests of one Exchange client: the cookie handler that keeps the
 * session cookies between requests.
 */
public class RequestContext {
    private ShowTextWithSpacingHandler handler;

    ShowTextWithSpacingHandler getHandler() {
        return handler;
    }

    void setHandler(ShowTextWithSpacingHandler value) {
        this.handler = value;
    }
}
