package com.aspose.email;

// An output that may hold written data back until it is flushed.
interface OutputTarget
{
    boolean hasPendingOutput();

    /**
     * Writes out whatever hasPendingOutput reports as held back.
     */
    void flushOutput();
}
