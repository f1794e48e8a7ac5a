package com.aspose.email.internal.cryptography;

/**
 * An X.509 certificate presented by a server.
 */
public class X509Certificate {
    private final java.security.cert.X509Certificate certificate;

    public X509Certificate(java.security.cert.X509Certificate certificate) {
        this.certificate = certificate;
    }

    public java.security.cert.X509Certificate getCertificate() {
        return certificate;
    }

    public String getSubject() {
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
