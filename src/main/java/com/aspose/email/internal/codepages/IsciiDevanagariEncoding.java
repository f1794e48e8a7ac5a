package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-DEVANAGARI character encoding.
 */
public class IsciiDevanagariEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiDevanagariEncoding} class.
     */
    public IsciiDevanagariEncoding() {
        super(57002);
    }

    /**
     * Returns a decoder object that translates code page isciiDevanagari encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'B' selects the Devanagari script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'B');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiDevanagari encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'B' script code as the decoder so round trips stay in
        // Devanagari.
        return new IsciiEncoder((byte) 'B');
    }
}
