package com.aspose.email.internal.security;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A certificate a client presents to a server to identify itself.
 */
public class ClientCertificate extends Certificate {
    /**
     * Pairs the certificate with the private key that belongs to it.
     */
    public ClientCertificate(X509Certificate certificate, PrivateKey privateKey) {
        super(certificate, privateKey);
    }

    /**
     * Builds the certificate from encoded bytes through the base class.
     */
    public ClientCertificate(byte[] rawData) {
        super(rawData);
    }
}
