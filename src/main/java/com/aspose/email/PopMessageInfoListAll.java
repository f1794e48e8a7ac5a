/*
 * A service request that sends a UIDL command, for all messages or for one number. The answer is
 * kept both in its field and as the request result.
 */
package com.aspose.email;

/** Runs UIDL within an operation: for all messages, or for the message whose number is given. */
class PopMessageInfoListAll extends ServiceRequest
{
    private final String messageNumber;
    private Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();

    PopMessageInfoListAll(CancelableOperation parent)
    {
        // A null number asks for the unique ids of every message.
        this(parent, null);
    }

    PopMessageInfoListAll(CancelableOperation parent, String messageNumber)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
    }

    @Override
    void prepare()
    {
        Pop3OptionalArgsCommand uidl = new Pop3OptionalArgsCommand(this, messageNumber);
        uidl.execute();
        if (uidl.getMessages() != null)
        {
            // A null answer keeps the empty collection, so getMessageInfos never returns null.
            messageInfos = uidl.getMessages();
        }
        // The result is set even when the command returned nothing.
        setResult(messageInfos);
    }

    public final Pop3MessageInfoCollection getMessageInfos()
    {
        return messageInfos;
    }
}
