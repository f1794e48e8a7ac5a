package com.aspose.email.internal.security;

import com.aspose.email.internal.cryptography.X509Certificate;
import com.aspose.email.internal.cryptography.X509Chain;

/**
 * Decides whether a web server's certificate is accepted; errors: 1 no certificate, 2 name
 * mismatch, 4 chain errors.
 */
public interface RemoteCertificateValidationCallback {
    /**
     * sslPolicyErrors may combine flags: 6 means a name mismatch plus chain errors. Return true to
     * accept.
     */
    boolean validate(Object sender, X509Certificate certificate, X509Chain chain, int sslPolicyErrors);
}
