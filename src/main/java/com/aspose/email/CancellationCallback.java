package com.aspose.email;

/** Called once when a cancellation is requested. */
interface CancellationCallback
{
    /**
     * Takes no arguments, so any state it needs must be captured by the implementation.
     */
    void invoke();
}
