/*
 * A cancelable operation whose prepare step executes NamedEntryTask entries, one by default or as
 * many as setCommandCount asks for.
 */
package com.aspose.email;

class NoopTask extends CancelableOperation 
{
	public NoopTask(LoggedConnection loggedConnection)
	{
		// The logged connection is wrapped in a pooled handle built from its client and connection
		// index, and the task also keeps it.
		super(StringDecoder.decode(new byte[]{}), new PooledConnectionHandle(loggedConnection.getClient(), loggedConnection.getConnectionIndex()));
		this.setLoggedConnection(loggedConnection);
	}
	
	public NoopTask(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}
	
	public NoopTask(CredentialsByHostClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	private int commandCount = 1;

	/** How many NOOP commands the task sends (one by default). */
	final void setCommandCount(int value)
	{
		commandCount = value;
	}

	@Override
	void prepare()
	{
		// Counts below one still run once: 0 or -2 gives one task, and 3 gives three.
		for (int i = 0; i < Math.max(1, commandCount); i++)
		{
			NamedEntryTask task = new NamedEntryTask(this);
			task.execute();
		}
	}
}
