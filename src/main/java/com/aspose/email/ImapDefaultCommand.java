package com.aspose.email;

/** 
 Represents a default command in IMAP.
*/
class ImapDefaultCommand extends ImapCommand2
{
	public ImapDefaultCommand(CancelableOperation session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}
}
