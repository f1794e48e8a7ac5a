package com.aspose.email;

/**
 * Pop3CommandWithArgs class implements commands with parameter.
 *  
 */
class Pop3CommandWithArgs  extends NamedEntry
{
	/**  Initializes a new instance of the Pop3CommandWithArgs with arguments specified.*/
	public Pop3CommandWithArgs(ServiceRequest session, String args)
	{
		super(StringDecoder.decode(new byte[]{}), session, args);
	}

	/** Sends command to the server.*/
	@Override
	public void sendCommand()
	{
		try
		{
			CommandBuilder builder = new CommandBuilder();
			builder.append(getCommandName());
			builder.append(' ');
			builder.append(getArguments());
			builder.append(lineTerminator);
			getTransport().send(builder.build());
		}
		finally
		{
			setSent(true);
		}
	}
}
