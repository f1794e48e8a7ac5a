package com.aspose.email;

/**
 * What a restore of a personal storage to an Exchange mailbox does: the option flags, the
 * folders to restore (all when null) and the callback called before each item.
 */
public class RestoreSettings
{
    /**
     * Zero unless set.
     */
    private int options;
    private ExchangeFolderInfoCollection folders;
    /**
     * May be null, in which case nothing is called before each item.
     */
    private BeforeItemCallback beforeItemCallback;

    public int getOptions()
    {
        return options;
    }

    public void setOptions(int value)
    {
        this.options = value;
    }

    /** The mailbox folders to restore into; null restores the whole storage. */
    public ExchangeFolderInfoCollection getFolders()
    {
        return folders;
    }

    public void setFolders(ExchangeFolderInfoCollection value)
    {
        this.folders = value;
    }

    public BeforeItemCallback getBeforeItemCallback()
    {
        return beforeItemCallback;
    }

    public void setBeforeItemCallback(BeforeItemCallback value)
    {
        this.beforeItemCallback = value;
    }
}
