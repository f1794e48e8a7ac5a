/*
 * Builds and opens CMS enveloped data. encode draws a fresh AES-256 key and a random 16-byte IV,
 * encrypts the source bytes with AES-CBC, encrypts the key with RSA PKCS#1 under the provider's
 * certificate, and wraps everything as a DER ContentInfo with one recipient. build parses the
 * input, finds the key transport recipient matching the credentials' certificate, recovers the
 * content key with the private key, and decrypts with the AES, triple DES, DES or RC2 cipher that
 * the message names. The setters must run first: encode needs a source and a provider, and build
 * needs an input and credentials with a private key.
 */
package com.aspose.email.internal.transform;

import com.aspose.email.internal.security.CertificateCredentialsAdapter;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collections;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * CMS enveloped data (PKCS #7) for S/MIME. encode encrypts the source bytes for the provider's
 * certificate with AES-256-CBC under an RSA transported key; build decrypts an enveloped input
 * with the credentials' private key.
 */
public class BinaryEncoder {
    /**
     * Identifiers written into and checked against the ContentInfo; AES256_CBC is the only content
     * algorithm encode writes.
     */
    private static final String ENVELOPED_DATA = "1.2.840.113549.1.7.3";
    private static final String AES256_CBC = "2.16.840.1.101.3.4.1.42";

    /**
     * Content for encode, fixed at construction; with the no-argument constructor it is null and
     * encode throws.
     */
    private final ByteSource source;
    /**
     * Enveloped message for build; setInput stores a copy, so later changes to the caller's array
     * don't reach it.
     */
    private byte[] input;
    private CertificateCredentialsAdapter credentials;
    private CredentialProvider provider;

    public BinaryEncoder() {
        this(null);
    }

    public BinaryEncoder(ByteSource source) {
        this.source = source;
    }

    public void setInput(byte[] input) {
        this.input = input == null ? null : input.clone();
    }

    public void setCredentials(CertificateCredentialsAdapter credentials) {
        this.credentials = credentials;
    }

    public void clearCredentials() {
        this.credentials = null;
    }

    public void setCredentialProvider(CredentialProvider provider) {
        this.provider = provider;
    }

    /** Encrypts the source bytes; returns the DER encoded ContentInfo of the enveloped data. */
    public byte[] encode() {
        if (source == null)
            throw new InvalidOperationException("There is no content to encrypt.");
        if (provider == null)
            throw new InvalidOperationException("Encryption needs the recipient's certificate.");
        // Two parts of this certificate are used: its public key wraps the content key, and its
        // issuer and serial name the recipient.
        X509Certificate recipient = provider.getCredentials().getCertificate();
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // A new key for every call, so each message gets its own content key.
            generator.init(256);
            SecretKey key = generator.generateKey();
            byte[] iv = new byte[16];
            // 16 bytes, the AES block size that CBC needs; it is written into the algorithm
            // parameters so the reader can decrypt.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(source.getBytes());

            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, recipient.getPublicKey());
            // key.getEncoded() gives the raw 32 key bytes, which build recovers with the
            // recipient's private key.
            byte[] encryptedKey = rsa.doFinal(key.getEncoded());

            // KeyTransRecipientInfo: version 0, issuer and serial naming the certificate, the RSA
            // algorithm, then the encrypted key.
            byte[] recipientInfo = Der.sequence(
                    Der.integer(0),
                    BinaryTransform.issuerAndSerial(recipient),
                    Der.algorithm(BinaryTransform.RSA, true),
                    Der.octets(encryptedKey));
            // The encrypted bytes are tagged 0x80, the implicit [0] primitive form, instead of a
            // plain OCTET STRING.
            byte[] encryptedContentInfo = Der.sequence(
                    Der.oid(BinaryTransform.DATA),
                    Der.sequence(Der.oid(AES256_CBC), Der.octets(iv)),
                    Der.encode(0x80, encrypted));
            // EnvelopedData version 0, with a SET holding the one recipient.
            byte[] envelopedData = Der.sequence(Der.integer(0), Der.set(recipientInfo), encryptedContentInfo);
            // An explicit [0] wraps the enveloped data inside the outer ContentInfo.
            return Der.sequence(Der.oid(ENVELOPED_DATA), Der.explicit(0, envelopedData));
        } catch (GeneralSecurityException e) {
            throw new InvalidOperationException(e.getMessage());
        }
    }

    /** Decrypts the enveloped input; returns the content. */
    public MemoryStream build() {
        if (input == null)
            throw new InvalidOperationException("There is no input.");
        // The content key can only be unwrapped with a private key, so without one nothing can be
        // decrypted.
        if (credentials == null || credentials.getPrivateKey() == null)
            throw new InvalidOperationException("Decryption needs a certificate with its private key.");
        Der contentInfo = Der.parse(input);
        // child(0) of the ContentInfo is its content type.
        if (!ENVELOPED_DATA.equals(contentInfo.child(0).oid()))
            throw new InvalidDataException("The message is not enveloped data.");
        // Unwraps the explicit [0] to reach the EnvelopedData sequence, whose child 0 is the
        // version.
        Der envelopedData = contentInfo.child(1).child(0);
        int index = 1;
        // Optional originatorInfo carries tag 0xA0; when it is present, recipientInfos and
        // encryptedContentInfo each move one position further.
        if (envelopedData.child(index).tag == 0xA0)
            index++; // originator info
        Der recipientInfos = envelopedData.child(index);
        Der encryptedContentInfo = envelopedData.child(index + 1);

        X509Certificate own = credentials.getCertificate();
        byte[] encryptedKey = null;
        for (Der info : recipientInfos.children()) {
            // Other recipient kinds carry context tags instead of SEQUENCE and are skipped.
            if (info.tag != 0x30)
                continue; // only key transport recipients
            // child(1) is the recipient identifier, matched against the own certificate by issuer
            // and serial or by subject key identifier.
            if (BinaryTransform.findCertificate(Collections.singletonList(own), info.child(1)) != null) {
                // child(3) is the encrypted key; the first matching recipient wins.
                encryptedKey = info.child(3).content();
                break;
            }
        }
        if (encryptedKey == null)
            throw new InvalidDataException("The message is not encrypted for this certificate.");
        try {
            PrivateKey key = credentials.getPrivateKey();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] contentKey = rsa.doFinal(encryptedKey);

            // child(1) is the algorithm identifier and child(2) the encrypted content; when there
            // is none, an empty array is decrypted.
            Der algorithm = encryptedContentInfo.child(1);
            Der encrypted = encryptedContentInfo.child(2);
            byte[] data = encrypted == null ? new byte[0] : encrypted.content();
            return new MemoryStream(decrypt(algorithm, contentKey, data));
        } catch (GeneralSecurityException e) {
            throw new InvalidDataException(e.getMessage());
        }
    }

    /**
     * Picks the cipher from the algorithm identifier's OID. Every case uses CBC with PKCS5 padding
     * and takes the IV from the algorithm parameters; RC2 parameters may also carry a version.
     */
    private static byte[] decrypt(Der algorithm, byte[] key, byte[] data) throws GeneralSecurityException {
        String oid = algorithm.child(0).oid();
        Der parameters = algorithm.child(1);
        Cipher cipher;
        switch (oid) {
            // Three AES identifiers share one branch, and the length of the unwrapped key sets the
            // AES key size.
            case "2.16.840.1.101.3.4.1.2":
            case "2.16.840.1.101.3.4.1.22":
            case "2.16.840.1.101.3.4.1.42":
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(parameters.content()));
                break;
            case "1.2.840.113549.3.7":
                cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(parameters.content()));
                break;
            case "1.3.14.3.2.7":
                cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(parameters.content()));
                break;
            case "1.2.840.113549.3.2": {
                // RC2 parameters: an optional version giving the effective key bits, then the IV
                int bits = key.length * 8;
                byte[] iv;
                if (parameters.tag == 0x30) {
                    int version = parameters.child(0).integer().intValue();
                    // Version codes map to effective bits: 160 gives 40, 120 gives 64, 58 gives
                    // 128, and any other value is used as the bit count itself.
                    bits = version == 160 ? 40 : version == 120 ? 64 : version == 58 ? 128 : version;
                    iv = parameters.child(1).content();
                } else {
                    // Without a SEQUENCE the parameters are only the IV, and bits stays at the key
                    // length times 8, for example 128 for a 16-byte key.
                    iv = parameters.content();
                }
                cipher = Cipher.getInstance("RC2/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "RC2"), new RC2ParameterSpec(bits, iv));
                break;
            }
            default:
                // Unknown algorithms fail before any decryption is tried.
                throw new InvalidDataException("The content encryption algorithm is not supported.");
        }
        return cipher.doFinal(data);
    }
}
