/*
 * Contract for signing request URLs or parameters, and raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface Signer {
    void appendSignature(StringBuilder url, Map<String, String> requestParams);

    String sign(byte[] input);
}
