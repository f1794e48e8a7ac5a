/*
 * An ImapCommand2 bound to a parent CancelableOperation, which passes a fixed decoded string to
 * its base.
 */
package com.aspose.email;

class ImapFlagCommand extends ImapCommand2
{
	public ImapFlagCommand(CancelableOperation parent) {
		super(StringDecoder.decode((new byte[]{})), parent);
	}
}
