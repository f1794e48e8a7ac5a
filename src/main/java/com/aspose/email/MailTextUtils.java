/*
 * Static text helpers for mail handling: stripping formatting characters and newlines, finding a
 * name=value pair in a header list, and parsing an internal date string into a DateTime.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class MailTextUtils {
    static String stripFormatting(String s) {
        if (s == null) {
            return null;
        } else {
            // Null passes through; otherwise four replacements run innermost first, the third
            // removing spaces and the last turning its target into a newline.
            return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(s, StringDecoder.decode(new byte[]{}), ""), StringDecoder.decode(new byte[]{}), ""), " ", ""),
                    StringDecoder.decode(new byte[]{}), "\n");
        }
    }

    static String stripNewlines(String s) {
        if (s == null) {
            return null;
        } else {
            // Each line feed is replaced by the decoded text; null returns null.
            return StringHelper.replace(s, "\n", StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Scans in order and returns the first entry whose part before '=' equals the name ignoring
     * case; the value is the next split piece only, so "a=b=c" yields "b". Returns null when
     * nothing matches.
     */
    static String findHeaderValue(String headers[], String name) {
        for (int i = 0; i < headers.length; i++) {

            String data = headers[i];
            String s[] = StringHelper.split(data, '=');
            if (StringHelper.compare(s[0], name, true) == 0) {
                return s[1];
            }
        }

        return null;
    }

    static DateTime parseInternalDate(String date) {
        Arguments.requireNotNull(date, StringDecoder.decode(new byte[]{}));

        // The kind flag is 1 when the suffix test passes and 0 otherwise; it is applied to the
        // parsed value by specifyKind.
        long kind = StringHelper.endsWith(date, "") ? 1L : 0L;
        date = StringHelper.replace(date, "", "");

        if (StringHelper.indexOf(date, "") == -1) {
            date = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{});
        }

        String normalized = StringHelper.replace(date, "", "");

        try {
            // The pieces come from fixed offsets, so the normalized text needs at least 14
            // characters. Example with "12345678901234": offset 4 gives "5678", shown as "56-78";
            // offset 0 gives "1234"; offset 8 gives "901234", shown as "90:12:34".
            DateTime dt = DateTime.parse(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.insert(StringHelper.substring(normalized, 4, 4), 2, "-"), "-", StringHelper.substring(normalized, 0, 4), " ",
                    StringHelper.insert(StringHelper.insert(StringHelper.substring(normalized, 8, 6), 4, ":"), 2, ":")}), CultureInfo.getCulture());

            dt = DateTime.specifyKind(dt, kind);

            return dt;
        } catch (FormatException e) {
            // A parse failure surfaces as an AsposeException whose message carries the date text
            // as it stood after the earlier rewrites.
            throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{date}));
        }
    }
}
