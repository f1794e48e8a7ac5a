package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-TELUGU character encoding.
 */
public class IsciiTeluguEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiTeluguEncoding} class.
     */
    public IsciiTeluguEncoding() {
        super(57005);
    }

    /**
     * Returns a decoder object that translates code page isciiTelugu encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'E' selects the Telugu script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'E');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiTelugu encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'E' script code as the decoder so round trips stay in Telugu.
        return new IsciiEncoder((byte) 'E');
    }
}
