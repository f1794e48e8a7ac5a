/*
 * Static text helpers for header values: stripping quotes, escaping and unescaping by chains of
 * replacements, and null-safe conversion to text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class HeaderUtil {
    public static final String empty = StringDecoder.decode(new byte[] {});

    public static String format(Object value) {
        // A null value gives a fixed text; any other value is inserted into a format pattern.
        if (value != null) {
            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
        } else {
            return StringDecoder.decode(new byte[] {});
        }
    }

    public static String unquote(String text) {
        // Cuts only text of at least two characters that starts and ends with a double quote.
        // Anything else, null included, is returned unchanged.
        if (text != null && text.length() >= 2 && text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"') {
            return StringHelper.substring(text, 1, text.length() - 2);
        } else {
            return text;
        }
    }

    public static String escape(String value) {
        // Null passes through. Five replacements run in a fixed order, each on the previous
        // result; after a first pair, they cover ';', ',', newline and '"'.
        if (value == null) {
            return null;
        }

        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper
                .replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), ";",
                StringDecoder.decode(new byte[] {})), ",", StringDecoder.decode(new byte[] {})), "\n",
                StringDecoder.decode(new byte[] {})), "\"", StringDecoder.decode(new byte[] {}));
    }

    public static String unescape(String value) {
        // Null passes through. Six replacements run in order: one yields '"', two yield a newline,
        // and the others yield ',' and ';', with a final pair applied last.
        if (value == null) {
            return null;
        }

        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper
                .replace(StringHelper.replace(value, StringDecoder.decode(new byte[] {}), "\""), StringDecoder
                .decode(new byte[] {}), "\n"), StringDecoder.decode(new byte[] {}), "\n"),
                StringDecoder.decode(new byte[] {}), ","), StringDecoder.decode(new byte[] {}), ";"),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }

    public static String toText(Object value) {
        // Null becomes "" instead of "null".
        if (value == null) {
            return "";
        } else {
            return value.toString();
        }
    }
}
