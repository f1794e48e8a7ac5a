package com.aspose.email.internal.transform;

import com.aspose.email.internal.security.CertificateCredentials;

/**
 * How a message is signed: the signer's certificate and key, and the digest algorithm
 * (SHA-256 unless set).
 */
public class TransformOptions {
    private CertificateCredentials credentials;
    /**
     * Defaults to SHA-256. The name feeds MessageDigest directly and Signature with dashes removed
     * (SHA-256 gives SHA256withRSA), so it must be a JCA digest name.
     */
    private String digestAlgorithm = "SHA-256";

    public TransformOptions() {
    }

    public TransformOptions(CertificateCredentials credentials) {
        this.credentials = credentials;
    }

    public CertificateCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(CertificateCredentials credentials) {
        this.credentials = credentials;
    }

    /** A JCA digest name: SHA-1, SHA-256, SHA-384 or SHA-512. */
    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public void setDigestAlgorithm(String digestAlgorithm) {
        this.digestAlgorithm = digestAlgorithm;
    }
}
