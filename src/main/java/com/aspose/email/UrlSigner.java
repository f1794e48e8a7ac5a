/*
 * Signs request URLs with a keyed MAC built from the stored client id and secret key, and encodes
 * the result as URL-safe Base64. appendSignature either writes the client id and signature into
 * the URL itself or into a parameter map; both routes sign through signLowerCase, while sign works
 * on raw bytes. A new Mac is created and initialised on every call, so instances keep no MAC state
 * between calls.
 */
package com.aspose.email;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class UrlSigner implements Signer {
    private static final String charsetName = StringDecoder.decode(new byte[]{});
    private static final String macAlgorithm = StringDecoder.decode(new byte[]{});
    private String clientId;
    private String secretKey;

    public UrlSigner(String clientId, String secretKey) {
        this.clientId = clientId;
        this.secretKey = secretKey;
    }

    @Override
    public void appendSignature(StringBuilder url, Map<String, String> requestParams) {
        // The caller's builder is changed in place; builder and url are the same object.
        StringBuilder builder = url;
        String inputUrl = builder.toString();
        if (inputUrl.startsWith(StringDecoder.decode(new byte[]{}))) {
            URL parsedUrl;
            try {
                parsedUrl = new URL(builder.toString());
                // The client id is appended before signing, so the signature covers it; '?' starts
                // the query when the URL has none, otherwise '&' joins it.
                builder.append(parsedUrl.getQuery() == null ? "?" : "&").append(StringDecoder.decode(new byte[]{})).append(clientId);
                // Signs the lowercased form of the whole URL built so far.
                String signature = this.signLowerCase(builder.toString());
                builder.append(StringDecoder.decode(new byte[]{})).append(signature);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // Other URLs are signed as given and the client id and signature go into requestParams
            // instead of the URL.
            this.putSignature(inputUrl, requestParams);
        }
    }

    private void putSignature(String inputUrl, Map<String, String> requestParams) {
        String signature = this.signLowerCase(inputUrl);
        requestParams.put(StringDecoder.decode(new byte[]{}), clientId);
        requestParams.put(StringDecoder.decode(new byte[]{}), signature);
    }

    @Override
    public String sign(byte[] dataToSign) {
        // Stays null if an encoding, algorithm or key error occurs; the error is printed and null
        // is returned.
        String signedString = null;
        try {
            Mac mac = Mac.getInstance(macAlgorithm);
            SecretKeySpec signKey = new SecretKeySpec(this.secretKey.getBytes(charsetName), macAlgorithm);
            mac.init(signKey);
            signedString = new String(Base64Encoder.encode(mac.doFinal(dataToSign)), charsetName);
            // At most one trailing '=' is removed.
            if (signedString.endsWith("="))
                signedString = signedString.substring(0, signedString.length() - 1);

            signedString = urlSafe(signedString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return signedString;
    }

    private String signLowerCase(String urlToSign) {
        String signedString = null;
        try {
            Mac mac = Mac.getInstance(macAlgorithm);
            SecretKeySpec signKey = new SecretKeySpec(this.secretKey.getBytes(charsetName), macAlgorithm);
            mac.init(signKey);
            // Lowercasing before hashing means URLs differing only in letter case get the same
            // signature.
            String url = urlToSign.toLowerCase();
            byte[] bytes = url.getBytes(charsetName);
            byte[] rawHmac = mac.doFinal(bytes);
            signedString = new String(Base64Encoder.encode(rawHmac), charsetName);
            if (signedString.endsWith("="))
                signedString = signedString.substring(0, signedString.length() - 1);

            signedString = urlSafe(signedString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return signedString;
    }

    /**
     * Each pattern goes through replaceAll, so it is treated as a regular expression.
     */
    private static String urlSafe(String url) {
        return url.replaceAll(StringDecoder.decode(new byte[]{}), "-")
                .replaceAll(StringDecoder.decode(new byte[]{}), "_");
    }
}
