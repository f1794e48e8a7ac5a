/*
 * Holds one process-wide server-certificate validation callback, with null meaning none is set.
 * The field is volatile, so a value set on one thread is seen by requests on others.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.security.RemoteCertificateValidationCallback;

/**
 * Process-wide settings of web requests.
 */
public final class ServicePointManager {
    private static volatile RemoteCertificateValidationCallback validationCallback;

    private ServicePointManager() {
    }

    public static RemoteCertificateValidationCallback getServerCertificateValidationCallback() {
        return validationCallback;
    }

    public static void setServerCertificateValidationCallback(RemoteCertificateValidationCallback value) {
        validationCallback = value;
    }
}
