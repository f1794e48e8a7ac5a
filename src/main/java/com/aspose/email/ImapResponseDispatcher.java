package com.aspose.email;

/** The request queue of an IMAP session: writes tagged requests and routes the responses to them. */
class ImapResponseDispatcher extends ImapRequestQueue
{
    ImapResponseDispatcher(LoggedConnection connection)
    {
        // Adds nothing to the queue. The connection is passed on as it is.
        super(connection);
    }
}
