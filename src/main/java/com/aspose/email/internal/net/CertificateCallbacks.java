package com.aspose.email.internal.net;

import com.aspose.email.internal.ssl.CertificateValidator;

/**
 * The process-wide server certificate validator used when a connection has none of its own.
 */
public final class CertificateCallbacks {
    /**
     * Volatile, so a validator set on one thread is seen by connections opened on other threads.
     * Null means none is set.
     */
    private static volatile CertificateValidator validator;

    private CertificateCallbacks() {
    }

    public static CertificateValidator getValidator() {
        return validator;
    }

    public static void setValidator(CertificateValidator value) {
        validator = value;
    }
}
