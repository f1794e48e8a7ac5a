package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-ORIYA character encoding.
 */
public class IsciiOriyaEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiOriyaEncoding} class.
     */
    public IsciiOriyaEncoding() {
        super(57007);
    }

    /**
     * Returns a decoder object that translates code page isciiOriya encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'G' selects the Oriya script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'G');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiOriya encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'G' script code as the decoder so round trips stay in Oriya.
        return new IsciiEncoder((byte) 'G');
    }
}
