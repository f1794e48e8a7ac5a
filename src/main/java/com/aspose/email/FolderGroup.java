package com.aspose.email;

/**
 * A keyed group of address entries of a folder, as read from a server response: a response
 * entry whose name is the key, whose status is the value and whose content is the group.
 */
class FolderGroup extends ResponseEntry
{
    /**
     * Key and value are stored as the entry's name and status, so changing one view changes the
     * other.
     */
    String getKey()
    {
        return getName();
    }

    void setKey(String value)
    {
        setName(value);
    }

    String getValue()
    {
        return getStatus();
    }

    void setValue(String value)
    {
        setStatus(value);
    }

    RecordGroup getGroup()
    {
        // Returns null when the content is absent or of another type, instead of failing on the
        // cast.
        return getContent() instanceof RecordGroup ? (RecordGroup) getContent() : null;
    }

    void setGroup(RecordGroup value)
    {
        setContent(value);
    }
}
