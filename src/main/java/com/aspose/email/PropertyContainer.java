/*
 * Models an EVENT calendar component whose child components serve as its properties. Typed getters
 * look up each property by a TextBase key and cast the result. toString writes the component as a
 * begin token, name, parameters, properties and end token.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class PropertyContainer extends CalendarComponent {
	/**
	 * Properties are the component's child components, so getProperties and getComponents return
	 * the same collection.
	 */
	public ItemCollection getProperties() {
		return getComponents();
	}
	
	public HeaderBlockProperty getHeaderBlock() {
		// Each getter casts whatever getProperty returns for its key; a null result stays null,
		// while a stored property of another class throws ClassCastException.
		return (HeaderBlockProperty) getProperty(TextBase.headerBlockKey);
	}
	 public MailTextProperty getBodyBlock() {
		 return (MailTextProperty) getProperty(TextBase.bodyBlockKey);
	 }
	 
	 public NameProperty getFooterBlock() {
		 return (NameProperty) getProperty(TextBase.footerBlockKey);
	 }
	 
	 public EndDateProperty getSummaryBlock() {
		 return (EndDateProperty) getProperty(TextBase.summaryBlockKey);
	 }
	 
	 public CalendarProperty getAttachmentBlock() {
		 return (CalendarProperty) getProperty(TextBase.attachmentBlockKey);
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
	 
	 public RecurrenceIdProperty getSchedule() {
		 return (RecurrenceIdProperty) getProperty(TextBase.scheduleKey);
	 }
	 
	 public SectionPart getTimeZone() {
		 return (SectionPart) getProperty(TextBase.timeZoneKey);
	}
	 
	 public UidProperty getNotes() { 
	 	return (UidProperty)getProperty(TextBase.notesKey);
	 }
	 
	 
	public PropertyContainer() 	{
		// All three constructors fix the component kind to EVENT.
		super(EVENT);
	}
	
	public PropertyContainer(HeaderCollection parameters) {
		super(EVENT, parameters);
	}
	
	public PropertyContainer(HeaderCollection parameters, ItemCollection properties) 	{
		super(EVENT, parameters, properties);
	}

	@Override
	public String toString() 	{
		TextBuilder text = new TextBuilder();
		// The begin and end lines share the same shape: token, colon, name, then HeaderUtil.empty.
		text.append(beginToken);
		text.append(':');
		text.append(getName());
		text.append(HeaderUtil.empty);
		text.append(getParameters());

		// Properties follow the parameters, so they appear between the begin and end lines.
		text.append(getProperties());

		text.append(endToken);
		text.append(':');
		text.append(getName());
		text.append(HeaderUtil.empty);

		return text.toString();
	}
}
