package com.aspose.email;

/** The HTTP status a web command ended with. */
class CommandStatus
{
    private final int statusCode;
    private final String statusDescription;

    CommandStatus(int statusCode, String statusDescription)
    {
        this.statusCode = statusCode;
        this.statusDescription = statusDescription;
    }

    public final int getStatusCode()
    {
        return statusCode;
    }

    public final String getStatusDescription()
    {
        return statusDescription;
    }

    /** Whether the status is a success (2xx). */
    public final boolean isSuccess()
    {
        // Only 200 to 299 count as success; for example, 204 is a success and 304 is not.
        return statusCode >= 200 && statusCode < 300;
    }
}
