package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

/**
 * Base of the Exchange Web Services clients.
 */
public abstract class EWSClient extends ExchangeClientBase implements IEWSClient, IDisposable
{
    // folder types (ExchangeFolderInfo.getFolderType) and the MAPI container classes they stand for
    static final int FOLDER_TYPE_UNDEFINED = 0;
    static final int FOLDER_TYPE_NOTE = 1;
    static final int FOLDER_TYPE_APPOINTMENT = 2;
    static final int FOLDER_TYPE_CONTACT = 3;
    static final int FOLDER_TYPE_TASK = 4;
    static final int FOLDER_TYPE_JOURNAL = 5;
    static final int FOLDER_TYPE_STICKY_NOTE = 6;

    private static final String[] FOLDER_CLASSES = {
        null, "IPF.Note", "IPF.Appointment", "IPF.Contact", "IPF.Task", "IPF.Journal", "IPF.StickyNote"
    };

    // the server-notification delegates of the well-known folders (null: nobody subscribed)
    protected EventHandler RootFolderServerNotificationsDelegate;
    protected EventHandler InboxFolderServerNotificationsDelegate;
    protected EventHandler CalendarFolderServerNotificationsDelegate;
    protected EventHandler ContactsFolderServerNotificationsDelegate;
    protected EventHandler NotesFolderServerNotificationsDelegate;
    protected EventHandler JournalFolderServerNotificationsDelegate;
    protected EventHandler TasksFolderServerNotificationsDelegate;
    protected EventHandler DeletedItemsFolderServerNotificationsDelegate;
    protected EventHandler DraftsFolderServerNotificationsDelegate;
    protected EventHandler OutboxFolderServerNotificationsDelegate;
    protected EventHandler SentItemsFolderServerNotificationsDelegate;

    // how long a notification subscription lives without being polled, in milliseconds
    private int notificationTimeout = 30 * 60 * 1000;
    private volatile boolean disposed;

    EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy)
    {
        super(mailboxUri, credentials, proxy);
    }

    /** How long a notification subscription lives without being polled, in milliseconds. */
    public int getNotificationTimeout()
    {
        return notificationTimeout;
    }

    public void setNotificationTimeout(int value)
    {
        this.notificationTimeout = value;
    }

    /** The folder class (e.g. IPF.Appointment) of a folder type; null for an undefined type. */
    static String folderTypeToFolderClass(int folderType)
    {
        return folderType > 0 && folderType < FOLDER_CLASSES.length ? FOLDER_CLASSES[folderType] : null;
    }

    /** The folder type of a folder class; a derived class (IPF.Note.Custom) has the type of its base class. */
    static int folderClassToFolderType(String folderClass)
    {
        if (StringHelper.isNullOrEmpty(folderClass))
        {
            return FOLDER_TYPE_UNDEFINED;
        }
        for (int i = 1; i < FOLDER_CLASSES.length; i++)
        {
            String c = FOLDER_CLASSES[i];
            if (folderClass.equalsIgnoreCase(c)
                    || (folderClass.length() > c.length() && folderClass.charAt(c.length()) == '.'
                        && folderClass.substring(0, c.length()).equalsIgnoreCase(c)))
            {
                return i;
            }
        }
        return FOLDER_TYPE_UNDEFINED;
    }

    /** The property paths of a request shape as a sequence; empty when there are none. */
    static Iterable<BasePathToElementType> asIterable(NonEmptyArrayOfPathsToElementType paths)
    {
        if (paths == null)
        {
            return new List<BasePathToElementType>();
        }
        return paths;
    }

    /** Subscribes a handler to the server notifications of the Root folder. */
    public void addRootFolderServerNotificationsHandler(EventHandler handler)
    {
        RootFolderServerNotificationsDelegate = addHandler(RootFolderServerNotificationsDelegate, handler);
    }

    public void removeRootFolderServerNotificationsHandler(EventHandler handler)
    {
        RootFolderServerNotificationsDelegate = removeHandler(RootFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Inbox folder. */
    public void addInboxFolderServerNotificationsHandler(EventHandler handler)
    {
        InboxFolderServerNotificationsDelegate = addHandler(InboxFolderServerNotificationsDelegate, handler);
    }

    public void removeInboxFolderServerNotificationsHandler(EventHandler handler)
    {
        InboxFolderServerNotificationsDelegate = removeHandler(InboxFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Calendar folder. */
    public void addCalendarFolderServerNotificationsHandler(EventHandler handler)
    {
        CalendarFolderServerNotificationsDelegate = addHandler(CalendarFolderServerNotificationsDelegate, handler);
    }

    public void removeCalendarFolderServerNotificationsHandler(EventHandler handler)
    {
        CalendarFolderServerNotificationsDelegate = removeHandler(CalendarFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Contacts folder. */
    public void addContactsFolderServerNotificationsHandler(EventHandler handler)
    {
        ContactsFolderServerNotificationsDelegate = addHandler(ContactsFolderServerNotificationsDelegate, handler);
    }

    public void removeContactsFolderServerNotificationsHandler(EventHandler handler)
    {
        ContactsFolderServerNotificationsDelegate = removeHandler(ContactsFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Notes folder. */
    public void addNotesFolderServerNotificationsHandler(EventHandler handler)
    {
        NotesFolderServerNotificationsDelegate = addHandler(NotesFolderServerNotificationsDelegate, handler);
    }

    public void removeNotesFolderServerNotificationsHandler(EventHandler handler)
    {
        NotesFolderServerNotificationsDelegate = removeHandler(NotesFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Journal folder. */
    public void addJournalFolderServerNotificationsHandler(EventHandler handler)
    {
        JournalFolderServerNotificationsDelegate = addHandler(JournalFolderServerNotificationsDelegate, handler);
    }

    public void removeJournalFolderServerNotificationsHandler(EventHandler handler)
    {
        JournalFolderServerNotificationsDelegate = removeHandler(JournalFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Tasks folder. */
    public void addTasksFolderServerNotificationsHandler(EventHandler handler)
    {
        TasksFolderServerNotificationsDelegate = addHandler(TasksFolderServerNotificationsDelegate, handler);
    }

    public void removeTasksFolderServerNotificationsHandler(EventHandler handler)
    {
        TasksFolderServerNotificationsDelegate = removeHandler(TasksFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the DeletedItems folder. */
    public void addDeletedItemsFolderServerNotificationsHandler(EventHandler handler)
    {
        DeletedItemsFolderServerNotificationsDelegate = addHandler(DeletedItemsFolderServerNotificationsDelegate, handler);
    }

    public void removeDeletedItemsFolderServerNotificationsHandler(EventHandler handler)
    {
        DeletedItemsFolderServerNotificationsDelegate = removeHandler(DeletedItemsFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Drafts folder. */
    public void addDraftsFolderServerNotificationsHandler(EventHandler handler)
    {
        DraftsFolderServerNotificationsDelegate = addHandler(DraftsFolderServerNotificationsDelegate, handler);
    }

    public void removeDraftsFolderServerNotificationsHandler(EventHandler handler)
    {
        DraftsFolderServerNotificationsDelegate = removeHandler(DraftsFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the Outbox folder. */
    public void addOutboxFolderServerNotificationsHandler(EventHandler handler)
    {
        OutboxFolderServerNotificationsDelegate = addHandler(OutboxFolderServerNotificationsDelegate, handler);
    }

    public void removeOutboxFolderServerNotificationsHandler(EventHandler handler)
    {
        OutboxFolderServerNotificationsDelegate = removeHandler(OutboxFolderServerNotificationsDelegate, handler);
    }

    /** Subscribes a handler to the server notifications of the SentItems folder. */
    public void addSentItemsFolderServerNotificationsHandler(EventHandler handler)
    {
        SentItemsFolderServerNotificationsDelegate = addHandler(SentItemsFolderServerNotificationsDelegate, handler);
    }

    public void removeSentItemsFolderServerNotificationsHandler(EventHandler handler)
    {
        SentItemsFolderServerNotificationsDelegate = removeHandler(SentItemsFolderServerNotificationsDelegate, handler);
    }
    // the delegate of a folder event: null without handlers, else a relay calling every handler
    private static final class NotificationRelay extends EventHandler
    {
        final Event<EventHandler> handlers = new Event<EventHandler>();

        @Override
        public void invoke(Object sender, EventArgs e)
        {
            for (EventHandler handler : handlers.invocationList)
            {
                handler.invoke(sender, e);
            }
        }
    }

    private static EventHandler addHandler(EventHandler current, EventHandler handler)
    {
        if (handler == null)
        {
            return current;
        }
        NotificationRelay relay = current instanceof NotificationRelay ? (NotificationRelay) current : new NotificationRelay();
        relay.handlers.add(handler);
        return relay;
    }

    private static EventHandler removeHandler(EventHandler current, EventHandler handler)
    {
        if (!(current instanceof NotificationRelay))
        {
            return current;
        }
        NotificationRelay relay = (NotificationRelay) current;
        relay.handlers.invocationList.remove(handler);
        return relay.handlers.invocationList.isEmpty() ? null : relay;
    }

    protected final boolean isDisposed()
    {
        return disposed;
    }

    public void dispose()
    {
        dispose(true);
    }

    protected void dispose(boolean disposing)
    {
        disposed = true;
    }
}
