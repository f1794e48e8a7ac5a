/*
 * Runs an AttachmentFetcher synchronously inside prepare and publishes the attachment it produced
 * as this request's result.
 */
package com.aspose.email;

class AttachmentDownloadTask extends ServiceRequest
{
    private final int commandId;
    private final String argument;

    public AttachmentDownloadTask(final IConnection connection, final int commandId, final String name)
    {
    	super(StringDecoder.decode(new byte[]{}), connection);
        this.commandId = commandId;
        this.argument = name;
    }
    
    /**
     * Same setup as the other constructor, for a CredentialsByHostClient connection.
     */
    public AttachmentDownloadTask(final CredentialsByHostClient connection, final int commandId, final String name)
    {
    	super(StringDecoder.decode(new byte[]{}), connection);
        this.commandId = commandId;
        this.argument = name;
    }
    
    @Override
    void prepare()
    {
    	AttachmentFetcher fetcher = new AttachmentFetcher(this, commandId, argument);
    	fetcher.run();
        // Whatever getAttachment holds once run returns is stored, so a fetch that never reached
        // its final state leaves it null.
        setResult(fetcher.getAttachment());
    }
}
