/*
 * Wraps a single folder command in a cancelable operation. Each constructor chooses the owner
 * (connection, host client or enclosing task) and stores the target name. prepare then runs one
 * command built from that name, with this task as its parent.
 */
package com.aspose.email;

class ImapRenameFolderTask extends CancelableOperation
{
	private final String targetFolderName;

	public ImapRenameFolderTask(IConnection connection, String targetFolderName)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.targetFolderName = targetFolderName;
	}

	public ImapRenameFolderTask(CredentialsByHostClient client, String targetFolderName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.targetFolderName = targetFolderName;
	}

	public ImapRenameFolderTask(CancelableOperation task, String targetFolderName)
	{
		super(StringDecoder.decode(new byte[]{}), task);
		this.targetFolderName = targetFolderName;
	}

	@Override
	void prepare()
	{
		ImapRenameFolderCommand command = new ImapRenameFolderCommand(this, targetFolderName);
		command.execute();
	}
}
