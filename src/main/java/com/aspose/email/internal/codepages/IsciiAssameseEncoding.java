package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

/**
 * Represents an ISCII-ASSAMESE character encoding.
 */
public class IsciiAssameseEncoding extends IsciiEncoding {
    /**
     * Initializes a new instance of the {@link IsciiAssameseEncoding} class.
     */
    public IsciiAssameseEncoding() {
        super(57006);
    }

    /**
     * Returns a decoder object that translates code page isciiAssamese encoded bytes
     * into Unicode.
     */
    @Override
    public Decoder getDecoder() {
        // 'F' selects the Assamese script in the shared ISCII decoder.
        return new IsciiDecoder((byte) 'F');
    }

    /**
     * Returns a encoder object that translates Unicode into code page isciiAssamese encoded
     * bytes.
     */
    @Override
    public Encoder getEncoder() {
        // The encoder uses the same 'F' script code as the decoder so round trips stay in
        // Assamese.
        return new IsciiEncoder((byte) 'F');
    }
}
