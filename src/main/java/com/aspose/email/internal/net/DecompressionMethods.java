package com.aspose.email.internal.net;

/**
 * Response content encodings a request accepts and decodes (flags).
 */
public final class DecompressionMethods {
    /**
     * Values are flags combined with OR; 3 accepts both gzip and deflate.
     */
    public static final int NONE = 0;
    public static final int GZIP = 1;
    public static final int DEFLATE = 2;

    private DecompressionMethods() {
    }
}
