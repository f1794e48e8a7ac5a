package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-MALAYALAM character encoding.
 */
public class IsciiMalayalamEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiMalayalamEncoding} class.
     */
    public IsciiMalayalamEncoding() {
        super(57009);
    }

    /**
     * Returns a decoder object that translates code page isciiMalayalam encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'I' selects the Malayalam script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'I');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiMalayalam encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'I' script code as the decoder so round trips stay in
        // Malayalam.
        return new IsciiEncoder((byte) 'I');
    }
}
