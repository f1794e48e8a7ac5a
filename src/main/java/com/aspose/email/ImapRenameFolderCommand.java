/*
 * Sends one IMAP command for a folder and keeps the session consistent afterwards. sendCommand
 * writes the mailbox-name field, the command name and the quoted correlation id as one line. Once
 * the server reply passes verifyOk, the selected folder is cleared when its name matches the name
 * this command was built with.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapRenameFolderCommand extends ImapCommand2
{
	/**
	 * Set only by the first constructor. With the second constructor it stays null, and verifyOk
	 * then compares the selected name against an empty string.
	 */
	private volatile String folderName;

	public ImapRenameFolderCommand(CancelableOperation task, String name)
	{
		// The name is encoded for the wire, while the plain name is kept in folderName for the
		// later comparison.
		super(StringDecoder.decode(new byte[]{}), task, ImapFolderNameCodec.encodeFolderName(name));
		this.folderName = name;
	}

	public ImapRenameFolderCommand(String verb, CancelableOperation task, String mailboxName)
	{
		super(verb, task, mailboxName);
	}

	@Override
	public void sendCommand()
	{
		CommandBuilder commandBuilder = new CommandBuilder();
		commandBuilder.append(getMailboxName());
		commandBuilder.append(' ');
		commandBuilder.append(getCommandName());
		commandBuilder.append(' ');
		commandBuilder.append('"');
		commandBuilder.append(getCorrelationId());
		commandBuilder.append('"');
		commandBuilder.append(lineTerminator);

		getConnection().send(commandBuilder.build());
		// The sent flag is set only after send returns, so a failed send leaves it false.
		setSent(true);
	}

	@Override
	public void verifyOk()
	{
		super.verifyOk();

		// the renamed folder can no longer stay selected
		if (getSession().getSelectedFolder() != null && (StringHelper.equals(StringHelper.trim(com.aspose.email.internal.util.Bits.coalesce(getSession().getSelectedFolder().getName(), "")), StringHelper.trim(com.aspose.email.internal.util.Bits.coalesce(folderName, "")), (short) 4)))
		{
			getSession().setSelectedFolder((ImapFolderInfo)null);
		}
	}
}
