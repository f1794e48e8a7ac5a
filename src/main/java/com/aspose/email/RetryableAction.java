package com.aspose.email;

/** A step of a backup that is tried again when it fails. */
interface RetryableAction
{
    /**
     * May be called more than once for the same step, so a repeated call has to give the same
     * result.
     */
    void run();
}
