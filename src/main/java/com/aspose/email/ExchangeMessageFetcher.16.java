package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.SetByteValueHandler;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.operators.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

// Finding, listing and grouping Exchange messages and the property paths used to request them.
abstract class ExchangeMessageFetcher extends EWSClient
{
	static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers=new Dictionary<PropertyDescriptor, PropertyHandler>();
	private ExchangeImpersonationType impersonation;

	abstract static class PropertyHandler
	{
		abstract int resolve(String value);
	}

	protected ItemType[] findItems(PageInfo pageInfo, String folderUri, int maxItemCount, MailQuery query)
	{
		ServiceClient client=createRequest();

		if (pageInfo!=null)
		{
			IndexedPageViewType pageView=new IndexedPageViewType();
			pageView.setMaxEntriesReturned(pageInfo.getItemsPerPage());
			pageView.setOffset(pageInfo.getPageOffset()*pageInfo.getItemsPerPage());
			pageView.setBasePoint(IndexBasePointType.BEGINNING);

			FindItemType request=new FindItemType();
			request.setTraversal(ItemQueryTraversalType.SHALLOW);
			request.setItemShape(new ItemResponseShapeType());
			request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			request.setParentFolderIds(new BaseFolderIdType[1]);
			request.getParentFolderIds().add(toFolderId(folderUri));
			request.setItem(pageView);

			if (query!=null)
				request.setRestriction(buildRestriction(query));

			FindItemResponseType response=client.executeFindItem(request);

			if (response.getResponseMessages().getItems()==null
				||response.getResponseMessages().getItems().size()<1)
				return new ItemType[]{};
			else
			{
				FindItemResponseMessageType message=(FindItemResponseMessageType)response.getResponseMessages().getItems().get(0);

				if (message.getRootFolder()==null||message.getRootFolder().getItems()==null)
					return new ItemType[]{};

				FindItemParentType parent=message.getRootFolder();
				ItemType[] items=(parent.getItems().getItems()!=null)
					?parent.getItems().getItems()
					:new ItemType[0];

				if (parent.getIncludesLastItemInRangeSpecified())
					pageInfo.setLastPage(parent.isIncludesLastItemInRange());

				if (parent.getTotalItemsInViewSpecified())
				{
					pageInfo.setTotalCount(parent.getTotalItemsInView());

					if (pageView.getOffset()+items.length>=pageInfo.getTotalCount())
						pageInfo.setLastPage(true);
				}

				return items;
			}
		}
		else
		{
			int maxCount=(maxItemCount>0)?maxItemCount:Integer.MAX_VALUE;
			int pageSize=maxCount;
			List<ItemType> result=new List<ItemType>();

			for (int pageOffset=0;;)
			{
				IndexedPageViewType pageView=new IndexedPageViewType();
				pageView.setMaxEntriesReturned(pageSize);
				pageView.setOffset(pageOffset);
				pageView.setBasePoint(IndexBasePointType.BEGINNING);

				FindItemType request=new FindItemType();
				request.setTraversal(ItemQueryTraversalType.SHALLOW);
				request.setItemShape(new ItemResponseShapeType());
				request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				request.setParentFolderIds(new BaseFolderIdType[]{toFolderId(folderUri)});
				request.setItem(pageView);

				if (query!=null)
					request.setRestriction(buildRestriction(query));

				FindItemResponseType response=client.executeFindItem(request);

				if (response.getResponseMessages().getItems()==null
					||response.getResponseMessages().getItems().size()<1)
					return new ItemType[]{};
				else
				{
					FindItemResponseMessageType message=(FindItemResponseMessageType)response.getResponseMessages().getItems().get(0);

					if (message.getRootFolder()==null||message.getRootFolder().getItems()==null)
						return new ItemType[]{};

					FindItemParentType parent=message.getRootFolder();

					ItemType[] items=(parent.getItems().getItems()!=null)
						?parent.getItems().getItems()
						:new ItemType[0];

					for (ItemType item : items)
					{
						if (result.size()<maxCount)
							result.addItem(item);
					}

					if (result.size()==maxCount)
						break;

					if (parent.getTotalItemsInViewSpecified()
						&&result.size()==parent.getTotalItemsInView())
						break;

					if (parent.getIncludesLastItemInRangeSpecified()
						&&parent.isIncludesLastItemInRange())
						break;

					pageOffset=parent.getIndexedPagingOffset();
					pageSize=items.length;
				}
			}

			return result.toArray(new ItemType[]{});
		}
	}

	@Deprecated
	public ExchangeMessageInfoCollection findMessages(String folderUri)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return findMessageInfos(folderUri, 0, null, false, null);
	}

	@Deprecated
	public ExchangeMessageInfoCollection listMessages(String folderUri, int options, Iterable<String> extendedPropertyIds)
	{
		List<PropertyDescriptor> descriptors=new List<PropertyDescriptor>();

		if (extendedPropertyIds!=null)
		{
			for (String extendedPropertyId : extendedPropertyIds)
				descriptors.addItem(PropertyDescriptor.parse(extendedPropertyId));
		}

		return findMessageInfos(folderUri, 0, null, false, descriptors);
	}

	public ExchangeMessageInfoCollection listMessages()
	{
		return findMessageInfos(getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int options, Iterable<PropertyDescriptor> extendedProperties)
	{
		return findMessageInfosByOptions(folderUri, 0, null, options, extendedProperties);
	}

	public ExchangeMessageInfoCollection listMessages(Iterable<String> uniqueIds)
	{
		if (uniqueIds==null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		List<ItemType> items=new List<ItemType>();

		for (String id : uniqueIds)
		{
			ItemType item=new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(id);
			items.addItem(item);
		}

		return toMessageInfoCollection(items, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String publicFolderUri)
	{
		return findMessageInfos(publicFolderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo publicFolder)
	{
		return findMessageInfos(publicFolder.getUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int options)
	{
		return findMessageInfosByOptions(folderUri, 0, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxNumberOfMessages, int options)
	{
		return findMessageInfosByOptions(folderUri, maxNumberOfMessages, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursive)
	{
		return findMessageInfos(folderUri, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return findMessageInfos(folderUri, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursive)
	{
		return findMessageInfos(folderUri, 0, query, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query)
	{
		return findMessageInfos(folderUri, maxNumberOfMessages, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query, boolean recursive)
	{
		return findMessageInfos(folderUri, maxNumberOfMessages, query, recursive, null);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemsPerPage)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage, offset);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage, offset);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage, int pageOffset, int options)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo)
	{
		return listMessagesByPage(folderUri, pageInfo, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo tempPageInfo, int options)
	{
		ExchangeMessagePageInfo pageInfo=Bits.cast(tempPageInfo, ExchangeMessagePageInfo.class);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	private ExchangeMessageInfoCollection findMessageInfos(String folderUri, int maxNumberOfMessages, MailQuery query, boolean includesSubfolders, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return toMessageInfoCollection(queryItems(folderUri, maxNumberOfMessages, query, includesSubfolders), extendedProperties);
	}

	private ExchangeMessageInfoCollection findMessageInfosByOptions(String folderUri, int maxNumberOfMessages, MailQuery query, int options, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (folderUri==null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return toMessageInfoCollection(queryItems(folderUri, maxNumberOfMessages, query, (options&0x1)==0x1), extendedProperties);
	}

	private void addPageMessages(ExchangeMessageInfoCollection messages, PageInfo pageInfo, String folderUri)
	{
		addQueriedPageMessages(messages, null, pageInfo, folderUri);
	}

	private void addQueriedPageMessages(ExchangeMessageInfoCollection messages, MailQuery query, PageInfo pageInfo, String folderUri)
	{
		ExchangeMessageInfoCollection infos=toMessageInfoCollection(queryItemsInFolder(pageInfo, query, folderUri), Array.toGenericList(new PropertyDescriptor[0]));

		for (ExchangeMessageInfo info : infos)
			messages.addItem(info);
	}

	private ExchangeMessageInfoCollection toMessageInfoCollection(Iterable<ItemType> items, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (items==null)
			return new ExchangeMessageInfoCollection();

		List<List<ItemType>> groups=groupItemsByFolder(items);

		if (groups.size()==0||groups.get_Item(0).size()==0)
			return new ExchangeMessageInfoCollection();

		List<PropertyDescriptor> descriptors=new List<PropertyDescriptor>();

		if (extendedProperties!=null)
		{
			for (PropertyDescriptor descriptor : extendedProperties)
				descriptors.add(descriptor);
		}

		List<ItemType> result=new List<ItemType>();

		for (List<ItemType> group : groups)
		{
			// Items that failed with a transient error stay in the group and are requested again.
			while (group.size()>0)
			{
				GetItemType request=new GetItemType();
				request.setItemIds(new BaseItemIdType[group.size()]);

				for (ItemType item : group)
				{
					ItemIdType id=new ItemIdType();
					id.setId(item.getItemId().getId());
					request.getItemIds().add(id);
				}

				request.setItemShape(new ItemResponseShapeType());
				request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				request.getItemShape().setAdditionalProperties(buildPaths(descriptors,
					getPropertiesFor(ObjectHelper.getType(group.get_Item(0)))));

				ServiceClient client=createRequest();

				for (ItemInfoResponseMessageType message : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)client.executeGetItem(request).getResponseMessages().getItems())
				{
					if (message.getResponseClass()==ResponseClassType.SUCCESS)
					{
						ItemType item=(ItemType)message.getItems().getItemOrMessageOrCalendarItem().get(0);

						result.addItem(item);
						removeItemById(group, item.getItemId().getId());
					}
					else if (message.getResponseCode()!=ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
						throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{message.getResponseCode(), message.getMessageText()}));
				}
			}
		}

		ExchangeMessageInfoCollection infos=new ExchangeMessageInfoCollection();

		for (ItemType item : result)
			infos.addItem(toMessageInfo(item));

		return infos;
	}

	// Splits the items into runs of one item type, each holding at most 1000 items.
	private List<List<ItemType>> groupItemsByFolder(Iterable<ItemType> items)
	{
		final int maxItemsPerRequest=1000;

		List<List<ItemType>> groups=new List<List<ItemType>>();
		List<ItemType> currentGroup=new List<ItemType>();
		int currentCount=0;

		Iterator<ItemType> iterator=items.iterator();
		SetByteValueHandler currentType=iterator.hasNext()?ObjectHelper.getType(iterator.next()):null;

		for (ItemType item : items)
		{
			SetByteValueHandler itemType=ObjectHelper.getType(item);
			if (currentCount>=maxItemsPerRequest||itemType!=currentType)
			{
				currentCount=0;
				groups.addItem(currentGroup);
				currentGroup=new List<ItemType>();
			}

			currentCount++;
			currentGroup.addItem(item);

			currentType=itemType;
		}

		groups.addItem(currentGroup);

		return groups;
	}

	// Field paths requested for items of the given type.
	private List<BasePathToElementType> getPropertiesFor(SetByteValueHandler type)
	{
		List<BasePathToElementType> result=new List<BasePathToElementType>();
		result.addItem(attachmentsPath);

		if (Bits.typeOf(MessageType.class).isAssignableFrom(type))
			result.addRange(Array.toGenericList(new BasePathToElementType[]{dateTimeCreatedPath,dateTimeReceivedPath,dateTimeSentPath,isDraftPath,isFromMePath,hasAttachmentsPath,isUnmodifiedPath,itemClassPath,isSubmittedPath,isResendPath,displayCcPath,displayToPath,attachmentsPath,lastModifiedTimePath,sizePath,subjectPath,internetMessageHeadersPath,messageIsReadPath,internetMessageIdPath,senderPath,ccRecipientsPath,toRecipientsPath,bccRecipientsPath,fromPath}));
		else if (Bits.typeOf(PostItemType.class).isAssignableFrom(type))
			result.addRange(Array.toGenericList(new BasePathToElementType[]{dateTimeCreatedPath,dateTimeReceivedPath,dateTimeSentPath,isDraftPath,isFromMePath,hasAttachmentsPath,isUnmodifiedPath,itemClassPath,isSubmittedPath,isResendPath,displayCcPath,displayToPath,attachmentsPath,lastModifiedTimePath,sizePath,subjectPath,internetMessageHeadersPath,messageIsReadPath,internetMessageIdPath,fromPath}));
		else
			result.addRange(Array.toGenericList(new BasePathToElementType[]{dateTimeCreatedPath,dateTimeReceivedPath,dateTimeSentPath,isDraftPath,isFromMePath,hasAttachmentsPath,isUnmodifiedPath,itemClassPath,isSubmittedPath,isResendPath,displayCcPath,displayToPath,attachmentsPath,lastModifiedTimePath,sizePath,subjectPath,internetMessageHeadersPath}));

		return result;
	}

	private void removeItemById(List<ItemType> items, String uniqueId)
	{
		for (int i=0;i<items.size();i++)
		{
			if (StringHelper.areEqual(items.get_Item(i).getItemId().getId(), uniqueId))
			{
				items.removeAt(i);
				break;
			}
		}
	}

	private static final PathToUnindexedFieldType messageIsReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
	private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
	private static final PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private static final PathToUnindexedFieldType dateTimeCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private static final PathToUnindexedFieldType dateTimeReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private static final PathToUnindexedFieldType dateTimeSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
	private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private static final PathToUnindexedFieldType toRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);
	private static final PathToUnindexedFieldType lastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private static final PathToUnindexedFieldType sizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
	private static final PathToUnindexedFieldType subjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
	private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private static final PathToUnindexedFieldType senderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
	private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);
	private ServiceClient serviceClient;
	protected ClientContext clientContext;
	protected ClientOptions clientOptions;

	private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldUri)
	{
		PathToUnindexedFieldType pathType=new PathToUnindexedFieldType();
		pathType.setFieldURI(fieldUri);

		return pathType;
	}
}
