package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

///<Summary>
///This class deals with fetching content of a message to Stream 
///</Summary>
class ImapStreamFetchTask extends ImapTaskWrapper
{
	///<Summary>
	///Public Constructor: Constructs an instance with the given service and index
	///</Summary>
	///<Param name="serviceRequest">Service that will be used for the commands</Param>
	///<Param name="index">index</Param>
	public ImapStreamFetchTask(ServiceRequest serviceRequest, int index)
	{
		super(serviceRequest);
		this.index = index;
	}

	private volatile boolean ownsStream;

	///<Summary>
	///Indicates whether BodyStream is owned by this object and will be disposed by it
	///</Summary>
	public final boolean getOwnsStream()
	{ return ownsStream; }
	public final void setOwnsStream(boolean value)
	{	ownsStream = value;	}

	private volatile Stream bodyStream;

	///<Summary>
	///Body stream
	///</Summary>
	public final Stream getBodyStream()
	{
		return bodyStream;
	}
	public final void setBodyStream(Stream value)
	{ bodyStream = value; }

	private final int index;
	private final static String messageFormat = StringDecoder.decode(new byte[] {});

	///<Summary>
	///Returns server command
	///</Summary>
	@Override
	public String getCommandText()
	{
		return StringHelper.format(messageFormat, new Object[] {Integer.valueOf(index)});
	}

	@Override
	public void processResponse()
	{
		for (int i = 0; i < getResponses().length; i++)
		{
			ImapResponse response = getResponses()[i];
			byte[] data = response.getData();
			if(data == null)
				data = new byte[0];

			switch (response.getPosition())
			{
				case 1:
					//check for server error
					String firstData = StringHelper.trim(response.getText(), '*', ' ', '\t', '\r', '\n');
					if (StringHelper.equals(firstData, StringDecoder.decode(new byte[] {}), (short)3))
					{
						throw new ImapException(response.getLiteralLength(), response.getText());
					}

					if(bodyStream == null)
					{
						bodyStream = new MemoryStream(data);
					}
					else
					{
						MemoryStream ms = new MemoryStream(data);
						try
						{
							CharsetCloner.copyStream(ms, bodyStream);
						}
						finally
						{
							ms.dispose();
						}
					}
					return;
				case 2:
					if (response.getLiteralLength() != 2 && response.getLiteralLength() != 1)
						return;

					if (getOwnsStream())
						bodyStream.dispose();

					throw new ImapException(response.getLiteralLength(), response.getText());
			}
		}
	}
}
