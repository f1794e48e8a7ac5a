/*
 * Session whose prepare step runs one default IMAP command. The three constructors wrap a logged
 * pooled connection, a plain connection, or a credentials-by-host client.
 */
package com.aspose.email;

class ImapConnectionSession extends CancelableOperation
{
	public ImapConnectionSession(LoggedConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), new PooledConnectionHandle(connection.getClient(), connection.getConnectionIndex()));
		// Keeps the logged connection itself, in addition to the pooled handle built from its
		// client and connection index.
		setConnection(connection);
	}

	public ImapConnectionSession(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}

	public ImapConnectionSession(CredentialsByHostClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	@Override
	void prepare()
	{
		ImapDefaultCommand command = new ImapDefaultCommand(this);
		command.execute();
	}
}
