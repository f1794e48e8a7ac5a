/*
 * Service request that, when prepared, runs either ReadOnlySelectCommand or ImapFolderSetup on
 * itself, chosen by the readOnly flag fixed at construction. It can be built from a logged
 * connection, a plain connection or a client.
 */
package com.aspose.email;

class SelectFolderCommand extends ServiceRequest
{
	private final boolean readOnly;

	public SelectFolderCommand(LoggedConnection session, boolean readOnly)
    {
        // A logged connection is wrapped in a PooledConnectionHandle for the same client and
        // connection index, and it is also kept through setLoggedConnection.
        super(StringDecoder.decode(new byte[]{}), new PooledConnectionHandle(session.getClient(), session.getConnectionIndex()));
        setLoggedConnection(session);
        this.readOnly = readOnly;
    }

	public SelectFolderCommand(IConnection session, boolean readOnly)
    {
         super(StringDecoder.decode(new byte[]{}), session);
        this.readOnly = readOnly;
    }

	public SelectFolderCommand(CredentialsByHostClient client, boolean readOnly)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.readOnly = readOnly;
    }

	@Override
	void prepare()
	{
		(readOnly ? new ReadOnlySelectCommand(this) : new ImapFolderSetup(this)).execute();
	}
}
