package com.aspose.email;

/** Where and how a page of messages is listed: the folder, the connection, and error handling. */
public class PageSettings
{
    private String folderName;
    private IConnection connection;
    private boolean ignoreExceptions;

    public PageSettings()
    {
    }

    /** A copy of the given settings. */
    public PageSettings(PageSettings settings)
    {
        // A null source gives the defaults: no folder, no connection, and exceptions not ignored.
        if (settings != null)
        {
            this.folderName = settings.folderName;
            // The connection object is shared with the source, not duplicated.
            this.connection = settings.connection;
            this.ignoreExceptions = settings.ignoreExceptions;
        }
    }

    /** The folder to list; null lists the selected folder. */
    public final String getFolderName()
    {
        return folderName;
    }

    public final void setFolderName(String value)
    {
        folderName = value;
    }

    /** The connection to use; null uses the client's own. */
    public final IConnection getConnection()
    {
        return connection;
    }

    public final void setConnection(IConnection value)
    {
        connection = value;
    }

    /** Whether messages that cannot be parsed are skipped instead of failing the page. */
    public final boolean getIgnoreExceptions()
    {
        return ignoreExceptions;
    }

    public final void setIgnoreExceptions(boolean value)
    {
        ignoreExceptions = value;
    }
}
