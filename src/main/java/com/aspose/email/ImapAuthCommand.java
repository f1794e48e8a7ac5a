/*
 * Sends an IMAP authentication command and answers each server continuation with the next response
 * from the authentication method. The first sendCommand call, made while no response is stored,
 * writes the tag, command name and method name, optionally with an initial response. Later calls
 * answer the text of the last stored response. verifyOk stores the last response, sets the
 * completed flag and signals commandDone, which waitForCompletion waits on with a timeout.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

class ImapAuthCommand extends Request
{
	/**
	 * Starts signalled. Each write resets it and verifyOk sets it, so waitForCompletion blocks
	 * only while a command line is outstanding.
	 */
	private final ManualResetEvent commandDone =
		new ManualResetEvent(true);
	private volatile ImapResponse response;
	private final AuthMethod command;
	private final NetworkCredential credential;
	private final boolean extended;
	
	public final ImapResponse getResponse()
	{
		return this.response;
	}
	
	@Override
	public void waitForCompletion()
	{
		// On timeout an exception is recorded on the request, not thrown.
		if (!this.commandDone.waitOne(getWaitTimeout()))
		{
		setException(new TimeoutException(
			"The operation '{0}' terminated. Timeout '{1}' has been reached.",
			getName(), Integer.valueOf(getTimeout())));
		}
	}
	
	@Override
	public void sendCommand()
	{
		CommandBuilder builder = new CommandBuilder();
		if (this.response == null)
		{
			builder.append(getMailboxName());
			builder.append(' ');
			builder.append(getName());
			builder.append(' ');
			builder.append(this.command.getName());
			
			String str = builder.toString();
			// An initial response is appended only when the extended flag is set and the method
			// supports one.
			if ((this.extended) && (this.command.hasInitialResponse()))
			{
				builder.append(' ');
				builder.append(this.command.createResponse("+", this.credential, this).getValue());
				// The logged text shows a mask instead of the initial response.
				str = StringHelper.concat(new String[] { str, " ", Formatter.MASK });
			}
			str = StringHelper.concat(str, StringDecoder.decode(new byte[]
			{
			}));
			
			builder.append(newLine);
			// The reset comes before the write, so a fast reply cannot set the signal before it is
			// cleared.
			this.commandDone.reset();
			this.getConnection().writeLabeled(builder.toBytes(), str);
		}
		else
		{
			try
			{
				AuthResult authResult = this.command.createResponse(this.response.getText(),
					this.credential, this);
				
				builder.append(authResult.getValue());
				builder.append(newLine);
				this.commandDone.reset();
				this.getConnection().writeLabeled(builder.toBytes(),
					StringHelper.concat(new String[] { authResult.getLogText(),
					StringDecoder.decode(new byte[]
					{
					}) }));
			}
			catch (RuntimeException e)
			{
				// If building the answer throws, a bare line break is sent and the exception
				// message is logged in its place.
				builder.append(newLine);
				this.commandDone.reset();
				this.getConnection().writeLabeled(builder.toBytes(),
					StringHelper.concat(new String[] { e.getMessage(),
					StringDecoder.decode(new byte[]
					{
					}) }));
			}
		}
	}
	
	public ImapAuthCommand(ServiceRequest parent, AuthMethod command,
		boolean extended)
	{
		super(StringDecoder.decode(new byte[]
		{
		}),
			parent);
		this.command = command;
		// The credential comes from the client's retry policy, keyed by host, port and method
		// name, and is null when there is no policy.
		this.credential =
			(parent.getConnection().getClient().getRetryPolicy() == null)
				? null
				: parent.getConnection().getClient().getRetryPolicy().getCredential(
				parent.getConnection().getClient().getHostName(),
				parent.getConnection().getClient().getPort(), command.getName());
		this.extended = extended;
	}
	
	@Override
	public void verifyOk()
	{
		try
		{
			super.verifyOk();
			if (getLastResponse() != null &&
				getLastResponse().getLiteralLength() == (long) 0)
			{
				// A successful check whose last response has literal length 0 moves the session to
				// state 1.
				getSession().setState(1);
			}
		}
		finally
		{
		// This runs in finally, so the response is stored and waiters are released even when the
		// base check throws.
		this.response = getResponses()[getResponses().length - 1];
		// Only a last response at position 2 marks the command completed.
		setCompleted(this.response.getPosition() == 2);
			this.commandDone.set();
		}
	}
}
