package com.aspose.email;

import com.aspose.email.system.DateTime;

/** What a POP3 server told about one message (LIST/UIDL, and the headers from TOP). */
public final class Pop3MessageInfo
{
    private int sequenceNumber;
    private String uniqueId;
    private long size;
    private MailMessage message;

    Pop3MessageInfo()
    {
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId)
    {
        // Size is 0 when only the id is known.
        this(sequenceNumber, uniqueId, 0L);
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId, long size)
    {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = uniqueId;
        this.size = size;
    }

    public final int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public final String getUniqueId()
    {
        return uniqueId;
    }

    final void setUniqueId(String value)
    {
        uniqueId = value;
    }

    public final long getSize()
    {
        return size;
    }

    /** The message headers (TOP response), or null when they were not loaded. */
    public final MailMessage getMessage()
    {
        return message;
    }

    final void setMessage(MailMessage value)
    {
        message = value;
    }

    public final String getSubject()
    {
        return message == null ? null : message.getSubject();
    }

    public final MailAddress getFrom()
    {
        return message == null ? null : message.getFrom();
    }

    public final MailAddressCollection getTo()
    {
        // Returns a new empty collection when headers are absent, so callers need no null check;
        // changes to it are lost.
        return message == null ? new MailAddressCollection() : message.getTo();
    }

    public final MailAddressCollection getCC()
    {
        // Same as getTo: a fresh empty collection when headers are absent.
        return message == null ? new MailAddressCollection() : message.getCC();
    }

    /** The Date header as a local DateTime, or MinValue when unknown. */
    public final DateTime getDateValue()
    {
        // Null both when headers were not loaded and when they hold no Date; either case yields
        // MinValue.
        java.util.Date date = message == null ? null : message.getDate();
        if (date == null)
        {
            return DateTime.MinValue.Clone();
        }
        return DateTime.fromJava(date);
    }
}
