/*
 * Runs an IMAP mailbox command and turns its kind-1 response lines into ImapQuota objects.
 * verifyOk runs the base check, then rebuilds the quota list from scratch and skips any line that
 * parseQuota rejects. getQuotas returns the list as an array. ImapQuotaRootFetch also uses the
 * static parseQuota.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaFetch extends ImapMailboxCommand
{
    protected List<ImapQuota> quotas = new List<ImapQuota>();
    
    public ImapQuotaFetch(CancelableOperation owner, String mailbox)
    {
        super(StringDecoder.decode(new byte[] {}), owner, mailbox);
    }
    
    public ImapQuotaFetch(String mailbox, CancelableOperation owner)
    {
        super(mailbox, owner);
    }
    
    public final ImapQuota[] getQuotas()
    {
        return quotas.toArray(new ImapQuota[0]);
    }
    
    @Override
    public void verifyOk()
    {
        super.verifyOk();
        
        // Cleared first, so running verifyOk again does not duplicate quotas.
        quotas.clear();
        for (ImapResponse response : getResponses())
        {
            if (response.getKind() == 1)
            {
                ImapQuota quota = parseQuota(response.getLine());
                if (quota != null)
                    quotas.addItem(quota);
            }
        }
    }
    
    /**
     * Parses a line shaped like "* <keyword> root (STORAGE 10 512)", where the upper-cased second
     * token must equal the decoded keyword. The text before "(" loses its last character and
     * splits on single spaces into exactly three tokens, giving root "root". The bracketed part
     * loses both brackets and splits into "STORAGE", "10" and "512", giving usage 10 and limit
     * 512. A null line is read as empty. No "(", a different token count or a first token other
     * than "*" returns null.
     */
    static ImapQuota parseQuota(String s)
    {
        String temp = s;
        if (temp == null) temp = "";
        temp = StringHelper.trim(temp);
        int leftBracketIndex = StringHelper.indexOf(temp, '(');
        if (leftBracketIndex == -1)
            return null;
        String rootAndResources = StringHelper.substring(temp, 0, leftBracketIndex - 1);
        String[] parts = StringHelper.split(rootAndResources, ' ');
        if (parts.length != 3 || !"*".equals(StringHelper.trim(parts[0])) || !StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpper(StringHelper.trim(parts[1]))))
        {
            return null;
        }
        
        String rootName = StringHelper.trim(parts[2]);
        String resources = StringHelper.substring(temp, leftBracketIndex);
        resources = StringHelper.replace(resources, "(", "");
        resources = StringHelper.replace(resources, ")", "");
        String[] items = StringHelper.split(resources, ' ');
        
        if (items.length != 3) return null;
        
        String resourceName = StringHelper.trim(items[0]);
        int usage = ConversionHelper.toInt32(items[1]);
        int limit = ConversionHelper.toInt32(items[2]);
        
        return new ImapQuota(rootName, resourceName, usage, limit);
    }
}
