/*
 * Exposes the certificate, private key and chain of a CertificateCredentials object by forwarding
 * each getter to it. The wrapped credentials are required and never change.
 */
package com.aspose.email.internal.security;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Presents certificate credentials as the signing certificate and key of an encoder.
 */
public class CertificateCredentialsAdapter {
    private final CertificateCredentials credentials;

    public CertificateCredentialsAdapter(CertificateCredentials credentials) {
        if (credentials == null) {
            // Rejecting null here means the forwarding getters never dereference null.
            throw new com.aspose.email.system.exceptions.ArgumentNullException("credentials");
        }
        this.credentials = credentials;
    }

    public CertificateCredentials getCredentials() {
        return credentials;
    }

    public X509Certificate getCertificate() {
        return credentials.getCertificate();
    }

    public PrivateKey getPrivateKey() {
        return credentials.getPrivateKey();
    }

    public X509Certificate[] getChain() {
        // CertificateCredentials.getChain returns a fresh copy on each call.
        return credentials.getChain();
    }
}
