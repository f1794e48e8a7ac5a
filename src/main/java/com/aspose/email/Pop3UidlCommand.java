package com.aspose.email;

/** The POP3 UIDL command without argument: the unique ids of all messages. */
class Pop3UidlCommand extends Pop3OptionalArgsCommand
{
    Pop3UidlCommand(ServiceRequest session)
    {
        super(session);
    }

    /** Sequence number and unique id of every message. */
    public final Pop3MessageInfoCollection getMessageInfos()
    {
        Pop3MessageInfoCollection messages = getMessages();
        // Never null: an empty collection when no messages were read.
        return messages == null ? new Pop3MessageInfoCollection() : messages;
    }
}
