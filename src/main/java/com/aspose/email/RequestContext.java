package com.aspose.email;

import com.aspose.email.internal.net.ShowTextWithSpacingHandler;
import com.aspose.email.internal.security.CertificateCollection;

/**
 * State shared by the HTTP requests of one Exchange client: the cookie handler that keeps the
 * session cookies between requests, and the client certificates to authenticate with.
 */
public class RequestContext {
    /**
     * Kept across requests so that session cookies persist; null until set.
     */
    private ShowTextWithSpacingHandler handler;
    private CertificateCollection clientCertificates;

    ShowTextWithSpacingHandler getHandler() {
        return handler;
    }

    /**
     * Replacing the handler drops the cookies held by the old one.
     */
    void setHandler(ShowTextWithSpacingHandler value) {
        this.handler = value;
    }

    /** The client certificates of the requests, or null when none are used. */
    CertificateCollection getClientCertificates() {
        return clientCertificates;
    }

    void setClientCertificates(CertificateCollection value) {
        this.clientCertificates = value;
    }
}
