package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class MapiRecipientParser
{
	static MapiRecipientCollection parseRecipients(byte[] propertyValue)
	{
		BinaryReader recipientsReader = new BinaryReader(new MemoryStream(propertyValue));
		MapiRecipientCollection recipients = new MapiRecipientCollection(null);
		long recipientsCount;
		int recipientId = 0;
		try
		{
			// Get the recipients count number 
			recipientsCount = recipientsReader.readUInt32();
			// Read the remaining of the stream
			while (recipientsReader.getBaseStream().getPosition() < recipientsReader.getBaseStream().getLength())
			{
				// New recipient for that mime block.
				MapiRecipient rawRecipient = new MapiRecipient();
				// The number of properties for this recipient
				long propertyCount = recipientsReader.readUInt32();
				// Start reading the properties
				while ((propertyCount & 0xFFFFFFFFL) > 0L)
				{
					// The MAPI entry container
					MapiEntry entry = new MapiEntry(recipientsReader);
					// Get MapiProperty object that represent the MAPI entry.
					MapiProperty property = entry.toMapiProperty();
					// Mark long, string and binary properties as signed.
					switch (entry.getDataType())
					{
						case 3:
						case 30:
						case 258:
						{
							property.setSigned(true);
							break;
						}

					}
					rawRecipient.setProperty(property);
					rawRecipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, ByteConversion.toBytes((recipientsCount & 0xFFFFFFFFL) * 3L + 2399141888L)));
					rawRecipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, recipientId & 0xFFFFFFFFL, 0L));
					// Decrease the properties count
					propertyCount--;
				}
				// Add the recipient to the list of recipients.	
				recipients.addMapiRecipient(rawRecipient);
				recipientId++;
			}
		}
		catch (RuntimeException ex)
		{
			// Output error message.
			com.aspose.email.internal.diagnostics.DebugLog.write(ex.getMessage());
		}
		finally
		{
			// Close the recipients reader
			recipientsReader.close();
		}
		return recipients;
	}
}
