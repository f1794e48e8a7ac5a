/*
 * Represents a calendar-style component whose typed accessors each fetch one parameter by a
 * TextBase key and cast it to a fixed part type. A parameter stored under a key with a different
 * type therefore raises ClassCastException when it is read. getProperties exposes the inherited
 * component collection, and the constructors pass headers and properties straight to the
 * superclass.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class MessageAttributes extends CalendarComponent
{
	public ItemCollection getProperties()
	{
		return getComponents();
	}

	public HeaderPart getHeader()
	{
		return (HeaderPart)getParameter(TextBase.header);
	}

	public MailTextProperty getRecipients()
	{
		return (MailTextProperty)getParameter(TextBase.recipients);
	}

	public NameProperty getBody()
	{
		return (NameProperty)getParameter(TextBase.body);
	}

	public StorePart getStore()
	{
		return (StorePart)getParameter(TextBase.store);
	}

	public EmailAddressField getTransport()
	{
		return (EmailAddressField)getParameter(TextBase.transport);
	}

	public IntegerField getAttachments()
	{
		return (IntegerField)getParameter(TextBase.attachments);
	}

	public TimesPart getTimes()
	{
		return (TimesPart)getParameter(TextBase.times);
	}

	public TextSetting getNamedProperties()
	{
		return (TextSetting)getParameter(TextBase.namedProperties);
	}

	public SectionPart getEvents()
	{
		return (SectionPart)getParameter(TextBase.events);
	}

	public SignaturePart getSignature()
	{
		return (SignaturePart)getParameter(TextBase.signature);
	}

	public MessageAttributes()
	{
		super(TODO);
	}

	public MessageAttributes(HeaderCollection headers)
	{
		super(TODO, headers);
	}

	public MessageAttributes(HeaderCollection headers, ItemCollection properties)
	{
		super(TODO, headers, properties);
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		// The begin and end markers both use the component name, and each is followed by
		// HeaderUtil.empty. The parameters, then the properties, appear between them in that
		// order.
		builder.append(beginToken).append(':').append(getName()).append(HeaderUtil.empty);
		builder.append(getParameters());
		builder.append(getProperties());
		builder.append(endToken).append(':').append(getName()).append(HeaderUtil.empty);
		return builder.toString();
	}
}
