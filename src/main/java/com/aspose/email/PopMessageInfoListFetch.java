/*
 * A service request that loads the LIST answer for one message number. It keeps the infos both in
 * its field and as its result.
 */
package com.aspose.email;

/** Runs LIST for one message within an operation: its number and size. */
class PopMessageInfoListFetch extends ServiceRequest
{
    private final int messageNumber;
    private Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();

    PopMessageInfoListFetch(CancelableOperation parent, int messageNumber)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
    }

    @Override
    void prepare()
    {
        Pop3ListLoader list = new Pop3ListLoader(this, messageNumber);
        list.execute();
        if (list.getMessages() != null)
        {
            // When the loader returns null, the empty collection made at construction stays, so
            // callers never get null.
            messageInfos = list.getMessages();
        }
        setResult(messageInfos);
    }

    public final Pop3MessageInfoCollection getMessageInfos()
    {
        return messageInfos;
    }
}
