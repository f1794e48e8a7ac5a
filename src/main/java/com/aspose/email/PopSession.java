package com.aspose.email;

/** A POP3 session: the connection plus the message list cached for it (UIDL answers). */
abstract class PopSession extends LoggedConnection
{
    protected PopSession(MailClientBase client, AuthMethod[] handlers, Logger logger, int connectionIndex)
    {
        super(client, handlers, logger, connectionIndex);
    }

    /** The client settings the session was created by. */
    MailClientBase getInitializer()
    {
        // Returns the same client as getClient().
        return getClient();
    }

    /** The cached message list, or null when it has not been loaded. */
    abstract Pop3MessageInfoCollection getMessageInfos();

    abstract void setMessageInfos(Pop3MessageInfoCollection value);
}
