package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A folder of an OLM archive: its entry path in the archive (ending with '/'), the folders below
 * it and the number of messages it holds.
 */
class OlmFolder
{
    private final String entryPath;
    private final List<OlmFolder> childFolderList = new List<OlmFolder>();
    private int itemCount;

    OlmFolder(String entryPath)
    {
        this.entryPath = entryPath;
    }

    /** The path of the folder entry in the archive. */
    String getEntryPath()
    {
        return entryPath;
    }

    /** The name of the folder: the last segment of its path. */
    String getName()
    {
        // A trailing '/' is dropped first, so "Inbox/Sub/" gives "Sub".
        String path = entryPath.endsWith("/") ? entryPath.substring(0, entryPath.length() - 1) : entryPath;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The depth of the folder in the archive: 0 for a folder at the top, 1 below it, and so on. */
    int getLevel()
    {
        int separators = 0;
        for (int i = 0; i < entryPath.length(); i++)
        {
            if (entryPath.charAt(i) == '/')
            {
                separators++;
            }
        }
        // A trailing '/' is not counted: "Inbox/" is level 0, "Inbox/Sub/" is level 1, and
        // "Inbox/Sub" is also level 1.
        return entryPath.endsWith("/") ? separators - 1 : separators;
    }

    List<OlmFolder> getChildFolderList()
    {
        return childFolderList;
    }

    int getItemCount()
    {
        return itemCount;
    }

    /**
     * The count starts at 0 and only grows through this method.
     */
    void incrementItemCount()
    {
        itemCount++;
    }
}
