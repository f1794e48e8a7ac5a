package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ImapValuesTask extends ServiceRequest
{
	private final IGenericEnumerable<String> values;

	// / <summary>
	// / Creates new IMAP task
	// / </summary>
	// / <param name="connection">Connection</param>
	// / <param name="values">Values</param>
	public ImapValuesTask(IConnection connection, IGenericEnumerable<String> values)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.values = values;
	}

	// / <summary>
	// / Creates new IMAP task
	// / </summary>
	// / <param name="values">Values</param>
	// / <param name="clientFactory">Client factory.</param>
	public ImapValuesTask(CredentialsByHostClient clientFactory, IGenericEnumerable<String> values)
	{
		super(StringDecoder.decode(new byte[] {}), clientFactory);
		this.values = values;
	}

	@Override
	void prepare()
	{
		ImapValuesRequest req = new ImapValuesRequest(this, values);
		req.execute();
		setResult(req.getResult());
	}
}
