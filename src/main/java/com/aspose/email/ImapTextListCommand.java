package com.aspose.email;

class ImapTextListCommand extends Request
{
	private volatile String[] lines;
	
	public final String[] getLines()
	{
		return this.lines;
	}
	
	/**
	  Ctor
	  @param parent
	*/
	public ImapTextListCommand(ServiceRequest parent)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), parent);
	}
	
	/**
	  After command has been executed we need to verify this status
	  which returns from server.
	*/
	@Override
	public void verifyOk()
	{
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new ImapException("Empty response was received");
		}
		
		ImapResponse response = getResponses()[getResponses().length - 1];
		
		if (response.getLiteralLength() != 0)
		{
			throw new ImapException(response.getLiteralLength(),
				response.getDisplayText());
		}
		
		// The last server response is the status and is skipped.
		String[] filteredLines = new String[getResponses().length - 1];
		for (int i = 0; i < getResponses().length - 1; i++)
		{
			filteredLines[i] = getResponses()[i].getDisplayText();
		}
		lines = filteredLines;
	}
}
