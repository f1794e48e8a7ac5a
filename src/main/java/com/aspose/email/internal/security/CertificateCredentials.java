/*
 * Loads a PKCS#12 store from bytes with the given password and takes the first key entry's private
 * key, certificate and chain. When no key entry exists, the first certificate entry found supplies
 * the certificate alone, with a null key and an empty chain. All values are fixed at construction.
 */
package com.aspose.email.internal.security;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * A certificate with its private key, read from PKCS#12 data protected by a password.
 */
public class CertificateCredentials {
    private final X509Certificate certificate;
    private final PrivateKey privateKey;
    private final X509Certificate[] chain;

    public CertificateCredentials(byte[] pkcs12Data, String password) {
        if (pkcs12Data == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("rawData");
        }
        // A null password opens the store with an empty password.
        char[] secret = password == null ? new char[0] : password.toCharArray();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(pkcs12Data), secret);
            X509Certificate foundCertificate = null;
            PrivateKey foundKey = null;
            X509Certificate[] foundChain = new X509Certificate[0];
            Enumeration<String> aliases = store.aliases();
            // Aliases are scanned in the store's enumeration order, and the loop stops at the
            // first key entry.
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (store.isKeyEntry(alias)) {
                    // The store password also unlocks the key.
                    foundKey = (PrivateKey) store.getKey(alias, secret);
                    foundCertificate = (X509Certificate) store.getCertificate(alias);
                    java.security.cert.Certificate[] c = store.getCertificateChain(alias);
                    // A key entry without a chain leaves the chain empty.
                    if (c != null) {
                        foundChain = new X509Certificate[c.length];
                        for (int i = 0; i < c.length; i++) {
                            foundChain[i] = (X509Certificate) c[i];
                        }
                    }
                    break;
                }
                // Only the first certificate entry seen is kept; a later key entry replaces it.
                if (foundCertificate == null && store.isCertificateEntry(alias)) {
                    foundCertificate = (X509Certificate) store.getCertificate(alias);
                }
            }
            if (foundCertificate == null) {
                throw new com.aspose.email.system.exceptions.ArgumentException("The data holds no certificate.");
            }
            this.certificate = foundCertificate;
            this.privateKey = foundKey;
            this.chain = foundChain;
        } catch (GeneralSecurityException | java.io.IOException e) {
            // Malformed data, a wrong password or a missing PKCS12 provider surface as
            // ArgumentException, with the original exception as the cause.
            throw new com.aspose.email.system.exceptions.ArgumentException(e.getMessage(), e);
        }
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public X509Certificate[] getChain() {
        // Returns a copy, so callers cannot change the stored array.
        return chain.clone();
    }
}
