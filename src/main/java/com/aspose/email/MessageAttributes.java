package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class MessageAttributes extends Attributes
{
	private ItemCollection properties = new ItemCollection();

	public ItemCollection getProperties()
	{
		return properties;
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
		super(typeName);
		getParameters().add(new DefaultParameter());
	}

	public MessageAttributes(HeaderCollection headers)
	{
		super(typeName, headers);
	}

	public MessageAttributes(HeaderCollection headers, ItemCollection properties)
	{
		super(typeName, headers);
		this.properties = properties;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		builder.append(beginToken).append(':').append(getName()).append(HeaderUtil.empty);
		builder.append(getParameters());
		builder.append(getProperties());
		builder.append(endToken).append(':').append(getName()).append(HeaderUtil.empty);
		return builder.toString();
	}
}
