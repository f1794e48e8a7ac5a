package com.aspose.email;

/** One property group of a WebDAV response (propstat): its name, status and the properties in it. */
class ResponseEntry
{
    /** The properties of one group. */
    static class Content
    {
        private MailAddressEntry[] properties = new MailAddressEntry[0];

        final MailAddressEntry[] getProperties()
        {
            return properties;
        }

        final void setProperties(MailAddressEntry[] value)
        {
            // Null is stored as an empty array, so getProperties never returns null.
            properties = value == null ? new MailAddressEntry[0] : value;
        }
    }

    private String name;
    private String status;
    /**
     * Null until set; callers have to check it.
     */
    private Content content;

    /**
     * The name of the group as it was read from the response.
     */
    final String getName()
    {
        return name;
    }

    final void setName(String value)
    {
        name = value;
    }

    /** The HTTP status line of the group. */
    final String getStatus()
    {
        return status;
    }

    final void setStatus(String value)
    {
        status = value;
    }

    final Content getContent()
    {
        return content;
    }

    final void setContent(Content value)
    {
        content = value;
    }
}
