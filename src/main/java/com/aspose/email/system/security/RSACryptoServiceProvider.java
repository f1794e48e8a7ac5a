/*
 * Signs and verifies with java.security.Signature, naming the algorithm from the hash name plus
 * "withRSA". Keys come from a constructor or, when none is given, are generated on the first call
 * that needs them. ensureKeys does that generation and is synchronized, so concurrent first calls
 * make one pair. dispose clears the keys, and ensureKeys throws from then on.
 */
package com.aspose.email.system.security;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * RSA signing with PKCS#1 v1.5 padding over a Java key pair. Without a given key a new pair of
 * keySize bits is made on first use.
 */
public class RSACryptoServiceProvider implements IDisposable {
    /**
     * Used only when no private key is given; the key constructors set it to 0.
     */
    private final int keySize;
    private PrivateKey privateKey;
    /**
     * Stays null when only a private key is given, and verifyData then refuses.
     */
    private PublicKey publicKey;
    private boolean disposed;

    public RSACryptoServiceProvider() {
        this(1024);
    }

    public RSACryptoServiceProvider(int keySize) {
        this.keySize = keySize;
    }

    public RSACryptoServiceProvider(PrivateKey privateKey) {
        this(privateKey, null);
    }

    public RSACryptoServiceProvider(PrivateKey privateKey, PublicKey publicKey) {
        if (privateKey == null) {
            throw new ArgumentNullException("privateKey");
        }
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.keySize = 0;
    }

    public RSACryptoServiceProvider(KeyPair keys) {
        this(keys.getPrivate(), keys.getPublic());
    }

    private synchronized void ensureKeys() {
        // Checked first, so even a provider that had keys throws after dispose.
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException("RSACryptoServiceProvider");
        }
        if (privateKey != null) {
            return;
        }
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(keySize);
            // The generated pair fills both fields, so later calls return at the check above.
            KeyPair pair = g.generateKeyPair();
            privateKey = pair.getPrivate();
            publicKey = pair.getPublic();
        } catch (GeneralSecurityException e) {
            // Provider failures, such as a missing RSA key generator, are rewrapped in the
            // library's own exception type.
            throw new com.aspose.email.system.exceptions.Exception(e.getMessage(), e);
        }
    }

    public PrivateKey getPrivateKey() {
        ensureKeys();
        return privateKey;
    }

    public PublicKey getPublicKey() {
        ensureKeys();
        return publicKey;
    }

    /** "SHA1", "SHA-256", "sha256" ... become the Java name "SHA256withRSA". */
    static String signatureAlgorithm(String hashAlgorithm) {
        if (hashAlgorithm == null) {
            throw new ArgumentNullException("halg");
        }
        // Example: "SHA-256" becomes "SHA256withRSA" and "sha1" becomes "SHA1withRSA". Names Java
        // does not know fail later in Signature.getInstance.
        return hashAlgorithm.replace("-", "").toUpperCase(java.util.Locale.ROOT) + "withRSA";
    }

    /** Hashes data with the algorithm and signs the hash. */
    public byte[] signData(byte[] data, String hashAlgorithm) {
        if (data == null) {
            throw new ArgumentNullException("buffer");
        }
        try {
            // A null hash name throws ArgumentNullException from signatureAlgorithm, which the
            // catch below does not handle.
            Signature s = Signature.getInstance(signatureAlgorithm(hashAlgorithm));
            // getPrivateKey generates a pair here if none exists yet.
            s.initSign(getPrivateKey());
            s.update(data);
            return s.sign();
        } catch (GeneralSecurityException e) {
            throw new com.aspose.email.system.exceptions.Exception(e.getMessage(), e);
        }
    }

    public boolean verifyData(byte[] data, String hashAlgorithm, byte[] signature) {
        // Called first so that a provider without keys generates them, and a disposed one throws,
        // before the public key check.
        ensureKeys();
        if (publicKey == null) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("No public key.");
        }
        try {
            Signature s = Signature.getInstance(signatureAlgorithm(hashAlgorithm));
            s.initVerify(publicKey);
            s.update(data);
            // A wrongly encoded signature can throw SignatureException instead of returning false;
            // it is rewrapped below.
            return s.verify(signature);
        } catch (GeneralSecurityException e) {
            throw new com.aspose.email.system.exceptions.Exception(e.getMessage(), e);
        }
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
        privateKey = null;
        publicKey = null;
    }
}
