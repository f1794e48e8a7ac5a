package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-KANNADA character encoding.
 */
public class IsciiKannadaEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiKannadaEncoding} class.
     */
    public IsciiKannadaEncoding() {
        super(57008);
    }

    /**
     * Returns a decoder object that translates code page isciiKannada encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'H' selects the Kannada script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'H');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiKannada encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'H' script code as the decoder so round trips stay in Kannada.
        return new IsciiEncoder((byte) 'H');
    }
}
