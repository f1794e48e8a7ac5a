/*
 * Static forwarder that copies a run of elements between Array objects through ArrayCopyUtil.copy.
 * It holds no state and cannot be instantiated.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.system.Array;

/**
 * Array.Copy entry point used by the store writer.
 */
public final class ArrayCopyUtilHolder {
    private ArrayCopyUtilHolder() {
    }

    public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length) {
        // Arguments pass through unchanged and in the same order.
        ArrayCopyUtil.copy(source, sourceIndex, destination, destinationIndex, length);
    }
}
