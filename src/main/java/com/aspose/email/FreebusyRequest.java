/*
 * Sends a free/busy query and parses the answer. getBody serializes the query stored at
 * construction into the request body. handleStream passes the response to FreebusyReader and keeps
 * the result for getResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class FreebusyRequest extends RuleBase
{
    private FreebusyResponse response;

    private final FreebusyQuery query;

    public FreebusyRequest(IBaseGmailClient client, FreebusyQuery query)
    {
        super(client);
        url = StringDecoder.decode( new byte[]  {
    			}	 );
    	method = StringDecoder.decode( new byte[]  {
    		}	 );
    	this.query = query;
    }

    @Override
    protected byte[] getBody()
    {
        // The query is serialized again on each call, and the default TextEncoding turns the text
        // into bytes.
        final String xml = new FreebusyQueryWriter().serialize(query);
        return com.aspose.email.internal.text.TextEncoding.getDefault().getBytes(xml);
    }

    @Override
    protected void handleStream(StreamReader stm, TextBuilder buffer)
    {
        FreebusyResponse[] ci = new FreebusyResponse[] { this.response };
        FreebusyReader reader = new FreebusyReader();
        reader.readResponse(stm, ci);
        this.response = ci[0];
    }

    

    public final FreebusyResponse getResponse()
    {
        return response;
    }
}
