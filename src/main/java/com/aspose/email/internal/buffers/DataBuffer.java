package com.aspose.email.internal.buffers;

/**
 * Buffer object a mail client exposes to its callers (the clients keep only the reference).
 */
public final class DataBuffer {
}
