package com.aspose.email;

/** Whether commands may be sent without waiting for the previous reply (RFC 2920 / IMAP pipelining). */
final class PipeliningStatus
{
    /**
     * Volatile, so a change made on one thread is seen by others without a lock.
     */
    private volatile boolean supported;
    /**
     * Enabled by default, but use still needs support too.
     */
    private volatile boolean enabled = true;

    PipeliningStatus(boolean supported)
    {
        this.supported = supported;
    }

    public final boolean isSupported()
    {
        return supported;
    }

    public final void setSupported(boolean value)
    {
        supported = value;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean value)
    {
        enabled = value;
    }

    /** True when pipelining is both supported by the server and enabled; false for null. */
    static boolean to_Boolean(PipeliningStatus status)
    {
        return status != null && status.supported && status.enabled;
    }
}
