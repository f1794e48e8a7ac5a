package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;
import java.nio.charset.StandardCharsets;

/** Converts an HTML body to RTF (with {@link HtmlToRtfConverter}); the output is ASCII. */
class PlainTextEncoder {
    private StringEncoder encoding = StringEncoder.getUtf8();

    PlainTextEncoder() {
    }

    /** The encoding of the input HTML. */
    void setEncoding(StringEncoder value) {
        encoding = value;
    }

    void convert(Stream input, Stream output) {
        // Reads the whole input into memory before converting.
        String html = encoding.getString(TextEncoder.readAll(input));
        String rtf = new HtmlToRtfConverter().convert(html);
        // String.getBytes with US_ASCII replaces any non-ASCII character with '?'.
        byte[] bytes = rtf.getBytes(StandardCharsets.US_ASCII);
        output.write(bytes, 0, bytes.length);
    }
}
