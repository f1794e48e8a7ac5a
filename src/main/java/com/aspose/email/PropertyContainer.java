package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class PropertyContainer extends Attributes {
	private ItemCollection properties;
	
	public ItemCollection getProperties() {
		return properties;
	}
	
	public HeaderBlockProperty getHeaderBlock() {
		return (HeaderBlockProperty) getProperty(TextBase.headerBlockKey);
	}
	 public MailTextProperty getBodyBlock() {
		 return (MailTextProperty) getProperty(TextBase.bodyBlockKey);
	 }
	 
	 public NameProperty getFooterBlock() {
		 return (NameProperty) getProperty(TextBase.footerBlockKey);
	 }
	 
	 public SummaryBlockProperty getSummaryBlock() {
		 return (SummaryBlockProperty) getProperty(TextBase.summaryBlockKey);
	 }
	 
	 public AttachmentBlockProperty getAttachmentBlock() {
		 return (AttachmentBlockProperty) getProperty(TextBase.attachmentBlockKey);
	 }
	 
	 public SignatureProperty getSignature() {
		 return (SignatureProperty) getProperty(TextBase.signatureKey);
	 }
	 
	 public EmailAddressField getRecipients() {
		 return (EmailAddressField) getProperty(TextBase.recipientsKey);
	 }

	 public TextSetting getEncryption() {
		 return (TextSetting) getProperty(TextBase.encryptionKey);
	}
	 
	 public ScheduleProperty getSchedule() {
		 return (ScheduleProperty) getProperty(TextBase.scheduleKey);
	 }
	 
	 public SectionPart getTimeZone() {
		 return (SectionPart) getProperty(TextBase.timeZoneKey);
	}
	 
	 public NotesProperty getNotes() { 
	 	return (NotesProperty)getProperty(TextBase.notesKey);
	 }
	 
	 
	public PropertyContainer() 	{
		super(componentName);		
		this.properties = new ItemCollection();
		getParameters().add(new DefaultParameter());
	}
	
	public PropertyContainer(HeaderCollection parameters) {
		super(componentName, parameters);
		this.properties = new ItemCollection();
	}
	
	public PropertyContainer(HeaderCollection parameters, ItemCollection properties) 	{
		super(componentName, parameters);
		this.properties = properties;
	}

	@Override
	public String toString() 	{
		TextBuilder text = new TextBuilder();
		text.append(beginToken);
		text.append(':');
		text.append(getName());
		text.append(HeaderUtil.empty);
		text.append(getParameters());

		text.append(getProperties());

		text.append(endToken);
		text.append(':');
		text.append(getName());
		text.append(HeaderUtil.empty);

		return text.toString();
	}
}
