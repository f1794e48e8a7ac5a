/*
 * Fetches one IMAP message by number in steps. A headers request builds a MailMessage, and a
 * structure response is sorted into text and HTML parts. Each part found is then fetched and
 * decoded into the message body using its charset. processState picks the step, getCommandText
 * supplies the state-100 command and processResponse handles the reply for the current state; the
 * fields carry the message, parts and decoder between steps.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.io.MemoryStream;

class ImapMessageFetchTask extends ImapFetchCommand4
{
	/**
	 * Created by buildMessage on the state-100 response; later steps add bodies to this same
	 * instance.
	 */
	private volatile MailMessage message;
	private volatile MimePart htmlPart;
	private volatile MimePart textPart;
	/**
	 * Chosen per part in loadPartContent and read when that part's content arrives in state 1.
	 */
	private volatile StringEncoder decoder;

	public ImapMessageFetchTask(ServiceRequest serviceRequest, int partNumber)
	{
		super(serviceRequest);
		this.partNumber = partNumber;
	}

	public final MailMessage decodeMessage()
	{
		return message;
	}

	// Advances the state machine: headers first, then the structure, then the text and html parts
	public void processState()
	{
		switch (getCurrentState())
		{
			case 0:
				{
					completionHandler.reset();
					getLastState();
					addState(100);
				}
				break;
			case 100:
				{
					// Each step blocks until the previous response signals completion, then resets
					// the handler for the next command.
					completionHandler.waitOne();
					completionHandler.reset();
					getLastState();
					addState(2);
				}
				break;
			case 2:
				completionHandler.waitOne();
				completionHandler.reset();
				getLastState();
				// Neither part state is queued when the structure held no text or HTML part.
				if (textPart != null)
					addState(101);

				if (htmlPart != null)
					addState(102);

				loadPartContent();
				break;

			case 101:
			case 102:
				completionHandler.waitOne();
				completionHandler.reset();
				getLastState();
				loadPartContent();
				// Integer.MAX_VALUE is the end state, so the task finishes once no part fetch
				// remains.
				if (getCurrentState() == Integer.MAX_VALUE)
					finish();
				break;
			case 1:
				completionHandler.waitOne();
				completionHandler.reset();
				getLastState();
				loadPartContent();
				if (getCurrentState() == Integer.MAX_VALUE)
					finish();
				break;

			case java.lang.Integer.MAX_VALUE:
				finish();
				break;
		}
	}

	/**
	 * Does nothing unless the current state is 101 or 102. An unknown charset keeps the default
	 * decoder. Sets the inherited partName and transferEncoding for the fetch, then queues state
	 * 1.
	 */
	private void loadPartContent()
	{
		MimePart part = null;
		if (getCurrentState() == 101)
			part = textPart;

		if (getCurrentState() == 102)
			part = htmlPart;

		if (part != null)
		{
			decoder = StringEncoder.getDefault();
			if (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getCharSet()))
			{
				// One-element array serves as the out parameter of tryGetEncodingByName.
				StringEncoder[] encoding = new StringEncoder[] {null};
				if (EncodingInfo.tryGetEncodingByName(part.getContentType().getCharSet(), encoding))
					decoder = encoding[0];
			}

			partName = part.getMediaType();
			transferEncoding = part.getEncodingKind();
			addState(1);
		}
	}

	@Override
	public String getCommandText()
	{
		switch (getCurrentState())
		{
			case 100:
				{
					// The format string takes the message number as its only argument.
					return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(partNumber)});
				}
			default:
				return super.getCommandText();
		}
	}

	@Override
	public void processResponse()
	{
		try
		{
			switch (getCurrentState())
			{
				case 100:
					buildMessage();
					break;
				case 2:
					{
						super.processResponse();
						// asType gives null when the root is not a container, so a single-part
						// root is then assigned by its media type.
						MimePartContainer root = Bits.asType(rootPart, MimePartContainer.class);

						if (root != null)
						{
							MimePart[] tempVar = new MimePart[] {null};
							MimePart[] tempVar2 = new MimePart[] {null};
							message.classifyPart(root, tempVar, tempVar2);
							textPart = tempVar[0];
							htmlPart = tempVar2[0];
						}
						else if (StringHelper.startsWith(rootPart.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5))
						{
							textPart = rootPart;
						}
						else if (StringHelper.startsWith(rootPart.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5))
						{
							htmlPart = rootPart;
						}
					}
					break;
				case 1:
					{
						super.processResponse();
						getLastState();
						// The state left current after getLastState decides whether the HTML or
						// the plain body receives the decoded content.
						switch (getCurrentState())
						{
							case 102:
								message.setHtmlBody(decoder.getString(contentStream.toArray())); break;
							case 101:
								message.setBody(decoder.getString(contentStream.toArray())); break;
						}
					}
					break;
			}
		}
		catch (RuntimeException err)
		{
			// Wraps any runtime failure with its cause as an ImapException.
			throw new ImapException("An error has arisen while command is sent.", err);
		}
	}

	/**
	 * Only the first position-1 response is used; if none arrives, the message is still set as the
	 * result without headers.
	 */
	private void buildMessage()
	{
		message = new MailMessage();

		for (int i =0; i < getResponses().length; i++)
		{
			byte[] data = getResponses()[i].getData();
			switch (getResponses()[i].getPosition())
			{
				case 1:
					try
					{
						MemoryStream ms = new MemoryStream(data);
						try
						{
							message.loadHeaders(ms);
							setResult(message);
						}
						finally
						{
							// Disposed in finally so the stream is released even when loadHeaders
							// throws.
							ms.dispose();
						}

						return;
					}
					catch (RuntimeException e)
					{
						String text = StringEncoder.getDefault().getString(data);
						throw new ImapException(StringHelper.concat(new String[] {}));
					}

				case 2:
					if (getResponses()[i].getLiteralLength() == 2)
					{
						throw new ImapException(getResponses()[i].getLiteralLength(), getResponses()[i].getText());
					}
					break;

			}
		}

		setResult(message);
	}
}
