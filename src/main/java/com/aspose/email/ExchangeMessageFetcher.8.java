package com.aspose.email;
import com.aspose.email.internal.data.RecordReader;
import com.aspose.email.internal.data.RecordWriter;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeMessageFetcher extends EWSClient
{
	abstract static class PropertyHandler
	{
		abstract int resolve(String value);
	}

	static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();
	TimeZoneDefinitionType timeZone;

	protected Dictionary<String, String> headers = new Dictionary<String, String>();

	private void sendMessageWithReference(SmartResponseType smartResponseType, MailMessage message, ExchangeMessageInfo maIntenalessageInfo, String errorFormat)
	{
		message.isDraft(false);

		ServiceClient request = createRequest();

		MessageInfoDetails localinfo = com.aspose.email.internal.common.Bits.castTo(maIntenalessageInfo, MessageInfoDetails.class);

		smartResponseType.setReferenceItemId(new ItemIdType());
		smartResponseType.getReferenceItemId().setId(localinfo.getUniqueUri());
		smartResponseType.getReferenceItemId().setChangeKey(localinfo.getText());

		smartResponseType.setNewBodyContent(new BodyType());
		smartResponseType.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		smartResponseType.getNewBodyContent().setValue(message.getBody());

		// 1 requests notification on successful delivery
		if (message.getDeliveryNotificationOptions() == 1)
		{
			smartResponseType.setIsReadReceiptRequested(true);
			smartResponseType.setIsDeliveryReceiptRequested(true);
		}

		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		for (String header : message.getHeaders().getAllKeys())
		{
			Object s = message.getHeaders().getValue(header);
			String stringValue = com.aspose.email.internal.common.Bits.isInstance(s, String.class) ? (String) s : null;

			if (null != stringValue)
			{
				PathToExtendedFieldType path = new PathToExtendedFieldType();
				path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				path.setPropertyName(header);
				path.setPropertyType(MapiPropertyTypeType.STRING);

				ExtendedPropertyType property = new ExtendedPropertyType();
				property.setExtendedFieldURI(path);
				property.setValue(stringValue);

				properties.addItem(property);
			}
		}

		if ((properties.size() > 0) && !com.aspose.email.internal.common.Bits.isInstance(smartResponseType, ForwardItemType.class) && !com.aspose.email.internal.common.Bits.isInstance(smartResponseType, ReplyToItemType.class)
				&& !com.aspose.email.internal.common.Bits.isInstance(smartResponseType, ReplyAllToItemType.class))
		{
			smartResponseType.setExtendedProperty((ExtendedPropertyType[]) properties.toArray(new ExtendedPropertyType[0]));
		}

		CreateItemType createItem = new CreateItemType();
		createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[] { smartResponseType });

		ItemInfoResponseMessageType itemResponse = (ItemInfoResponseMessageType) request.executeCreateItem(createItem).getResponseMessages().getItems().get(0);

		if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(errorFormat, new Object[] { com.aspose.email.internal.common.Bits.nameOf(itemResponse.getResponseCode()), itemResponse.getMessageText() }));

		ItemIdType itemId = new ItemIdType();

		// Create Attachment requests
		if (message.getAttachments() != null && message.getAttachments().size() > 0)
		{
			ArrayList attachments = new ArrayList();

			for (Attachment attch : message.getAttachments())
			{
				FileAttachmentType attachment = new FileAttachmentType();

				MemoryStream ms = new MemoryStream();

				try
				{
					attch.writeContentTo(ms);
					attachment.setContent(ms.toArray());
				}
				finally
				{
					if (ms != null)
						ms.dispose();
				}

				attachment.setName(attch.getName());
				attachment.setContentType(attch.getContentType().getMediaType());

				attachments.addItem(attachment);
			}

			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setAttachments(new NonEmptyArrayOfAttachmentsType());
			createAttachment.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
			createAttachment.setParentItemId(itemResponse.getItems().getItems()[0].getItemId());

			CreateAttachmentResponseType attachResponse = request.executeCreateAttachment(createAttachment);

			for (AttachmentInfoResponseMessageType attachmentInfoResult : (List<AttachmentInfoResponseMessageType>) (List) attachResponse.getResponseMessages().getItems())
				if (attachmentInfoResult.getResponseClass() != ResponseClassType.SUCCESS)
					throw new ExchangeException(StringHelper.format(errorFormat, new Object[] { com.aspose.email.internal.common.Bits.nameOf(attachmentInfoResult.getResponseCode()), attachmentInfoResult.getMessageText() }));

			// the root item id of the last attachment identifies the updated message
			AttachmentInfoResponseMessageType last = (AttachmentInfoResponseMessageType) attachResponse.getResponseMessages().getItems().get(attachResponse.getResponseMessages().getItems().size() - 1);

			AttachmentType at = (AttachmentType) last.getAttachments().getItemAttachmentOrFileAttachment().get(last.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);

			itemId.setChangeKey(at.getAttachmentId().getRootItemChangeKey());
			itemId.setId(at.getAttachmentId().getRootItemId());
		}
		else
		{
			itemId = itemResponse.getItems().getItems()[0].getItemId();
		}

		DistinguishedFolderIdType localDraftId = new DistinguishedFolderIdType();
		localDraftId.setId(DistinguishedFolderIdNameType.SENTITEMS);

		// Send Message
		SendItemType sendItem = new SendItemType();
		sendItem.setSavedItemFolderId(new TargetFolderIdType());
		sendItem.getSavedItemFolderId().setItem(localDraftId);

		sendItem.setSaveItemToFolder(true);
		sendItem.setItemIds(new BaseItemIdType[1]);
		sendItem.getItemIds().add(itemId);

		ResponseMessageType sendResult = (ResponseMessageType) request.executeSendItem(sendItem).getResponseMessages().getItems().get(0);
		if (sendResult.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(errorFormat, new Object[] { com.aspose.email.internal.common.Bits.nameOf(sendResult.getResponseCode()), sendResult.getMessageText() }));
	}

	/**
	 * Replies to a message.
	 * 
	 * @param message
	 *            The MailMessage object.
	 * @param referencedMessage
	 *            The ExchangeMessageInfo object, which represents the referenced message.
	 */
	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyToItemType(), message, referencedMessage,
				StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Replies to all recipients of a message.
	 * 
	 * @param message
	 *            The MailMessage object.
	 * @param referencedMessage
	 *            The ExchangeMessageInfo object, which represents the referenced message.
	 */
	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyAllToItemType(), message, referencedMessage,
				StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Forwards a message.
	 * 
	 * @param message
	 *            The MailMessage object.
	 * @param referencedMessage
	 *            The ExchangeMessageInfo object, which represents the referenced message.
	 */
	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		ForwardItemType forwardType = new ForwardItemType();
		forwardType.setSubject(message.getSubject());

		int index = 0;
		forwardType.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress to : message.getTo())
			forwardType.getToRecipients().add(this.toEmailAddressType(to));

		index = 0;
		forwardType.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress cc : message.getCC())
			forwardType.getCcRecipients().add(this.toEmailAddressType(cc));

		index = 0;
		forwardType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress bcc : message.getBcc())
			forwardType.getBccRecipients().add(this.toEmailAddressType(bcc));

		forwardType.setFrom(new SingleRecipientType());
		forwardType.getFrom().setItem(this.toEmailAddressType(message.getFrom()));

		sendMessageWithReference(forwardType, message, referencedMessage,
				StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Lists Message Headers.
	 * 
	 * @return The header list.
	 */
	public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
	{
		com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> newList = null;

		synchronized (this.headers)
		{
			newList = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();

			Iterator iterator = this.headers.iterator();
			while (iterator.hasNext())
				newList.addItem(((KeyValuePair<String, String>) iterator.next()).Clone());
		}

		return newList;
	}

	/**
	 * Adds a header to list of headers which will be added to a sent message.
	 * 
	 * @param name
	 *            The header name.
	 * @param value
	 *            The header value.
	 */
	public void addHeader(String name, String value)
	{
		synchronized (this.headers)
		{
			if (this.headers.containsKey(name))
				this.headers.removeItemByKey(name);

			this.headers.addItem(name, value);
		}
	}

	/**
	 * Removes a header from the list of headers which would be added to a sent message.
	 * 
	 * @param name
	 *            The header name.
	 */
	public void removeHeader(String name)
	{
		synchronized (this.headers)
		{
			if (this.headers.containsKey(name))
				this.headers.removeItemByKey(name);
		}
	}

	/**
	 * Creates a new distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to create.
	 * @param members
	 *            The MailAddressCollection Distribution list members .
	 * @return The string that contains distribution list ID value.
	 */
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Adds members to a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to add members to.
	 * @param members
	 *            The MailAddressCollection
	 */
	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Deletes members from a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to delete members from.
	 * @param members
	 *            The MailAddressCollection
	 */
	public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Deletes a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to delete.
	 * @param deletePermanently
	 *            Whether the distribution list is deleted permanently.
	 */
	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Lists distribution lists on the server.
	 * 
	 * @return The array of ExchangeDistributionList objects.
	 */
	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Fetches a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution lists to fetch.
	 * @return The MailAddressCollection object.
	 */
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Expands a distribution list.
	 * 
	 * @param mailAddress
	 *            The MailAddress representing the distribution list to expand.
	 * @return MailAddressCollection object
	 */
	public MailAddressCollection expandDistributionList(MailAddress mailAddress)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Initializes a Microsoft Exchange Calendar Sharing invitation message. A calendar sharing invitation lets other users view your Exchange calendar
	 * without having to log in to your mailbox.
	 * 
	 * @param recipient
	 *            The recipient email address.
	 * @return The MapiMessage object.
	 */
	public MapiMessage createCalendarSharingInvitationMessage(String recipient)
	{
		SharingInvitationBuilder store = new SharingInvitationBuilder();

		FolderIdType calendarFolderId = (FolderIdType) this.toFolderId(this.getMailboxInfo().getCalendarUri());
		EmailAddressType resolvedForMailbox = resolveSenderMailbox();

		store.setRecipient(recipient);
		store.setSender(new MailAddress(resolvedForMailbox.getEmailAddress(), resolvedForMailbox.getName(), true));
		store.setInboxEntryId(getInboxEntryIdHex());
		store.setCalendarFolderEntryId(convertToEntryId(calendarFolderId.getId(), resolvedForMailbox.getEmailAddress()));

		return store.build();
	}

	private EmailAddressType resolveSenderMailbox()
	{
		ResolveNamesType localName = new ResolveNamesType();
		localName.setReturnFullContactData(true);
		localName.setUnresolvedEntry(((NetworkCredential) this.getCredentials()).getUserName());

		ResolveNamesResponseMessageType resolveResult = (ResolveNamesResponseMessageType) this.createRequest().executeResolveNames(localName).getResponseMessages().getItems().get(0);

		if (resolveResult.getResponseClass() == ResponseClassType.ERROR)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { com.aspose.email.internal.common.Bits.nameOf(resolveResult.getResponseCode()), resolveResult.getMessageText() }));

		if (resolveResult.getResolutionSet() == null || resolveResult.getResolutionSet().getResolution() == null || resolveResult.getResolutionSet().getResolution().size() < 1)
			throw new ExchangeException("Empty response was received");

		for (ResolutionType resolvedName : resolveResult.getResolutionSet().getResolution())
		{
			if (resolvedName.getMailbox() != null && resolvedName.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
			{
				return resolvedName.getMailbox();
			}
		}

		throw new ExchangeException("Empty response was received");
	}

	private String getInboxEntryIdHex()
	{
		GetFolderType getFolderType = new GetFolderType();

		DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
		inbox.setId(DistinguishedFolderIdNameType.INBOX);

		BaseFolderIdType[] ids = new BaseFolderIdType[1];
		ids[0] = inbox;

		getFolderType.setFolderIds(ids);
		getFolderType.setFolderShape(new FolderResponseShapeType());
		getFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		BasePathToElementType[] paths = new BasePathToElementType[1];

		PathToExtendedFieldType path = new PathToExtendedFieldType();
		path.setPropertyTag(StringDecoder.decode(new byte[] {}));
		path.setPropertyType(MapiPropertyTypeType.BINARY);

		paths[0] = path;

		getFolderType.getFolderShape().setAdditionalProperties(paths);

		FolderInfoResponseMessageType getFolderResult = (FolderInfoResponseMessageType) this.createRequest().executeGetFolder(getFolderType).getResponseMessages().getItems().get(0);

		if (getFolderResult.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { com.aspose.email.internal.common.Bits.nameOf(getFolderResult.getResponseCode()), getFolderResult.getMessageText() }));

		String value = ((ExtendedPropertyType) getFolderResult.getFolders().get(0).getExtendedProperty().get(0)).getItem().toString();

		byte[] messid = ConversionHelper.toBytes(value);

		// hex string without the dashes BitConverter puts between bytes
		String entryId = StringHelper.replace(BitConverter.toString(messid), "-", "");

		return entryId;
	}

	private String convertToEntryId(String ewsId, String resolvedForMailbox)
	{
		ConvertIdType convertID = new ConvertIdType();
		convertID.setSourceIds(new AlternateIdBaseType[1]);

		AlternateIdType altId = new AlternateIdType();
		altId.setFormat(IdFormatType.EWS_ID);
		altId.setId(ewsId);
		altId.setMailbox(resolvedForMailbox);
		convertID.getSourceIds().add(altId);

		convertID.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

		ConvertIdResponseMessageType responseMessage = (ConvertIdResponseMessageType) this.createRequest().executeConvertId(convertID).getResponseMessages().getItems().get(0);

		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { com.aspose.email.internal.common.Bits.nameOf(responseMessage.getResponseCode()), responseMessage.getMessageText() }));

		return ((AlternateIdType) responseMessage.getAlternateId()).getId();
	}

	RestrictionType buildRestriction(MailQuery query)
	{
		final String format = StringDecoder.decode(new byte[] {});
		String expression = StringHelper.format(format, new Object[] { QueryFieldNames.rootElementName, QueryFieldNames.childElementName });

		RestrictionType restriction = new RestrictionType();
		RecordReader nodes = new RecordReader();

		MemoryStream ms = new MemoryStream();
		try
		{
			RecordWriter w = RecordWriter.create(ms);
			w.writeStart(QueryFieldNames.rootElementName);
			query.populate(w);
			w.writeEnd();
			w.flush();
			ms.seek(0L, 0);
			nodes.load(ms);
			w.close();
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}

		restriction.setItem(this.buildSearchExpression(nodes.select(expression)));

		return restriction;
	}
}
