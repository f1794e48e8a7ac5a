package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-TAMIL character encoding.
 */
public class IsciiTamilEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiTamilEncoding} class.
     */
    public IsciiTamilEncoding() {
        super(57004);
    }

    /**
     * Returns a decoder object that translates code page isciiTamil encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'D' selects the Tamil script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'D');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiTamil encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'D' script code as the decoder so round trips stay in Tamil.
        return new IsciiEncoder((byte) 'D');
    }
}
