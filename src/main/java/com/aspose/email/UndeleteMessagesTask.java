/*
 * Service request over a connection or a client that, when prepared, runs one ImapExpungeCommand
 * on itself.
 */
package com.aspose.email;

class UndeleteMessagesTask extends ServiceRequest
{
    public UndeleteMessagesTask(IConnection session)
    {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    public UndeleteMessagesTask(CredentialsByHostClient session)
    {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    @Override
    void prepare()
    {
        ImapExpungeCommand command = new ImapExpungeCommand(this);
        {
            command.execute();
        }
    }
    
}
