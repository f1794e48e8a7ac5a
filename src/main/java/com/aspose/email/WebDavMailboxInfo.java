/*
 * Holds the URIs of a mailbox's special folders, each as a WebDAV property in the httpmail
 * namespace. Every folder getter and setter inherited from ExchangeMailboxInfo reads or writes one
 * Property object. The same objects are listed in the properties array, so a value stored through
 * the array is what the matching getter returns. Code can therefore walk getProperties to name
 * what to request, store each returned value, and then read the URIs by folder.
 */
package com.aspose.email;

/**
 * Mailbox folder URIs read over WebDAV: each URI is a property of the mailbox in the
 * urn:schemas:httpmail: namespace; the client fills the values it fetched.
 */
class WebDavMailboxInfo extends ExchangeMailboxInfo
{
    /**
     * Namespace shared by every folder property below.
     */
    private static final String HTTPMAIL = "urn:schemas:httpmail:";

    /** A WebDAV property of the mailbox and the value the server returned for it. */
    static final class Property
    {
        private final String name;
        private final String namespace;
        /**
         * The only mutable part. It stays null until a value is stored, and the outer getters then
         * return null.
         */
        private String value;

        Property(String name, String namespace)
        {
            this.name = name;
            this.namespace = namespace;
        }

        String getName()
        {
            return name;
        }

        String getNamespace()
        {
            return namespace;
        }

        String getValue()
        {
            return value;
        }

        void setValue(String value)
        {
            this.value = value;
        }
    }

    /**
     * Each name is the WebDAV property requested. Some differ from the field: root reads
     * "msgfolderroot" and submission reads "sendmsg".
     */
    private final Property calendar = new Property("calendar", HTTPMAIL);
    private final Property contacts = new Property("contacts", HTTPMAIL);
    private final Property deletedItems = new Property("deleteditems", HTTPMAIL);
    private final Property drafts = new Property("drafts", HTTPMAIL);
    private final Property inbox = new Property("inbox", HTTPMAIL);
    private final Property journal = new Property("journal", HTTPMAIL);
    private final Property junkeMails = new Property("junkemail", HTTPMAIL);
    private final Property notes = new Property("notes", HTTPMAIL);
    private final Property outbox = new Property("outbox", HTTPMAIL);
    private final Property root = new Property("msgfolderroot", HTTPMAIL);
    private final Property sentItems = new Property("sentitems", HTTPMAIL);
    private final Property submission = new Property("sendmsg", HTTPMAIL);
    private final Property tasks = new Property("tasks", HTTPMAIL);

    /**
     * Holds the same objects as the fields, not copies, so values written through it show up in
     * the getters. A folder added as a field but left out here would be missing from
     * getProperties.
     */
    private final Property[] properties = new Property[] {
        calendar, contacts, deletedItems, drafts, inbox, journal, junkeMails, notes, outbox, root, sentItems, submission, tasks
    };

    /**
     * Stays null until setMailboxUri is called.
     */
    private String mailboxUri;

    /** The properties to fetch from the mailbox. */
    Property[] getProperties()
    {
        // Returns the array itself, so a caller can replace its elements as well as set their
        // values.
        return properties;
    }

    /** The URI of the mailbox the properties were read from. */
    String getMailboxUri()
    {
        return mailboxUri;
    }

    void setMailboxUri(String value)
    {
        this.mailboxUri = value;
    }

    @Override
    public String getCalendarUri()
    {
        // Like every getter here, returns null until the Property has been given a value, either
        // by the setter or through getProperties.
        return calendar.getValue();
    }

    @Override
    public void setCalendarUri(String value)
    {
        calendar.setValue(value);
    }

    @Override
    public String getContactsUri()
    {
        return contacts.getValue();
    }

    @Override
    public void setContactsUri(String value)
    {
        contacts.setValue(value);
    }

    @Override
    public String getDeletedItemsUri()
    {
        return deletedItems.getValue();
    }

    @Override
    public void setDeletedItemsUri(String value)
    {
        deletedItems.setValue(value);
    }

    @Override
    public String getDraftsUri()
    {
        return drafts.getValue();
    }

    @Override
    public void setDraftsUri(String value)
    {
        drafts.setValue(value);
    }

    @Override
    public String getInboxUri()
    {
        return inbox.getValue();
    }

    @Override
    public void setInboxUri(String value)
    {
        inbox.setValue(value);
    }

    @Override
    public String getJournalUri()
    {
        return journal.getValue();
    }

    @Override
    public void setJournalUri(String value)
    {
        journal.setValue(value);
    }

    @Override
    public String getJunkeMailsUri()
    {
        // The "Junke" spelling must match the base class method for this to override it.
        return junkeMails.getValue();
    }

    @Override
    public void setJunkeMailsUri(String value)
    {
        junkeMails.setValue(value);
    }

    @Override
    public String getNotesUri()
    {
        return notes.getValue();
    }

    @Override
    public void setNotesUri(String value)
    {
        notes.setValue(value);
    }

    @Override
    public String getOutboxUri()
    {
        return outbox.getValue();
    }

    @Override
    public void setOutboxUri(String value)
    {
        outbox.setValue(value);
    }

    @Override
    public String getRootUri()
    {
        return root.getValue();
    }

    @Override
    public void setRootUri(String value)
    {
        root.setValue(value);
    }

    @Override
    public String getSentItemsUri()
    {
        return sentItems.getValue();
    }

    @Override
    public void setSentItemsUri(String value)
    {
        sentItems.setValue(value);
    }

    @Override
    public String getSubmissionUri()
    {
        return submission.getValue();
    }

    @Override
    public void setSubmissionUri(String value)
    {
        submission.setValue(value);
    }

    @Override
    public String getTasksUri()
    {
        return tasks.getValue();
    }

    @Override
    public void setTasksUri(String value)
    {
        tasks.setValue(value);
    }
}
