package com.aspose.email.internal.cryptography;

import com.aspose.email.internal.security.CertificateCredentials;
import com.aspose.email.internal.transform.TransformOptions;

/**
 * The signer of a CMS signed message: its certificate with the private key (System.Security.Cryptography.Pkcs.CmsSigner).
 */
public class CmsSigner extends TransformOptions {
    public CmsSigner(CertificateCredentials credentials) {
        // The credentials are held by TransformOptions, and signing uses the certificate's private
        // key.
        super(credentials);
    }
}
