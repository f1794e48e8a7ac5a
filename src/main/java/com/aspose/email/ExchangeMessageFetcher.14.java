package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.helpers.ConvertHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.transforms.ChunkEncoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Exchange email fetcher
 */
abstract class ExchangeMessageFetcher extends EWSClient
{

	static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();

	private ExchangeImpersonationType impersonation;

	String charsetName;

	/**
	 * Represents a property handler.
	 *
	 */
	abstract static class PropertyHandler
	{
		abstract int resolve(String keysTuple);
	}

	/**
	 * Fetches a <see cref="MailMessage"/> message with all the available information
	 *
	 * @param messageUri The mail message URI.
	 * @return Returns the MailMessage instance if success, otherwise null.
	 */
	public MailMessage fetchMessage(String messageUri)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = fetchMessages(com.aspose.email.system.Array.toGenericList(new String[]{messageUri}), null);

		return (messages.size() >= 1) ? messages.get_Item(0) : null;
	}

	/**
	 * Fetches a <see cref="MailMessage"/> message with all the available information
	 *
	 * @param messageUri The mail message URI.
	 * @param extendedProperties A list of PropertyDescriptor objects
	 * containing all the extended properties that should be retrieved.
	 * @return Returns the MailMessage instance if success, otherwise null.
	 */
	public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties)
	{
		MailMessageCollection messages = fetchMessages(com.aspose.email.system.Array.toGenericList(new String[]{messageUri}), extendedProperties);

		return (messages.size() >= 1) ? messages.get_Item(0) : null;
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageInfos This parameter must be an instance of ExchangeMessageInfoCollection type.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		return fetchMessagesByInfo(messageInfos);
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageInfos This parameter must be an not empty instance of any collection that can be cast to Iterable<ExchangeMessageInfo> or IEnumerable<ExchangeMessageInfo> interface.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

		for (ExchangeMessageInfo messageInfo : messageInfos)
		{
			uris.addItem(messageInfo.getUniqueUri());
		}
		if (uris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages((Iterable<String>)uris);
		}
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (messageUris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages(
				com.aspose.email.system.Array.toGenericList(
					(String[]) TypeHelper.castTo((new com.aspose.email.system.collections.ArrayList(messageUris))
						.toArray(TypeHelper.typeOf(String.class)), String[].class)
				)
			);
		}
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(Iterable<String> messageUris)
	{
		return fetchMessages(messageUris, com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[0]));
	}


	/**
	 * Converts NonEmptyArrayOfPathsToElementType to a collection of BasePathToElementType, never null.

	 * @param paths The paths; may be null
	 * @return Result collection
	 */
	protected Iterable<BasePathToElementType> toPathElements(NonEmptyArrayOfPathsToElementType paths)
	{
		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (paths == null)
		{
			return result;
		}
		for (JAXBElement el : paths.getPath())
		{
			result.add((BasePathToElementType)el.getValue());
		}
		return result;
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @param extendedProperties A list of PropertyDescriptor objects
	 * containing all the extended properties that should be retrieved.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<ItemIdType> itemIdsType = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		ItemIdType itemIdType = null;

		for (String uri : messageUris)
		{
			itemIdType = new ItemIdType();
			itemIdType.setId(uri);
			itemIdsType.addItem(itemIdType);
		}

		if (itemIdsType.size() == 0)
		{
			return new MailMessageCollection();
		}

		BasePathToElementType[] pathToPick = {toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
				toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)};

		if (extendedProperties == null)
		{
			com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[0]);
		}
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> correctAdditionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

		if (extendedProperties != null)
		{
			for (PropertyDescriptor property : extendedProperties)
			{
				correctAdditionalProperties.add(property);
			}
		}

		correctAdditionalProperties.addRange(
			com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[]{
				KnownPropertyList.ORIGINAL_DISPLAY_TO,
				KnownPropertyList.VERB_STREAM,
				KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
			})
		);

		GetItemType getItem = new GetItemType();

		getItem.setItemIds((BaseItemIdType[])itemIdsType.toArray(new BaseItemIdType[0]));

		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.getItemShape().setIncludeMimeContent(true);

		getItem.getItemShape().setAdditionalProperties(buildPaths(correctAdditionalProperties, toPathElements(getItem.getItemShape().getAdditionalProperties()), com.aspose.email.system.Array.toGenericList(pathToPick)));

		GetItemResponseType response = createRequest().executeGetItem(getItem);

		MailMessageCollection result = new MailMessageCollection();

		for (ItemInfoResponseMessageType respMsgEntry : (List<ItemInfoResponseMessageType>)(List)response.getResponseMessages().getItems())
		{
			if (respMsgEntry.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { TypeHelper.boxEnum(respMsgEntry.getResponseCode()), respMsgEntry.getMessageText() }));
			}

			if (respMsgEntry.getItems().getItems() == null)
			{
				continue; // If we've got empty response
			}

			PostItemType postItem = null;
			MessageType mappedItem = null;

			for (ItemType item : respMsgEntry.getItems().getItems())
			{
				// null when the item is not of that type
				mappedItem = TypeHelper.asType(item, MessageType.class);
				postItem = TypeHelper.asType(item, PostItemType.class);

				MailAddressCollection toCollection = new MailAddressCollection();
				toCollection.setEncoding(TextEncoding.getInstance());
				java.lang.String originalDisplayTo = null;
				java.lang.String buttons = null;

				com.aspose.email.system.collections.generic.List<PropertyDescriptor> correctProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

				if (extendedProperties != null)
				{
					for (PropertyDescriptor property : extendedProperties)
					{
						correctProperties.add(property);
					}
				}

				Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
				if (item.getExtendedProperty().size() > 0)
				{
					for (ExtendedPropertyType exProp : item.getExtendedProperty())
					{
						PropertyDescriptor descriptor = parsePropertyDescriptor(exProp.getExtendedFieldURI());
						Object val = convertPropertyValue(descriptor, exProp.getItem(), charsetName);

						if (correctProperties.indexOf(descriptor) != -1)
						{
							properties.addItem(descriptor, val);
						}

						if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
						{
							byte[] val2 = TextEncoding.getInstance().encode(val.toString());
							MemoryStream memStream = new MemoryStream(val2);
							MultipartBody body = new MimeParser(memStream).getMessage();

							MessageHeaders headers;

							if (body != null)
							{
								headers = new MessageHeaders(body.getHeaders());
							}
							else
							{
								headers = new MessageHeaders(new HeaderCollection());
							}

							if (headers.getCc() != null)
							{
								Iterator headersIterator = headers.getCc().iterator();
								while (headersIterator.hasNext())
								{
									MailAddress address = (MailAddress)headersIterator.next();
									toCollection.addMailAddress(address);
								}
							}
						}
						else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO))
						{
							originalDisplayTo = StringHelper.normalize(exProp.getItem().toString());
						}
						else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM))
						{
							byte[] followup = (byte[])val;
							FollowUpOptions fu = new FollowUpOptions();
							fu.loadFromBytes(followup);

							buttons = fu.getVotingButtons();
						}
					}
				}

				MimeContentType mitemContent = null;
				if( mappedItem != null)
				{
					mitemContent = mappedItem.getMimeContent();
				}
				else if( postItem != null)
				{
					mitemContent = postItem.getMimeContent();
				}
				if (mitemContent != null)
				{
					MailMessage message = null;

					try
					{
						byte[] bytes = ConvertHelper.toBytes(mitemContent.getValue());
						message = MailMessage.loadFromStream(new MemoryStream(bytes));
					}
					catch (OutOfMemoryError oof)
					{
						// decode the content chunk by chunk through a temporary file
						java.lang.String fileName = PathHelper.getTempFileName();
						try
						{
							FileStream stream = FileHelper.createWriteStream(fileName);
							try
							{
								ChunkEncoder chunkEncoder = new ChunkEncoder(0);

								byte[] outBuffer = new byte[256];

								byte[] srcBuffer = new byte[256];

								int counter = 0;
								int index = 0;

								//while the string could be read entirely
								while (counter + srcBuffer.length < mitemContent.getValue().length())
								{
									//filling the source buffer
									for (index = 0; index < srcBuffer.length; index++)
									{
										srcBuffer[index] = ConvertHelper.toByte(Character.valueOf(mitemContent.getValue().charAt(counter)));
										counter++;
									}

									int byteCount = chunkEncoder.transform(srcBuffer, 0, index, outBuffer, 0);
									stream.write(outBuffer, 0, byteCount);
								}

								//filling the last portion of the source buffer
								index = 0;
								while (counter < mitemContent.getValue().length())
								{
									if (index < srcBuffer.length)
									{
										srcBuffer[index] = ConvertHelper.toByte(Character.valueOf(mitemContent.getValue().charAt(counter)));
										index++;
										counter++;
									}
									else
									{
										break;
									}
								}

								//final transformation
								byte[] tempBuffer = chunkEncoder.finish(srcBuffer, 0, index);
								stream.write(tempBuffer, 0, tempBuffer.length);
								chunkEncoder.close();

							}
							finally
							{
								if (stream != null)
								{
									stream.dispose();
								}
							}

							stream = FileHelper.createReadStream(fileName);

							try
							{
								message = MailMessage.loadFromStream(stream);
								message.applyEncoding(TextEncoding.getInstance());
							}
							finally
							{
								if (stream != null)
								{
									stream.dispose();
								}
							}
						}
						finally
						{
							FileHelper.deleteFile(fileName);
						}
					}

					if (message != null)
					{
						for (PropertyDescriptor descriptor : properties.getKeys())
						{
							Object val = properties.get_Item(descriptor);
							message.getProperties().addItem(descriptor, val);
						}

						if (toCollection != null && (message.getTo() == null || message.getTo().size() <= toCollection.size()))
						{
							message.setTo(toCollection);
						}

						if (buttons != null)
						{
							message.getHeaders().add(StringDecoder.decode(new byte[]{}), buttons);
						}

						if (item.getInternetMessageHeaders() != null &&
							item.getInternetMessageHeaders().size() > 0)
						{

							for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
							{

								if (header != null
									&& !StringHelper.isNullOrEmpty(header.getHeaderName()) &&
									!message.getHeaders().contains(header.getHeaderName()))
								{

									message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
								}
							}

						}

						if (!StringHelper.isNullOrEmpty(item.getItemClass()))
						{

							message.getHeaders().add(StatusCodeTable.getNameForCode(39), item.getItemClass());
						}

						if (!StringHelper.isNullOrEmpty(originalDisplayTo))
						{
							message.getHeaders().add(StatusCodeTable.getNameForCode(40), originalDisplayTo);
						}

						if (mappedItem != null)
						{
							message.isDraft(mappedItem.isDraftSpecified() && mappedItem.isDraft());
							message.setCustomHeaders(mappedItem.getCategoriesArray());
						}

						result.addItem(message);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Fetches the MapiMessage instance.
	 *
	 * @param uri The mail message URI.
	 * @return Returns a MapiMessage instance if success, otherwise null.
	 */
	@Deprecated
	public MapiMessage fetchMapiMessage(String uri)
	{
		return fetchMapiMessage(uri, null);
	}

	/**
	 * Fetches the MapiMessage instance.
	 *
	 * @param uri The mail message URI.
	 * @param extendedProperties The extended properties that should be retrieved.
	 * @return Returns a MapiMessage instance if success, otherwise null.
	 */
	@Deprecated
	public MapiMessage fetchMapiMessage(String uri, Iterable<PropertyDescriptor> extendedProperties)
	{
		MapiMessage[] messages = fetchMapiMessages(com.aspose.email.system.Array.toGenericList(new String[]{uri}), extendedProperties);
		return (messages == null || messages.length == 0) ? null : messages[0];
	}

	/**
	 * Fetches the MapiMessage instances.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @return Returns the fetched MapiMessage instances.
	 */
	public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris)
	{
		return fetchMapiMessages(messageUris, null);
	}

}
