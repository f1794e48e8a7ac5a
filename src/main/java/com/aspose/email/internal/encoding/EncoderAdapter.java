/*
 * Forwards each encode call unchanged to its one code page engine.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Encoder;

/**
 * A stateful encoder that runs a code page engine.
 */
public class EncoderAdapter extends Encoder {
    private final CharEncoder engine;

    protected EncoderAdapter(CharEncoder engine) {
        this.engine = engine;
    }

    @Override
    public int encode(char[] chars, int start, int count, byte[] dest, int offset, boolean flush) {
        // The engine keeps any pending high surrogate, so a pair split across two calls here is
        // still joined.
        return engine.encode(chars, start, count, dest, offset, flush);
    }
}
