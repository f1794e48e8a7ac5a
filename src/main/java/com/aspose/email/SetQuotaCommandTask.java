/*
 * Builds and sends one IMAP SETQUOTA request for a single resource limit of a quota root, aimed
 * either at a given connection or at a client.
 */
package com.aspose.email;

/** The IMAP SETQUOTA command (RFC 2087): sets the limit of one resource of a quota root. */
class SetQuotaCommandTask extends ServiceRequest
{
    private final String quotaRootName;
    private final String resourceName;
    private final int resourceLimit;

    SetQuotaCommandTask(IConnection connection, String quotaRootName, String resourceName, int resourceLimit)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.quotaRootName = quotaRootName;
        this.resourceName = resourceName;
        this.resourceLimit = resourceLimit;
    }

    SetQuotaCommandTask(CredentialsByHostClient client, String quotaRootName, String resourceName, int resourceLimit)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.quotaRootName = quotaRootName;
        this.resourceName = resourceName;
        this.resourceLimit = resourceLimit;
    }

    @Override
    void prepare()
    {
        // A null root name is quoted as an empty string. For example, root "user", resource
        // "STORAGE" and limit 512 give quote("user") followed by " (STORAGE 512)".
        String arguments = ImapMailboxCommand.quote(quotaRootName == null ? "" : quotaRootName)
                + " (" + resourceName + " " + resourceLimit + ")";
        new Request("SETQUOTA", this, arguments)
        {
        }.execute();
    }
}
