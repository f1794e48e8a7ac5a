/*
 * Exposes FromBase64Transform's block calls under other names: transform passes straight to
 * transformBlock, finish to transformFinalBlock and close to clear, with the mode handed unchanged
 * to the base constructor.
 */
package com.aspose.email.internal.transforms;

import com.aspose.email.internal.cryptography.FromBase64Transform;

/**
 * Decodes base64 content chunk by chunk (the mode is that of FromBase64Transform).
 */
public class ChunkEncoder extends FromBase64Transform {
    public ChunkEncoder(int mode) {
        super(mode);
    }

    public int transform(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset) {
        return transformBlock(input, inputOffset, inputCount, output, outputOffset);
    }

    public byte[] finish(byte[] input, int inputOffset, int inputCount) {
        return transformFinalBlock(input, inputOffset, inputCount);
    }

    public void close() {
        clear();
    }
}
