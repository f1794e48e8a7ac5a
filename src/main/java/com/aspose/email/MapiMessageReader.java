package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiMessageReader
{
	protected int state;
	protected com.aspose.email.internal.xml.XmlReader reader = null;

	public MapiMessageReader()
	{
	}

	public MapiMessageReader(com.aspose.email.internal.xml.XmlReader reader)
	{
		this.state = 2;
		this.reader = reader;
	}

	MapiMessage getMessage()
	{
		switch (this.state)
		{
			case 0:
			case 1:
				throw new NotImplementedException();
			case 2:
				return readMessage();
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	private MapiMessage readMessage()
	{
		if (reader == null)
		{
			return null;
		}

		// only a top-level element with the expected name is read
		if (reader.getNodeType() != 1 || reader.getDepth() != 0 ||
			!StringDecoder.decode(new byte[] { }).equals(reader.getLocalName()))
		{
			return null;
		}

		MapiMessage message = new MapiMessage(1);
		message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[] { }));

		while (reader.read() && reader.getDepth() > 0)
		{
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			switch (keywords.indexOf(reader.getLocalName()))
			{
				case 0:
				{
					DateTime time = MapiHelper.readDateTime(reader).Clone();
					if (DateTime.op_Inequality(time, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.CREATION_TIME, time.Clone());
					}

					continue;
				}
				case 1:
				{
					DateTime time = MapiHelper.readDateTime(reader).Clone();
					if (DateTime.op_Inequality(time, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone());
					}

					continue;
				}
				case 2:
					message.setBodyContent(MapiHelper.readString(reader), 1);
					continue;
				case 3:
					message.setProperty(KnownPropertyList.TAG_SUBJECT, MapiHelper.readString(reader));
					continue;
			}
		}

		return message;
	}

	private static final com.aspose.email.internal.util.KeywordSet keywords = new com.aspose.email.internal.util.KeywordSet(
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }));
}
