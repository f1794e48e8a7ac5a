package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-PUNJABI character encoding.
 */
public class IsciiPunjabiEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiPunjabiEncoding} class.
     */
    public IsciiPunjabiEncoding() {
        super(57011);
    }

    /**
     * Returns a decoder object that translates code page isciiPunjabi encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'K' selects the Punjabi script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'K');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiPunjabi encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'K' script code as the decoder so round trips stay in Punjabi.
        return new IsciiEncoder((byte) 'K');
    }
}
