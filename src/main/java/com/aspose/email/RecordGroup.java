package com.aspose.email;

/** The address entries of a folder group. */
class RecordGroup
{
    private MailAddressEntry[] records;

    MailAddressEntry[] getRecords()
    {
        return records;
    }

    void setRecords(MailAddressEntry[] value)
    {
        records = value;
    }
}
