package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** A list of folders of a storage. */
public class FolderInfoCollection extends List<FolderInfo>
{
    /**
     * Starts empty; folders are added through the List methods.
     */
    public FolderInfoCollection()
    {
    }
}
