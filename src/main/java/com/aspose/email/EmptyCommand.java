package com.aspose.email;

class EmptyCommand extends ImapCommand2
{
	/** 
	 Initializes a new instance of the EmptyCommand class.

	 @param connection The supplied connection.
	*/
	public EmptyCommand(CancelableOperation connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}
}
