/*
 * Produces and checks CMS signed data. transform digests the source bytes, signs the signed
 * attributes (content type and message digest) with the options' private key, and builds a
 * SignedData ContentInfo that holds the signer's certificate and chain, with the content embedded
 * unless detached is set. getOutput parses a message and returns plain data unchanged. For signed
 * data it takes the embedded content or, when a source is given, treats the source as the signed
 * message and the input as the content, then verify checks every signer before the content is
 * returned. The static DER helpers here are also used by BinaryEncoder.
 */
package com.aspose.email.internal.transform;

import com.aspose.email.internal.security.CertificateCredentials;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CMS signed data (PKCS #7) for S/MIME. transform signs the source bytes with the options'
 * credentials, keeping the content inside the message unless detached is set. getOutput reads a
 * signed message given as input and checks its signatures; with a source it checks that detached
 * signature against the input. Both return the signed content.
 */
public class BinaryTransform {
    /**
     * Shared with BinaryEncoder: the data content type, the signed data type and the RSA algorithm
     * identifier.
     */
    static final String DATA = "1.2.840.113549.1.7.1";
    static final String SIGNED_DATA = "1.2.840.113549.1.7.2";
    static final String RSA = "1.2.840.113549.1.1.1";
    /**
     * Signed attribute types written by transform; verify looks for MESSAGE_DIGEST among them.
     */
    private static final String CONTENT_TYPE = "1.2.840.113549.1.9.3";
    private static final String MESSAGE_DIGEST = "1.2.840.113549.1.9.4";

    private final ByteSource source;
    /**
     * When true, transform leaves the content out, and only its digest stays in the signature.
     */
    private boolean detached;
    private byte[] input;
    private TransformOptions options;

    public BinaryTransform() {
        this(null, false);
    }

    public BinaryTransform(ByteSource source, boolean detached) {
        this.source = source;
        this.detached = detached;
    }

    public void setOptions(TransformOptions options) {
        this.options = options;
    }

    public void setInput(byte[] input) {
        this.input = input == null ? null : input.clone();
    }

    /** Whether the content is kept out of the signed message. */
    public void setFlush(boolean detached) {
        this.detached = detached;
    }

    /** Signs the source bytes; returns the DER encoded ContentInfo of the signed data. */
    public byte[] transform() {
        if (source == null)
            throw new InvalidOperationException("There is no content to sign.");
        // Null options or credentials without a private key fail before any content is read.
        CertificateCredentials credentials = options == null ? null : options.getCredentials();
        if (credentials == null || credentials.getPrivateKey() == null)
            throw new InvalidOperationException("Signing needs a certificate with its private key.");
        byte[] content = source.getBytes();
        // Used as a JCA MessageDigest name, and with its dashes removed it forms the signature
        // name: SHA-256 with an RSA key gives SHA256withRSA.
        String digestName = options.getDigestAlgorithm();
        X509Certificate certificate = credentials.getCertificate();
        try {
            byte[] digest = MessageDigest.getInstance(digestName).digest(content);
            // The attributes are concatenated without a SET header, so the same bytes can be
            // wrapped as a SET (0x31) for signing and as implicit [0] (0xA0) in the SignerInfo.
            byte[] attributes = Der.concat(
                    Der.sequence(Der.oid(CONTENT_TYPE), Der.set(Der.oid(DATA))),
                    Der.sequence(Der.oid(MESSAGE_DIGEST), Der.set(Der.octets(digest))));
            PrivateKey key = credentials.getPrivateKey();
            Signature signer = Signature.getInstance(digestName.replace("-", "") + "with" + keyAlgorithm(key.getAlgorithm()));
            signer.initSign(key);
            // Signed in SET form although stored under the [0] tag; verify rebuilds the same SET
            // from the stored bytes.
            signer.update(Der.encode(0x31, attributes));
            byte[] signature = signer.sign();

            // The same identifier goes into both the SignerInfo and the SignedData digest
            // algorithm SET.
            byte[] digestAlgorithm = Der.algorithm(digestOid(digestName), true);
            byte[] signerInfo = Der.sequence(
                    Der.integer(1),
                    issuerAndSerial(certificate),
                    digestAlgorithm,
                    Der.encode(0xA0, attributes),
                    Der.algorithm(signatureOid(key.getAlgorithm()), "RSA".equals(keyAlgorithm(key.getAlgorithm()))),
                    Der.octets(signature));
            List<byte[]> certificates = new ArrayList<byte[]>();
            certificates.add(certificate.getEncoded());
            // The signer's certificate comes first, and chain entries equal to it are skipped, so
            // it appears only once.
            for (X509Certificate c : credentials.getChain())
                if (!c.equals(certificate))
                    certificates.add(c.getEncoded());
            // Detached output keeps only the content type; otherwise the content sits in an
            // explicit [0] OCTET STRING.
            byte[] encapsulated = detached ? Der.sequence(Der.oid(DATA))
                    : Der.sequence(Der.oid(DATA), Der.explicit(0, Der.octets(content)));
            byte[] signedData = Der.sequence(
                    Der.integer(1),
                    Der.set(digestAlgorithm),
                    encapsulated,
                    Der.encode(0xA0, Der.concat(certificates.toArray(new byte[0][]))),
                    Der.set(signerInfo));
            return Der.sequence(Der.oid(SIGNED_DATA), Der.explicit(0, signedData));
        } catch (GeneralSecurityException e) {
            throw new InvalidOperationException(e.getMessage());
        }
    }

    /** The content of the input message, after its signatures are checked. */
    public MemoryStream getOutput() {
        if (input == null)
            throw new InvalidOperationException("There is no input.");
        // With a source, the source holds the signed message and input holds the detached content;
        // otherwise input is the whole message.
        byte[] message = source != null ? source.getBytes() : input;
        Der contentInfo = Der.parse(message);
        String type = contentInfo.child(0).oid();
        // Plain data content is returned as is, with no signature check.
        if (DATA.equals(type))
            return new MemoryStream(contentInfo.child(1).content());
        if (!SIGNED_DATA.equals(type))
            throw new InvalidDataException("The message is not signed data.");
        Der signedData = contentInfo.child(1).child(0);
        byte[] content = source != null ? input : encapsulatedContent(signedData);
        if (content == null)
            throw new InvalidDataException("The signed content is missing.");
        // verify throws on any failure, so content is returned only after every signer passes.
        verify(signedData, content);
        return new MemoryStream(content);
    }

    private static byte[] encapsulatedContent(Der signedData) {
        Der encapsulated = signedData.child(2);
        Der eContent = encapsulated.child(1);
        // Null when the message has no eContent, as in a detached signature.
        return eContent == null ? null : eContent.content();
    }

    private static void verify(Der signedData, byte[] content) {
        List<X509Certificate> certificates = new ArrayList<X509Certificate>();
        Der signerInfos = null;
        // Children 0 to 2 are version, digest algorithms and encapsulated content; from index 3
        // on, [0] certificates and the SET of signer infos are collected, and other tags are
        // ignored.
        for (int i = 3; i < signedData.children().size(); i++) {
            Der item = signedData.child(i);
            if (item.tag == 0xA0) {
                for (Der c : item.children())
                    certificates.add(certificate(c.toDer()));
            } else if (item.tag == 0x31) {
                signerInfos = item;
            }
        }
        if (signerInfos == null || signerInfos.children().isEmpty())
            throw new InvalidDataException("The message has no signer.");
        try {
            for (Der signerInfo : signerInfos.children()) {
                // child(1) is the signer identifier, resolved only against the certificates
                // carried in the message.
                X509Certificate certificate = findCertificate(certificates, signerInfo.child(1));
                if (certificate == null)
                    throw new InvalidDataException("The signer's certificate is missing.");
                // An unknown digest OID falls back to SHA-256 through digestName.
                String digestName = digestName(signerInfo.child(2).child(0).oid());
                // When signed attributes are present at child 3, the signature value moves from
                // index 4 to 5.
                Der attributes = signerInfo.child(3).tag == 0xA0 ? signerInfo.child(3) : null;
                Der signatureValue = signerInfo.child(attributes == null ? 4 : 5);
                byte[] digest = MessageDigest.getInstance(digestName).digest(content);
                PublicKey key = certificate.getPublicKey();
                Signature verifier = Signature.getInstance(digestName.replace("-", "") + "with" + keyAlgorithm(key.getAlgorithm()));
                verifier.initVerify(key);
                if (attributes != null) {
                    byte[] stated = null;
                    for (Der attribute : attributes.children())
                        if (MESSAGE_DIGEST.equals(attribute.child(0).oid()))
                            stated = attribute.child(1).child(0).content();
                    // The stated digest must equal the digest of the content;
                    // MessageDigest.isEqual compares the two byte arrays.
                    if (stated == null || !MessageDigest.isEqual(stated, digest))
                        throw new InvalidDataException("The content does not match its signature.");
                    // the signature covers the attributes encoded as a SET
                    verifier.update(Der.encode(0x31, Arrays.copyOfRange(attributes.encoded, attributes.contentStart, attributes.contentEnd)));
                } else {
                    // Without attributes, the signature covers the content itself.
                    verifier.update(content);
                }
                if (!verifier.verify(signatureValue.content()))
                    throw new InvalidDataException("The signature is not valid.");
            }
        } catch (GeneralSecurityException e) {
            throw new InvalidDataException(e.getMessage());
        }
    }

    /**
     * Parses one DER certificate; certificate errors become InvalidDataException.
     */
    static X509Certificate certificate(byte[] der) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        } catch (GeneralSecurityException e) {
            throw new InvalidDataException(e.getMessage());
        }
    }

    /** The certificate named by an IssuerAndSerialNumber, or by a [0] subject key identifier. */
    static X509Certificate findCertificate(List<X509Certificate> certificates, Der id) {
        for (X509Certificate c : certificates) {
            // SEQUENCE form: the issuer name bytes and the serial number must both match.
            if (id.tag == 0x30) {
                byte[] issuer = id.child(0).toDer();
                if (Arrays.equals(issuer, c.getIssuerX500Principal().getEncoded()) && id.child(1).integer().equals(c.getSerialNumber()))
                    return c;
            } else if (id.tag == 0x80) {
                // getExtensionValue wraps the subject key identifier in an OCTET STRING, so two
                // parses reach the identifier bytes that are compared with the [0] content.
                byte[] ext = c.getExtensionValue("2.5.29.14");
                if (ext != null && Arrays.equals(Der.parse(Der.parse(ext).content()).content(), id.content()))
                    return c;
            }
        }
        // Null when nothing matches or the identifier carries another tag.
        return null;
    }

    static byte[] issuerAndSerial(X509Certificate certificate) {
        return Der.sequence(certificate.getIssuerX500Principal().getEncoded(), Der.integer(certificate.getSerialNumber()));
    }

    /**
     * Java names elliptic curve keys EC, but the signature name needs ECDSA, as in
     * SHA256withECDSA.
     */
    static String keyAlgorithm(String algorithm) {
        return "EC".equals(algorithm) ? "ECDSA" : algorithm;
    }

    /**
     * Key algorithms other than EC and DSA get the RSA identifier.
     */
    private static String signatureOid(String keyAlgorithm) {
        if ("EC".equals(keyAlgorithm))
            return "1.2.840.10045.2.1";
        if ("DSA".equals(keyAlgorithm))
            return "1.2.840.10040.4.1";
        return RSA;
    }

    /**
     * Names other than SHA-1, SHA-384 and SHA-512 get the SHA-256 identifier.
     */
    private static String digestOid(String name) {
        switch (name) {
            case "SHA-1":
                return "1.3.14.3.2.26";
            case "SHA-384":
                return "2.16.840.1.101.3.4.2.2";
            case "SHA-512":
                return "2.16.840.1.101.3.4.2.3";
            default:
                return "2.16.840.1.101.3.4.2.1";
        }
    }

    /**
     * Reverse of digestOid, also accepting one more identifier for SHA-1 and one for MD5; anything
     * else reads as SHA-256.
     */
    private static String digestName(String oid) {
        switch (oid) {
            case "1.3.14.3.2.26":
            case "1.2.840.113549.1.1.5":
                return "SHA-1";
            case "1.2.840.113549.2.5":
                return "MD5";
            case "2.16.840.1.101.3.4.2.2":
                return "SHA-384";
            case "2.16.840.1.101.3.4.2.3":
                return "SHA-512";
            default:
                return "SHA-256";
        }
    }
}
