package com.aspose.email;

/** A keyed group of address entries of a folder, as read from a server response. */
class FolderGroup
{
    private String key;
    private String value;
    private RecordGroup group;

    String getKey()
    {
        return key;
    }

    void setKey(String value)
    {
        key = value;
    }

    String getValue()
    {
        return value;
    }

    void setValue(String value)
    {
        this.value = value;
    }

    RecordGroup getGroup()
    {
        return group;
    }

    void setGroup(RecordGroup value)
    {
        group = value;
    }
}
