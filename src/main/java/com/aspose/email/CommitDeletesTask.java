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

    // QUIT closes the session: the server removes the messages marked deleted and renumbers
    // the rest, so the message list cached for the session no longer holds.
    private void setClosing(boolean value)
    {
        if (value)
            ((Pop3Session)getSession()).clearMessageInfos();
    }
}
