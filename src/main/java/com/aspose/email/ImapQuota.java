package com.aspose.email;

/** One resource limit of a quota root (RFC 2087): e.g. STORAGE in KB, or MESSAGE count. */
public class ImapQuota
{
    private final String quotaRootName;
    private final String name;
    /**
     * usage and limit are in the resource's own unit (for example KB for STORAGE) and are stored
     * as given.
     */
    private final long usage;
    private final long limit;

    ImapQuota(String quotaRootName, String name, long usage, long limit)
    {
        this.quotaRootName = quotaRootName;
        this.name = name;
        this.usage = usage;
        this.limit = limit;
    }

    public final String getQuotaRootName()
    {
        return quotaRootName;
    }

    /** The resource name. */
    public final String getName()
    {
        return name;
    }

    public final long getUsage()
    {
        return usage;
    }

    public final long getLimit()
    {
        return limit;
    }
}
