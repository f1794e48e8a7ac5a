package com.aspose.email.internal.cryptography;

import com.aspose.email.internal.security.CertificateInfo;

/**
 * An X.509 certificate presented by a server.
 */
public class X509Certificate extends CertificateInfo {
    public X509Certificate(java.security.cert.X509Certificate certificate) {
        // The Java certificate is handed to CertificateInfo.
        super(certificate);
    }
}
