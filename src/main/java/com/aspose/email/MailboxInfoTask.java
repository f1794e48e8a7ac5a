/*
 * Builds a POP3 mailbox summary: prepare runs a Pop3StatCommand and stores its message count and
 * mailbox size as the task result.
 */
package com.aspose.email;

class MailboxInfoTask extends ServiceRequest
{
    public MailboxInfoTask(IConnection connection, boolean fetchInfo)
    {
        super(StringDecoder.decode( new byte[]  {
        		}	), connection);
        fetchDetails = fetchInfo;
    }

    public MailboxInfoTask(CredentialsByHostClient client, boolean fetchInfo)
    {
        super(StringDecoder.decode( new byte[]  {
                }   ), client);
        fetchDetails = fetchInfo;
    }

    public MailboxInfoTask(CancelableOperation caller, boolean fetchInfo)
    {
        super(StringDecoder.decode( new byte[]  {
        		}	), caller);
        fetchDetails = fetchInfo;
    }

    private final boolean fetchDetails;

    @Override
    void prepare()
    {
        // When fetchDetails is true, a CommitDeletesTask runs first, before the stat command is
        // issued.
        if (fetchDetails)
        {
            (new CommitDeletesTask(this)).execute();
        }
        Pop3StatCommand command = new Pop3StatCommand(this);
        command.execute();
        // The message count is narrowed to int by the cast before the result is built.
        setResult(new Pop3MailboxInfo((int)command.getMessageCount(), command.getMailboxSize()));
    }
}
