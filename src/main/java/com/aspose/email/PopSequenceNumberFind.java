/*
 * Maps a POP3 unique id to its sequence number, setting -1 when the session's initializer does not
 * report unique id support or when no message matches. It reads the message list cached on the
 * PopSession, fills that cache with a full PopMessageInfoListAll on the first lookup, and returns
 * the sequence number of the first entry whose unique id equals the requested one.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

import java.util.Iterator;

class PopSequenceNumberFind extends CancelableOperation
{
    private final String uniqueId;
    
    
    public PopSequenceNumberFind(CancelableOperation owner, String uniqueId)
    {
        super(StringDecoder.decode(new byte[] {}), owner);
        this.uniqueId = uniqueId;
    }
    
    @Override
    void prepare()
    {
        PopSession session = (PopSession)getSession();
        ClientInitializer initializer = (ClientInitializer)session.getInitializer();
        
        // A null support flag counts as unsupported, so the unboxing in the second test never sees
        // null.
        if (initializer.isUniqueIdSupported() == null || !initializer.isUniqueIdSupported())
        {
            setResult(-1);
        }
        else
        {
            Iterable uniqueIds = session.getMessageInfos();
            
            // Fetch and cache the message list on first use
            if (uniqueIds == null)
            {
                PopMessageInfoListAll allFetch = new PopMessageInfoListAll(this);
                allFetch.execute();
                
                Pop3MessageInfoCollection pop3messages = allFetch.getMessageInfos();
                session.setMessageInfos(pop3messages);
                
                uniqueIds = pop3messages;
            }
            
            Iterator<Pop3MessageInfo> iterator = uniqueIds.iterator();
            while (iterator.hasNext())
            {
                Pop3MessageInfo currentObject = iterator.next();
                // Ids are compared with StringHelper.areEqual; the first match wins, and later
                // entries with the same id are ignored.
                if (StringHelper.areEqual(((Pop3MessageInfo)currentObject).getUniqueId(), uniqueId))
                {
                    setResult(((Pop3MessageInfo)currentObject).getSequenceNumber());
                    return;
                }
            }
        
            setResult(-1);
        }
    }
}
