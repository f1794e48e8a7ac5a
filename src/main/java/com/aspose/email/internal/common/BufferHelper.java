/*
 * Passes every argument unchanged to ArrayCopyUtil.blockCopy and adds no checks of its own.
 */
package com.aspose.email.internal.common;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.system.Array;

/**
 * Buffer.BlockCopy.
 */
public final class BufferHelper {
    private BufferHelper() {
    }

    public static void blockCopy(Array source, int sourceOffset, Array destination, int destinationOffset, int count) {
        ArrayCopyUtil.blockCopy(source, sourceOffset, destination, destinationOffset, count);
    }
}
