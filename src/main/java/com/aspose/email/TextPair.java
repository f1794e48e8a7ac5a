/*
 * Builds a request whose getCommandText call formats the two names, each encoded by
 * ImapFolderNameCodec.encodeFolderName, into a fixed format string.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class TextPair extends Request
{
	private final String left;
    private final String right;
	
	public TextPair(ServiceRequest client, String left, String right) 
	{	
		super(StringDecoder.decode(new byte[]{}), client);
		this.left = left;
		this.right = right;
	}	
	
	@Override
	public String getCommandText()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { ImapFolderNameCodec.encodeFolderName(this.left), ImapFolderNameCodec.encodeFolderName(this.right) });
	}	
}
