/*
 * Pairs a mailbox with its quota root name and the ImapQuota entries reported for that root, which
 * are filled only through the constructors.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** A quota root of a mailbox (RFC 2087) and the quotas reported for it. */
public class ImapQuotaRoot
{
    private final String mailboxName;
    private final String quotaRootName;
    private final List<ImapQuota> quotas = new List<ImapQuota>();

    ImapQuotaRoot(String mailboxName, String quotaRootName)
    {
        this.mailboxName = mailboxName;
        this.quotaRootName = quotaRootName;
    }

    ImapQuotaRoot(String mailboxName, String quotaRootName, Iterable quotas)
    {
        this(mailboxName, quotaRootName);
        // A null quotas argument is allowed and leaves the root with no quotas.
        if (quotas != null)
        {
            for (Object quota : quotas)
            {
                // Each element is cast to ImapQuota, so an element of another type throws
                // ClassCastException here.
                this.quotas.addItem((ImapQuota) quota);
            }
        }
    }

    public final String getMailboxName()
    {
        return mailboxName;
    }

    public final String getQuotaRootName()
    {
        return quotaRootName;
    }

    public final ImapQuota[] getQuotas()
    {
        return quotas.toArray(new ImapQuota[0]);
    }
}
