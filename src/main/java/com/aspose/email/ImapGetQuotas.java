/*
 * Cancelable operation whose prepare runs an ImapQuotaFetch for the stored folder, with this
 * operation as owner, and sets the fetched quota array as the result. Either constructor accepts a
 * connection or a client and keeps the folder as given.
 */
package com.aspose.email;

class ImapGetQuotas extends CancelableOperation
{
    private final String folder;
    
    public ImapGetQuotas(IConnection connection, String folder)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folder = folder;
    }
    
    public ImapGetQuotas(CredentialsByHostClient client, String folder)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folder = folder;
    }
    
    @Override
    void prepare()
    {
        ImapQuotaFetch quotaFetch = new ImapQuotaFetch(this, folder);
        quotaFetch.execute();
        setResult(quotaFetch.getQuotas());
    }
}
