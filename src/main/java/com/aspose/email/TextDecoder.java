/*
 * Converts a text stream to an HTML document. convert reads the whole input and decodes it with
 * the input encoding. A non-strict WordEncoder turns the text into body markup, which is wrapped
 * in a page whose meta charset names the output encoding. The page is then written in that
 * encoding. Both encodings start as UTF-8, so set them before calling convert.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/** Writes plain text as an HTML document (see {@link WordEncoder} for the body). */
class TextDecoder {
    private StringEncoder inputEncoding = StringEncoder.getUtf8();
    private StringEncoder outputEncoding = StringEncoder.getUtf8();

    TextDecoder() {
    }

    void setInputEncoding(StringEncoder value) {
        inputEncoding = value;
    }

    void setOutputEncoding(StringEncoder value) {
        outputEncoding = value;
    }

    /** The encoding of the HTML written by convert. */
    StringEncoder getResultEncoding() {
        return outputEncoding;
    }

    void convert(Stream input, Stream output) {
        String text = inputEncoding.getString(TextEncoder.readAll(input));
        WordEncoder body = new WordEncoder();
        body.setEncoding(outputEncoding);
        body.setStrict(false);
        // The charset declared in the meta tag and the bytes written both come from
        // outputEncoding, so they always agree.
        String html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset="
                + outputEncoding.getWebName() + "\"></head><body>" + body.toHtml(text) + "</body></html>";
        byte[] bytes = outputEncoding.getBytes(html);
        output.write(bytes, 0, bytes.length);
    }
}
