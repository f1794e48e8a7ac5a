package com.aspose.email.internal.threading;

/**
 * A work item queued by the work item queue.
 */
public interface WorkItemCallback extends WaitCallback {
}
