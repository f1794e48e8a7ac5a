package com.aspose.email;

/**
 * The URIs of the well-known folders of an Exchange mailbox.
 */
public abstract class ExchangeMailboxInfo
{
    /** The URI of the Calendar folder. */
    public abstract String getCalendarUri();

    /**
     * Each getter and setter pair must read and write the same value in an implementation, since
     * this class keeps no state.
     */
    public abstract void setCalendarUri(String value);

    /** The URI of the Contacts folder. */
    public abstract String getContactsUri();

    public abstract void setContactsUri(String value);

    /** The URI of the DeletedItems folder. */
    public abstract String getDeletedItemsUri();

    public abstract void setDeletedItemsUri(String value);

    /** The URI of the Drafts folder. */
    public abstract String getDraftsUri();

    public abstract void setDraftsUri(String value);

    /** The URI of the Inbox folder. */
    public abstract String getInboxUri();

    public abstract void setInboxUri(String value);

    /** The URI of the Journal folder. */
    public abstract String getJournalUri();

    public abstract void setJournalUri(String value);

    /** The URI of the junk e-mail folder. */
    public abstract String getJunkeMailsUri();

    public abstract void setJunkeMailsUri(String value);

    /** The URI of the Notes folder. */
    public abstract String getNotesUri();

    public abstract void setNotesUri(String value);

    /** The URI of the Outbox folder. */
    public abstract String getOutboxUri();

    public abstract void setOutboxUri(String value);

    /** The URI of the root folder of the mailbox. */
    public abstract String getRootUri();

    /**
     * Nothing here relates the root URI to the folder URIs. Each one is stored and returned on its
     * own.
     */
    public abstract void setRootUri(String value);

    /** The URI of the SentItems folder. */
    public abstract String getSentItemsUri();

    public abstract void setSentItemsUri(String value);

    /** The URI of the submission URI messages are sent through. */
    public abstract String getSubmissionUri();

    /**
     * The submission URI is where messages are sent through, and it need not be one of the folder
     * URIs above.
     */
    public abstract void setSubmissionUri(String value);

    /** The URI of the Tasks folder. */
    public abstract String getTasksUri();

    /**
     * An implementation decides what a null or empty URI means. This class imposes no rule.
     */
    public abstract void setTasksUri(String value);
}
