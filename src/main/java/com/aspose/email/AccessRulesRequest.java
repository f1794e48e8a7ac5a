/*
 * Collects the access control rules for one id across paged responses. fillParameters adds a
 * page-size parameter and, once a page token is known, that token. handleStream parses each page,
 * appends its rules to the shared list and calls resend while the reader reports another page
 * token. When paging ends, getRules returns all the rules gathered.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessRulesRequest extends RuleBase
{
    private final ArrayList rules = new ArrayList();

    public AccessRulesRequest(IBaseGmailClient client, String id)
    {
        super(client);
        url = StringHelper.format(StringDecoder.decode( new byte[]  {
    		}	), new Object[] {id});
        this.method = StringDecoder.decode( new byte[]  {
    		}	);
    }

    private String syncToken;

    private String pageToken;

    /**
     * Page size sent with each request, formatted as text by fillParameters.
     */
    private final int MAX_RESULTS = 10000;

    @Override
    protected void fillParameters(NameValueCollection parameters)
    {
        parameters.add(StringDecoder.decode( new byte[]  {
    		}	), com.aspose.email.internal.lang.GenderFormatter.toText(MAX_RESULTS));
        if (this.pageToken != null)
        {
            // if we have not fetched all data (too big folder)
            parameters.add(StringDecoder.decode( new byte[]  {
        		}	), this.pageToken);
        }
    }

    @Override
    protected void handleStream(StreamReader stm, TextBuilder buffer)
    {
        // These single-slot arrays act as out parameters: readRules replaces the rules, page token
        // and sync token, and the new values are copied back to the fields below.
        AccessControlRule[][] ci = new AccessControlRule[][] { null };
        String[] pt = new String[] { this.pageToken };
        String[] st = new String[] { this.syncToken };
        AclReader reader = new AclReader();
        reader.readRules(stm, ci, pt, st);
        AccessControlRule[] received = ci[0];
        this.pageToken = pt[0];
        this.syncToken = st[0];
        rules.addRange(Array.boxing(received));
        if (this.pageToken != null)
        {
            // Requests the next page; rules from earlier pages stay in the list because nothing
            // here clears it.
            resend();
        }
    }

    public final AccessControlRule[] getRules()
    {
        return Bits.cast(rules.toArray( Bits.arrayTypeOf(AccessControlRule.class ) ), AccessControlRule[].class);
    }
}
