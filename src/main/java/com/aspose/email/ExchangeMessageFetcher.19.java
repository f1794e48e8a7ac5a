package com.aspose.email;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class ExchangeMessageFetcher extends EWSClient
{
	private static final KeywordSet searchOperatorNames = new KeywordSet(EmailResStringDecoder.decode(new byte[]{}), EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}), EmailResStringDecoder.decode(new byte[]{}), "",
		EmailResStringDecoder.decode(new byte[]{}), EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}), "", EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}), EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}),
		EmailResStringDecoder.decode(new byte[]{}));

	private ExchangeImpersonationType impersonation;

	// Handler registered per property descriptor in resolvers
	static abstract class PropertyHandler
	{		
		abstract int resolve(String ns);
	}
	
	static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();
	

	public SyncFolderResult syncFolder(SyncState syncState)
	{
		BaseFolderIdType folder = toFolderId(syncState.getFolderUri());
		SyncFolderResult tempVar = new SyncFolderResult();
		tempVar.setSyncObject(new SyncState());
		SyncFolderResult result = tempVar;
		result.getSyncObject().setFolderUri(syncState.getFolderUri());
		result.getSyncObject().getItemIds().addRange(syncState.getItemIds());
		result.getSyncObject().setSyncType(syncState.getSyncType());
		ExchangeMessageInfoCollection newItems = new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection modifiedItems = new ExchangeMessageInfoCollection();
		Dictionary<String,Boolean> readFlagChangedItems = new Dictionary<String,Boolean>();
		com.aspose.email.system.collections.generic.List<String> deletedItems = new com.aspose.email.system.collections.generic.List<String>();
		ExchangeFolderInfoCollection newFolders = new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection modifiedFolders = new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();
		ServiceClient client = createRequest();
		boolean syncFolderContents = ((syncState.getSyncType() & 1) == 1);
		if (syncFolderContents)
		{
			com.aspose.email.system.collections.generic.List<ItemIdType> firstSyncResult = new com.aspose.email.system.collections.generic.List<ItemIdType>();
			for (String itemId : syncState.getItemIds())
			{
				ItemIdType id = new ItemIdType();
				id.setId(itemId);
				firstSyncResult.addItem(id);
			}
			if (firstSyncResult.size() > 0)
			{
				GetItemType getItems = new GetItemType();
				getItems.setItemShape(new ItemResponseShapeType());
				getItems.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getItems.setItemIds((BaseItemIdType[]) firstSyncResult.toArray(new ItemIdType[0]));
				
				GetItemResponseType response = client.executeGetItem(getItems);
				firstSyncResult.clear();
				for (ItemInfoResponseMessageType m : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems())
				{
					if (m.getResponseClass() == ResponseClassType.SUCCESS)
					{
						if (m.getItems() != null && m.getItems().getItems() != null && m.getItems().getItems().length > 0) firstSyncResult.addItem(m.getItems().getItems()[0].getItemId());
					}
				}
			}
	
			SyncFolderItemsType syncItems = new SyncFolderItemsType();
			syncItems.setItemShape((new ItemResponseShapeType()));
			syncItems.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncItems.setSyncFolderId((new TargetFolderIdType()));
			syncItems.getSyncFolderId().setItem(folder);
			syncItems.setMaxChangesReturned(512);
			if (firstSyncResult.size() > 0) syncItems.setIgnore((ItemIdType[]) firstSyncResult.toArray(new ItemIdType[0]));
			if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState())) syncItems.setSyncState(syncState.getItemsSyncState());
	
			SyncFolderItemsResponseType syncItemsResponse;
	
			SyncFolderItemsResponseMessageType resp;
	
			boolean includesLastItemInRange;
	
			do
			{
				syncItemsResponse = client.executeSyncFolderItems(syncItems);
				resp = syncItemsResponse.getResponseMessages().getItems() != null && syncItemsResponse.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType) syncItemsResponse.getResponseMessages().getItems().get(0) : null;
	
				if (resp == null)
				{
					throw new AsposeException(EmailResStringDecoder.decode(new byte[]{}));
				}
	
				if (resp.getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (resp.getResponseCodeSpecified())
					{
						throw new AsposeException(StringHelper.format(EmailResStringDecoder.decode(new byte[]{}), new Object[]{Bits.boxEnum(resp.getResponseCode()), resp.getMessageText()}));
					}
					else
					{
						throw new AsposeException(StringHelper.format(EmailResStringDecoder.decode(new byte[]{}), new Object[]{resp.getMessageText()}));
					}
				}
	
				includesLastItemInRange = resp.getIncludesLastItemInRangeSpecified() && resp.isIncludesLastItemInRange();
	
				if (resp.getChanges() != null && resp.getChanges().getItems() != null)
				{
					for (int i = 0; i < resp.getChanges().getItems().size(); i++)
					{
						String itemsElementName = resp.getChanges().getItemsElementName(i);
	
						if (itemsElementName.equals(EmailResStringDecoder.decode(new byte[]{})))
						{
							deletedItems.addItem(((SyncFolderItemsDeleteType)resp.getChanges().getItems(i)).getItemId().getId());
						}
	
						if (itemsElementName.equals(EmailResStringDecoder.decode(new byte[]{})))
						{
							SyncFolderItemsReadFlagType item = (SyncFolderItemsReadFlagType)resp.getChanges().getItems(i);
							readFlagChangedItems.addItem(item.getItemId().getId(), item.isIsRead());
						}
	
						if (itemsElementName.equals(EmailResStringDecoder.decode(new byte[]{})))
						{
							ExchangeMessageInfo mi = toMessageInfo(((SyncFolderItemsCreateOrUpdateType)resp.getChanges().getItems(i)).getItemEx());
							newItems.addItem(mi);
						}
	
						if (itemsElementName.equals(EmailResStringDecoder.decode(new byte[]{})))
						{
							ExchangeMessageInfo mi = toMessageInfo(((SyncFolderItemsCreateOrUpdateType)resp.getChanges().getItems(i)).getItemEx());
							modifiedItems.addItem(mi);
						}
					}
				}
	
				if (includesLastItemInRange)
				{
					result.getSyncObject().setItemsSyncState(resp.getSyncState());
				}
				else
				{
					syncItems.setSyncState(resp.getSyncState());
				}
			}
			while (!includesLastItemInRange);
		}

		boolean syncFolderHierarchy = (syncState.getSyncType() & 2) == 2;
		if (syncFolderHierarchy)
		{
			SyncFolderHierarchyType syncFolders = new SyncFolderHierarchyType();
			syncFolders.setFolderShape((new FolderResponseShapeType()));
			syncFolders.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncFolders.setSyncFolderId((new TargetFolderIdType()));
			syncFolders.getSyncFolderId().setItem(folder);
			if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState())) syncFolders.setSyncState(syncState.getFoldersSyncState());
			SyncFolderHierarchyResponseType syncFoldersResponse = null;
	
			syncFoldersResponse = client.executeSyncFolderHierarchy(syncFolders);
			SyncFolderHierarchyResponseMessageType resp = syncFoldersResponse.getResponseMessages().getItems() != null && syncFoldersResponse.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType) syncFoldersResponse.getResponseMessages().getItems().get(0) : null;
	
			if (resp == null)
			{
				throw new AsposeException(EmailResStringDecoder.decode(new byte[]{}));
			}
	
			if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			{
				if (resp.getResponseCodeSpecified())
				{
					throw new AsposeException(StringHelper.format(EmailResStringDecoder.decode(new byte[]{}), new Object[]{Bits.boxEnum(resp.getResponseCode()), resp.getMessageText()}));
				}
				else
				{
					throw new AsposeException(StringHelper.format(EmailResStringDecoder.decode(new byte[]{}), new Object[]{resp.getMessageText()}));
				}
			}
	
	
			if (resp.getChanges() != null && resp.getChanges().getItems() != null)
			{
				for (int i = 0; i < resp.getChanges().getItems().size(); i++)
				{
					String itemsElementName = resp.getChanges().getItemsElementName(i);
	
					if (itemsElementName.equals(EmailResStringDecoder.decode(new byte[]{})))
					{
						deletedFolders.addItem(folderIdToString(((SyncFolderHierarchyDeleteType)resp.getChanges().getItems(i)).getFolderId()));
					}
	
					if (itemsElementName.equals(EmailResStringDecoder.decode(new byte[]{})))
					{
						ExchangeFolderInfo fi = toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)resp.getChanges().getItems(i)).getItem());
						newFolders.addItem(fi);
					}
	
					if (itemsElementName.equals(EmailResStringDecoder.decode(new byte[]{})))
					{
						ExchangeFolderInfo fi = toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)resp.getChanges().getItems(i)).getItem());
						modifiedFolders.addItem(fi);
					}
				}
			}
	
			result.getSyncObject().setFoldersSyncState(resp.getSyncState());
		}
		result.setNewFolders(newFolders);
		result.setModifiedFolders(modifiedFolders);
		result.setDeletedFolders((String[]) deletedFolders.toArray(new String[0]));
		result.setNewItems(newItems);
		result.setModifiedItems(modifiedItems);
		result.setReadFlagChangedItems(readFlagChangedItems);
		result.setDeletedItems((String[]) deletedItems.toArray(new String[0]));
	
		return result;	
	}
	
	static String formatItemId(ItemIdType itemType)
	{
		return itemType == null || StringHelper.isNullOrEmpty(itemType.getId()) ? null : StringHelper.format(EmailResStringDecoder.decode(new byte[]{}), new Object[]{Bits.box(itemType.getId().length()), itemType.getId(), itemType.getChangeKey()});
	}
	
	static ItemIdType parseItemId(String itemId)
	{
		if (StringHelper.isNullOrEmpty(itemId)) throw new AsposeArgumentException(EmailResStringDecoder.decode(new byte[]{}));

		ItemIdType[] parsedItemIdArg = new ItemIdType[1];
		boolean notOk = !tryParseItemId(itemId, parsedItemIdArg);
		ItemIdType itm = parsedItemIdArg[0];

		if (notOk) throw new AsposeArgumentException(EmailResStringDecoder.decode(new byte[]{}));

		return itm;
	}

	static boolean tryParseItemId(String itemId, ItemIdType itemType[])
	{

		itemType[0] = null;

		if (StringHelper.isNullOrEmpty(itemId)) return false;

		itemType[0] = new ItemIdType();

		int idxOfColon1 = StringHelper.indexOf(itemId, ':');
		if (idxOfColon1 < 0)
		{
			itemType[0].setId(itemId);
		}
		else
		{
			// The text before the first colon holds the length of the id
			int[] len = new int[]{0};
			boolean notOk = !(GenderFormatter.tryParseInt(StringHelper.substring(itemId, 0, idxOfColon1), len) && len[0] >= 0 && len[0] < itemId.length());

			if (notOk) return false;

			itemType[0].setId(StringHelper.substring(itemId, idxOfColon1 + 1, len[0]));

			itemType[0].setChangeKey(StringHelper.substringFrom(itemId, idxOfColon1 + 1 + len[0]));
		}

		return true;
	}
	
	static DateTime convertToTimeZone(DateTime utcTime, String timeZone)
	{
		if (DateTime.op_Equality(utcTime, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		DateTime inTime = utcTime.Clone();
		
		if (utcTime.getKind() == 2)
		{
			if (StringHelper.isNullOrEmpty(timeZone)) return utcTime;

			TimeZones.getLocal().toUniversal((DateTime) utcTime.Clone()).CloneTo(inTime);
		}

		if (utcTime.getKind() != 2 && utcTime.getKind() != 1)
		{
			return utcTime;
		}

		if (StringHelper.isNullOrEmpty(timeZone)) return utcTime.toLocalTime();

		RuleSet zone = TimeZones.find(timeZone);
		if (zone == null) zone = TimeZones.findAlternative(timeZone);
		DateTime utcValue = DateTime.specifyKind(inTime, 1);
		if (zone == null) return utcTime;
		return DateTime.specifyKind(zone.fromUniversal(utcValue).Clone(), 0);
	}
	
	static DateTime convertToUniversalTime(DateTime localTime, String timeZone)
	{
		if (DateTime.op_Equality(localTime, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		if (timeZone == null) return localTime.toUniversalTime();

		RuleSet zone = TimeZones.find(timeZone);
		if (zone == null) zone = TimeZones.findAlternative(timeZone);

		if (localTime.getKind() == 0)
		{
			DateTime temp3 = DateTime.specifyKind(localTime.Clone(), 2);
			temp3.CloneTo(localTime);
		}
		if (zone == null) return localTime.toUniversalTime();

		return zone.toUniversal(localTime.Clone());
	}
	
	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo ()}));
	}
	
	// Not available on this server version; always throws.
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo ()}));
	}

}
