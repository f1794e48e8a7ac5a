/*
 * Looks up the unique id of one POP3 message by running PopMessageInfoListAll for its formatted
 * sequence number and taking the first listed entry. An empty listing falls back to a new
 * Pop3MessageInfo, so the result is that object's unique id rather than an error.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;

class PopUniqueIdFetch extends CancelableOperation
{
    private final int messageNumber;
    
    public PopUniqueIdFetch(IConnection connection, int messageNumber)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
    }
    
    public PopUniqueIdFetch(CredentialsByHostClient client, int messageNumber)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
    }
    
    @Override
    void prepare()
    {
        PopMessageInfoListAll allFetch = new PopMessageInfoListAll(this, GenderFormatter.format(messageNumber));
        allFetch.execute();
        
        Pop3MessageInfo info = allFetch.getMessageInfos().size() > 0 ? (Pop3MessageInfo) allFetch.getMessageInfos().get_Item(0) : new Pop3MessageInfo();
        
        setResult(info.getUniqueId());
    }
}
