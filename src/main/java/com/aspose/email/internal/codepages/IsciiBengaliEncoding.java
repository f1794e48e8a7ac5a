package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-BENGALI character encoding.
 */
public class IsciiBengaliEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiBengaliEncoding} class.
     */
    public IsciiBengaliEncoding() {
        super(57003);
    }

    /**
     * Returns a decoder object that translates code page isciiBengali encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'C' selects the Bengali script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'C');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiBengali encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'C' script code as the decoder so round trips stay in Bengali.
        return new IsciiEncoder((byte) 'C');
    }
}
