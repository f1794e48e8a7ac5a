/*
 * Sends one Gmail request and keeps only the next page token that ReaderBase.readHeader reports.
 * The stored token seeds the reader's slot, so an earlier value survives if readHeader leaves it
 * unchanged. getNextPageToken exposes the result.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.StreamReader;

class GmailPageTokenReader  extends ImapCommand
{
    private String nextPageToken;
    
    public GmailPageTokenReader(IBaseGmailClient client, String command)
    {
        super(client);
        requestPath = StringHelper.concat(new String[0]);
        requestName = StringDecoder.decode(new byte[] {});
    }
    
    @Override
    protected void readPage(StreamReader reader, TextBuilder builderTmp)
    {
        String[] jsonName = new String[] { null };
        String[] tokenTmp = new String[] { nextPageToken };
        
        ReaderBase rdr = new ReaderBase();
        rdr.readHeader(reader, jsonName, tokenTmp);
        String name = jsonName[0];
        nextPageToken = tokenTmp[0];
    }
    
    public final String getNextPageToken()
    {
        return nextPageToken;
    }
}
