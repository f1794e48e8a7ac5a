package com.aspose.email;

import com.aspose.email.system.EventArgs;

class ConnectionEventArgs extends EventArgs
{
	/** 
	 Gets the connection.
	*/
	private final LoggedConnection connection;
	public final LoggedConnection getConnection()
	{
		return this.connection;
	}

	/** 
	 Initializes a new instance of the ConnectionEventArgs class.
	
	 @param connection The connection.
	*/
	public ConnectionEventArgs(LoggedConnection connection)
	{
		this.connection = connection;
	}
}
