/*
 * Deletes POP3 messages in one of three ways, chosen by which fields are set. The task can delete
 * a given message number, first resolve a unique id to a number, or, when neither is given, delete
 * every message in the mailbox. prepare resolves the id if needed and then sends one delete
 * command per message. In the mailbox-wide case every command is started before any is awaited.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;

class Pop3DeleteMessagesTask extends CancelableOperation
{
	/**
	 * -1 means no number was given. The constructors that take no number leave it at -1, which
	 * makes prepare delete all messages.
	 */
	private int messageNumber = -1;
	private String uniqueIdText;

	public Pop3DeleteMessagesTask(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}

	public Pop3DeleteMessagesTask(CredentialsByHostClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	public Pop3DeleteMessagesTask(IConnection connection, int messageNumber)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.messageNumber = messageNumber;
	}

	public Pop3DeleteMessagesTask(CredentialsByHostClient client, int messageNumber)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.messageNumber = messageNumber;
	}

	public Pop3DeleteMessagesTask(IConnection connection, String uniqueIdText)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.uniqueIdText = uniqueIdText;
	}

	public Pop3DeleteMessagesTask(CredentialsByHostClient client, String uniqueIdText)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.uniqueIdText = uniqueIdText;
	}

	@Override
	void prepare()
	{
		String text = this.uniqueIdText;
		if (text == null)
		{
			text = "";
		}
		// A null or blank id is skipped. A non-blank id must contain no whitespace and must
		// resolve to zero or more, or an argument exception is thrown.
		if (!"".equals(StringHelper.trim(text)))
		{
			if (StringHelper.containsWhiteSpace(this.uniqueIdText))
			{
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			}

			PopSequenceNumberFind task = new PopSequenceNumberFind(this, this.uniqueIdText);
			task.execute();
			messageNumber = com.aspose.email.internal.util.Bits.unbox(task.getResult(), int.class).intValue();
			if (messageNumber < 0)
				throw new AsposeArgumentException("Wrong unique identifier");
		}

		//message number is provided or was resolved from uniqueId
		if (messageNumber != -1)
		{
			new Pop3MessageCommand(this, messageNumber).execute();
		}
		else
		{
			//delete all messages

			//get message count
			MailboxInfoTask task = new MailboxInfoTask(this, false);
			task.execute();
			// One is added so that the strict loop bound covers 1 to count. For example, 3
			// messages give 4 and indices 1, 2 and 3, while an empty mailbox gives 1 and no
			// commands.
			int totalMessageCount = ((Pop3MailboxInfo)task.getResult()).getMessageCount() + 1;

			// start every deletion first, then wait for each one
			List<Pop3MessageCommand> mailMessageCommands = new List<Pop3MessageCommand>();
			for (int mailMessageIndex = 1; mailMessageIndex < totalMessageCount; mailMessageIndex++)
			{
				Pop3MessageCommand mailMessageCommand = new Pop3MessageCommand(this, mailMessageIndex);
				mailMessageCommand.beginExecute(null, null);
				mailMessageCommands.addItem(mailMessageCommand);
			}

			// Waits for each command in the order it was started.
			for (Pop3MessageCommand mailMessageCommand : mailMessageCommands)
				mailMessageCommand.endExecute();
		}
	}
}
