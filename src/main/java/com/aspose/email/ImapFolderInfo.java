/*
 * Holds what the server reported about one folder, filled through package-private setters and read
 * through public getters. Some getters combine flags: a folder is selectable only if selectable
 * stays true and neither noSelect nor nonExistent is set, and it is marked only if marked is set
 * and unmarked is not. Several values have two setters that write the same field, such as
 * setRecentCount and setPrimaryCount, so the last call wins.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** What the server told about one IMAP folder (from LIST, STATUS or SELECT). */
public final class ImapFolderInfo
{
    /** The name IMAP reserves for the inbox (RFC 3501, case-insensitive). */
    public static final String IN_BOX = "INBOX";

    private String name;
    private String delimiter;
    private int folderType;
    /**
     * Starts as true, so a folder counts as selectable until a flag says otherwise.
     */
    private boolean selectable = true;
    private boolean noSelect;
    private boolean noInferiors;
    private boolean hasChildren;
    private boolean marked;
    private boolean unmarked;
    private boolean nonExistent;
    private boolean readOnly;
    private int messageCount;
    private int recentCount;
    private int unseenCount;
    private long uidValidity;
    private long nextUid;
    private long modificationSequence;
    // FLAGS and PERMANENTFLAGS lists of a SELECT response
    private final List<String> untaggedItems = new List<String>();
    /**
     * Both lists are final and returned as the same objects, so changes a caller makes show up in
     * this folder info.
     */
    private final List<String> literalItems = new List<String>();

    ImapFolderInfo(String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return name;
    }

    final void setName(String value)
    {
        name = value;
    }

    /** The hierarchy delimiter of the folder's name. */
    public final String getDelimiter()
    {
        return delimiter;
    }

    final void setDelimiter(String value)
    {
        delimiter = value;
    }

    /** The separator used to build the path of subfolders (the hierarchy delimiter). */
    public final String getPath()
    {
        // Returns the same field as getDelimiter.
        return delimiter;
    }

    public final int getFolderType()
    {
        return folderType;
    }

    final void setFolderType(int value)
    {
        folderType = value;
    }

    public final boolean getSelectable()
    {
        // For example, with selectable true and nonExistent set, the result is false.
        return selectable && !noSelect && !nonExistent;
    }

    final void setSelectable(boolean value)
    {
        selectable = value;
    }

    final void setNoSelect(boolean value)
    {
        noSelect = value;
    }

    public final boolean getCanHaveChildren()
    {
        // A folder can have children unless noInferiors was reported, which is the default.
        return !noInferiors;
    }

    final void setNoInferiors(boolean value)
    {
        noInferiors = value;
    }

    public final boolean hasChildren()
    {
        return hasChildren;
    }

    final void setHasChildren(boolean value)
    {
        hasChildren = value;
    }

    public final boolean isMarked()
    {
        // When both marked and unmarked were reported, unmarked wins and the result is false.
        return marked && !unmarked;
    }

    final void setMarked(boolean value)
    {
        marked = value;
    }

    final void setUnmarked(boolean value)
    {
        unmarked = value;
    }

    public final boolean getNonExistent()
    {
        return nonExistent;
    }

    final void setNonExistent(boolean value)
    {
        nonExistent = value;
    }

    public final boolean getReadOnly()
    {
        return readOnly;
    }

    /** READ-WRITE was reported. */
    final void setPrimaryState(boolean value)
    {
        // A false value leaves readOnly as it was, so setSecondaryState(true) followed by
        // setPrimaryState(false) keeps the folder read-only.
        if (value)
        {
            readOnly = false;
        }
    }

    /** READ-ONLY was reported. */
    final void setSecondaryState(boolean value)
    {
        readOnly = value;
    }

    public final int getTotalMessageCount()
    {
        return messageCount;
    }

    final void setMessageCount(int value)
    {
        messageCount = value;
    }

    public final int getRecentCount()
    {
        return recentCount;
    }

    final void setRecentCount(int value)
    {
        recentCount = value;
    }

    /** RECENT count of a SELECT response. */
    final void setPrimaryCount(int value)
    {
        recentCount = value;
    }

    public final int getUnseenCount()
    {
        return unseenCount;
    }

    final void setUnseenCount(int value)
    {
        unseenCount = value;
    }

    /** UNSEEN count of a SELECT response. */
    final void setSecondaryCount(int value)
    {
        unseenCount = value;
    }

    /**
     * The UID values and modification sequence are long, so unsigned 32-bit numbers above
     * 2147483647 still fit.
     */
    public final long getUidValidity()
    {
        return uidValidity;
    }

    final void setUidValidity(long value)
    {
        uidValidity = value;
    }

    /** UIDVALIDITY of a SELECT response. */
    final void setPrimaryNumber(long value)
    {
        uidValidity = value;
    }

    public final long getNextUid()
    {
        return nextUid;
    }

    final void setNextUid(long value)
    {
        nextUid = value;
    }

    /** UIDNEXT of a SELECT response. */
    final void setSecondaryNumber(long value)
    {
        nextUid = value;
    }

    public final long getModificationSequence()
    {
        return modificationSequence;
    }

    final void setModificationSequence(long value)
    {
        modificationSequence = value;
    }

    /** HIGHESTMODSEQ of a SELECT response. */
    final void setTertiaryNumber(long value)
    {
        modificationSequence = value;
    }

    /** The FLAGS defined in the folder. */
    public final List<String> getUntaggedItems()
    {
        return untaggedItems;
    }

    /** The PERMANENTFLAGS of the folder. */
    public final List<String> getLiteralItems()
    {
        return literalItems;
    }

    @Override
    public String toString()
    {
        // Returns the name as given, which is null if the folder was built with a null name.
        return name;
    }
}
