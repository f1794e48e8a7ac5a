/*
 * Converts a note between MapiNote and the EWS MessageType in either direction. The constructor
 * fixes which side is the source: asking for that side returns it unchanged, and asking for the
 * other builds a new object on every call. Times are adjusted with the stored time zone id.
 * Colour, size, position and submit time travel as extended properties. On the way in they are
 * pulled out into MapiNote setters; on the way out they are packed into a dictionary that
 * ContactMapper applies.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class NoteConverter
{
	/**
	 * 0 means the source is a MessageType and 1 a MapiNote; only the matching field is set.
	 */
	private final int sourceKind;
	private MapiNote note;
	private MessageType message;
	private final String timeZoneId;
	private int flags = 1;

	public NoteConverter(MapiNote note, String timeZoneId)
	{
		this.sourceKind = 1;
		this.note = note;
		this.timeZoneId = timeZoneId;
	}

	public NoteConverter(MessageType message, String timeZoneId)
	{
		this.sourceKind = 0;
		this.message = message;
		this.timeZoneId = timeZoneId;
	}

	/**
	 * With a MessageType source, each call builds a fresh MapiNote, so repeated calls return
	 * distinct objects.
	 */
	public final MapiNote getNote()
	{
		switch (this.sourceKind)
		{
			case 0:
				return createNote();
			case 1:
				return note;
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.sourceKind));
	}

	private MapiNote createNote()
	{
		MapiNote note = new MapiNote();
		note.setSubject(message.getSubject());
		// If the sent time is not flagged as specified, the submit time starts as
		// DateTime.MinValue. An extended CLIENT_SUBMIT_TIME property later overwrites either
		// value.
		note.setSubmitTime(message.getDateTimeSentSpecified() ? ExchangeWebServiceClient.convertTime(DateTimeConverter.toDateTime(message.getDateTimeSent()), this.timeZoneId) : DateTime.MinValue.Clone());
		if (message.getBody() != null && message.getBody().getValue() != null)
		{
			// HTML maps to body format 1 and any other type to 0. A missing body or null value
			// leaves the note body unset.
			int bodyFormat = message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
			note.setBodyContent(message.getBody().getValue(), bodyFormat);
		}

		if (message.getAttachments() != null)
		{
			// Each EWS attachment becomes a MapiAttachment; entries that are neither file nor item
			// attachments are dropped.
			for (AttachmentType attachmentType : message.getAttachments().getItemAttachmentOrFileAttachment())
			{
				MapiAttachment attachment = null;
				FileAttachmentType fileAttachment = com.aspose.email.internal.util.Bits.asType(attachmentType, FileAttachmentType.class);
				if (fileAttachment != null)
				{
					// Null content becomes an empty array, a missing id an empty string, and an
					// unspecified size 0.
					byte[] content = fileAttachment.getContent();
					if (content == null)
					{
						content = new byte[0];
					}

					attachment = new MapiAttachment(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY, fileAttachment.getName(), content, fileAttachment.getContentType(), fileAttachment.getSizeSpecified() ? fileAttachment.getSize().intValue() : 0);
				}
				else if (com.aspose.email.internal.util.Bits.isType(attachmentType, ItemAttachmentType.class))
				{
					ItemAttachmentType itemAttachment = (ItemAttachmentType)attachmentType;
					byte[] itemContent = new byte[0];
					if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null)
					{
						// The attached item's MIME content arrives as a string and is converted to
						// bytes. Without it the attachment content stays empty.
						itemContent = ConversionHelper.stringToBytes(itemAttachment.getItem().getMimeContent().getValue());
					}

					attachment = new MapiAttachment(itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : StringHelper.EMPTY, itemAttachment.getName(), itemContent, itemAttachment.getContentType(), itemAttachment.getSizeSpecified() ? itemAttachment.getSize().intValue() : 0);
				}

				if (attachment != null)
				{
					note.getAttachments().addMapiAttachment(attachment);
				}
			}
		}

		if (message.getExtendedProperty() != null && message.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType extendedProperty : message.getExtendedProperty())
			{
				// Each extended property is resolved to a descriptor and a value. The six known
				// note descriptors go to typed setters, and any other descriptor is stored as a
				// plain property on the note.
				PropertyDescriptor descriptor = ExchangeWebServiceClient.toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
				Object value = ExchangeWebServiceClient.toPropertyValue(descriptor, extendedProperty.getItem(), this.timeZoneId);
				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLIENT_SUBMIT_TIME))
				{
					// The value is unboxed as a DateTime and passed through convertTime with the
					// same time zone id before it is set.
					note.setSubmitTime(ExchangeWebServiceClient.convertTime(com.aspose.email.internal.util.Bits.unbox(value, DateTime.class).Clone(), this.timeZoneId).Clone());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_COLOR))
				{
					note.setColor((Integer)value);
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_HEIGHT))
				{
					note.setHeight(com.aspose.email.internal.util.Bits.unbox(value, int.class).intValue());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_WIDTH))
				{
					note.setWidth(com.aspose.email.internal.util.Bits.unbox(value, int.class).intValue());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_X))
				{
					note.setXPosition(com.aspose.email.internal.util.Bits.unbox(value, int.class).intValue());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_Y))
				{
					note.setYPosition(com.aspose.email.internal.util.Bits.unbox(value, int.class).intValue());
				}
				else
				{
					note.setProperty(descriptor, value);
				}
			}
		}

		return note;
	}

	public final MessageType getMessage()
	{
		switch (this.sourceKind)
		{
			case 0:
				return message;
			case 1:
				return createMessage();
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.sourceKind));
	}

	private MessageType createMessage()
	{
		MessageType messageType = new MessageType();
		messageType.setItemClass(StringDecoder.decode(new byte[] { }));
		messageType.setSubject(note.getSubject());
		// Types 0 and 2 both send the plain-text body as TEXT, and 1 sends the HTML body as HTML.
		// An empty or null body leaves Body unset, and any other type throws.
		switch (note.getBodyType())
		{
			case 0:
			{
				if (StringHelper.isNullOrEmpty(note.getBody()))
				{
					break;
				}

				messageType.setBody(new BodyType());
				messageType.getBody().setBodyType1(BodyTypeType.TEXT);
				messageType.getBody().setValue(note.getBody());
				break;
			}
			case 1:
			{
				if (StringHelper.isNullOrEmpty(note.getBodyHtml()))
				{
					break;
				}

				messageType.setBody(new BodyType());
				messageType.getBody().setBodyType1(BodyTypeType.HTML);
				messageType.getBody().setValue(note.getBodyHtml());
				break;
			}
			case 2:
			{
				if (StringHelper.isNullOrEmpty(note.getBody()))
				{
					break;
				}

				messageType.setBody(new BodyType());
				messageType.getBody().setBodyType1(BodyTypeType.TEXT);
				messageType.getBody().setValue(note.getBody());
				break;
			}
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.util.Bits.box(note.getBodyType()));
		}

		// With a time zone id, the submit time's kind is reset by specifyKind before sending;
		// without one it is sent as stored.
		boolean hasTimeZone = !StringHelper.isNullOrEmpty(this.timeZoneId);
		Dictionary properties = new Dictionary<>();
		DateTime time = hasTimeZone == false ? note.getSubmitTime() : DateTime.specifyKind(note.getSubmitTime().Clone(), 0L).Clone();
		// All six note properties are added on every call, even when they hold defaults;
		// ContactMapper.applyProperties then writes them onto the message.
		properties.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, com.aspose.email.internal.util.Bits.box(time));
		properties.addItem(KnownPropertyList.NOTE_COLOR, com.aspose.email.internal.util.Bits.box(note.getColor()));
		properties.addItem(KnownPropertyList.NOTE_HEIGHT, com.aspose.email.internal.util.Bits.box(note.getHeight()));
		properties.addItem(KnownPropertyList.NOTE_WIDTH, com.aspose.email.internal.util.Bits.box(note.getWidth()));
		properties.addItem(KnownPropertyList.NOTE_X, com.aspose.email.internal.util.Bits.box(note.getXPosition()));
		properties.addItem(KnownPropertyList.NOTE_Y, com.aspose.email.internal.util.Bits.box(note.getYPosition()));
		ContactMapper.applyProperties(note, properties, messageType);
		return messageType;
	}
}
