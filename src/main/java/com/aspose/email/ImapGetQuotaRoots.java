/*
 * Cancelable operation whose prepare runs an ImapQuotaRootFetch for the stored folder, with this
 * operation as owner, and sets the fetched quota roots array as the result. Either constructor
 * accepts a connection or a client and keeps the folder as given.
 */
package com.aspose.email;

class ImapGetQuotaRoots extends CancelableOperation
{
    private final String folder;
    
    public ImapGetQuotaRoots(IConnection connection, String folder)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folder = folder;
    }
    
    public ImapGetQuotaRoots(CredentialsByHostClient client, String folder)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folder = folder;
    }
    
    @Override
    void prepare()
    {
        ImapQuotaRootFetch quotaRootFetch = new ImapQuotaRootFetch(this, folder);
        quotaRootFetch.execute();
        setResult(quotaRootFetch.getQuotaRoots());
    }
}
