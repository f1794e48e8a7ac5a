package com.aspose.email.internal.decoding;

import com.aspose.email.internal.text.Decoder;

/**
 * A stateful decoder that runs a code page engine; bytes of a sequence cut off at the end of one
 * call are completed by the next.
 */
public class DecoderAdapter extends Decoder {
    private final ByteDecoder engine;

    protected DecoderAdapter(ByteDecoder engine) {
        this.engine = engine;
    }

    @Override
    public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        // flush is always false, so a trailing incomplete sequence stays pending for the next call
        // and never reaches the fallback here.
        return engine.decode(bytes, index, count, chars, charIndex, false);
    }
}
