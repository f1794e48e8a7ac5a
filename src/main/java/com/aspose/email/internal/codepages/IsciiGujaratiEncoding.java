package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-GUJARATI character encoding.
 */
public class IsciiGujaratiEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiGujaratiEncoding} class.
     */
    public IsciiGujaratiEncoding() {
        super(57010);
    }

    /**
     * Returns a decoder object that translates code page isciiGujarati encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'J' selects the Gujarati script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'J');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiGujarati encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'J' script code as the decoder so round trips stay in
        // Gujarati.
        return new IsciiEncoder((byte) 'J');
    }
}
