/*
 * Maps integer transfer-encoding method codes to decoder and encoder objects, and joins dictionary
 * values whose keys match a pattern built from a key. Only codes 0, 1, 5 and 6 produce an object;
 * any other code returns null, so callers must check.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.Stream;

class DecoderFactory {
// ****************************************************************************
// ***** BaseDecoder Helper Methods *****
// ****************************************************************************

    static BaseDecoder createFilter(int method) {
        // Code 0 gives quoted-printable, 1 Base64, 5 UU and 6 BinHex decoding.
        switch (method) {
            case 0:
                return new QuotedPrintableDecoder();

            case 1:
                return new Base64Decoder();

            case 5:
                return new UuDecoder();

            case 6:
                return new BinHexDecoder(true);
        }

        return null;
    }

// ****************************************************************************
// ***** BaseDecoder Helper Methods *****
// ****************************************************************************

    static BaseDecoder createEncoder(Stream stream, int method) {
        // Returns null for any code other than 0, 1, 5 or 6.
        switch (method) {
            case 0:
                return new QuotedPrintableEncoder();

            case 1:
                return new Base64Encoder3();

            case 5:
                return new UuEncoder();

            case 6:
                return new Base64Encoder3();
        }

        return null;
    }

    static String getMatchingValues(String key, TrackingStringDictionary items) {
        TextBuilder sb = new TextBuilder();
        // The key is joined to a fixed suffix and used directly as a regular expression, so
        // characters such as '.' or '*' in the key act as pattern syntax.
        String search = StringHelper.concat(new String[] { key, StringDecoder.decode(new byte[] {}) });

        for (String k : items.getKeys()) {
            if (RegexHelper.isMatch(k, search)) {
                // Matching values are appended with no separator, in the order getKeys yields the
                // keys.
                sb.append(items.get_Item(k));
            }
        }

        return sb.toString();
    }
    private static final char[] EMPTY_CHARS = new char[] {};
}
