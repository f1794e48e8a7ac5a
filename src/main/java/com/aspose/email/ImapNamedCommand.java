package com.aspose.email;

class ImapNamedCommand extends ServiceRequest
{
	/// <summary>
	/// Name of the folder passed to the status command.
	/// </summary>
	private final String folderName;

	/// <summary>
	/// Initializes a new instance of ImapNamedCommand class using
	/// specified connection, in which the command will run.
	/// </summary>
	/// <param name="connection">Connection to execute the commands.</param>
	/// <param name="folderName">The name of the folder.</param>
	public ImapNamedCommand(IConnection connection, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.folderName = folderName;
	}

	public ImapNamedCommand(CredentialsByHostClient client, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.folderName = folderName;
	}

	public ImapNamedCommand(ServiceRequest parent, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.folderName = folderName;
	}

	@Override
	void prepare()
	{
		ImapStatusCommand statusCmd = new ImapStatusCommand(this, folderName);
		statusCmd.run();
		setResult(statusCmd.getFolderInfo());
	}
}
