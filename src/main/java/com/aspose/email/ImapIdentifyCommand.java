package com.aspose.email;

/** 
 Internal command.

*/
class ImapIdentifyCommand extends CancelableOperation
{
	private final ImapIdentificationInfo info;

	/** 
	 Initializes a new instance of the ImapIdentifyCommand class.
	*/
	public ImapIdentifyCommand(IConnection connection, ImapIdentificationInfo info)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.info = info;
	}

	/** 
	 Initializes a new instance of the ImapIdentifyCommand class.
	*/
	public ImapIdentifyCommand(CredentialsByHostClient client, ImapIdentificationInfo info)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.info = info;
	}

	/** 
	 Prepares this instance.
	 Overrides Prepare

	*/
	@Override
	void prepare()
	{
		IdentifyCommand command = new IdentifyCommand(this, info);
		command.execute();
		setResult(command.getResult());
	}
}
