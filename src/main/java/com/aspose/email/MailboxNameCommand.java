/*
 * Service request carrying a mailbox name, built over either a connection or a client. When
 * prepared, it runs an EncodedMailboxCommand on itself with that name.
 */
package com.aspose.email;

class MailboxNameCommand extends ServiceRequest
{
	private final String mailboxName;

	public MailboxNameCommand(IConnection session, String mailboxName)
	{
		super(StringDecoder.decode(new byte[]{}), session);
		this.mailboxName = mailboxName;
	}

	public MailboxNameCommand(CredentialsByHostClient client, String mailboxName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.mailboxName = mailboxName;
	}

	@Override
	void prepare()
	{
		new EncodedMailboxCommand(this, mailboxName).execute();
	}
}
