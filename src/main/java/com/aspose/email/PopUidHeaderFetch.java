/*
 * Fetches the headers of one POP3 message, addressed by sequence number or by unique id, with a
 * Pop3TopCommand whose text is formatted from the number and the mode. A non-blank unique id is
 * first resolved to a sequence number by PopSequenceNumberFind. The result is the header
 * collection of the message the command returns.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

class PopUidHeaderFetch extends CancelableOperation
{
    private String uniqueId;
    /**
     * Stays 0 for the unique-id constructors until prepare resolves it.
     */
    private int messageNumber;
    private final int mode;
    
    public PopUidHeaderFetch(IConnection connection, String uniqueId, int mode)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.uniqueId = uniqueId;
        this.mode = mode;
    }
    
    public PopUidHeaderFetch(CredentialsByHostClient client, String uniqueId, int mode)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uniqueId = uniqueId;
        this.mode = mode;
    }
    
    public PopUidHeaderFetch(IConnection connection, int messageNumber, int mode)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
        this.mode = mode;
    }
    
    public PopUidHeaderFetch(CredentialsByHostClient client, int messageNumber, int mode)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.mode = mode;
    }
    
    @Override
    void prepare()
    {
        String uid = uniqueId;
        if (uid == null) uid = "";
        // Resolve the sequence number from the unique id when one was given
        if (!"".equals(StringHelper.trim(uid)))
        {
            PopSequenceNumberFind seqFind = new PopSequenceNumberFind(this, uniqueId);
            seqFind.execute();
            // The resolved number replaces the stored one; when the id is unsupported or not
            // found, it is -1 and the command is formatted with that value.
            messageNumber = Bits.<Integer>unbox(seqFind.getResult(), int.class);
        }
        
        // The message number and the caller's mode fill the two format slots, in that order.
        Pop3TopCommand topCommand = new Pop3TopCommand(this,
            StringHelper.format(StringDecoder.decode(new byte[] {}),
            new Object[] { messageNumber, mode }));
        
        topCommand.execute();
        
        setResult(topCommand.getMessage().getHeaders());
    }
}
