/*
 * Sends mail over an SMTP connection, or writes it as files to a folder instead. prepare takes the
 * batch path (SendEach) when a message iterable was given, and otherwise hands the single message
 * or raw stream to Deliver. SendEach serializes and clones each message, then either saves the
 * clone to a folder or gathers its To, Bcc and CC addresses and delivers it, clearing the draft
 * flag on the original and queueing the sent handler afterwards. Deliver starts the sender
 * command, one command per recipient and the data command before reading any reply, then checks
 * replies in order.
 */
package com.aspose.email;

import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MailSendTask extends ServiceRequest
{
	/**
	 * Initializes a new instance of MailSendTask class.
	 */
	public MailSendTask(IConnection connection, MailAddress sender, MailAddressCollection recipients, Stream stream)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sender = sender;
		this.recipients = recipients;
		this.stream = stream;
	}

	/**
	 * Initializes a new instance of MailSendTask class.
	 */
	public MailSendTask(CredentialsByHostClient client, MailAddress sender, MailAddressCollection recipients, Stream stream)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.sender = sender;
		this.recipients = recipients;
		this.stream = stream;
	}

	public MailSendTask(IConnection connection, MailAddress sender, MailAddressCollection recipients,
		MailMessage message)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sender = sender;
		this.recipients = recipients;
		this.message = message;
	}

	public MailSendTask(CredentialsByHostClient client, MailAddress sender, MailAddressCollection recipients,
		MailMessage message)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.sender = sender;
		this.recipients = recipients;
		this.message = message;
	}

	public MailSendTask(IConnection connection, Iterable<MailMessage> messages, boolean preserveSignature, EventHandler<MailMessageEventArgs> sentHandler,
		int mode, String folder)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.messages = messages;
		this.preserveSignature = preserveSignature;
		this.sentHandler = sentHandler;
		this.mode = mode;
		this.folder = folder;
	}

	public MailSendTask(CredentialsByHostClient client, Iterable<MailMessage> messages, boolean preserveSignature,
		EventHandler<MailMessageEventArgs> sentHandler, int mode, String folder)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.messages = messages;
		this.preserveSignature = preserveSignature;
		this.sentHandler = sentHandler;
		this.mode = mode;
		this.folder = folder;

	}

	private Iterable<MailMessage> messages;
	private boolean preserveSignature;

	/**
	 * The batch constructors leave message and stream null and the single-message constructors
	 * leave messages null, so a non-null iterable picks the batch path. getConnection must return
	 * an SmtpConnection or the cast fails.
	 */
	@Override
	void prepare()
	{
		SmtpConnection connection = (SmtpConnection)getConnection();
		if ((messages != null))
		{
			SendEach(connection, messages, sentHandler);
		}
		else
		{
			Deliver(connection, sender, recipients, message, stream);
		}
	}

	/**
	 * Mode 1 saves into the folder field, mode 2 saves into the path from SystemPropertyHelper,
	 * and any other value, including the default 0, delivers over SMTP.
	 */
	private int mode = 0;
	private String folder;
	private EventHandler<MailMessageEventArgs> sentHandler;
	private MailAddress sender;
	private MailAddressCollection recipients;
	private MailMessage message;
	private Stream stream;

	/**
	 * Null entries are skipped. Messages handled before a failure stay sent or saved; an
	 * AsposeException stops the batch unchanged, while any other runtime exception is wrapped in
	 * SmtpException.
	 */
	private void SendEach(SmtpConnection connection, Iterable<MailMessage> messages,
		EventHandler<MailMessageEventArgs> sentHandler)
	{
		if (messages == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		try
		{
			// The target folder is resolved on the first message that needs it and reused for
			// every later message in the batch.
			String path = null;
			for (MailMessage omessage : messages)
			{
				if (omessage != null)
				{
					Object obj = null;
					final MailMessage dmessage;
					MemoryStream ms = new MemoryStream();
					try
					{
						EmlSaveOptions options2 = SaveOptions.getDefaultEml();
                        // For a signed original the EML options keep the original boundaries and
                        // the signed content when the message is written.
                        if (omessage.isSigned())
                        {
                            options2.setPreserveOriginalBoundaries(true);
                            options2.setPreserveSignedContent(true);
                        }
						options2.setFileCompatibilityMode(2);
						omessage.writeTo(ms, options2);
						// All later work uses this clone, so clearing its Bcc list below leaves
						// the caller's message untouched.
						dmessage = omessage.deepClone();
						// The constructor's preserveSignature flag is applied as the clone's
						// preserve-TNEF setting.
						dmessage.setPreserveTnef(this.preserveSignature);
                        if (dmessage.isSigned())
                        {
                            dmessage.bodyModified = true;
                        }
					}
					finally
					{
						if (ms != null)
						{
							ms.dispose();
						}
					}

					switch (mode)
					{
						case 1:
							if (path == null)
							{
								path = this.folder;
							}

							SaveToFolder(dmessage, path);
							break;
						case 2:
							if (path == null)
							{
								path = SystemPropertyHelper.getPropertyValue();
							}
							SaveToFolder(dmessage, path);
							break;
						default:
							if (dmessage.getFrom() == null)
							{
								throw new InvalidOperationException("A from address must be specified.");
							}
							MailAddressCollection recipients = new MailAddressCollection();
							if (dmessage.getTo() != null)
							{
								for (MailAddress address : dmessage.getTo())
								{
									recipients.addMailAddress(address);
								}
							}
							if (dmessage.getBcc() != null)
							{
								for (MailAddress address : dmessage.getBcc())
								{
									recipients.addMailAddress(address);
								}
								// Bcc addresses are copied into the envelope recipients first,
								// then removed from the clone, so they are sent to but are not
								// part of the content Deliver writes.
								dmessage.getBcc().clear();
							}
							if (dmessage.getCC() != null)
							{
								for (MailAddress address : dmessage.getCC())
									recipients.addMailAddress(address);
							}

							// Envelope sender precedence: reverse path, else Sender, else From.
							// For example, with only From set, From becomes the bounce address.
							MailAddress sender = dmessage.getSender();
							if (sender == null)
							{
								sender = dmessage.getFrom();
							}
							MailAddress bounceTo = dmessage.getReversePath();
							if (bounceTo == null)
							{
								bounceTo = sender;
							}
							Deliver(connection, bounceTo, recipients, dmessage, null);
							break;
					}
					// The draft flag is cleared on the original message, and only after its save
					// or send returned without throwing.
					omessage.isDraft(false);
					if (sentHandler != null)
					{
						 // The handler runs on a pool thread, so it can fire after SendEach
						 // returns or while the next message is being sent; it receives the
						 // original message and the callback object as sender.
						 ThreadPool.queueUserWorkItem(new WaitCallback()
						{
							@Override
							public void invoke(Object state)
							{
								sentHandler.invoke(this, new MailMessageEventArgs(omessage));
							}
						});						 
					}
				}
			}
		}
		catch (RuntimeException ex)
		{
			if (Bits.isInstanceOf(ex, AsposeException.class))
			{
				throw (RuntimeException)ex;
			}
			throw new SmtpException("Failure sending mail.", ex);
		}
	}

	/**
	 * Requires at least one recipient, a bounce address and either a message or a stream; when
	 * both are given the message is sent and the stream ignored.
	 */
	private void Deliver(SmtpConnection connection, MailAddress bounceTo, MailAddressCollection recipients,
		MailMessage message, Stream stream)
	{
		if (recipients == null || recipients.size() == 0)
		{
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}
		if (bounceTo == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}

		if (message == null && stream == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}

		List<SmtpFailedRecipientException> exceptions = new List<SmtpFailedRecipientException>();
		Dictionary<SmtpHelloCommand, IAsyncResult> recipientToResultMap = new Dictionary<SmtpHelloCommand, IAsyncResult>();
		SmtpFailedRecipientException actualException = null;
		// Begin the data transfer.
		SmtpCommandWithReply sender = new SmtpCommandWithReply(this, bounceTo.getSmtpAddress());
		IAsyncResult bouncePostResult = sender.beginExecute();

		// Extra arguments from the message's flags go on each recipient argument only when the
		// connection is pipelined; stream-only sends add nothing.
		String additionalCmdArgs = (message != null) ? message.describeFlags() : StringHelper.Empty;

		// Begin sending the recipients.
		for (MailAddress to : recipients)
		{
			String cmd = (connection.isPipelined())
				? StringHelper.concat(new String[] { to.getSmtpAddress(), additionalCmdArgs })
				: to.getSmtpAddress();
			SmtpHelloCommand command = new SmtpHelloCommand(this, cmd);
			IAsyncResult recipientPostResult = command.beginExecute();
			recipientToResultMap.addItem(command, recipientPostResult);
		}

		// Begin sending the data.
		SmtpDataCommand smtpDataCommand;
		// The whole message is serialized into memory before the data command is built; the header
		// writer's logger is switched off for this write.
		if (message != null)
		{
			MemoryStream ms = new MemoryStream();
			HeaderWriter hw = new HeaderWriter(ms);
			hw.setLogger(null);
			message.writeContent(hw);
			byte[] bytes = ms.toArray();
			smtpDataCommand = new SmtpDataCommand(this, bytes);
		}
		else
		{
			smtpDataCommand = new SmtpDataCommand(this, stream);
		}
		// At this point every command has been started; the replies below are read in the same
		// order, sender first.
		IAsyncResult dataResult = smtpDataCommand.beginExecute();

		// Check for a general failure.
		sender.endExecute(bouncePostResult);
		// Check the result for each recipient.
		for (KeyValuePair<SmtpHelloCommand, IAsyncResult> entry : recipientToResultMap)
		{
			SmtpHelloCommand smtpHelloCommand = entry.getKey();
			smtpHelloCommand.endExecute(entry.getValue());

			// Only reply codes 250 and 251 accept a recipient; any other code records a
			// failed-recipient exception with the argument and server text.
			if (smtpHelloCommand.getReplyCode() != 250 && smtpHelloCommand.getReplyCode() != 251)
			{
				exceptions.addItem(
					new SmtpFailedRecipientException(smtpHelloCommand.getReplyCode(), smtpHelloCommand.getCommandArgument(),
						smtpHelloCommand.getResponseText()));
			}

			// With 3 recipients and one refusal, actualException is that single exception; with
			// two refusals it becomes a combined exception. If all 3 refuse, the third pass throws
			// before the data reply is read.
			if (exceptions.size() > 0)
			{
				if (exceptions.size() == 1)
				{
					actualException = exceptions.get_Item(0);
				}
				else
				{
					actualException = new SmtpFailedRecipientsException(exceptions, exceptions.size() == recipients.size());
				}
				if (exceptions.size() == recipients.size())
				{
					actualException.allRecipientsFailed = true;
					throw new AsposeException(actualException.getMessage(), actualException);
				}
			}
		}
		// Finish the data.
		smtpDataCommand.endExecute(dataResult);
		// The others got the mail; report the recipients that were refused.
		if (actualException != null)
		{
			// Some recipients were refused but others accepted, so the failure is raised only
			// after the data command has finished.
			throw new AsposeException(actualException.getMessage(), actualException);
		}
	}

	/**
	 * Tries up to 20 times, sleeping 100 ms after each runtime failure. When all 20 fail the loop
	 * ends and the bare SmtpException after it is thrown.
	 */
	private void SaveToFolder(MailMessage message, String path)
	{
	 	int retries = 20;
	 	while (retries > 0)
	 	{
			try
			{
				// A new GUID is taken on every attempt, so a retry never reuses the file name of a
				// failed one.
				String filePath = PathUtil.combine(path,
					StringHelper.concat(new String[] { PropertyGuid.getValue().toString(), StringDecoder.decode(new byte[]{}) }));
				FileStream stream = new FileStream(filePath, 1);
				HeaderWriter hw = new HeaderWriter(stream);
				try
				{
					// The header flag is on only while the content is written and is reset in the
					// finally block even when writing fails.
					message.setHeaderFlag(true);
					try
					{
						message.writeContent(hw);
						message.isDraft(false);
					}
					finally
					{
						message.setHeaderFlag(false);
					}
				}
				finally
				{
					if (hw != null)
						hw.dispose();
				}
				return;
			}
			catch (RuntimeException ex)
			{
				if (retries > 0)
				{
					ThreadHelper.sleep(100);
					retries--;
					continue;
				}
				throw new SmtpException(ErrorMessages.SAVE_FAILED, ex);
			}
		}

		throw new SmtpException();
	}
}
