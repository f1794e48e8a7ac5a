package com.aspose.email;

class CommitDeletesTask extends ServiceRequest
{
    /// <summary>
    /// Creates new task
    /// </summary>
    public CommitDeletesTask(IConnection connection)
    {
        super(EncodedStrings.decode(new byte[] { }), connection);
    }

    public CommitDeletesTask(CredentialsByHostClient client)
    {
        super(EncodedStrings.decode(new byte[] { }), client);
    }

    public CommitDeletesTask(ServiceRequest request)
    {
        super(EncodedStrings.decode(new byte[] { }), request);
    }

    @Override
    void prepare()
    {
        Pop3Session session = (Pop3Session)getSession();
        setClosing(true);
        new DefaultNamedEntry(this).execute();
        try
        {
            getSession().getStream().dispose();
        }
        catch (RuntimeException x)
        {
        }
        new Pop3Authenticator(this).execute();
    }
}
