package com.aspose.email.internal.platform;

import java.io.File;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

/**
 * Helpers that depend on the Java platform: key construction and code locations.
 */
public final class PlatformHelper {
    private PlatformHelper() {
    }

    /** An RSA public key from its base64 modulus and exponent (big-endian, unsigned). */
    public static PublicKey createPublicKey(String modulus, String exponent) {
        try {
            // Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 or more does not
            // make the number negative. The MIME decoder skips line breaks and other characters
            // outside the base64 alphabet.
            BigInteger n = new BigInteger(1, Base64.getMimeDecoder().decode(modulus));
            BigInteger e = new BigInteger(1, Base64.getMimeDecoder().decode(exponent));
            return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(n, e));
        } catch (GeneralSecurityException ex) {
            // Checked key errors become InvalidOperationException with the cause kept. A decoding
            // IllegalArgumentException is not caught here.
            throw new com.aspose.email.system.exceptions.InvalidOperationException(ex.getMessage(), ex);
        }
    }

    /** The directory of the jar or class folder the class was loaded from, or "" if unknown. */
    public static String getLocationOfClass(Class<?> type) {
        if (type == null || type.getProtectionDomain() == null || type.getProtectionDomain().getCodeSource() == null) {
            return "";
        }
        URL location = type.getProtectionDomain().getCodeSource().getLocation();
        if (location == null) {
            return "";
        }
        File file;
        try {
            // toURI decodes escapes such as %20. The raw URL path is used when the URL is not a
            // valid URI or not a file URI.
            file = new File(location.toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            file = new File(location.getPath());
        }
        // A jar gives its folder, and a class directory is returned as it is.
        File dir = file.isFile() ? file.getParentFile() : file;
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getLocationOfClassName(String className) {
        try {
            return getLocationOfClass(Class.forName(className));
        } catch (ClassNotFoundException | LinkageError e) {
            return "";
        }
    }
}
