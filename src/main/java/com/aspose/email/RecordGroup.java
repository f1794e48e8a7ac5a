package com.aspose.email;

/** The address entries of a folder group (the content of its response entry). */
class RecordGroup extends ResponseEntry.Content
{
    /**
     * Both accessors work on the same property array of the content, so the two views always
     * agree.
     */
    MailAddressEntry[] getRecords()
    {
        return getProperties();
    }

    void setRecords(MailAddressEntry[] value)
    {
        setProperties(value);
    }
}
