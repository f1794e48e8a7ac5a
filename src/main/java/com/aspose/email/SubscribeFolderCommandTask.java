/*
 * Sends one IMAP command whose argument is a folder name. prepare encodes the name with
 * ImapFolderNameCodec, quotes it and issues the stored verb. The public-facing constructors use
 * SUBSCRIBE; the protected ones take another verb, so the same request serves other single-folder
 * commands. Either a connection or a client can be given.
 */
package com.aspose.email;

/** The IMAP SUBSCRIBE command: adds a folder to the subscribed (active) folders. */
class SubscribeFolderCommandTask extends ServiceRequest
{
    private final String folderName;
    private final String verb;

    SubscribeFolderCommandTask(IConnection connection, String folderName)
    {
        this(connection, folderName, "SUBSCRIBE");
    }

    SubscribeFolderCommandTask(CredentialsByHostClient client, String folderName)
    {
        this(client, folderName, "SUBSCRIBE");
    }

    protected SubscribeFolderCommandTask(IConnection connection, String folderName, String verb)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folderName = folderName;
        this.verb = verb;
    }

    protected SubscribeFolderCommandTask(CredentialsByHostClient client, String folderName, String verb)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folderName = folderName;
        this.verb = verb;
    }

    @Override
    void prepare()
    {
        // The name is encoded before it is quoted, so quoting applies to the encoded form that
        // goes on the wire.
        new Request(verb, this, ImapMailboxCommand.quote(ImapFolderNameCodec.encodeFolderName(folderName)))
        {
        }.execute();
    }
}
