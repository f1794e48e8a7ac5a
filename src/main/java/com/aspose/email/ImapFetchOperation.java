package com.aspose.email;

class ImapFetchOperation extends ServiceRequest
{
	private boolean partMode;
	private int index;
	private String uidSpec;

	/**
	 * <Summary> Initializes message load by part number </Summary>
	 * <Param name="socket">Socket connection to server</Param>
	 * <Param name="index">Message part number</Param>
	 * <Param name="partMode">Define what kind of part should be loaded </Param>
	**/
	public ImapFetchOperation(IConnection socket, int index, boolean partMode)
	{
		super(StringDecoder.decode(new byte[] {}), socket);
		this.index = index;
		this.partMode = partMode;
	}

	/**
	 * <Summary> Initializes message load by part number </Summary>
	 * <Param name="credential">Service credentials</Param>
	 * <Param name="index">Message part number</Param>
	 * <Param name="partMode">Define what kind of part should be loaded </Param>
	**/
	public ImapFetchOperation(
		CredentialsByHostClient credential, int index, boolean partMode)
	{
		super(StringDecoder.decode(new byte[] {}), credential);
		this.index = index;
		this.partMode = partMode;
	}

	/**
	 * <Summary> Initializes message load by part number </Summary>
	 * <Param name="service">Service that will be used for the commands </Param>
	 * <Param name="index">Message part number</Param>
	 * <Param name="partMode">Define what kind of part should be loaded </Param>
	**/
	public ImapFetchOperation(ServiceRequest service, int index, boolean partMode)
	{
		super(StringDecoder.decode(new byte[] {}), service);
		this.index = index;
		this.partMode = partMode;
	}

	/**
	 * <Summary> Initializes message load by UidSpec </Summary>
	 * <Param name="socket">Socket connection to server</Param>
	 * <Param name="uidSpec">Uid specification </Param>
	**/
	public ImapFetchOperation(IConnection socket, String uidSpec)
	{
		super(StringDecoder.decode(new byte[] {}), socket);
		this.uidSpec = uidSpec;
	}

	/**
	 * <Summary> Initializes message load by UidSpec </Summary>
	 * <Param name="credential">Service credentials</Param>
	 * <Param name="uidSpec">Uid specification </Param>
	**/
	public ImapFetchOperation(CredentialsByHostClient credential, String uidSpec)
	{
		super(StringDecoder.decode(new byte[] {}), credential);
		this.uidSpec = uidSpec;
	}

	@Override
	void prepare()
	{
		if(uidSpec != null)
		{
			ImapFetchCommand command = new ImapFetchCommand(this, uidSpec);
			command.execute();

			setResult(command.getStream() == null ? null : MailMessage.loadFromStream(command.getStream()));
		}
		else if(this.partMode)
		{

			ImapMessageFetchTask command = new ImapMessageFetchTask(this, index);
			command.execute();

			setResult(command.decodeMessage());
		}
		else
		{
			ImapStreamFetchTask command = new ImapStreamFetchTask(this, index);
			command.execute();

			setResult(command.getBodyStream() == null ? null : MailMessage.loadFromStream(command.getBodyStream()));
		}
	}
}
