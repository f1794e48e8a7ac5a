/*
 * Runs an IMAP mailbox command for a folder and builds ImapQuotaRoot objects from its responses.
 * verifyOk reads kind-1 lines: a line that parseQuotaRoot accepts opens an empty quota list under
 * its root name, and a line that ImapQuotaFetch.parseQuota accepts is appended under its own root
 * name. A kind-2 line with a nonzero status throws ImapException. Each collected root name then
 * becomes one ImapQuotaRoot for the command's folder, holding its quotas, and getQuotaRoots
 * returns them as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootFetch extends ImapMailboxCommand
{
    final List<ImapQuotaRoot> quotaRoots = new List<ImapQuotaRoot>();
    
    public ImapQuotaRootFetch(CancelableOperation owner, String folder)
    {
        super(StringDecoder.decode(new byte[] {}), owner, folder);
    }
    
    @Override
    public void verifyOk()
    {
        super.verifyOk();
        
        quotaRoots.clear();
        // Quotas are grouped by the name of their root
        Dictionary<String, List<ImapQuota>> rootToQuotas = new Dictionary<String, List<ImapQuota>>();
        for (ImapResponse response : getResponses())
        {
            if (response.getKind() == 1)
            {
                // Each line is tried as a root line first and only then as a quota line.
                ImapQuotaRoot root = parseQuotaRoot(response.getLine());
        
                if (root != null)
                {
                    rootToQuotas.addItem(root.getQuotaRootName(), new List<ImapQuota>());
                }
                else
                {
                    ImapQuota quota = ImapQuotaFetch.parseQuota(response.getLine());
                    if (quota != null)
                    {
                        // A quota whose root never appeared in a root line still gets its own
                        // entry, so it is not dropped.
                        if (!rootToQuotas.containsKey(quota.getQuotaRootName()))
                        {
                            rootToQuotas.addItem(quota.getQuotaRootName(), new List<ImapQuota>());
                        }
                        rootToQuotas.get_Item(quota.getQuotaRootName()).addItem(quota);
                    }
                }
            }
            else if (response.getKind() == 2)
            {
                // A kind-2 response with a nonzero status aborts with its line as the message,
                // before any root object is built.
                if (response.getStatus() != 0)
                {
                    throw new ImapException(response.getLine());
                }
            }
        }
        
        for (KeyValuePair<String, List<ImapQuota>> keyValuePair : rootToQuotas)
        {
            // Every root is built with getFolderName(), not the mailbox parsed from its root line.
            ImapQuotaRoot root = new ImapQuotaRoot(getFolderName(), keyValuePair.getKey(), (IGenericEnumerable) keyValuePair.getValue());
            if (root != null)
            {
                quotaRoots.addItem(root);
            }
        }
    }
    
    public final ImapQuotaRoot[] getQuotaRoots()
    {
        return quotaRoots.toArray(new ImapQuotaRoot[0]);
    }
    
    protected ImapQuotaRoot parseQuotaRoot(String s)
    {
        String temp = s;
        if (temp == null) temp = "";
        String trimed = StringHelper.trim(temp);
        String[] parts = StringHelper.split(trimed, ' ');
        // Accepts exactly four space-separated tokens: "*", a keyword equal to the decoded string
        // after upper-casing, the mailbox and one root name. For example, "* <keyword> INBOX root"
        // gives mailbox INBOX and root "root". A line naming two roots has five tokens and returns
        // null, as does a null line, which is read as empty.
        if (parts.length != 4 || !"*".equals(StringHelper.trim(parts[0])) || !StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpper(StringHelper.trim(parts[1]))))
        {
            return null;
        }
        
        String mailbox = StringHelper.trim(parts[2]);
        String quotaRootName = StringHelper.trim(parts[3]);
        
        return new ImapQuotaRoot(mailbox, quotaRootName);
    }
}
