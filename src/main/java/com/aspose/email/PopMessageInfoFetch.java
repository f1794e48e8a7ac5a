/*
 * Fetches the POP3 message info for one message, chosen by sequence number or by unique id, and
 * sets it as the result. prepare first resolves a non-blank unique id to a sequence number with
 * PopSequenceNumberFind when no number was given, then lists that message with
 * PopMessageInfoListFetch. Depending on option bits, it also fills in the unique id through
 * PopMessageInfoListAll and attaches the message from a Pop3TopCommand. Each sub-operation is
 * created with this operation as its owner.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

class PopMessageInfoFetch extends CancelableOperation
{
    private String uniqueId;
    /**
     * -1 means no sequence number; only the unique-id constructors leave it at -1.
     */
    private int messageNumber = -1;
    /**
     * Bit 0x01 (defaultFlag) requests the unique id lookup and bit 0x08 requests the headers.
     * Every constructor replaces the 0x0F initial value.
     */
    private int options = 0x0F;
    private final int defaultFlag = 0x01;
    
    public PopMessageInfoFetch(IConnection connection, int messageNumber, int options)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
        this.options = options;
    }
    
    public PopMessageInfoFetch(CredentialsByHostClient client, int messageNumber, int options)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.options = options;
    }
    
    public PopMessageInfoFetch(IConnection connection, String uniqueId, int options)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.uniqueId = uniqueId;
        this.options = options;
    }
    
    public PopMessageInfoFetch(CredentialsByHostClient client, String uniqueId, int options)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uniqueId = uniqueId;
        this.options = options;
    }
    
    @Override
    void prepare()
    {
        String uid = uniqueId;
        if (uid == null) uid = "";
        // This runs only for a non-blank unique id with no sequence number. PopSequenceNumberFind
        // reports -1 when the id is unsupported or not found, and that case throws here.
        if (!"".equals(StringHelper.trim(uid))
                && messageNumber == -1)
        {
            PopSequenceNumberFind seqFind = new PopSequenceNumberFind(this, uniqueId);
            seqFind.execute();
            messageNumber = Bits.<Integer>unbox(seqFind.getResult(), int.class);
        
            if (messageNumber < 0)
            {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }
        
        PopMessageInfoListFetch listFetch = new PopMessageInfoListFetch(this, messageNumber);
        listFetch.execute();
        
        // An empty listing falls back to a blank Pop3MessageInfo instead of null.
        Pop3MessageInfo info = listFetch.getMessageInfos().size() > 0 ? listFetch.getMessageInfos().get_Item(0) : new Pop3MessageInfo();
        
        String uid2 = uniqueId;
        if (uid2 == null) uid2 = "";
        // Look up the unique id when none was given and the option asks for it
        if ("".equals(StringHelper.trim(uid2)) && (options & defaultFlag) != 0)
        {
            // This branch is reached only when no unique id was given, so it lists the caller's
            // message number; e.g. options 0x09 with message 3 looks up message 3's unique id and
            // also fetches its headers.
            PopMessageInfoListAll allFetch = new PopMessageInfoListAll(this, GenderFormatter.format(messageNumber));
            allFetch.execute();
        
            Pop3MessageInfo info1 = allFetch.getMessageInfos().size() > 0 ? allFetch.getMessageInfos().get_Item(0) : new Pop3MessageInfo();
        
            if (info1.getUniqueId() != null)
            {
                uniqueId = info1.getUniqueId();
            }
        }
        
        // Overwrites the listed info's unique id with the given or looked-up value, which can be
        // null or blank if neither source supplied one.
        info.setUniqueId(uniqueId);
        
        // Attach the message headers when the option asks for them
        if ((options & 0x08) != 0)
        {
            // The format arguments are the message number and defaultFlag, which is 1.
            Pop3TopCommand topCommand = new Pop3TopCommand(this,
                StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { messageNumber, defaultFlag }));
            
            topCommand.execute();
            info.setMessage(topCommand.getMessage());
        }
        
        setResult(info);
    }
}
