/*
 * Holds the certificate credentials handed in at construction and returns that same reference on
 * every call; a null argument is rejected with ArgumentNullException, so getCredentials never
 * returns null.
 */
package com.aspose.email.internal.transform;

import com.aspose.email.internal.security.CertificateCredentials;

/**
 * Supplies the certificate a message is encrypted for.
 */
public class CredentialProvider {
    private final CertificateCredentials credentials;

    public CredentialProvider(CertificateCredentials credentials) {
        if (credentials == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("credentials");
        this.credentials = credentials;
    }

    public CertificateCredentials getCredentials() {
        return credentials;
    }
}
