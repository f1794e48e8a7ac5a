package com.aspose.email;

import com.aspose.email.internal.cryptography.FromBase64Transform;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.operators.Operators;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeMessageFetcher extends EWSClient
{
	abstract static class PropertyHandler
	{
		
		abstract int resolve(String uri);
	}
	
	static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();
	
	private ExchangeImpersonationType impersonation;
	
	String charsetName;
	
	public MapiMessage[] fetchMapiMessages(final Iterable<String> uris, final Iterable<PropertyDescriptor> extendedProperties)
	{
		if (uris == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		final com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for(String uri : uris)
		{
			final ItemIdType id = new ItemIdType();
			id.setId(uri);
			ids.addItem(id);
		}
		
		if(ids.size() == 0)
			return new MapiMessage[0];
		
		// Properties that are always requested
		final BasePathToElementType[] requiredProps = new BasePathToElementType[]
		{
			toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
			toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT),
		};
		
		// Common properties of the item
		PropertyDescriptor[] standardProps = KnownPropertyList.getValues().find(new PropertyGuid[] { KnownPropertySets.COMMON.getGuid() });
		
		final com.aspose.email.system.collections.generic.List itemParsingProps = new com.aspose.email.system.collections.generic.List();
		if(extendedProperties != null)
		{
			for(PropertyDescriptor desc : extendedProperties)
				itemParsingProps.add(desc);
		}
		itemParsingProps.addRange(Array.toGenericList(standardProps));
		itemParsingProps.addRange(Array.toGenericList(new PropertyDescriptor[]
				{
					KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
				}));
		
		
		final GetItemType request = new GetItemType();
		request.setItemIds((BaseItemIdType[]) ids.toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);
		request.getItemShape().setAdditionalProperties(buildPaths(itemParsingProps, toPathElements(request.getItemShape().getAdditionalProperties()), Array.toGenericList(requiredProps)));

		
		final GetItemResponseType resp = createRequest().executeGetItem(request);
		
		final com.aspose.email.system.collections.generic.List messages = new com.aspose.email.system.collections.generic.List();

		for(ItemInfoResponseMessageType response : (List<ItemInfoResponseMessageType>)(List)resp.getResponseMessages().getItems())
		{
			if (response.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Operators.box(response.getResponseCode()), response.getMessageText() }));

			if (response.getItems().getItems() != null)
			{
				for (ItemType item : response.getItems().getItems())
				{
					final MessageType messageItem = Operators.as(item, MessageType.class);
					final PostItemType postItem = Operators.as(item, PostItemType.class);
					
					final MailAddressCollection bccs = new MailAddressCollection();
					bccs.setEncoding(StringEncoder.getDefault());
					
					String originalDisplayTo = null, votingButtons = null;
					
					// Properties requested by the caller, copied into the message
					final com.aspose.email.system.collections.generic.List requestedProps = new com.aspose.email.system.collections.generic.List();
					if(extendedProperties != null)
					{
						for(PropertyDescriptor desc : extendedProperties)
							requestedProps.add(desc);
					}
					
					final Dictionary<PropertyDescriptor, Object> propVals = new Dictionary<PropertyDescriptor, Object>();
					
					if (item.getExtendedProperty() != null)
					{
						for (ExtendedPropertyType prop : item.getExtendedProperty())
						{
							final PropertyDescriptor desc = parsePropertyDescriptor(prop.getExtendedFieldURI());
							final Object val = convertPropertyValue(desc, prop.getItem(), charsetName);

							if(requestedProps.indexOf(desc) != -1)
								propVals.addItem(desc, val);
							
							if(PropertyDescriptor.op_Equality(desc, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
							{
								final MimeParser parser = new MimeParser(new MemoryStream(StringEncoder.getDefault().getBytes(val.toString())));
								final ParsedMimeMessage parsed = parser.getMessage();
								final MessageHeaders headers = new MessageHeaders(parsed != null ? parsed.getHeaders() : new HeaderCollection());
								if(headers.getCc() != null)
								{
									final Iterator it = headers.getCc().iterator();
									while(it.hasNext())
										bccs.addMailAddress((MailAddress) it.next());
								}
							}
							else if(PropertyDescriptor.op_Equality(desc, KnownPropertyList.ORIGINAL_DISPLAY_TO))
							{
								originalDisplayTo = StringHelper.trim(prop.getItem().toString());
							}
							else if(PropertyDescriptor.op_Equality(desc, KnownPropertyList.VERB_STREAM))
							{
								final byte[] stream = (byte[]) val;
								final FollowUpOptions options = new FollowUpOptions();
								options.readVerbStream(stream);
								votingButtons = options.getVotingButtons();
							}
						}
					}
					
					MimeContentType mimeContent = null;
					if (messageItem != null)
						mimeContent = messageItem.getMimeContent();
					else if (postItem != null)
						mimeContent = postItem.getMimeContent();

					if (mimeContent != null)
					{
						MailMessage msg = null;
						try // try to load with in-memory streams
						{
							msg = MailMessage.loadFromStream(new MemoryStream(ConversionHelper.fromBase64String(mimeContent.getValue())));
						}
						catch (OutOfMemoryError eOOM) // use temp stream if memory runs out
						{
							final String tmpFile = PathUtil.getTempFileName();
							try
							{
								final FileStream fs = FileUtil.create(tmpFile);
								try
								{
									final FromBase64Transform base64 = new FromBase64Transform(0);
									final byte[] outBuf = new byte[247 + 9];
									// The base64 content is decoded in chunks to save memory
									final byte[] buf = new byte[outBuf.length];
									int i = 0, len = 0, count;
									while (i + buf.length < mimeContent.getValue().length())
									{
										for (count = 0; count < buf.length; count++, i++)
											buf[count] = ConversionHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i)));

										len = base64.transformBlock(buf, 0, count, outBuf, 0);
										fs.write(outBuf, 0, len);
									}

									for (count = 0; i < mimeContent.getValue().length() && count < buf.length; i++, count++)
										buf[count] = ConversionHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i)));

									final byte[] tail = base64.transformFinalBlock(buf, 0, count);
									fs.write(tail, 0, tail.length);
									base64.clear();
								}
								finally
								{
									if (fs != null)
									{
										fs.dispose();
									}

								}

								final FileStream msgFS = FileUtil.openRead(tmpFile);
								try
								{
									msg = MailMessage.loadFromStream(msgFS);
									msg.applyEncoding(StringEncoder.getDefault());
								}
								finally
								{
									if (msgFS != null)
									{
										msgFS.dispose();
									}

								}
							}
							finally
							{
								FileUtil.delete(tmpFile);
							}
						}
						
						if(msg != null)
						{
							for (PropertyDescriptor key : propVals.getKeys())
							{
								Object val = propVals.get_Item(key);
								msg.getProperties().addItem(key, val);
							}

							if(bccs != null && (msg.getTo() == null || msg.getTo().size() <= bccs.size()))
								msg.setTo(bccs);
							
							if(votingButtons != null)
							{
								msg.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
							}
							
							// Add the internet headers that are missing in the MIME content
							if(item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
							{
								for(InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
								{
									if(header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()))
									{
										if(!msg.getHeaders().contains(header.getHeaderName()))
											msg.getHeaders().set_Item(header.getHeaderName(), header.getValue());
									}
								}
							}
							
							// Set certain attributes that are not parsed from MIME
							if(!StringHelper.isNullOrEmpty(item.getItemClass()))
								msg.getHeaders().add(StatusCodeTable.getNameForCode(39), item.getItemClass());
							
							if(!StringHelper.isNullOrEmpty(originalDisplayTo))
								msg.getHeaders().add(StatusCodeTable.getNameForCode(40), originalDisplayTo);
							
							if(messageItem != null)
							{
								msg.isDraft(messageItem.isDraftSpecified() && messageItem.isDraft());
								msg.setCustomHeaders(messageItem.getCategoriesArray());
							}
							
							// Convert MailMessage instance to MAPI message and store property values
							final MapiMessage converted = MapiMessage.fromMailMessage(msg);
							ContactMapper.copyMessageProperties(messageItem, converted);
							messages.addItem(converted);
						}
					}
				}
			}
		}

		return (MapiMessage[]) messages.toArray(new MapiMessage[0]);
	}
	
	/**
	 * Fetches an item
	 *
	 *@param uri The Exchange Web Service URI of the item.
	 *@return The message object.
	 */
	public MapiMessage fetchItem(final String uri)
	{
	    if (StringHelper.isNullOrEmpty(uri))
	        throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	    return convertItem(executeGetItem(buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null)).get(0), (Iterable<PropertyDescriptor>)null);
	}
	
	/**
	 * Fetches an item
	 * 
	 * @param uri
	 *            The unique Web Service URI of the item to fetch
	 * @param extendedProperties
	 *            A collection of property definitions for the extended fields that
	 *            must be included to the conversion process
	 * @return An instance of the {@link MapiMessage} class with all data loaded.
	 * 
	 */
	public MapiMessage fetchItem(final String uri, final Iterable<PropertyDescriptor> extendedProperties)
	{
	    if (StringHelper.isNullOrEmpty(uri))
	        throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	    return convertItem(executeGetItem(buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null)).get(0), extendedProperties);
	}
	
	private GetItemType buildGetItemRequest(final String itemId, final DefaultShapeNamesType baseShape, final BasePathToElementType[] additionalProperties)
	{
	    final GetItemType req = new GetItemType();
	    req.setItemShape(new ItemResponseShapeType());
	    req.getItemShape().setBaseShape(baseShape);
	    req.getItemShape().setAdditionalProperties(additionalProperties);
	    final ItemIdType id = parseItemId(itemId);
	    id.setChangeKey(null);
	    req.setItemIds(new BaseItemIdType[] { id });
	    return req;
	}
	
	private com.aspose.email.system.collections.generic.List<ItemType> executeGetItem(final GetItemType request)
	{
	    final com.aspose.email.system.collections.generic.List<ItemType> itemsList = new com.aspose.email.system.collections.generic.List<ItemType>();
	    final List msgs = createRequest().executeGetItem(request).getResponseMessages().getItems();
	    if (msgs == null || msgs.size() == 0)
	        throw new ExchangeException("Object(s) retrieving failed.");
	
	    final Iterator it = msgs.iterator();
	    while (it.hasNext())
	    {
	        final ResponseMessageType rmt = (ResponseMessageType)it.next();
	        if (rmt.getResponseClass() != ResponseClassType.SUCCESS)
	        {
	            throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", rmt.getResponseCode() != null ? rmt.getResponseCode().toString() : "-", rmt.getMessageText());
	        }
	
	        final ItemInfoResponseMessageType ii = Operators.as(rmt, ItemInfoResponseMessageType.class);
	        if (ii != null)
	            itemsList.addRange(ii.getItems().getItems());
	    }
	
	    return itemsList;
	}
	
	private MapiMessage convertItem(final ItemType itemInfo, Iterable<PropertyDescriptor> extendedProperties)
	{
	    final String itemId = itemInfo.getItemId().getId();
	    final PropertyPathList allPropPaths = new PropertyPathList(itemInfo, extendedProperties);
	    GetItemType gitReq = buildGetItemRequest(itemId, DefaultShapeNamesType.ALL_PROPERTIES,
	                allPropPaths.getPathElements());
	
	    com.aspose.email.system.collections.generic.List<ItemType> itemsList = executeGetItem(gitReq);
	    loadAttachments(itemsList.get(0));
	
	    return ContactMapper.mapItem(itemsList.get(0), this);
	}
	
	private void loadAttachments(final ItemType item)
	{
	    if (item.getAttachments() == null || item.getAttachments().size() <= 0)
	        return;
	
	    final RequestAttachmentIdType[] attmIds = new RequestAttachmentIdType[item.getAttachments().size()];
	    for (int i = 0; i < item.getAttachments().size(); i++)
	    {
	        final AttachmentType attm = (AttachmentType) item.getAttachmentsEx().get(i);
	        final RequestAttachmentIdType raid = new RequestAttachmentIdType();
	        raid.setId(attm.getAttachmentId().getId());
	        attmIds[i] = raid;
	    }
	
	    final GetAttachmentType gat = new GetAttachmentType();
	    gat.setAttachmentIds(attmIds);
	    gat.setAttachmentShape(new AttachmentResponseShapeType());
	
	    final List attItems = createRequest().executeGetAttachment(gat).getResponseMessages().getItems();
	    for (int i = 0; i < attItems.size(); i++)
	    {
	        final AttachmentInfoResponseMessageType attInfo = Operators.as(attItems.get(i), AttachmentInfoResponseMessageType.class);
	        if(attInfo != null && attInfo.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
	        {
	        	final FileAttachmentType fatm = Operators.as(attInfo.getAttachments().get(0), FileAttachmentType.class);
	        	if(fatm != null)
	        		((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(fatm.getContent());
	        	
	        	final ItemAttachmentType iatm = Operators.as(attInfo.getAttachments().get(0), ItemAttachmentType.class);
	        	if(iatm != null)
	        	{
	        		((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(iatm.getItem());
	        		
	        		// Fetch the attachments contained within the item
	        		loadAttachments(iatm.getItem());
	        	}
	        }
	        
	        
	    }
	}
	
	/**
	 * Gets the list of item URIs in the folder identified by the parameter.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @return List of URIs of the items in the requested folder, if any. An
	 *         empty array otherwise.
	 */
	public String[] listItems(String folder)
	{
		return listItems(folder, null, false);
	}
	
	/**
	 * Gets the list of item URIs in the folder identified by the parameter.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param query
	 *            The query defining the criteria to filter messages.
	 * @return List of URIs of the items in the requested folder, if any. An
	 *         empty array otherwise.
	 */
	public String[] listItems(String folder, MailQuery query)
	{
		return listItems(folder, query, false);
	}
	
	/**
	 * Gets the list of item URIs in the folder identified by the parameter.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param query
	 *            The query defining the criteria to filter messages.
	 * @param recursive
	 *            Whether the items of the subfolders are included too.
	 * @return List of URIs of the items in the requested folder, if any. An
	 *         empty array otherwise.
	 */
	public String[] listItems(String folder, final MailQuery query, boolean recursive)
	{
		final com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		final com.aspose.email.system.collections.generic.List<String> sids = new com.aspose.email.system.collections.generic.List<String>();
		collectItems(result, null, folder, 0, query, recursive);
		
		for(ItemType elm : result)
		{
			if(Operators.is(elm, TaskType.class))
			{
				sids.addItem(formatItemId(elm.getItemId()));
			}
			else
			{
				sids.addItem(elm.getItemId().getId());
			}
		}
		
		return sids.toArray(new String[0]);
	}
	
	/**
	 * Gets the list of items in the given folder that match the query.
	 * 
	 * @param uri
	 *            The folder's URI.
	 * @param maxCount
	 *            The maximum number of items; zero or less for no limit.
	 * @param query
	 *            Conditions to filter the items.
	 * @param includeSubfolders
	 *            Whether the items of the subfolders are included too.
	 * @return The list of items matching criteria defined by {@link MailQuery}
	 */
	protected com.aspose.email.system.collections.generic.List<ItemType> queryItems(String uri, final int maxCount, final MailQuery query, boolean includeSubfolders)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, null, uri, maxCount, query, includeSubfolders);
		return result;
	}
	
	/**
	 * Gets the items of the given folder only, without its subfolders.
	 * @param info
	 * @param query
	 * @param uri
	 */
	protected com.aspose.email.system.collections.generic.List<ItemType> queryItemsInFolder(PageInfo info, MailQuery query, String uri)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, info, uri, 0, query, false);
		return result;
	}
	
	protected com.aspose.email.system.collections.generic.List<ItemType> queryItemsInPage(PageInfo info, String uri, MailQuery query)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, info, uri, 0, query, false);
		return result;
	}
	
	protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> result, PageInfo info, String uri, int maxCount, final MailQuery query, boolean includeSubfolders)
	{
		if(info != null && includeSubfolders)
			throw new AsposeException(StringHelper.concat(new String[] { "Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{}) }));
		
		// Collect the items of this folder.
		final ItemType[] items = findItems(info, uri, maxCount, query);
		
		result.addRange(Array.toGenericList(items));
		
		// Without paging, continue in the subfolders, if required, until the limit is reached.
		if(info == null && (maxCount <= 0 || result.size() < maxCount) && includeSubfolders)
		{
			final Iterator it = listSubFolders(uri).iterator();
			while(it.hasNext())
			{
				// Get the items that may reside there.
				collectItems(result, info, ((ExchangeFolderInfo) it.next()).getUri(), maxCount - result.size(), query, includeSubfolders);

				if (maxCount > 0 && result.size() >= maxCount)
					break;
			}
			
		}		
	}
}
