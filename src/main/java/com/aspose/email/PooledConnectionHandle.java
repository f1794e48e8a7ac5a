package com.aspose.email;

class PooledConnectionHandle implements IConnection
{
	/** 
	 Gets the ID of the target connection.
	*/
	private int connectionIndex;
	final int getConnectionIndex()
	{
		return connectionIndex;
	}

	/** 
	 Gets the target client.
	*/
	private MailClientBase client;
	final MailClientBase getClient()
	{
		return client;
	}

	/** 
	 Initializes a new instance of the PooledConnectionHandle class.
	 
	 @param client The client.
	 @param connectionIndex Index of the connection.
	*/
	public PooledConnectionHandle(MailClientBase client, int connectionIndex)
	{
		this.connectionIndex = connectionIndex;
		this.client = client;
	}

	/** 
	 Closes the connection and removes its thread flag.
	*/
	@Override
	public final void dispose()
	{
		client.closeConnections(connectionIndex);
		client.removeThreadFlags(connectionIndex);
	}
}
