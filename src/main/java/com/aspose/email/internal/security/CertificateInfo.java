/*
 * Holds a possibly null X509Certificate and reads its subject and issuer names from it.
 */
package com.aspose.email.internal.security;

import java.security.cert.X509Certificate;

/**
 * A certificate presented by a remote party.
 */
public class CertificateInfo {
    private final X509Certificate certificate;

    public CertificateInfo(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public String getSubject() {
        // Without a certificate, the subject and issuer are null, and so is toString.
        return certificate == null ? null : certificate.getSubjectX500Principal().getName();
    }

    public String getIssuer() {
        return certificate == null ? null : certificate.getIssuerX500Principal().getName();
    }

    @Override
    public String toString() {
        return getSubject();
    }
}
