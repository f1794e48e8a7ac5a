package com.aspose.email;

class NoopTask extends CancelableOperation 
{
	public NoopTask(LoggedConnection loggedConnection)
	{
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

	@Override
	void prepare()
	{
		NamedEntryTask task = new NamedEntryTask(this);
		task.execute();
	}
}
