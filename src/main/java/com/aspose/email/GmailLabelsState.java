/*
 * Collects Gmail labels into one dictionary by requesting pages of up to 10000 entries and
 * following the next page token the server returns. writeRequestParams sends the page size, plus
 * the token once one is known. readPage parses a page with ReaderBase, stores the token and
 * history id, adds the page's pairs to labels, and calls executeCore again while a token remains.
 * labels is never cleared here, so getLabels returns every pair from every page read.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.http.ParameterWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.text.TextBuilder;

import java.util.Iterator;

class GmailLabelsState extends ImapCommand
{
    private final Dictionary<String, String> labels = new Dictionary<String, String>();
    private String nextPageToken;
    private String historyId;
    private final int pageSize = 10000;
    
    public GmailLabelsState(IBaseGmailClient client)
    {
        super(client);
        requestPath = StringDecoder.decode(new byte[] {});
        requestName = StringDecoder.decode(new byte[] {});
    }
    
    @Override
    protected void writeRequestParams(ParameterWriter writer)
    {
        writer.writeParameter(StringDecoder.decode(new byte[] {}), GenderFormatter.format(pageSize));
        
        // nextPageToken starts null, so the first request carries only the page size.
        if (nextPageToken != null)
        {
            writer.writeParameter(StringDecoder.decode(new byte[] {}), nextPageToken);
        }
    }
    
    @Override
    protected void readPage(StreamReader reader, TextBuilder builderTmp)
    {
        // The one-element arrays serve as out parameters for readDictionary. The token and history
        // id are seeded with their current values, so those values survive if readDictionary
        // leaves a slot unchanged.
        Dictionary[] labelsTmp = new Dictionary[] { null };
        String[] tokenTmp = new String[] { nextPageToken };
        String[] idTmp = new String[] { historyId };
        
        ReaderBase rdr = new ReaderBase();
        rdr.readDictionary(reader, labelsTmp, tokenTmp, idTmp);
        
        nextPageToken = tokenTmp[0];
        historyId = idTmp[0];
        
        for (Iterator iterator = (labelsTmp[0]).iterator(); iterator.hasNext();)
        {
            KeyValuePair<String, String> pair = (KeyValuePair<String, String>)iterator.next();
            labels.addItem(pair.getKey(), pair.getValue());
        }
        
        // Keep reading while the server reports more pages
        if (nextPageToken != null)
        {
            fetchNextPage();
        }
    }
    
    // requests the next page: the token is written by writeRequestParams and the answer comes back through readPage
    // (execute is not reentrant, so the request is sent again directly)
    private void fetchNextPage()
    {
        executeCore();
    }
    
    public final Dictionary<String, String> getLabels()
    {
        return labels;
    }
}
