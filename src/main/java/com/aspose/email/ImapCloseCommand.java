package com.aspose.email;

/** 
 IMAP command without a name that only marks itself completed.
*/
class ImapCloseCommand extends ImapCommand2
{
	public ImapCloseCommand(CancelableOperation session)
	{
		super(null, session);
	}

	@Override
	public void sendCommand()
	{
		setCompleted(true);
	}
}
