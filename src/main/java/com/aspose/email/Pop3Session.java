/*
 * Represents one POP3 connection. It uses Pop3ConnectionWorker as its dispatcher, caches the
 * message list under a private lock, and handles processCommand by running a Pop3Authenticator, on
 * its own or inside the given request, to connect and log in.
 */
package com.aspose.email;

class Pop3Session extends PopSession
{
    private Pop3MessageInfoCollection messageInfos;
    private final Object lock = new Object();

    @Override
    protected String getProtocolName()
    {
        return EncodedStrings.decode(new byte[] { });
    }

    Pop3Session(MailClientBase client, AuthMethod[] authMethods, Logger logger, int connectionId)
    {
        super(client, authMethods, logger, connectionId);
        
        dispatcher = new Pop3ConnectionWorker(this);
    }

    /**
     * Called by connectTo and by CommitDeletesTask, after which the cached message numbers no
     * longer apply.
     */
    final void clearMessageInfos()
    {
        synchronized (lock)
        {
            setMessageInfos((Pop3MessageInfoCollection)null);
        }
    }

    final Pop3MessageInfoCollection getMessageInfos()
    {
        synchronized (lock)
        {
            return messageInfos;
        }
    }

    final void setMessageInfos(Pop3MessageInfoCollection value)
    {
        synchronized (lock)
        {
            messageInfos = value;
        }
    }

    @Override
    public void processCommand(ServiceRequest loader)
    {
        ServiceRequest task2run = loader == null ? new Pop3Authenticator(this) : new Pop3Authenticator(loader);

        task2run.execute();
    }
}
