package com.aspose.email;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

// Exchange Web Services client: building message items, deleting folders,
// reading folder and mailbox sizes, and version lookups.
abstract class ExchangeMessageFetcher extends EWSClient {

	static final Dictionary<PropertyDescriptor, PropertyParser> propertyParsers = new Dictionary<>();
	private ExchangeImpersonationType impersonation;
	String charsetName;

	abstract static class PropertyParser {
		abstract int parse(String value);
	}

	private int reconnectCount = 1;

	// itemKind: 0 = reply, 1 = reply all, 2 = message, 3 = forward
	private ItemType toItemType(MailMessage message, boolean includeAddresses, int itemKind) {
		ItemType type;
		switch (itemKind) {
			case 0:
				type = new ReplyToItemType();
				break;
			case 1:
				type = new ReplyAllToItemType();
				break;
			case 2:
				type = new MessageType();
				break;
			case 3:
				type = new ForwardItemType();
				break;
			default:
				throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
						Integer.valueOf(itemKind), null);
		}
		MemoryStream stream = new MemoryStream();
		try {
			message.writeTo(stream);
			type.setMimeContent(new MimeContentType());
			type.getMimeContent().setValue(ConversionHelper.toBase64String(stream.toArray()));
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
		type.setItemClass((message.attachmentList.size() == 1 && StringDecoder.decode(new byte[]{})
				.equals(message.attachmentList.get_Item(0).getContentType().getMediaType()) && StringDecoder.decode(new byte[]{}).equals(message.attachmentList.get_Item(0).getName())
				? MapiMessage.fromAttachmentData(message.attachmentList.get_Item(0).getData()) : MapiMessage.fromMailMessage(message)).getMessageClass());
		MessageType mt = Bits.asType(type, MessageType.class);
		if (mt != null) {
			if (message.getFrom() != null && includeAddresses) {
				mt.setFrom(new SingleRecipientType());
				mt.getFrom().setItem(new EmailAddressType());
				mt.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
				if (mt.getSender() == null) {
					mt.setSender(new SingleRecipientType());
					mt.getSender().setItem(new EmailAddressType());
					mt.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
				}
			}
			if (message.getTo() != null && message.getTo().size() > 0 && includeAddresses) {
				mt.setToRecipients(new EmailAddressType[message.getTo().size()]);
				for (int i = 0; i < message.getTo().size(); i++) {
					mt.getToRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId())) {
						mt.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
						mt.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					} else {
						mt.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getTo().get_Item(i).getId().getEWSId());
						mt.getToRecipients(i).setItemId(itemId);
					}
				}
			}
			if (message.getCC() != null && message.getCC().size() > 0 && includeAddresses) {
				mt.setCcRecipients(new EmailAddressType[message.getCC().size()]);
				for (int i = 0; i < message.getCC().size(); i++) {
					mt.getCcRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId())) {
						mt.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
						mt.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					} else {
						mt.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getCC().get_Item(i).getId().getEWSId());
						mt.getCcRecipients(i).setItemId(itemId);
					}
				}
			}
			if (message.getBcc() != null && message.getBcc().size() > 0 && includeAddresses) {
				mt.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
				for (int i = 0; i < message.getBcc().size(); i++) {
					mt.getBccRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId())) {
						mt.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
						mt.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					} else {
						mt.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getBcc().get_Item(i).getId().getEWSId());
						mt.getBccRecipients(i).setItemId(itemId);
					}
				}
			}
		}
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<>();
		for (String headerName : message.getHeaders().getAllKeys()) {
			String headerValue = Bits.asType(message.getHeaders().getHeaderValue(headerName), String.class);
			if (!StringHelper.isNullOrEmpty(headerValue)) {
				PathToExtendedFieldType fieldUri = new PathToExtendedFieldType();
				fieldUri.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				fieldUri.setPropertyName(headerName);
				fieldUri.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType property = new ExtendedPropertyType();
				property.setExtendedFieldURI(fieldUri);
				property.setItem(headerValue);
				properties.addItem(property);
			}
		}
		for (Object key : message.getExtendedProperties().getKeys()) {
			PropertyDescriptor descriptor = Bits.asType(key, PropertyDescriptor.class);
			if (descriptor != null) {
				properties.addItem(toExtendedProperty(descriptor, message.getExtendedProperties().get_Item(descriptor)));
			}
		}
		if (properties.size() > 0) {
			type.setExtendedProperty((ExtendedPropertyType[]) properties.toArray(new ExtendedPropertyType[0]));
		}
		return type;
	}

	/** 
	 Returns number of reconnect attempts in case of failure. Default is 1.
	 
	*/
	public int getReconnectCount() {
		return reconnectCount;
	}
	/** 
	 Sets number of reconnect attempts in case of failure.
	 
	*/
	public void setReconnectCount(int value) {
		reconnectCount = MathHelper.max(1, value);
	}

	/** 
	 Returns Exchange version of connected server.
	 
	 @return Exchange version.
	*/
	public int getExchangeType() {
		ServerVersionInfo versionInfo = getServerVersion2();
		RequestServerVersion requestServerVersion = buildServerVersion(versionInfo);

		switch (requestServerVersion.getVersion()) {
			case EXCHANGE_2007:
				return 0;

			case EXCHANGE_2007_SP_1:
				return 1;

			case EXCHANGE_2010:
				return 2;

			case EXCHANGE_2010_SP_1:
				return 3;

			case EXCHANGE_2010_SP_2:
				return 4;

			case EXCHANGE_2013:
				return 5;

		}

		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	private static MailAddressCollection toMailAddressCollection(EmailAddressType emailAddress, String displayNames) {
		return toMailAddresses(emailAddress != null ? new EmailAddressType[]{emailAddress} : null, displayNames);
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddresses, String displayNames) {
		MailAddressCollection addressList = new MailAddressCollection();
		if (emailAddresses == null || emailAddresses.length == 0) {
			if (displayNames != null)
				addressList.addMailAddress(new MailAddress("", displayNames, true));

			return addressList;
		}

		for (int i = 0; i < emailAddresses.length; i++) {
			addressList.addMailAddress(new MailAddress(emailAddresses[i]
					.getEmailAddress(), emailAddresses[i].getName(), true));
		}

		return addressList;
	}

	public void deleteFolder(String uri) {
		deleteFolder(uri, false);
	}

	public void deleteFolder(String uri, boolean permanently) {
		if (uri == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (StringHelper.areEqual((StringHelper.trim(uri)), (StringHelper.EMPTY)))
			throw new AsposeArgumentException(StringDecoder
					.decode(new byte[]{}));

		StringCollection a = new StringCollection();
		a.addItem(uri);
		deleteFolders(a, permanently);
	}

	public void deleteFolders(ExchangeFolderInfoCollection collection) {
		if (collection == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (collection.size() == 0)
			return;

		deleteFolders(collection, false);
	}

	public void deleteFolders(ExchangeFolderInfoCollection collection,
			boolean permanently) {
		if (collection == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (collection.size() == 0)
			return;

		StringCollection a = new StringCollection();
		for (ExchangeFolderInfo info : collection) {
			a.addItem(info.getUri());
		}

		deleteFolders(a, permanently);
	}

	public void deleteFolders(StringCollection a) {
		if (a == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (a.size() == 0)
			return;

		deleteFolders(a, false);
	}

	public void deleteFolders(StringCollection a, boolean permanently) {
		if (a == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}), StringDecoder
					.decode(new byte[]{}));

		if (a.size() == 0)
			return;

		DeleteFolderType request = new DeleteFolderType();
		request.setDeleteType(permanently ? DisposalType.HARD_DELETE
				: DisposalType.MOVE_TO_DELETED_ITEMS);

		request.setFolderIds(new BaseFolderIdType[a.size()]);
		for (int i = 0; i < a.size(); i++) {
			request.getFolderIds().add(toFolderId(a.get_Item(i)));
		}

		for (ResponseMessageType rm : createRequest().executeDeleteFolder(request).getResponseMessages().getItems()) {
			if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format(StringDecoder
						.decode(new byte[]{}), new Object[]{Bits
								.box(rm.getResponseCode()), rm.getMessageText()}));
			}
		}
	}

	private static String formatFolderId(FolderIdType id) {
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits
				.box(id.getId().length()), id.getId(), id.getChangeKey()});
	}

	@Deprecated
	public long getMailboxSize(String uri) {
		long by = 0;
		MailboxFolderUris[] folderUris = {null};
		long[] size = {by};
		fetchFolderUris(uri, folderUris, size);
		return size[0];
	}

	/** 
	 Returns size of the folder with the given URI, summing the size of all items in the each folder.
	 
	 @param folderUri
	 @return folder size.
	*/
	public long getMailboxSizeEx(String folderUri) {
		return getFolderSize(folderUri);
	}

	/**
	 * Gets the total size of user mailbox, summing the size of all items in the
	 * each folder.
	 * 
	 * @return Mailbox size.
	 */
	public long getMailboxSize() {
		return getFolderSize(getMailboxInfo().getRootUri());
	}

	/** 
	 Returns size of mailbox folder, summing the size of all items in the each folder.
	 
	 @param folder Folder URI; the mailbox root is used when null.
	 @return folder size.
	*/
	public long getFolderSize(String folder) {
		if (folder == null)
			folder = getMailboxInfo().getRootUri();

		ExchangeFolderInfo folderInfo = getFolderInfo(folder);
		long folderSize = folderInfo.getSize();

		ExchangeFolderInfoCollection subFolders = listSubFolders(folderInfo
				.getUri());
		for (ExchangeFolderInfo subFolder : subFolders) {
			folderSize += getFolderSize(subFolder.getUri());
		}
		return folderSize;
	}

	private MessageInfoDetails toMessageInfo(ItemType item) {
		MessageInfoDetails mi = new MessageInfoDetails();

		if (item.getInternetMessageHeaders() != null) {
			for (InternetHeaderType ihh : item.getInternetMessageHeaders()
					.getInternetMessageHeader()) {
				if (StringHelper
						.equalsWithComparison(StringDecoder.decode(new byte[]{}), ihh
								.getHeaderName(), Encodings
								.getDefaultCodePageId()))
					mi.envelope.addValue(ihh.getValue());
			}
		}

		if (StringHelper.isNullOrEmpty(mi.envelope.getSubject()))
			mi.envelope.addValue(item.getSubject());

		MessageType mt = Bits.asType(item, MessageType.class);
		PostItemType pi = Bits.asType(item, PostItemType.class);

		mi.setId(Bits.isType(item, TaskType.class) ? formatItemId(item
				.getItemId()) : item.getItemId().getId());
		mi.setText(item.getItemId().getChangeKey());

		mi.setAttachmentsFlag(item.hasAttachmentsSpecified()
				&& item.hasAttachments());
		mi.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0);
		mi.setTime(item.getLastModifiedTimeSpecified() ? DateTimeConverter
				.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue
				.Clone());

		if (Bits.isType(item, TaskType.class))
			mi.setKind(3);
		else if (Bits.isType(item, CalendarItemType.class))
			mi.setKind(2);
		else if (Bits.isType(item, MessageType.class))
			mi.setKind(1);
		else if (Bits.isType(item, PostItemType.class))
			mi.setKind(4);
		else if (Bits.isType(item, ContactItemType.class))
			mi.setKind(5);
		else
			mi.setKind(0);

		if (mt != null) {
			if (mt.getFrom() != null) {
				mi.envelope
						.setFrom(new MailAddress(mt.getFrom().getItem()
								.getEmailAddress(),
								mt.getFrom().getItem().getName(), true));
			}
			mi.envelope.setCc(toMailAddresses(mt.getCcRecipientsArray(), mt
					.getDisplayCc()));
			mi.envelope.setBcc(toMailAddresses(mt.getBccRecipientsArray(),
					null));
			mi.envelope.setTo(toMailAddresses(mt.getToRecipientsArray(), mt
					.getDisplayTo()));
			if (mt.getSender() != null && mt.getSender().getItem() != null)
				mi.envelope.setSender(MailAddress.to_MailAddress(
						toMailAddressCollection(mt.getSender().getItem(), null)));

			mi.envelope.setSentTime(mt.getDateTimeSentSpecified() ? DateTimeConverter
					.toDateTime(mt.getDateTimeSent()) : DateTime.MinValue
					.Clone());

			mi.setReceivedTime(mt.getDateTimeReceivedSpecified() ? DateTimeConverter
					.toDateTime(mt.getDateTimeReceived()) : DateTime.MinValue
					.Clone());
			mi.envelope.setMessageId(mt.getInternetMessageId());
			mi.setRead(mt.isRead());
			mi.setForwarded(mt.isSubmitted());
			mi.setReplied(mt.isDraft());
			mi.setSigned(mt.isFromMe());
			mi.setEncrypted(mt.isResend());
			mi.setDraft(mt.isUnmodified());
		} else if (pi != null) {
			if (pi.getFrom() != null && pi.getFrom().getItem() != null) {
				mi.envelope.setFrom(new MailAddress(pi.getFrom().getItem()
						.getEmailAddress(), pi.getFrom().getItem().getName(),
						true));
			}
			mi.envelope.setCc(toMailAddresses(Bits
					.castTo(null, EmailAddressType[].class), pi.getDisplayCc()));
			mi.envelope.setTo(toMailAddresses(Bits
					.castTo(null, EmailAddressType[].class), pi.getDisplayTo()));

			mi.envelope.setSentTime(DateTimeConverter.toDateTime(pi
					.getDateTimeSent()));
			mi.envelope.setMessageId(pi.getInternetMessageId());
			mi.setRead(pi.isRead());
			mi.setForwarded(pi.isSubmitted());
			mi.setReplied(pi.isDraft());
			mi.setSigned(pi.isFromMe());
			mi.setEncrypted(pi.isResend());
			mi.setDraft(pi.isUnmodified());
		}

		if (item.getExtendedProperty() != null
				&& item.getExtendedProperty().size() > 0) {
			for (ExtendedPropertyType eh : item.getExtendedProperty()) {
				PropertyDescriptor descriptor = parsePropertyDescriptor(eh
						.getExtendedFieldURI());
				Object value = convertPropertyValue(descriptor, eh.getItem(),
						charsetName);

				mi.getProperties().addItem(descriptor, value);
			}
		}

		if (item.getAttachments() != null
				&& item.getAttachments().size() > 0) {
			for (AttachmentType at : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				final ExchangeAttachmentInfo[] tempOut_info = new ExchangeAttachmentInfo[1];
				boolean result = fillAttachmentInfo(at, tempOut_info);
				ExchangeAttachmentInfo info = tempOut_info[0];
				if (result)
					mi.getAttachments().addItem(info);
			}
		}

		return mi;
	}

	private static boolean fillAttachmentInfo(AttachmentType attachment,
			final ExchangeAttachmentInfo[] tempOut_info) {
		if (attachment == null) {
			tempOut_info[0] = null;
			return false;
		}

		tempOut_info[0] = new ExchangeAttachmentInfo();
		tempOut_info[0].id = attachment.getAttachmentId().getId();
		tempOut_info[0].name = attachment.getName();
		if (attachment.getSizeSpecified()) {
			tempOut_info[0].size = attachment.getSize();
			return true;
		}
		return true;
	}

	/**
	 * Same as getExchangeType.
	 */
	public int getServerVersion() {
		return getExchangeType();
	}

	/** 
	 Gets Exchange version information for the connected server.
	 
	 @return Version information.
	 @see ServerVersionInfo
	*/
	public String getVersionInfo() {
		if (getServerVersion2() == null)
			getMailboxInfo();

		return buildVersionString(getServerVersion2());
	}

}
