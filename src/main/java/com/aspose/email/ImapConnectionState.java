package com.aspose.email;

/** The state of an IMAP session that commands read: the server's hierarchy delimiter. */
interface ImapConnectionState
{
    /**
     * Commands take the delimiter from the session, because servers differ.
     */
    String getHierarchyDelimiter();
}
