/*
 * Buffer.BlockCopy entry point that hands every call unchanged to ArrayCopyUtil.blockCopy, with
 * its byte-offset rules.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.Array;

/**
 * Buffer.BlockCopy.
 */
public final class BufferUtil {
    private BufferUtil() {
    }

    public static void blockCopy(Array source, int sourceOffset, Array destination, int destinationOffset, int count) {
        ArrayCopyUtil.blockCopy(source, sourceOffset, destination, destinationOffset, count);
    }
}
