/*
 * Builds a MapiMessage from an XML token stream that is positioned on a top-level message element.
 * getMessage uses the mode set by the constructor to decide whether to call parseMessage.
 * parseMessage walks the child elements by depth and maps each recognised name through a shared
 * lookup table to a property, a recipient list, a flag bit or a body candidate. Nested recipient
 * and attachment lists go to readRecipients, addRecipients and addAttachments, which all advance
 * the one reader the parser holds. Flags and the chosen body are applied only after the whole
 * element has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.lang.FloatHelper;
import com.aspose.email.internal.text.StringSwitchMap;
import com.aspose.email.internal.xml.XmlTokenReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

/// <summary>
/// Provides a parser for an in memory representation of an email message.
/// </summary>
class MapiMessageParser {
	/**
	 * Names matched with indexOf; parseMessage's switch uses positions 0 through 25 and
	 * readRecipients uses position 26, so inserting or reordering entries changes which case each
	 * name reaches.
	 */
	private static final StringSwitchMap tagLookup = new StringSwitchMap(
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}),
			"0");

	/// <summary>
	/// Creates a parser without a reader.
	/// </summary>
	public MapiMessageParser() {
	}

	/**
	 * Shared by every parse method; it stays null with the no-argument constructor, and
	 * parseMessage then returns null.
	 */
	protected XmlTokenReader reader = null;

	/// <summary>
	/// The kind of object to read; only 3 (message) is supported.
	/// </summary>
	protected int mode;

	/// <summary>
	/// Creates a parser that reads a message from the given token reader.
	/// </summary>
	/// <param name="reader">A token reader for reading the stream.</param>		
	public MapiMessageParser(XmlTokenReader reader)
	{
		// Mode 3 is the only value getMessage parses; the no-argument constructor leaves mode at
		// 0, so getMessage on such a parser throws NotImplementedException.
		this.mode = 3;
		this.reader = reader;
	}

	/// <summary>
	/// Parses and returns the message.
	/// </summary>
	MapiMessage getMessage()
	{
		// Modes 0 to 2 are recognised but unsupported, and any other value is out of range; only
		// mode 3 reaches the parser.
		switch (this.mode)
		{
		case 0:
		case 1:
		case 2:
			throw new NotImplementedException();
		case 3:
			return parseMessage();
		default:
			throw new ArgumentOutOfRangeException();   
		}
	}

	/// <summary>
	/// Reads a message element and its child elements into a MapiMessage.
	/// </summary>
	private MapiMessage parseMessage()
	{
		// A parser built without a reader yields null rather than throwing.
		if (this.reader == null)
		{
			return null;
		}
		//the reader must be positioned on the top level message element
		else if (this.reader.getNodeType() == 1 && this.reader.getDepth() == 0
				&& (StringDecoder.decode(new byte[]{}).equals(this.reader.getLocalName())))
		{


			MapiMessage message = new MapiMessage(1);

			//candidate message bodies; which one is used depends on a flag read below
			String body = null, altBody = null;
			// Stays false unless the matching element sets it, so by default the plain body wins.
			boolean favourAlternateBody = false;

			//set the message flags based on the supplied input
			long msgFlags = message.getFlags();

			// Reads until the stream ends or the depth returns to 0 at the close of the top-level
			// element; nested elements at any depth greater than 0 are visited.
			while (this.reader.read() && this.reader.getDepth() > 0)
			{
				//only element start nodes are processed
				if (this.reader.getNodeType() == 1)
				{
					// A name whose index matches no case is skipped without effect.
					switch (tagLookup.indexOf(this.reader.getLocalName()))
					{
					case 0:
						{
							// The body is only held here; it is applied after the loop because the
							// choice between it and altBody depends on a flag that may appear
							// later in the stream.
							body = MapiHelper.getStringValue(this.reader);
						}
						break;
					case 1:
						{
							List<MapiElectronicAddress> recipients = readRecipients(this.reader);

							// An empty list sets nothing, and addresses after the first are not
							// stored.
							if (recipients.size() > 0)
							{
								//the first address is stored as the sent-representing sender
								message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, recipients.get_Item(0).getAddressType());
								message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, recipients.get_Item(0).getEmailAddress());
								message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, recipients.get_Item(0).getEmailAddress());
								message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, recipients.get_Item(0).getDisplayName());
								message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID,
										MapiHelper.toBytes(recipients.get_Item(0)));
							}
						}
						break;
					case 2:
						{
							int flagStatus = MapiHelper.getIntValue(this.reader);
							message.setProperty(KnownPropertyList.FLAG_STATUS, flagStatus);
						}
						break;
					case 3:
						{
							altBody = MapiHelper.getStringValue(this.reader);
						}
						break;
					case 4:
						{
							String internetMessageId = MapiHelper.getStringValue(this.reader);
							message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, internetMessageId);
						}
						break;
					case 5:
						{
							// DateTime.MinValue is treated as an absent date, so such an element
							// leaves the property unset; the delivery and submit times below
							// follow the same rule.
							DateTime modificationTime = MapiHelper.getDateValue(this.reader).Clone();

							if (DateTime.op_Inequality(modificationTime, DateTime.MinValue))
								message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modificationTime.Clone());
						}
						break;
					case 6:
						{
							DateTime deliveryTime = MapiHelper.getDateValue(this.reader).Clone();

							if (DateTime.op_Inequality(deliveryTime, DateTime.MinValue))
								message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime.Clone());
						}
						break;
					case 7:
						{
							DateTime submitTime = MapiHelper.getDateValue(this.reader).Clone();
							if (DateTime.op_Inequality(submitTime, DateTime.MinValue))
								message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, submitTime.Clone());
						}
						break;
					case 8:
						{
							String subject = MapiHelper.getStringValue(this.reader);
							message.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
						}
						break;
					case 9:
						{
							byte[] conversationIndex = MapiHelper.getBytesValue(this.reader);

							// A null result leaves the conversation index unset.
							if (conversationIndex != null)
								message.setProperty(KnownPropertyList.CONVERSATION_INDEX, conversationIndex );
						}
						break;
					case 10:
						{
							String conversationTopic = MapiHelper.getStringValue(this.reader);
							message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, conversationTopic);
						}
						break;
					case 11:
						{
							List<MapiElectronicAddress> addresses = readRecipients(this.reader);
							// Every address in this list becomes a recipient of type 1, appended
							// after any already present.
							this.addRecipients(addresses, 1, message);
						}
						break;
					case 12:
						{
							MapiHelper.getIntValue(this.reader);
						}
						break;
					case 13:
						{
							favourAlternateBody = MapiHelper.getBooleanValue(this.reader);
						}
						break;
					case 14:
						{
							MapiHelper.getBooleanValue(this.reader);
						}
						break;
					case 15:
						{
							MapiHelper.getIntValue(this.reader);
						}
						break;
					case 16:
						{
							// Each of these boolean elements sets or clears one bit in the running
							// msgFlags through mergeFlags; the bits 1, 32 and 8 are accumulated
							// here and written to the message once after the loop.
							msgFlags = MapiHelper.mergeFlags(MapiHelper.getBooleanValue(this.reader), 1L, msgFlags);
						}
						break;
					case 17:
						{
							msgFlags = MapiHelper.mergeFlags(MapiHelper.getBooleanValue(this.reader), 32L, msgFlags);
						}
						break;
					case 18:
						{
							MapiHelper.getBooleanValue(this.reader);
						}
						break;
					case 19:
						{
							int priority = MapiHelper.getIntValue(this.reader);
							message.setProperty(KnownPropertyList.PRIORITY, priority);
						}
						break;
					case 20:
						{
							MapiHelper.getIntValue(this.reader);
						}
						break;
					case 21:
						{
							msgFlags = MapiHelper.mergeFlags(MapiHelper.getBooleanValue(this.reader), 8L, msgFlags);
						}
						break;
					case 22:
						{
							MapiHelper.getRawBoolean(this.reader);
						}
						break;
					case 23:
						{
							MapiHelper.getBooleanValue(this.reader);
						}
						break;
					case 24:
						{
							MapiHelper.getRawBoolean(this.reader);
						}
						break;
					case 25:
						// Reads the attachment list from the shared reader, and parsing continues
						// from wherever that loop stopped.
						this.addAttachments(this.reader, message);
						break;
					}
				}

			}

			// msgFlags began as the message's own flags, so bits not touched by the elements above
			// keep their initial values.
			message.setMessageFlags(msgFlags);

			// Example: with the flag true and both bodies present, altBody is stored with kind 1;
			// with the flag true but no alternate element, body is stored with kind 0; with
			// neither body present, the content is left unset.
			if (favourAlternateBody && altBody != null)
				message.setBodyContent(altBody, 1);
			else if (body != null)
				message.setBodyContent(body, 0);

			return message;
		}
		//no message element found

		return null;


	}



	/**
	 * Appends one MapiRecipient per address, all with the same recipient type and the message's
	 * code page; an empty list adds nothing.
	 */
	private void addRecipients(List<MapiElectronicAddress> MapiElectronicAddressList, int type, MapiMessage message)
	{
		for (MapiElectronicAddress mea : MapiElectronicAddressList)
		{
			// The current recipient count is the row index, so with two recipients already present
			// the next one gets 2, and the count grows with each add.
			MapiRecipient recipient = new MapiRecipient(mea.getEmailAddress(),
					mea.getAddressType(), mea.getDisplayName(),
					type, message.getRecipients().size(), 1, message.getCodePage());

			message.getRecipients().addMapiRecipient(recipient);
		}
	}

	/**
	 * Consumes sibling elements at depth 2 with the expected name and creates one MapiAttachment
	 * for each start element that has attributes; the loop ends at the first node that fails the
	 * name or depth test, or when the stream ends.
	 */
	private void addAttachments(XmlTokenReader reader, MapiMessage message)
	{
		// Counts only the attachments actually created, so the first one gets index 1.
		int index = 0;
		while (reader.read() && (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName())) && reader.getDepth() == 2)
		{
			if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0)
			{
				index++;
				String name = null, extension = null;
				float size = 0;
				String cid = null;
				String contentType = null, urlname = null;

				// Every attribute is optional; a missing one leaves its property unset, and a
				// missing name passes null to the constructor.
				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					name = reader.getValue();
				}

				//create the new attachment
				MapiAttachment attachment = new MapiAttachment(name, new byte[]{}, index, 1, false, 0);
				// Links the attachment to its owning message before its properties are set.
				attachment.setMessageItem(message);

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					extension = reader.getValue();
					attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, extension );
				}

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					// The size is parsed as a float with the format provider from Cultures, so the
					// number format follows that provider.
					size = FloatHelper.parseFloatWithProvider(reader.getValue(), Cultures.getFormatProvider());
					attachment.setProperty(KnownPropertyList.ATTACH_SIZE, size);
				}

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					cid = reader.getValue();
					attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, cid);
				}

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					contentType = reader.getValue();
					attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, contentType);
				}

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					urlname = reader.getValue();
					attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, urlname);
				}

				message.getAttachments().addMapiAttachment(attachment);
			}
		}
	}

	/**
	 * Collects one MapiElectronicAddress per start element at depth 2 that has attributes, and
	 * stops when the depth leaves 2 or the stream ends; if no such element is found, the list is
	 * empty.
	 */
	private List<MapiElectronicAddress> readRecipients(XmlTokenReader reader)
	{
		List<MapiElectronicAddress> addressList = new List<MapiElectronicAddress>();

		while (reader.read() && reader.getDepth() == 2)
		{
			if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0)
			{
				//process the address.
				String type = null, address = null, name = null;

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					// Only the value at lookup position 26 maps to a known address type; any other
					// value becomes the empty string, while an absent attribute leaves the type
					// null.
					switch (tagLookup.indexOf(reader.getValue()))
					{
					case 26:
						type = StringDecoder.decode(new byte[]{});
						break;
					default:
						type = "";
						break;
					}
				}

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					address = reader.getValue();
				}

				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					name = reader.getValue();
				}

				//fall back to the address when no display name is given
				String resolvedName = name;
				// If both the name and the address attributes are absent, the display name is null
				// too.
				if (resolvedName == null)
					resolvedName = address;

				//add the address
				addressList.addItem(new MapiElectronicAddress(address, type, resolvedName));
			}
		}
		return addressList;
	}
}
