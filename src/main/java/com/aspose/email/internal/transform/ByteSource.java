package com.aspose.email.internal.transform;

/**
 * The bytes a transform works on: the content to sign or encrypt, or a detached signature.
 */
public class ByteSource {
    private final byte[] bytes;

    public ByteSource(byte[] bytes) {
        if (bytes == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
        // Bytes are cloned on the way in and out, so neither side can change the held bytes.
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
