package com.aspose.email.internal.threading;

/**
 * Background work queued by the socket request queue.
 */
public interface IThreadWork extends WaitCallback {
}
