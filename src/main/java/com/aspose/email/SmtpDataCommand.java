/*
 * Sends message data in two exchanges driven by a state value that moves from 0 to 3.
 * awaitPreviousStep waits for the ready event, then either advances from 0 to 1 or processes a
 * reply. sendBody sends the command line in state 1 and the data with its terminator in state 2.
 * processResponse checks each reply code and moves on to the next state.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SmtpDataCommand extends SmtpCommand
{
	private volatile int state = 0;

	private volatile byte[] dataBytes;

	private Stream dataStream;

	public SmtpDataCommand(ServiceRequest request, byte[] bytesToSend)
	{
		super(StringDecoder.decode(new byte[]{}), request);
		this.dataBytes = bytesToSend;
	}

	public SmtpDataCommand(ServiceRequest request, Stream stream)
	{
		super(StringDecoder.decode(new byte[]{}), request);
		this.dataStream = stream;
	}

	@Override
	public void awaitPreviousStep()
	{
		// Blocks until the ready event is set; the first pass only moves to state 1 and resets the
		// event, so the next wait blocks again.
		this.readyEvent.waitOne();
		switch (this.state)
		{
			case 0:
				this.state = 1;
				this.readyEvent.reset();
				break;
			case 1:
				processResponse();
				break;
			case 2:
				break;
			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void sendBody()
	{
		CommandBuilder builder = new CommandBuilder();
		switch (this.state)
		{
			case 1:
				builder.append(getCommandLine());
				builder.append(CR);
				getTransport().send(builder.toBytes());
				break;
			case 2:
				// In state 2, CR, a dot and CR follow the bytes; a stream, if given, is sent
				// before the buffer, so the terminator comes after it.
				if (this.dataBytes != null)
				{
					builder.append(this.dataBytes);
				}

				builder.append(CR);
				builder.append('.');
				builder.append(CR);
				setDataPhase(true);
				if (this.dataStream != null)
				{
					getTransport().sendStream(this.dataStream);
				}

				getTransport().send(builder.toBytes());
				break;
			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void processResponse()
	{
		super.processResponse();
		switch (this.state)
		{
			case 1:
				// The state advances before the code is checked, so a rejected reply still leaves
				// the command in the next state; codes under 400 count as protocol violations.
				this.state = 2;
				switch (getResponseCode())
				{
					case 354:
						return;
					default:
						if (getResponseCode() < 400)
						{
							throw new SmtpException("The server committed a protocol violation.", getResponseText());
						}
						else
						{
							throw new SmtpException(getResponseCode(), getResponseText(), true);
						}
				}
			case 2:
				// Only 250 ends the data exchange; anything else throws, with the server code kept
				// when it is 400 or above.
				this.state = 3;
				switch (getResponseCode())
				{
					case 250:
						return;
					default:
						if (getResponseCode() < 400)
						{
							throw new SmtpException("The server committed a protocol violation.", getResponseText());
						}
						else
						{
							throw new SmtpException(getResponseCode(), getResponseText(), true);
						}
				}
			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}
}
