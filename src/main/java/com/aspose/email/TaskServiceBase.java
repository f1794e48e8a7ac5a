/*
 * Stores, reads, lists, changes and deletes task items on an Exchange server through its SOAP web
 * service, translating between the library's MapiTask or ExchangeTask objects and the schema
 * TaskType with TaskConverter. Creation sends a CreateItem request and, when the task has
 * attachments, a second CreateAttachment request, then writes the server's resulting item URI back
 * onto the caller's object. Fetching asks for all item properties plus recurrence, attachments,
 * body and the known common and task extended properties. Updating first fetches the stored copy,
 * converts both copies to TaskType, and lets buildUpdates turn their differences into set and
 * delete field changes sent in one UpdateItem request. Transport, id and URI conversion, folder
 * lookup and searching come from the inherited client methods such as getSoapClient, toUri,
 * toItemId, getFolderId and findItems.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Task operations layered on the note client; every public method here builds a schema request,
 * sends it through the client returned by getSoapClient and converts the response back into
 * library task objects.
 */
abstract class TaskServiceBase extends NoteExchangeClient
{
	/**
	 * Passes the service address, credentials and proxy unchanged to the base client, which owns
	 * the connection settings used by every request below.
	 */
	TaskServiceBase(final String address, final ICredentials credentials, final WebProxy proxy)
	{
		super(address, credentials, proxy);
	}

	/**
	 * Creates the task.
	 *
	 * @param MapiTask The task.
	 * @return returns a unique identifier of the task in the web service.
	 */
	public String createTask(final com.aspose.email.MapiTask MapiTask)
	{
		// Uses the mailbox's tasks folder URI as the target, so the new item lands in the default
		// tasks folder.
		return createTask(this.getMailboxInfo().getTasksUri(), MapiTask);
	}

	/**
	 * Creates the task.
	 *
	 * @param folder uri of folder
	 * @param MapiTask The task.
	 * @return returns a unique identifier of the task in the web service.
	 */
	public String createTask(final String folder, final com.aspose.email.MapiTask MapiTask)
	{
		// Both arguments are checked before any request is built, so invalid input never reaches
		// the server.
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (MapiTask == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		// The request holds a single item: the MapiTask converted to a schema TaskType, added
		// through the item list returned by the getter.
		final CreateItemType createItem = new CreateItemType();
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[1]);
		 
		createItem.getItems().getItems().add((ItemType) new TaskConverter(MapiTask).toTaskType());

		// SavedItemFolderId tells the server which folder stores the new item; getFolderId turns
		// the folder URI into a schema folder id.
		createItem.setSavedItemFolderId(new TargetFolderIdType());
		createItem.getSavedItemFolderId().setItem(getFolderId(folder));

		ExchangeSoapClient client = getSoapClient();

		CreateItemResponseType response = client.executeCreateItem(createItem);
		// Only the first response message is examined, since the request carried a single item;
		// any non-success class aborts with the server's response code and text.
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}", new Object[] { Bits.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		// The server-assigned item id, with its change key, is taken from the first item of the
		// first message, converted to a URI and recorded as the task's OBJECT_URI so later update
		// calls can locate it.
		ItemType item = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		String result = this.toUri(item.getItemId());
		MapiTask.setProperty(KnownPropertyList.OBJECT_URI, result);

		// create attachments if need
		if (MapiTask.getAttachments().size() > 0)
		{
			// Attachments go in a separate request whose parent is the item just created, so the
			// array is sized to the attachment count up front.
			CreateAttachmentType attachmentr = new CreateAttachmentType();
			attachmentr.setParentItemId(item.getItemId());
			attachmentr.setAttachments(new AttachmentType[MapiTask.getAttachments().size()]);

			for (int i = 0; i < MapiTask.getAttachments().size(); i++)
			{
				FileAttachmentType newAttachment = new FileAttachmentType();

				// Each attachment is written whole into a memory buffer, rewound to the start and
				// copied out as the file content; the finally block disposes the buffer even if
				// writing fails.
				MemoryStream mem = new MemoryStream();
				try
				{
					MapiTask.getAttachments().get_Item(i).writeTo(mem);
					mem.seek(0L, 0);
					newAttachment.setContent(mem.toArray());
				}
				finally
				{
					if (mem != null)
							mem.dispose();
				}

				// The server-side attachment name is taken from the attachment's display name.
				newAttachment.setName(MapiTask.getAttachments().get_Item(i).getDisplayName());
				attachmentr.getAttachments().add(newAttachment);
			}

			CreateAttachmentResponseType attr = client.executeCreateAttachment(attachmentr);
			// One message arrives per attachment; the first failure throws, but the task item from
			// the first request stays on the server without the remaining attachments.
			for (ResponseMessageType curMess : attr.getResponseMessages().getItems())
			{
				if (curMess.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[] { Bits.box(curMess.getResponseCode()), curMess.getMessageText() }));
				}
			}

			// The first attachment's info carries the root item id and change key as they stand
			// after the attachments were added, so the URI is rebuilt from them and overwrites the
			// OBJECT_URI set after the first request.
			AttachmentInfoResponseMessageType resp = (AttachmentInfoResponseMessageType)attr.getResponseMessages().getItems().get(0);
			ItemIdType newCreatedId = new ItemIdType();
			newCreatedId.setId(resp.getAttachments().get(0).getAttachmentId().getRootItemId());
			newCreatedId.setChangeKey(resp.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
			result = this.toUri(newCreatedId);
			MapiTask.setProperty(KnownPropertyList.OBJECT_URI, result);
		}

		return result;
	}

	/**
	 * Creates the task.
	 *
	 * @param task The task.
	 * @return returns a unique identifier of the task in the web service.
	 */
	public String createTask(final ExchangeTask task)
	{
		// Same default as the MapiTask overload: the mailbox's tasks folder.
		return this.createTask(this.getMailboxInfo().getTasksUri(), task);
	}

	/**
	 * Creates the task.
	 *
	 * @param folder uri of folder
	 * @param task The task.
	 * @return returns a unique identifier of the task in the web service.
	 */
	public String createTask(final String folder, final ExchangeTask task)
	{
		// Mirrors the MapiTask overload; the converter here also receives the client's time zone
		// id, so the task's dates are interpreted in that zone.
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (task == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		CreateItemType createItem = new CreateItemType();
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[1]);
		 
		createItem.getItems().getItems().add((ItemType) new TaskConverter(task, this.getTimezoneId()).toTaskType());

		createItem.setSavedItemFolderId(new TargetFolderIdType());
		createItem.getSavedItemFolderId().setItem(getFolderId(folder));

		ExchangeSoapClient client = getSoapClient();

		// As in the other overload, a failure in the first response message stops the operation
		// before anything is recorded on the task.
		CreateItemResponseType response = client.executeCreateItem(createItem);
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		ItemType item = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		// The URI is stored with setUniqueUri rather than as a MAPI property, because ExchangeTask
		// keeps its identity in that field.
		task.setUniqueUri(this.toUri(item.getItemId()));

		// create attachments if need
		if (task.getAttachments().size() > 0)
		{
			CreateAttachmentType attachmentr = new CreateAttachmentType();
			attachmentr.setParentItemId(item.getItemId());
			attachmentr.setAttachments(new AttachmentType[task.getAttachments().size()]);

			for (int i = 0; i < task.getAttachments().size(); i++)
			{
				FileAttachmentType newAttachment = new FileAttachmentType();

				// ExchangeTask attachments supply their bytes through writeContentTo and their
				// name through getName, unlike the MapiTask overload.
				MemoryStream mem = new MemoryStream();
				try
				{
					task.getAttachments().get_Item(i).writeContentTo(mem);
					mem.seek(0L, 0);
					newAttachment.setContent(mem.toArray());
				}
				finally
				{
					if (mem != null)
							mem.dispose();
				}

				newAttachment.setName(task.getAttachments().get_Item(i).getName());
				attachmentr.getAttachments().add(newAttachment);
			}

			CreateAttachmentResponseType attr = client.executeCreateAttachment(attachmentr);
			for (ResponseMessageType curMess : attr.getResponseMessages().getItems())
			{
				if (curMess.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[] { Bits.box(curMess.getResponseCode()), curMess.getMessageText() }));
				}
			}

			// After attachments are added the root item id and change key from the first
			// attachment replace the unique URI, so the returned value always reflects the last
			// server response.
			AttachmentInfoResponseMessageType resp = (AttachmentInfoResponseMessageType)attr.getResponseMessages().getItems().get(0);
			ItemIdType newCreatedId = new ItemIdType();
			newCreatedId.setId(resp.getAttachments().get(0).getAttachmentId().getRootItemId());
			newCreatedId.setChangeKey(resp.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
			task.setUniqueUri(this.toUri(newCreatedId));
		}

		return task.getUniqueUri();
	}

	/**
	 * Deletes the task.
	 *
	 * @param uri Uri of the task.
	 */
	@Deprecated
	public void deleteTask(final String uri)
	{
		// Moves the item to the Deleted Items folder instead of removing it permanently.
		deleteItem(uri, com.aspose.email.DeletionOptions.getMoveToDeletedItems());
	}

	/**
	 * Deletes the task.
	 *
	 * @param uri Uri of the task.
	 * @param options Deletion options.
	 */
	@Deprecated
	public void deleteTask(final String uri, final int options)
	{
		// An options value of 1 selects permanent deletion; every other value moves the item to
		// Deleted Items.
		deleteItem(uri, options == 1 ? com.aspose.email.DeletionOptions.getDeletePermanently() : com.aspose.email.DeletionOptions.getMoveToDeletedItems());
	}

	/**
	 * Fetches the task.
	 *
	 * @param uri Uri of the task.
	 * @return Fetched task.
	 */
	@Deprecated

	public com.aspose.email.MapiTask fetchMapiTask(final String uri)
	{
		// A null property list means only the known common and task properties are requested.
		return fetchMapiTask(uri, null);
	}

	@Deprecated
	public com.aspose.email.MapiTask fetchMapiTask(final String uri, final Iterable<PropertyDescriptor> properties)
	{
		IGenericList<MapiTask> tasks;
		// Wraps the single URI in a one-element list; the result is null when nothing came back,
		// for example when the server reported a transient error for that item.
		tasks = fetchMapiTasks(Array.toGenericList(new String[] { uri }), properties);

		return tasks.size() > 0 ? (MapiTask)tasks.get_Item(0) : null;
	}

	/**
	 * Fetches the tasks.
	 *
	 * @param uris Uris of the tasks.
	 * @return Fetched tasks.
	 */
	public IGenericList<MapiTask> fetchMapiTasks(final Iterable<String> uris)
	{
		// Requests only the known properties, with no custom ones.
		return fetchMapiTasks(uris, null);
	}

	/*
	 * Fetches the tasks with specified custom properties.
	 * 
	 * @param taskUris Uris of the tasks. @param customProperties Custom
	 * properties. @return the list of the tasks
	 */
	public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris, final Iterable<PropertyDescriptor> customProperties)
	{
		// Rejects a null sequence before any request is built.
		if (taskUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		List<ItemIdType> ids = new List<ItemIdType>();
		List<com.aspose.email.MapiTask> result = new List<com.aspose.email.MapiTask>();

		// fill collection of identifiers
		for (String uri : taskUris)
		{
			// Item ids are added in the order the URIs are given; toItemId keeps whatever id and
			// change key the URI encodes.
			ids.addItem(toItemId(uri));
		}

		// fill priority of additional properties
		BasePathToElementType[] addProps = new BasePathToElementType[] { 
				toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),  toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), toFieldPath(
						UnindexedFieldURIType.ITEM_BODY) };

		// Known property descriptors belonging to the common and task property sets are always
		// requested, in addition to any caller-supplied ones.
		PropertyDescriptor[] taskKnownProps = KnownPropertyList
				.getValues()
				.find(new PropertyGuid[] { KnownPropertySets.COMMON.getGuid(),
						KnownPropertySets.TASK.getGuid() });
		// A null custom list is replaced by an empty one so the merge loop below needs no null
		// check.
		Iterable<PropertyDescriptor> userProps = customProperties;
		if (userProps == null)
			userProps = Array.toGenericList(new PropertyDescriptor[] {  });

		// User-supplied descriptors come first, followed by the known task properties; the
		// combined list and the three schema paths are turned into the additional-properties shape
		// by buildAdditionalProperties.
		List<PropertyDescriptor> allProps = new List<PropertyDescriptor>();
		for (PropertyDescriptor descriptor : userProps)
		{
			allProps.add(descriptor);
		}
		allProps.addRange(Array.toGenericList(taskKnownProps));

		GetItemType gi = new GetItemType();
		gi.setItemIds((BaseItemIdType[]) ids.toArray(new BaseItemIdType[0]));
		gi.setItemShape(new ItemResponseShapeType());

		// ALL_PROPERTIES alone does not return every property the converter needs, hence the
		// additional properties set on the next line.
		gi.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		gi.getItemShape().setAdditionalProperties(buildAdditionalProperties(allProps, Array.toGenericList(addProps)));

		ExchangeSoapClient client = getSoapClient();

		GetItemResponseType response = client.executeGetItem(gi);

		// The raw response list is cast to item-info messages, one per requested id in request
		// order.
		for (ItemInfoResponseMessageType taskResp : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems())
		{
			// Transient internal server errors drop that item silently, so the returned list can
			// be shorter than the URI list; any other failure throws and discards tasks already
			// converted.
			if (taskResp.getResponseClass() != ResponseClassType.SUCCESS)
			{
				// transient server errors are skipped
				if (taskResp.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
				{
					throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[] { Bits.box(taskResp.getResponseCode()), taskResp.getMessageText() }));
				}
			}
			else
			{
				// A successful message whose item is not a task, such as a message item at that
				// URI, is treated as a failure.
				TaskType adapterT = Bits.tryCast(taskResp.getItems().getItems()[0], TaskType.class);

				if (adapterT == null)
				{
					throw new ExchangeException("Object(s) retrieving failed.");
				}

				// convert fetched item to task
				TaskConverter conv = new TaskConverter(adapterT, this.getTimezoneId());
				com.aspose.email.MapiTask t = conv.toMapiTask();
				// OBJECT_URI is set from the id the server returned, so the task can be passed
				// straight to updateTask(MapiTask).
				t.setProperty(KnownPropertyList.OBJECT_URI, toUri(adapterT.getItemId()));
				result.addItem(t);
					
			}
		}
		return result;
	}

	/**
	 * Fetches the task.
	 *
	 * @param uri Uri of the task
	 * @return Fetched task
	 */
	public com.aspose.email.ExchangeTask fetchTask(final String uri)
	{
		// An empty or null URI is rejected before any property lists are built.
		if (StringHelper.isNullOrEmpty(uri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		BasePathToElementType[] addProps;
		// Requests the known common and task properties plus recurrence, attachments and body;
		// unlike fetchMapiTasks there is no way to add custom properties.
		PropertyDescriptor[] taskProps = KnownPropertyList.getValues().find(new PropertyGuid[] { KnownPropertySets.COMMON.getGuid(), KnownPropertySets.TASK.getGuid() });
		IGenericList<PropertyDescriptor> knownProperties = Array.toGenericList(taskProps);

		IGenericList<BasePathToElementType> knownSchemaProperties = Array.toGenericList(new BasePathToElementType[] { toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), toFieldPath(UnindexedFieldURIType.ITEM_BODY) });
		addProps = buildAdditionalProperties(knownProperties, knownSchemaProperties);

		GetItemType gi = new GetItemType();
		// Only the id part of the parsed URI is copied, so the request identifies the item by id
		// alone, without its change key.
		ItemIdType idType = new ItemIdType();
		ItemIdType temp = toItemId(uri);
		idType.setId(temp.getId());
		gi.setItemIds(new BaseItemIdType[1]);
		gi.getItemIds().add((BaseItemIdType) idType);

		gi.setItemShape(new ItemResponseShapeType());
		gi.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		 
		gi.getItemShape().setAdditionalProperties((BasePathToElementType[]) addProps);

		ExchangeSoapClient client = getSoapClient();

		GetItemResponseType response = client.executeGetItem(gi);
		// One id was sent, so only the first response message is checked.
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		ItemType item = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		// A missing or non-task item raises an exception instead of returning null, unlike
		// fetchMapiTask.
		if (item == null)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		TaskType adapterT = Bits.tryCast(item, TaskType.class);
		if (adapterT == null)
		{
			throw new ExchangeException(StringHelper.concat(new String[] {}));
		}

		// The converter is given the client's time zone id so dates are turned into that zone.
		TaskConverter conv = new TaskConverter(adapterT, this.getTimezoneId());
		com.aspose.email.ExchangeTask t = (ExchangeTask) conv.toExchangeTask();

		// Attachment contents are fetched only when the item reports attachments, the flag is
		// marked as specified and the list is non-empty; otherwise the task keeps whatever
		// attachments the converter gave it.
		if (item.hasAttachments() && item.hasAttachmentsSpecified() && item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			List<RequestAttachmentIdType> tempAttachments = new List<RequestAttachmentIdType>();
			for (AttachmentType attach : item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				// Null entries in the mixed item and file attachment list are skipped; only their
				// ids are collected for the follow-up request made by collectAttachments.
				if (attach != null)
				{
					RequestAttachmentIdType rid = new RequestAttachmentIdType();
					rid.setId(attach.getAttachmentId().getId());
					tempAttachments.addItem(rid);
				}
			}

			// create and fill our own list of attachments from MS attachments
			t.setAttachments(this.collectAttachments(tempAttachments.toArray(new RequestAttachmentIdType[0]), true));
		}
		return t;
	}

	/**
	 * Lists the tasks.
	 *
	 * @return Tasks.
	 */
	public TaskCollection listTasks()
	{
		// Lists the mailbox's tasks folder with a count of 0, no query and no subfolder search.
		return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
	}

	/**
	 * Lists the tasks.
	 * @param folder The folder uri.
	 * @return Tasks.
	 */
	public TaskCollection listTasks(final String folder)
	{
		return listTasks(folder, 0, null, false);
	}

	/**
	 * Lists the tasks.
	 * @param folder The folder uri.
	 * @param query List query.
	 * @return Tasks.
	 */
	public TaskCollection listTasks(final String folder, final MailQuery query)
	{
		return listTasks(folder, 0, query, false);
	}

	/**
	 * Lists the tasks.
	 * @param folder The folder uri.
	 * @param count Maximum count of the retrieving entries.
	 * @return Tasks.
	 */
	public TaskCollection listTasks(final String folder, final int count)
	{
		return listTasks(folder, count, null, false);
	}

	/**
	 * Lists the tasks.
	 * @param folder The folder uri.
	 * @param count Maximum count of the retrieving entries.
	 * @param query List query.
	 * @return Tasks.
	 */
	public TaskCollection listTasks(final String folder, final int count, final MailQuery query)
	{
		return listTasks(folder, count, query, false);
	}

	/**
	 * Lists the tasks.
	 * @param folder The folder uri.
	 * @param maxCount Maximum count of the retrieving entries.
	 * @param query List query.
	 * @param getAllMessages Whether subfolders are searched too.
	 * @return Tasks.
	 */
	public TaskCollection listTasks(final String folder, final int maxCount, final MailQuery query, final boolean getAllMessages)
	{

		// findItems returns bare items from the search; toTaskCollection then fetches their full
		// properties with a second request.
		Iterable<ItemType> result = findItems(folder, maxCount, query, getAllMessages);

		return toTaskCollection(result);
	}

	/**
	 * Turns search results into full ExchangeTask objects with one batched GetItem request; a null
	 * or empty input returns an empty collection without contacting the server.
	 */
	private TaskCollection toTaskCollection(final Iterable<ItemType> items)
	{
		final TaskCollection result = new TaskCollection();
		if (items == null)
		{
			return result;
		}

		List<ItemIdType> ids = new List<ItemIdType>();
		for (ItemType item : items)
		{
			// Only the id is copied, so each item is fetched by id alone, without its change key.
			ItemIdType tmp = new ItemIdType();
			tmp.setId(item.getItemId().getId());
			ids.addItem(tmp);
		}

		if (ids.size() == 0)
		{
			return result;
		}

		BasePathToElementType[] addProps = new BasePathToElementType[] { 
			toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),  toFieldPath(
					UnindexedFieldURIType.ITEM_BODY) };
		GetItemType git = new GetItemType();
		git.setItemIds((BaseItemIdType[]) ids.toArray(new BaseItemIdType[0]));
		git.setItemShape(new ItemResponseShapeType());
		git.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		// mergePaths combines the shape's current additional properties with recurrence,
		// attachments and body, so those three fields come back with ALL_PROPERTIES.
		BasePathToElementType[] items_order = mergePaths(toPathList(git.getItemShape().getAdditionalProperties()),
				Array.toGenericList(addProps), 1);
		git.getItemShape().setAdditionalProperties(items_order);

		ExchangeSoapClient client = getSoapClient();

		GetItemResponseType response = client.executeGetItem(git);

		ResponseMessageType resp;
		for (ResponseMessageType getResponseMessages : response.getResponseMessages().getItems())
		{
			resp = (ResponseMessageType)getResponseMessages;
			// Unlike fetchMapiTasks, every failed message throws here, including transient server
			// errors.
			if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(resp.getResponseCode()), resp.getMessageText() }));
			}
			else
			{
				ItemType item = ((ItemInfoResponseMessageType)resp).getItems().getItems()[0];

				if (item == null)
				{
					throw new ExchangeException(StringDecoder.decode(new byte[] {}));
				}

				TaskType adapterT = Bits.tryCast(item, TaskType.class);
				if (adapterT == null)
				{
					throw new ExchangeException(StringHelper.concat(new String[] {}));
				}

				// convert item
				TaskConverter conv = new TaskConverter(adapterT, this.getTimezoneId());
				// Attachments are not downloaded here, unlike fetchTask; each task holds only what
				// the converter builds from the returned item.
				result.addItem(conv.toExchangeTask());
			}
		}
		return result;
	}

	/**
	 * Updates the task.
	 *
	 * @param MapiTask Task to update.
	 * @return Updated task URI.
	 */
	public String updateTask(final com.aspose.email.MapiTask MapiTask)
	{
		// The target URI comes from the task's OBJECT_URI property, which createTask and
		// fetchMapiTasks set; a task without it cannot be updated this way.
		String objectName = null;
		MapiProperty prop = MapiTask.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
		if (prop != null)
		{
			objectName = prop.getString();
		}

		if (objectName == null)
		{
			throw new AsposeArgumentException("Identifier is not defined");
		}

		// No custom properties are passed, so only known properties are compared when building the
		// changes.
		return updateTask(objectName, MapiTask, null);
	}

	/**
	 * Updates the task.
	 *
	 * @param uri Task uri.
	 * @param MapiTask Task to update.
	 * @return Updated task URI.
	 */
	public String updateTask(final String uri, final com.aspose.email.MapiTask MapiTask)
	{
		return updateTask(uri, MapiTask, null);
	}

	/**
	 * Updates the task.
	 *
	 * @param uri Task uri.
	 * @param MapiTask Task to update.
	 * @param customProperties Custom properties.
	 * @return Updated task URI.
	 */
	public String updateTask(String uri, final com.aspose.email.MapiTask MapiTask, final java.lang.Iterable<PropertyDescriptor> customProperties)
	{
		// The task is checked before the URI, so a null task is reported first when both are
		// missing.
		if (MapiTask == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(uri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		// convert MAPI Task to exchange
		MapiTask localTask = this.fetchMapiTask(uri, customProperties);
		// The stored copy fetched just above serves as the baseline; both sides go through the
		// same converter, so the field comparison in buildUpdates works on like-for-like TaskType
		// values.
		TaskType newType = new TaskConverter(MapiTask).toTaskType();
		TaskType oldType = new TaskConverter(localTask).toTaskType();

		ItemChangeType ict = new ItemChangeType();
		// The full id from the URI is used here, including any change key it carries.
		ItemIdType itemId = toItemId(uri);
		ict.setItem(itemId);

		ict.setUpdates(buildUpdates(newType, oldType));

		UpdateItemType ui = new UpdateItemType();
		// AUTO_RESOLVE asks the server to resolve conflicts itself instead of rejecting the
		// update.
		ui.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		ui.setItemChanges(new ItemChangeType[] { ict });

		ExchangeSoapClient client = getSoapClient();

		UpdateItemResponseType uResponse = client.executeUpdateItem(ui);
		// A missing or empty message list is treated as failure, just like a non-success response
		// class.
		UpdateItemResponseMessageType uim = (uResponse.getResponseMessages().getItems() != null && uResponse
				.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType)uResponse.getResponseMessages().getItems().get(0) : null;

		if (uim == null)
		{
			throw new ExchangeException("Updating failed.");
		}
		else if (uim.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", Bits.box(uim.getResponseCode()), uim.getMessageText());
		}

		// The returned item id carries the item's change key after the update, so the URI is
		// rebuilt and stored on the task; the caller's old URI may no longer match the item's
		// change key.
		uri = this.toUri(uim.getItems().getItems()[0].getItemId());
		MapiTask.setProperty(KnownPropertyList.OBJECT_URI, uri);
		return uri;
	}

	/**
	 * Builds list of updates
	 *
	 * @param newType the changed task
	 * @param oldType the task stored on the server
	 * @return List of update changes
	 */
	protected ItemChangeDescriptionType[] buildUpdates(final TaskType newType, final TaskType oldType)
	{
		// Each field is passed to addFieldChange3 with its new value, whether the new copy
		// specifies it and whether the stored copy has it. Reference fields use a null check,
		// while value fields use the schema's Specified flags because a boxed primitive is never
		// null. For example, stored subject present and new subject null gives one delete; new
		// subject set gives one set change whether or not it differs from the stored value.
		List<ItemChangeDescriptionType> updates = new List<ItemChangeDescriptionType>();

		
		// common one time fields
		addFieldChange3(updates, UnindexedFieldURIType.ITEM_SUBJECT, newType.getSubject(), 
				newType.getSubject() != null, oldType.getSubject() != null);

		// Billing information, body, recurrence and mileage follow the same null-based rule as the
		// subject.
		addFieldChange3(updates, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newType.getBillingInformation(), 
				newType.getBillingInformation() != null, oldType.getBillingInformation() != null);
		 
		addFieldChange3(updates, UnindexedFieldURIType.ITEM_BODY, newType.getBody(),
				newType.getBody() != null, oldType.getBody() != null);

		addFieldChange3(updates, UnindexedFieldURIType.TASK_RECURRENCE, newType.getRecurrence(), 
				newType.getRecurrence() != null, oldType.getRecurrence() != null);

		addFieldChange3(updates, UnindexedFieldURIType.TASK_MILEAGE, newType.getMileage(), 
				newType.getMileage() != null,  oldType.getMileage() != null);

		// array fields
		addFieldChange3(updates, UnindexedFieldURIType.TASK_COMPANIES, newType.getCompaniesArray(), 
				newType.getCompaniesSpecified(), oldType.getCompaniesSpecified());

		// value fields
		addFieldChange3(updates, UnindexedFieldURIType.TASK_DUE_DATE, Bits.box(newType.getDueDate()), 
				newType.getDueDateSpecified(), oldType.getDueDateSpecified());

		// From here on each field's presence is decided by its Specified flag; the value is boxed
		// only to pass through the shared Object parameter.
		addFieldChange3(updates, UnindexedFieldURIType.TASK_START_DATE, Bits.box(newType.getStartDate()), 
				newType.getStartDateSpecified(), oldType.getStartDateSpecified());

		addFieldChange3(updates, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, Bits.box(newType.getPercentComplete()), 
				newType.getPercentCompleteSpecified(), oldType.getPercentCompleteSpecified());

		addFieldChange3(updates, UnindexedFieldURIType.ITEM_IMPORTANCE, Bits.box(newType.getImportance()), 
				newType.getImportanceSpecified(), oldType.getImportanceSpecified());

		addFieldChange3(updates, UnindexedFieldURIType.TASK_ACTUAL_WORK, Bits.box(newType.getActualWork()), 
				newType.getActualWorkSpecified(), oldType.getActualWorkSpecified());

		addFieldChange3(updates, UnindexedFieldURIType.TASK_TOTAL_WORK, Bits.box(newType.getTotalWork()), 
				newType.getTotalWorkSpecified(), oldType.getTotalWorkSpecified());

		// Reminder dates are shifted into the client time zone by buildTaskField before being
		// sent.
		addFieldChange3(updates, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, Bits.box(newType.getReminderDueBy()), 
				newType.getReminderDueBySpecified(), oldType.getReminderDueBySpecified());
		
		addFieldChange3(updates, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, Bits.box(newType.isReminderIsSet()), 
				newType.getReminderIsSetSpecified(), oldType.getReminderIsSetSpecified());

		addFieldChange3(updates, UnindexedFieldURIType.TASK_STATUS, Bits.box(newType.getStatus()), 
				newType.getStatusSpecified(), oldType.getStatusSpecified());

		addFieldChange3(updates, UnindexedFieldURIType.TASK_COMPLETE_DATE, Bits.box(newType.getCompleteDate()), 
				newType.getCompleteDateSpecified(), oldType.getCompleteDateSpecified());

		// generate extended property changes
		addExtendedPropertyChanges(updates, newType, oldType);

		// The schema field changes come first in the array, followed by extended property changes,
		// all sent in one UpdateItem request.
		return (ItemChangeDescriptionType[])updates.toArray(new ItemChangeDescriptionType[0]);
	}

	/**
	 * Appends at most one change for a single schema field: a delete when the new copy lacks a
	 * value that the stored copy has, a set whenever the new copy specifies a value, and nothing
	 * when neither copy has one.
	 */
	void addFieldChange3(List<ItemChangeDescriptionType> updates, 
			UnindexedFieldURIType type, Object value, boolean valueSpecified, boolean existingValueExist)
	{
		PathToUnindexedFieldType ptuit = new PathToUnindexedFieldType();
		ptuit.setFieldURI(type);
		// The carrier TaskType is built before the branch, so buildTaskField runs for every field,
		// including those that end up deleted or skipped.
		TaskType tt = this.buildTaskField(type, value);

		if (!valueSpecified && existingValueExist)
		{
			// delete field
			DeleteItemFieldType dift = new DeleteItemFieldType();
			dift.setItem(ptuit);
			updates.addItem(dift);
		}
		else if (valueSpecified)
		{
			// set field
			SetItemFieldType sift = new SetItemFieldType();
			sift.setItem(ptuit);
			// A set change pairs the field path with a TaskType that holds only that one field's
			// value.
			sift.setItem1(tt);
			updates.addItem(sift);
		}

	}

	/**
	 * Builds a TaskType in which only the field named by the URI is set from value, for use as the
	 * payload of a single set-field change.
	 */
	protected TaskType buildTaskField(final UnindexedFieldURIType type, final Object value)
	{
		TaskType result = new TaskType();

		switch (type)
		{
			case ITEM_SUBJECT:
				// A null subject becomes an empty string, so the set change still carries a value.
				String s = (String)value;
				if (s == null)
				{
					s = "";
				}
				result.setSubject(s);
				break;
			case TASK_BILLING_INFORMATION:
				String s2 = (String) value;
				if (s2 == null)
				{
					s2 = "";
				}
				result.setBillingInformation(s2);
				break;
			case TASK_COMPANIES:
				// A null companies value becomes an empty array instead of leaving the field
				// unset.
				String[] strs = (String[])Bits.cast(value, String[].class);
				if (strs == null)
				{
					strs = new String[] { };
				}
				result.setCompanies(strs);
				break;
			case TASK_MILEAGE:
				String s3 = (String) value;
				if (s3 == null)
				{
					s3 = "";
				}
				result.setMileage(s3);
				break;
			case TASK_RECURRENCE:
				result.setRecurrence((TaskRecurrenceType) value);
				break;
			case ITEM_BODY:
				result.setBody((BodyType) value);
				break;
			case TASK_DUE_DATE:
				// A date is converted to a Java date, shifted into the client's time zone and
				// converted back to an XML calendar; a null date leaves the field unset.
				if (value != null)
					result.setDueDate(DateTimeConverter.toXmlCalendarFromJava(ExchangeWebServiceClient
							.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar)value), getTimezoneId())));
				break;
			case TASK_START_DATE:
				if (value != null)
					result.setStartDate(DateTimeConverter.toXmlCalendarFromJava(ExchangeWebServiceClient
							.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar)value), getTimezoneId())));
				break;
			case TASK_PERCENT_COMPLETE:
				// Numeric and boolean values arrive boxed from buildUpdates and are unboxed to the
				// primitive the schema setter takes.
				result.setPercentComplete(Bits.unbox(value, double.class));
				break;
			case ITEM_IMPORTANCE:
				result.setImportance((ImportanceChoicesType) value);
				break;
			case TASK_ACTUAL_WORK:
				result.setActualWork(Bits.unbox(value, int.class));
				break;
			case TASK_TOTAL_WORK:
				result.setTotalWork(Bits.unbox(value, int.class));
				break;
			case ITEM_REMINDER_DUE_BY:
				if (value != null)
					result.setReminderDueBy(DateTimeConverter.toXmlCalendarFromJava(ExchangeWebServiceClient
							.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar)value), getTimezoneId())));
				break;
			case ITEM_REMINDER_IS_SET:
				result.setReminderIsSet(Bits.unbox(value, boolean.class));
				break;
			case TASK_STATUS:
				result.setStatus((TaskStatusType) value);
				break;
			case TASK_COMPLETE_DATE:
				if (value != null)
					result.setCompleteDate(DateTimeConverter.toXmlCalendarFromJava(ExchangeWebServiceClient
							.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar)value), getTimezoneId())));
				break;
			default:
				// Any field URI without a case here throws, so every field passed by buildUpdates
				// needs a matching case.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(type));
		}

		return result;
	}

	/**
	 * Diffs the extended properties of the two tasks: every kept property of the new task becomes
	 * a set change, and each kept property of the stored task that the new task lacks becomes a
	 * delete. For example, stored {A, B} and new {B, C} give set B, set C and delete A.
	 */
	protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> updates, TaskType newTask, TaskType oldTask)
	{
		// make dictionaries
		Dictionary<PropertyDescriptor, ExtendedPropertyType> oldMap = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		// Both maps are keyed by PropertyDescriptor so the two sides can be matched regardless of
		// the order they arrive in.
		Dictionary<PropertyDescriptor, ExtendedPropertyType> newMap = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

		// fill old object
		if (oldTask.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType p : oldTask.getExtendedProperty())
			{
				// ignore duplicated properties
				PropertyDescriptor descOld = this.toPropertyDescriptor(p.getExtendedFieldURI());
				// tryCast yields null for descriptors that are not PidTag descriptors, and those
				// are never excluded; for duplicates only the first occurrence is kept.
				PidTagPropertyDescriptor pidTagDesc = Bits.tryCast(descOld, PidTagPropertyDescriptor.class);
				if ((pidTagDesc == null || !this.isExcludedProperty(pidTagDesc)) &&
						!oldMap.containsKey(descOld))
				{
					oldMap.addItem(descOld, p);
				}
			}
		}

		// fill new object's extended properties
		if (newTask.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType p : newTask.getExtendedProperty())
			{
				PropertyDescriptor descOld = this.toPropertyDescriptor(p.getExtendedFieldURI());
				PidTagPropertyDescriptor pidTagDesc = Bits.tryCast(descOld, PidTagPropertyDescriptor.class);
				// The new side uses the same exclusion and duplicate rules as the old side, so
				// both maps hold comparable entries.
				if ((pidTagDesc == null || !this.isExcludedProperty(pidTagDesc)) &&
						!newMap.containsKey(descOld))
				{
					newMap.addItem(descOld, p);
				}
			}
		}

		// iterate through new list to find new or updated properties
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> newP : newMap)
		{
			PropertyDescriptor propName = newP.getKey();
			ExtendedPropertyType extProp = newP.getValue();

			// skip protected props
			if (isProtectedProperty(propName))
			{
				continue;
			}
			TaskType t = new TaskType();

			// The payload TaskType carries just this one extended property, and the change path is
			// its extended field URI.
			t.setExtendedProperty(new ExtendedPropertyType[] { extProp });
			SetItemFieldType sift = new SetItemFieldType();
			sift.setItem(extProp.getExtendedFieldURI());
			sift.setItem1(t);
			updates.addItem(sift);
		}

		// iterate through old list to find the extended properties to delete
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> oldP : oldMap)
		{
			PropertyDescriptor oldName = oldP.getKey();

			// skip protected props
			if (isProtectedProperty(oldName))
			{
				continue;
			}

			ExtendedPropertyType extProp = oldP.getValue();

			// find the old property if no new then delete it
			if (!newMap.containsKey(oldName))
			{
				DeleteItemFieldType dift = new DeleteItemFieldType();
				dift.setItem(extProp.getExtendedFieldURI());
				updates.addItem(dift);
			}
		}
	}

	/**
	 * Lists the descriptors kept out of the extended property diff: the message class plus
	 * descriptors named after the fields buildUpdates handles through schema field URIs.
	 */
	protected boolean isProtectedProperty(final PropertyDescriptor propertyDescriptor)
	{
		return PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.MESSAGE_CLASS) 
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TAG_SUBJECT) 
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.RECURRENCE_PATTERN) 
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.BODY) 
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.BILLING)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.COMPANIES)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.MILEAGE)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TASK_DUE_DATE)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TASK_START_DATE)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.PERCENT_COMPLETE)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.IMPORTANCE)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TASK_ACTUAL_EFFORT)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TASK_ESTIMATED_EFFORT)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.REMINDER_SET) 
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TASK_STATUS)
				|| PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TASK_DATE_COMPLETED);

	}

	/**
	 * Updates the task.
	 *
	 * @param task Task to update.
	 */
	public void updateTask(final com.aspose.email.ExchangeTask task)
	{
		// Delegates with an options value of 0.
		updateTask(task, 0);
	}

	/**
	 * Updates the task.
	 *
	 * @param task Task to update.
	 */
	public void updateTask(final com.aspose.email.ExchangeTask task, int options)
	{
		// The task must carry a unique URI, which createTask and the fetch methods provide;
		// otherwise the server item cannot be identified.
		if (task == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(task.getUniqueUri()))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// convert ExchangeTask task to exchange
		MapiTask localTask = this.fetchMapiTask(task.getUniqueUri());
		// The new side is converted from the ExchangeTask, while the baseline is the stored copy
		// fetched as a MapiTask, so both end up as TaskType values for buildUpdates.
		TaskType newType = new TaskConverter(task).toTaskType();
		TaskType oldType = new TaskConverter(localTask).toTaskType();

		ItemChangeType ict = new ItemChangeType();
		ItemIdType itemId = toItemId(task.getUniqueUri());
		ict.setItem(itemId);

		ict.setUpdates(buildUpdates(newType, oldType));

		UpdateItemType ui = new UpdateItemType();
		// Same conflict handling as the MapiTask overload: the server resolves conflicts
		// automatically.
		ui.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		ui.setItemChanges(new ItemChangeType[] { ict });

		ExchangeSoapClient client = getSoapClient();

		UpdateItemResponseType uResponse = client.executeUpdateItem(ui);
		// A missing or empty response list counts as failure.
		UpdateItemResponseMessageType uim = (uResponse.getResponseMessages().getItems() != null && uResponse
				.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType)uResponse.getResponseMessages().getItems().get(0) : null;

		if (uim == null)
		{
			throw new ExchangeException("Updating failed.");
		}
		else if (uim.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", Bits.box(uim.getResponseCode()), uim.getMessageText());
		}
		else
		{
			// The unique URI is refreshed from the returned item id, so further updates use the
			// item's current change key.
			task.setUniqueUri(toUri(uim.getItems().getItems()[0].getItemId()));
		}
	}
}
