package com.aspose.email;

/**
 * How a PST is restored into a mailbox: option bits (1: subfolders, 2: remove folders missing
 * from the PST, 4: skip messages already there), the folders and the retry values.
 */
public class ImapRestoreSettings
{
    private int options;
    private ImapFolderInfoCollection folders;
    private BeforeItemCallback beforeItemCallback;
    /**
     * Default is 1 attempt with 100 between attempts. The setters turn negative values into 0.
     */
    private int numberOfAttemptsToRrepeat = 1;
    private int timeoutBetweenAttempts = 100;

    public ImapRestoreSettings()
    {
    }

    /** A copy of the given settings. */
    public ImapRestoreSettings(ImapRestoreSettings settings)
    {
        // A null source leaves the defaults.
        if (settings != null)
        {
            this.options = settings.options;
            // The folder collection is shared with the source, not copied.
            this.folders = settings.folders;
            this.beforeItemCallback = settings.beforeItemCallback;
            this.numberOfAttemptsToRrepeat = settings.numberOfAttemptsToRrepeat;
            this.timeoutBetweenAttempts = settings.timeoutBetweenAttempts;
        }
    }

    /** Settings from restore option bits, with the default retry values. */
    static ImapRestoreSettings to_RestoreSettings(int options)
    {
        ImapRestoreSettings settings = new ImapRestoreSettings();
        // The bits are stored unchecked. For example, 3 means subfolders plus removal of folders
        // missing from the PST.
        settings.options = options;
        return settings;
    }

    public final int getOptions()
    {
        return options;
    }

    public final void setOptions(int value)
    {
        options = value;
    }

    /** The mailbox folders to restore into, or null for all. */
    public final ImapFolderInfoCollection getFolders()
    {
        return folders;
    }

    public final void setFolders(ImapFolderInfoCollection value)
    {
        folders = value;
    }

    public final BeforeItemCallback getBeforeItemCallback()
    {
        return beforeItemCallback;
    }

    public final void setBeforeItemCallback(BeforeItemCallback value)
    {
        beforeItemCallback = value;
    }

    public final int getNumberOfAttemptsToRrepeat()
    {
        return numberOfAttemptsToRrepeat;
    }

    public final void setNumberOfAttemptsToRrepeat(int value)
    {
        // Negative counts are stored as 0. For example, -5 stores 0.
        numberOfAttemptsToRrepeat = Math.max(0, value);
    }

    public final int getTimeoutBetweenAttempts()
    {
        return timeoutBetweenAttempts;
    }

    public final void setTimeoutBetweenAttempts(int value)
    {
        timeoutBetweenAttempts = Math.max(0, value);
    }
}
