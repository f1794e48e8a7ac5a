/*
 * Wraps a JDK X509Certificate with an optional private key. The certificate is required, whether
 * it is given directly or parsed from encoded bytes by the JDK X.509 CertificateFactory. Subject
 * and issuer names come from the certificate's X500 principals, and toString shows the subject.
 */
package com.aspose.email.internal.security;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * An X.509 certificate, with its private key when one came with it.
 */
public class Certificate {
    private final X509Certificate certificate;
    private final PrivateKey privateKey;

    public Certificate(X509Certificate certificate) {
        this(certificate, null);
    }

    public Certificate(X509Certificate certificate, PrivateKey privateKey) {
        // A null certificate is rejected here, so the getters can dereference it without checks.
        if (certificate == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("certificate");
        }
        this.certificate = certificate;
        this.privateKey = privateKey;
    }

    /** A certificate from DER or PEM encoded data. */
    public Certificate(byte[] rawData) {
        // Parsing runs before the delegating constructor, so bad data fails before any field is
        // set.
        this(parse(rawData), null);
    }

    static X509Certificate parse(byte[] rawData) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(rawData));
        } catch (CertificateException e) {
            // Parse failures are rethrown as ArgumentException, with the CertificateException kept
            // as the cause.
            throw new com.aspose.email.system.exceptions.ArgumentException(e.getMessage(), e);
        }
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public boolean hasPrivateKey() {
        return privateKey != null;
    }

    public String getSubject() {
        // Uses the principal's default RFC 2253 string form.
        return certificate.getSubjectX500Principal().getName();
    }

    public String getIssuer() {
        return certificate.getIssuerX500Principal().getName();
    }

    @Override
    public String toString() {
        return getSubject();
    }
}
