package com.aspose.email.internal.signatures;

/**
 * The eight bytes every PNG stream starts with.
 */
public final class PngSignature {
    private PngSignature() {
    }

    /**
     * A new array on every call, so callers may modify it freely.
     */
    public static byte[] getBytes() {
        return new byte[] {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A};
    }
}
