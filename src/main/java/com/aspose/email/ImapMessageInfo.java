/*
 * Holds what is known about one message of a folder: the sequence number fixed at construction,
 * and the fields that FETCH parsing fills in afterwards through package-private fields and
 * setters. The envelope-based getters read the MailMessage and return null, a new empty collection
 * or MinValue when the envelope is null.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/** What a FETCH returned about one message of an IMAP folder. */
public final class ImapMessageInfo
{
    private final int sequenceNumber;
    private String mailboxName;
    /**
     * Stays MinValue until setInternalDate is called, the same marker getSentDate uses for an
     * unknown date.
     */
    private DateTime internalDate = DateTime.MinValue.Clone();
    private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

    // filled in field by field by the FETCH response parser
    MailMessage envelope = new MailMessage();
    ImapMessageFlags flags;
    long size;
    String uniqueId;

    ImapMessageInfo(int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }

    public final int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public final String getUniqueId()
    {
        return uniqueId;
    }

    public final long getSize()
    {
        return size;
    }

    public final ImapMessageFlags getFlags()
    {
        return flags;
    }

    public final MailMessage getEnvelope()
    {
        return envelope;
    }

    public final String getSubject()
    {
        return envelope == null ? null : envelope.getSubject();
    }

    public final MailAddress getFrom()
    {
        return envelope == null ? null : envelope.getFrom();
    }

    public final MailAddressCollection getTo()
    {
        // A null envelope gives a new empty collection on each call, so adding to it does not
        // change this message.
        return envelope == null ? new MailAddressCollection() : envelope.getTo();
    }

    public final MailAddressCollection getCC()
    {
        return envelope == null ? new MailAddressCollection() : envelope.getCC();
    }

    /** The Date of the envelope, or MinValue when unknown. */
    public final DateTime getSentDate()
    {
        java.util.Date date = envelope == null ? null : envelope.getDate();
        // A missing envelope and an envelope whose date is null both become MinValue, so callers
        // cannot tell the two apart.
        return date == null ? DateTime.MinValue.Clone() : DateTime.fromJava(date);
    }

    public final DateTime getInternalDate()
    {
        return internalDate;
    }

    final void setInternalDate(DateTime value)
    {
        internalDate = value;
    }

    public final String getMailboxName()
    {
        return mailboxName;
    }

    final void setMailboxName(String value)
    {
        mailboxName = value;
    }

    /** Extra fetch items that were asked for by name, keyed by item name. */
    public final Dictionary<String, String> getExtraParameters()
    {
        return extraParameters;
    }
}
