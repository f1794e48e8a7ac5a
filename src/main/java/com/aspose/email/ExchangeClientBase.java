package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * State shared by the Exchange clients (WebDAV and EWS): the mailbox URI, the credentials, the
 * proxy and the timeout of the requests, the session cookies, and the settings of the server
 * notifications (check interval and the event filter of each well-known folder).
 */
public abstract class ExchangeClientBase
{
    private String mailboxUri;
    private ICredentials credentials;
    private WebProxy proxy;
    /**
     * Defaults to 100000 ms, that is 100 seconds, until setTimeout is called.
     */
    private int timeout = 100000;

    /** The request context that keeps the session cookies between requests. */
    protected RequestContext cookieContainer;
    /** Whether only the primary mailbox of the user is accessed. */
    protected boolean primaryMailboxOnly;
    /** The User-Agent the requests are sent with. */
    protected String userAgent;
    /** The server version, when known before the first request. */
    protected ServerVersionInfo version;

    /**
     * The interval and every folder filter start at 0. A filter of 0 equals EventTypes.None, with
     * no event flag set.
     */
    private int notificationsCheckInterval;
    private int calendarFolderEventFilter;
    private int contactsFolderEventFilter;
    private int deletedItemsFolderEventFilter;
    private int draftsFolderEventFilter;
    private int inboxFolderEventFilter;
    private int journalFolderEventFilter;
    private int notesFolderEventFilter;
    private int outboxFolderEventFilter;
    private int rootFolderEventFilter;
    private int sentItemsFolderEventFilter;
    private int tasksFolderEventFilter;

    /**
     * The constructor only stores these values. None is checked, so a null credential or proxy is
     * kept as given.
     */
    ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
    {
        this.mailboxUri = mailboxUri;
        this.credentials = credentials;
        this.proxy = proxy;
    }

    /** The URI of the mailbox (or of the EWS endpoint) the client works with. */
    public String getMailboxUri()
    {
        return mailboxUri;
    }

    /**
     * This setter is package-private, so only classes in this package can point the client at
     * another URI.
     */
    void setMailboxUri(String value)
    {
        this.mailboxUri = value;
    }

    public ICredentials getCredentials()
    {
        return credentials;
    }

    /**
     * The object is stored by reference; a later change to it shows through this client.
     */
    public void setCredentials(ICredentials value)
    {
        this.credentials = value;
    }

    public WebProxy getProxy()
    {
        return proxy;
    }

    public void setProxy(WebProxy value)
    {
        this.proxy = value;
    }

    /** The timeout of the requests, in milliseconds. */
    public int getTimeout()
    {
        return timeout;
    }

    /**
     * Any int is stored, zero and negative values included.
     */
    public void setTimeout(int value)
    {
        this.timeout = value;
    }

    /** How often the server notifications are checked, in milliseconds. */
    public int getNotificationsCheckInterval()
    {
        return notificationsCheckInterval;
    }

    /**
     * The value is stored as given; nothing here starts or stops a check.
     */
    public void setNotificationsCheckInterval(int value)
    {
        this.notificationsCheckInterval = value;
    }

    /** The notification events (flags) reported for the Calendar folder. */
    public int getCalendarFolderEventFilter()
    {
        return calendarFolderEventFilter;
    }

    /**
     * The value combines EventTypes flags; for example, Created | NewMail is 66. Every filter
     * setter stores its bits without checking them.
     */
    public void setCalendarFolderEventFilter(int value)
    {
        this.calendarFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Contacts folder. */
    public int getContactsFolderEventFilter()
    {
        return contactsFolderEventFilter;
    }

    public void setContactsFolderEventFilter(int value)
    {
        this.contactsFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the DeletedItems folder. */
    public int getDeletedItemsFolderEventFilter()
    {
        return deletedItemsFolderEventFilter;
    }

    public void setDeletedItemsFolderEventFilter(int value)
    {
        this.deletedItemsFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Drafts folder. */
    public int getDraftsFolderEventFilter()
    {
        return draftsFolderEventFilter;
    }

    public void setDraftsFolderEventFilter(int value)
    {
        this.draftsFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Inbox folder. */
    public int getInboxFolderEventFilter()
    {
        return inboxFolderEventFilter;
    }

    public void setInboxFolderEventFilter(int value)
    {
        this.inboxFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Journal folder. */
    public int getJournalFolderEventFilter()
    {
        return journalFolderEventFilter;
    }

    public void setJournalFolderEventFilter(int value)
    {
        this.journalFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Notes folder. */
    public int getNotesFolderEventFilter()
    {
        return notesFolderEventFilter;
    }

    public void setNotesFolderEventFilter(int value)
    {
        this.notesFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Outbox folder. */
    public int getOutboxFolderEventFilter()
    {
        return outboxFolderEventFilter;
    }

    public void setOutboxFolderEventFilter(int value)
    {
        this.outboxFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Root folder. */
    public int getRootFolderEventFilter()
    {
        return rootFolderEventFilter;
    }

    public void setRootFolderEventFilter(int value)
    {
        this.rootFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the SentItems folder. */
    public int getSentItemsFolderEventFilter()
    {
        return sentItemsFolderEventFilter;
    }

    public void setSentItemsFolderEventFilter(int value)
    {
        this.sentItemsFolderEventFilter = value;
    }

    /** The notification events (flags) reported for the Tasks folder. */
    public int getTasksFolderEventFilter()
    {
        return tasksFolderEventFilter;
    }

    public void setTasksFolderEventFilter(int value)
    {
        this.tasksFolderEventFilter = value;
    }
}
