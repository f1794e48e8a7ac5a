/*
 * Fetches a single access control rule through the client. The constructor fills the URL template
 * with the two ids and sets the request method. handleStream parses the response into the rule
 * that getRule returns.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AccessRuleRequest extends RuleBase
{
    private AccessControlRule rule;

    public AccessRuleRequest(IBaseGmailClient client, String id, String ruleId)
    {
        super(client);
        url = StringHelper.format(StringDecoder.decode( new byte[]  {
    		}	), new Object[] {id, ruleId});
        this.method = StringDecoder.decode( new byte[]  {
    		}	);
    }

    @Override
    protected void handleStream(StreamReader stm, TextBuilder buffer)
    {
        // The one-element array lets AclReader.readRule hand back the parsed rule, which is then
        // read from slot 0.
        AccessControlRule[] ci = new AccessControlRule[] { this.rule };
        AclReader reader = new AclReader();
        reader.readRule(stm, ci);
        this.rule = ci[0];
    }

    public final AccessControlRule getRule()
    {
        return rule;
    }
}
