package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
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
