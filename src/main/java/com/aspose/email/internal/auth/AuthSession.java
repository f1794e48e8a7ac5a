/*
 * Produces the client's NTLM messages for one exchange. process picks the message from its input:
 * no input gives the negotiate message, anything else is parsed as the server's challenge and
 * answered with an authenticate message whose NTLMv2 and LMv2 responses are computed from the
 * domain, user name and password. Each call replaces output, which getOutput returns until the
 * next process or reset.
 */
package com.aspose.email.internal.auth;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * One NTLM client exchange (MS-NLMP, NTLMv2 responses): process(null) produces the negotiate
 * message, process(challenge) answers the server's challenge with the authenticate message.
 */
public class AuthSession {
    private static final byte[] SIGNATURE = {'N', 'T', 'L', 'M', 'S', 'S', 'P', 0};
    // unicode, OEM, request target, NTLM, always sign, extended session security, 128, 56
    private static final int CLIENT_FLAGS = 0x00000001 | 0x00000002 | 0x00000004 | 0x00000200 | 0x00008000
            | 0x00080000 | 0x20000000 | 0x80000000;

    private final String domain;
    private final String userName;
    private final String password;
    /**
     * Last message produced; null before the first process call and after reset.
     */
    private byte[] output;

    AuthSession(String domain, String userName, String password) {
        this.domain = domain;
        this.userName = userName;
        this.password = password;
    }

    public byte[] getOutput() {
        return output;
    }

    /** Clears the last output message. */
    public void reset() {
        output = null;
    }

    public void process(byte[] input) {
        if (input == null || input.length == 0) {
            output = negotiate();
        } else {
            output = authenticate(input);
        }
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >>> 8) & 0xFF);
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        le16(out, v);
        le16(out, v >>> 16);
    }

    private static int readLe16(byte[] b, int o) {
        return (b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8;
    }

    private static int readLe32(byte[] b, int o) {
        return readLe16(b, o) | readLe16(b, o + 2) << 16;
    }

    private static byte[] negotiate() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SIGNATURE, 0, SIGNATURE.length);
        le32(out, 1);
        le32(out, CLIENT_FLAGS);
        // empty domain and workstation fields
        le16(out, 0); le16(out, 0); le32(out, 32);
        le16(out, 0); le16(out, 0); le32(out, 32);
        return out.toByteArray();
    }

    private byte[] authenticate(byte[] challenge) {
        // Requires at least the fixed 32-byte challenge header and message type 2 at offset 8; the
        // signature is checked next.
        if (challenge.length < 32 || readLe32(challenge, 8) != 2) {
            throw new com.aspose.email.system.exceptions.ArgumentException("The NTLM challenge message is not valid.");
        }
        for (int i = 0; i < SIGNATURE.length; i++) {
            if (challenge[i] != SIGNATURE[i]) {
                throw new com.aspose.email.system.exceptions.ArgumentException("The NTLM challenge message is not valid.");
            }
        }
        int serverFlags = readLe32(challenge, 20);
        byte[] serverChallenge = new byte[8];
        System.arraycopy(challenge, 24, serverChallenge, 0, 8);
        byte[] targetInfo = new byte[0];
        // Target info is read only if the header reaches its field at 40; a zero length or a range
        // outside the message leaves it empty.
        if (challenge.length >= 48) {
            int length = readLe16(challenge, 40);
            int offset = readLe32(challenge, 44);
            if (length > 0 && offset >= 0 && offset + length <= challenge.length) {
                targetInfo = new byte[length];
                System.arraycopy(challenge, offset, targetInfo, 0, length);
            }
        }
        boolean unicode = (serverFlags & 0x00000001) != 0;
        // Keeps only the options both sides set, then adds unicode when the server offered it,
        // otherwise OEM; for example, server flags 0x00000001 yield 0x00000001 with no OEM bit.
        int flags = (serverFlags & CLIENT_FLAGS) | (unicode ? 0x00000001 : 0x00000002);
        try {
            byte[] passwordHash = Md4.digest(password.getBytes(StandardCharsets.UTF_16LE));
            // The NT hash, MD4 of the UTF-16LE password, keys an HMAC-MD5 over the upper-cased
            // user name followed by the domain as given.
            byte[] ntowf = hmac(passwordHash, (userName.toUpperCase(Locale.ROOT) + domain).getBytes(StandardCharsets.UTF_16LE));
            byte[] clientChallenge = new byte[8];
            new SecureRandom().nextBytes(clientChallenge);
            // Milliseconds since 1970 plus those from 1601 to 1970, times 10000, give
            // 100-nanosecond ticks since 1601; at time 0 this is 116444736000000000.
            long fileTime = (System.currentTimeMillis() + 11644473600000L) * 10000L;

            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            // Blob layout: two version bytes of 1, six reserved bytes, the timestamp low word
            // first, the client challenge, four reserved bytes, the target info and four closing
            // zero bytes.
            blob.write(1);
            blob.write(1);
            le16(blob, 0);
            le32(blob, 0);
            le32(blob, (int) fileTime);
            le32(blob, (int) (fileTime >>> 32));
            blob.write(clientChallenge, 0, 8);
            le32(blob, 0);
            blob.write(targetInfo, 0, targetInfo.length);
            le32(blob, 0);
            byte[] temp = blob.toByteArray();

            // The 16-byte proof followed by the blob is the NTv2 response; the LMv2 response is a
            // 16-byte HMAC plus the 8-byte client challenge, 24 bytes in all.
            byte[] ntProof = hmac(ntowf, concat(serverChallenge, temp));
            byte[] ntResponse = concat(ntProof, temp);
            byte[] lmResponse = concat(hmac(ntowf, concat(serverChallenge, clientChallenge)), clientChallenge);

            byte[] domainBytes = text(domain, unicode);
            byte[] userBytes = text(userName, unicode);
            byte[] workstation = new byte[0];

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(SIGNATURE, 0, SIGNATURE.length);
            le32(out, 3);
            // Payloads start after the 64-byte header: signature 8, type 4, six 8-byte field
            // headers, flags 4; with the 24-byte LM response, the NT response starts at 88.
            int offset = 64;
            offset = field(out, lmResponse.length, offset);
            offset = field(out, ntResponse.length, offset);
            offset = field(out, domainBytes.length, offset);
            offset = field(out, userBytes.length, offset);
            offset = field(out, workstation.length, offset);
            // The sixth field, the session key, is empty and points at the running offset.
            field(out, 0, offset);
            le32(out, flags);
            // Payloads must follow field order so each lands at its declared offset; the empty
            // workstation adds no bytes.
            out.write(lmResponse, 0, lmResponse.length);
            out.write(ntResponse, 0, ntResponse.length);
            out.write(domainBytes, 0, domainBytes.length);
            out.write(userBytes, 0, userBytes.length);
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage(), e);
        }
    }

    /**
     * Writes the length twice, as length and maximum length, then the offset, and returns where
     * the next payload begins.
     */
    private static int field(ByteArrayOutputStream out, int length, int offset) {
        le16(out, length);
        le16(out, length);
        le32(out, offset);
        return offset + length;
    }

    private static byte[] text(String value, boolean unicode) {
        return value.getBytes(unicode ? StandardCharsets.UTF_16LE : StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static byte[] hmac(byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key, "HmacMD5"));
        return mac.doFinal(data);
    }
}
