/*
 * A cancelable operation, bound to either a connection or a client, whose prepare step runs one
 * NamespaceRequest and stores the namespace array it parsed as this operation's result.
 */
package com.aspose.email;

class ImapNamespaceCommand extends CancelableOperation 
{
	public ImapNamespaceCommand(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}
	
	public ImapNamespaceCommand(CredentialsByHostClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	@Override
	void prepare()
	{
		NamespaceRequest request = new NamespaceRequest(this);
		request.execute();
		setResult(request.getResult());
	}
}
