/*
 * Builds a MapiMessage from the source chosen by the constructor through the state field: an XML
 * reader on a top-level element (state 2), or an MSG file given as a stream or path (state 3).
 * getMessage dispatches on state. For XML, readMessage maps four keyword elements to creation
 * time, modification time, body and subject; for MSG it hands off to readMsg. setSource and
 * setRemoveSignature only take effect if called before reading.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiMessageReader
{
	/**
	 * 0 and 1 make getMessage throw NotImplementedException, 2 is XML and 3 is MSG; the
	 * no-argument constructor leaves it at 0.
	 */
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

	// state 3: an MSG file ([MS-OXMSG]), a compound file ([MS-CFB]) whose root storage holds the message
	private Stream stream;
	private String fileName;
	/**
	 * Passed to MapiMessage.fromSource; when null, a new ChecksumEntry is used instead.
	 */
	private Object source;
	/**
	 * When true and the loaded message is signed, readMsg returns an unsigned copy.
	 */
	private boolean removeSignature;

	public MapiMessageReader(Stream stream)
	{
		this.state = 3;
		this.stream = stream;
	}

	public MapiMessageReader(String fileName)
	{
		this.state = 3;
		this.fileName = fileName;
	}

	void setSource(Object value)
	{
		this.source = value;
	}

	void setRemoveSignature(boolean value)
	{
		this.removeSignature = value;
	}

	/**
	 * Only drops the references; nothing here closes the stream or the XML reader.
	 */
	void dispose()
	{
		this.stream = null;
		this.reader = null;
	}

	MapiMessage getMessage()
	{
		switch (this.state)
		{
			case 0:
			case 1:
				throw new NotImplementedException();
			case 2:
			case 3:
				return readMessage();
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	MapiMessage readMessage()
	{
		if (state == 3)
		{
			return readMsg();
		}

		// State 2 with no reader, including after dispose, yields null rather than an exception.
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

		// The loop stops when input ends or the depth returns to 0, that is, at the end of the
		// top-level element. Only element nodes (type 1) are looked at, and a name not in keywords
		// gives -1, which matches no case.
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
					// A missing or unparsable date comes back as DateTime.MinValue and leaves the
					// property unset.
					DateTime time = readDateTime(reader).Clone();
					if (DateTime.op_Inequality(time, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.CREATION_TIME, time.Clone());
					}

					continue;
				}
				case 1:
				{
					DateTime time = readDateTime(reader).Clone();
					if (DateTime.op_Inequality(time, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone());
					}

					continue;
				}
				case 2:
					message.setBodyContent(reader.readString(), 1);
					continue;
				case 3:
					message.setProperty(KnownPropertyList.TAG_SUBJECT, reader.readString());
					continue;
			}
		}

		return message;
	}

	private MapiMessage readMsg()
	{
		OleMessageSerializer serializer = fileName != null
			? new OleMessageSerializer(fileName)
			: new OleMessageSerializer(stream);
		MapiMessage message = MapiMessage.fromSource(source != null ? source : new ChecksumEntry());
		loadEntries(message, serializer.getRoot());
		if (removeSignature && AttachmentFormatHelper.isSigned(message))
		{
			// the signed content is read as a mail message, unsigned there and converted back
			MailMessage unsigned = new MapiMessageConverter3().convert(message).removeSignature();
			message = MapiMessage.fromMailMessage(unsigned, message.isStoreUnicodeOk()
				? MapiConversionOptions.getUnicodeFormat() : MapiConversionOptions.getASCIIFormat());
		}
		return message;
	}

	/** Reads the entries of the root storage through the nodes the message makes for their names: streams first, then sub-storages. */
	private static void loadEntries(MapiMessage message, PropertyStreamCollection root)
	{
		for (int pass = 0; pass < 2; pass++)
		{
			for (String key : root.getKeys())
			{
				Object value = root.getValue(key);
				boolean isStorage = value instanceof PropertyStreamCollection;
				// Pass 0 keeps only non-storages and pass 1 only storages, so each key is handled
				// on exactly one pass.
				if (isStorage != (pass == 1))
				{
					continue;
				}
				DirectoryEntryInfo info = new DirectoryEntryInfo();
				info.name = key;
				info.entryType = isStorage ? 1 : 2;
				// Any value that is not a storage is cast to MemoryStream to get its size.
				info.size = isStorage ? 0 : ((MemoryStream) value).getLength();
				MessageSource entry = isStorage ? new StorageEntry(info) : new StreamEntry(info);
				MapiNode node = message.createMapiNode(key);
				if (node instanceof MapiPropertyHandler)
				{
					((MapiPropertyHandler) node).rootDirectory = root;
				}
				// The node's own apply runs only when tryApply returns false.
				if (!MapiPropertyHandler.tryApply(node, message, entry, root))
				{
					node.apply(message, entry, root);
				}
			}
		}
	}

	/** Takes the attachments out of the MSG file and writes the file back without them. */
	MapiAttachmentCollection removeAttachments(String fileName)
	{
		// Goes through readMessage, so the same state dispatch applies. The attachments are copied
		// out before clear, so the returned collection keeps them while the saved file has none.
		MapiMessage message = readMessage();
		MapiAttachmentCollection removed = new MapiAttachmentCollection();
		message.getAttachments().copyTo(removed);
		message.getAttachments().clear();
		message.save(fileName);
		return removed;
	}

	void destroyAttachments(String fileName)
	{
		removeAttachments(fileName);
	}

	private static DateTime readDateTime(com.aspose.email.internal.xml.XmlReader reader)
	{
		// tryParse writes into the one-element array. On failure MinValue is returned, which
		// callers treat as no date.
		DateTime[] value = new DateTime[] { DateTime.MinValue.Clone() };
		return DateTime.tryParse(reader.readString(), value) ? value[0] : DateTime.MinValue.Clone();
	}

	/**
	 * The order is significant: readMessage maps index 0 to creation time, 1 to modification time,
	 * 2 to body and 3 to subject.
	 */
	private static final com.aspose.email.internal.util.KeywordSet keywords = new com.aspose.email.internal.util.KeywordSet(
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }));
}
