package com.aspose.email;

/** The STAT answer of a POP3 mailbox: message count and occupied size in octets. */
public final class Pop3MailboxInfo
{
    private final int messageCount;
    /**
     * A long, because the size in octets may exceed the int range of about 2 GB.
     */
    private final long occupiedSize;

    Pop3MailboxInfo(int messageCount, long occupiedSize)
    {
        this.messageCount = messageCount;
        this.occupiedSize = occupiedSize;
    }

    public final int getMessageCount()
    {
        return messageCount;
    }

    public final long getOccupiedSize()
    {
        return occupiedSize;
    }
}
