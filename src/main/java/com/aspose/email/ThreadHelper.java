package com.aspose.email;

/** Thread identity and sleeping for the connection pool and the workers. */
final class ThreadHelper
{
    private ThreadHelper()
    {
    }

    /** Id of the calling thread, as the int the pools key their state by. */
    static int getCurrentThreadId()
    {
        // Thread ids are longs; the cast keeps only the low 32 bits.
        return (int) Thread.currentThread().getId();
    }

    static int getThreadId()
    {
        return getCurrentThreadId();
    }

    /** Sleeps the given milliseconds; an interrupt ends the sleep and keeps the interrupt flag. */
    static void sleep(int milliseconds)
    {
        // Zero or a negative time only yields the processor and does not sleep.
        if (milliseconds <= 0)
        {
            Thread.yield();
            return;
        }
        try
        {
            Thread.sleep(milliseconds);
        }
        catch (InterruptedException e)
        {
            // Thread.sleep clears the flag when it throws, so it is set again for callers to see.
            Thread.currentThread().interrupt();
        }
    }
}
