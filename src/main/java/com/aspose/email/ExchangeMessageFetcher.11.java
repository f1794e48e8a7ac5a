package com.aspose.email;

import com.aspose.email.internal.conversion.Bits;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class ExchangeMessageFetcher extends EWSClient
{
    final static Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    abstract static class PropertyHandler
    {
        abstract int resolve(String stringValue);

    }

    protected ServerVersionInfo serverVersion;
    private ExchangeImpersonationType impersonation;
    String charsetName;

    public String[] appendMessages(String folder, Iterable<MailMessage> messages)
    {
        if (StringExtensions.isNullOrEmpty(folder))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        if (messages == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<ItemType> itemsToSave = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<MailMessage> batch = new com.aspose.email.system.collections.generic.List<MailMessage>();
        com.aspose.email.system.collections.generic.List<MailMessage> rawMessages = new com.aspose.email.system.collections.generic.List<MailMessage>();
        for (MailMessage message : messages)
            rawMessages.add(message);

        // messages are sent to the server in batches of this size
        final int batchSize = 500;
        com.aspose.email.system.collections.generic.List<String> ids = new com.aspose.email.system.collections.generic.List<String>();
        for (int i = 0; i < rawMessages.size(); i++)
        {
            batch.addItem(rawMessages.get_Item(i));
            if (batch.size() < batchSize && i + 1 < rawMessages.size())
                continue;

            CreateItemType request = createItemRequest(folder);
            for (MailMessage message : batch)
            {
                ItemType item = convertMessage(message, false);
                /* recreate extended properties */
                List<ExtendedPropertyType> tmplist = item.getExtendedProperty();
                if (tmplist == null)
                    tmplist = new java.util.ArrayList<ExtendedPropertyType>();
                com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
                extProps.addAll(tmplist);
                long msgFlags = message.isDraft() ? 8L : 4L;
                extProps.addItem(createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongHelper.longToString(msgFlags)));
                DateTime st = DateTime.op_Inequality(message.getDateTime(),DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
                String messageDeliveryTime = st.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
                extProps.addItem(createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDeliveryTime));
                item.setExtendedProperty(extProps.toArray(new ExtendedPropertyType[0]));
                itemsToSave.addItem(item);
                request.getItems().setItems(itemsToSave.toArray(new ItemType[0]));
            }

            CreateItemResponseType response = createRequest().executeCreateItem(request);
            TextBuilder sb = new TextBuilder();
            for (ItemInfoResponseMessageType r : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems())
            {
                if (r.getResponseClass() != ResponseClassType.SUCCESS)
                    sb.appendFormat(StringExtensions.concat(new String[]{"Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[]{})}), new Object[]{Bits.box(r.getResponseCode()), r.getMessageText()});
                else
                    ids.addItem(r.getItems().getItems()[0].getItemId().getId());
            }

            if (sb.length() > 0)
                throw new ExchangeException(StringExtensions.trim(sb.toString()));

            batch.clear();
            itemsToSave.clear();
        }

        return ids.toArray(new String[0]);
    }

    public String appendMessage(MapiMessage mapiMessage)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
    }

    public String appendMessage(MapiMessage mapiMessage, boolean markAsSent)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
    }

    public String appendMessage(String folder, MapiMessage mapiMessage, boolean markAsSent)
    {
        if (StringExtensions.isNullOrEmpty(folder))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        if (mapiMessage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MailMessage message = mapiMessage.toMailMessage(new MailConversionOptions());
        if (message.isDraft() == markAsSent)
        {
            message = message.deepClone();
            message.isDraft(markAsSent);
        }

        ItemType item = convertMessage(message, false);

        final ExchangeMessageFetcher fetcher = this;
        ContactMapper.mapProperties(mapiMessage, null, item, new ItemPropertyFilter()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

			@Override
			public boolean accepts(PropertyDescriptor descriptor) {
				return fetcher.isMessageContentProperty(descriptor);
			}
        });

        /* recreate extended properties */
        long messageFlags = markAsSent ? 4L : 8L;
        buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongHelper.longToString(messageFlags), charsetName);

        DateTime st = DateTime.op_Inequality(message.getDateTime(),DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
        String messageDeliveryTime = st.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
        createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDeliveryTime);

        CreateItemType request = createItemRequest(folder);
        request.getItems().setItems(new ItemType[]{item});

        CreateItemResponseType response = createRequest().executeCreateItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));

        return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    protected final boolean isMessageContentProperty(PropertyDescriptor descriptor)
    {
        return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
    }

    private CreateItemType createItemRequest(String folder)
    {
        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folder));

        request.setItems(new NonEmptyArrayOfAllItemsType());
        return request;
    }

    protected BaseFolderIdType toFolderId(String folder)
    {
        if (StringExtensions.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        folder = StringExtensions.replace(folder, " ", "");
        if (StringExtensions.equals(StringExtensions.toLower(folder), StringDecoder.decode(new byte[]{})))
        {
            DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
            dId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            return dId;
        }
        else if (DistinguishedFolderIdNameType.isDefined(StringExtensions.toLower(folder)))
        {
            DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
            dId.setId(DistinguishedFolderIdNameType.fromValue(folder.toLowerCase()));
            return dId;
        }

        // folder uri layout: "<id length>:<id><change key>"
        FolderIdType fId = new FolderIdType();
        int sep = StringExtensions.indexOf(folder, ':');
        if (sep < 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        int[] n = new int[]{0};
        if (!GenderFormatter.tryParse(StringExtensions.substring(folder, 0, sep), n))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        int idLength = n[0];
        fId.setId(StringExtensions.substring(folder, sep + 1, idLength));
        fId.setChangeKey(StringExtensions.substring(folder, sep + 1 + idLength));

        return fId;
    }

    protected String folderIdToString(FolderIdType folderUri)
    {
        if (folderUri == null || StringExtensions.isNullOrEmpty(folderUri.getId()))
            return null;

        return StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(folderUri.getId().length()), folderUri.getId(), folderUri.getChangeKey()});
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
        dId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return getOrCreateFolder(dId, name, permissions, null);
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
        dId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return getOrCreateFolder(dId, name, permissions, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return getOrCreateFolder(toFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String name)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null);
    }

    public ExchangeFolderInfo createFolder(String name, int folderType)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return getOrCreateFolder(toFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return getOrCreateFolder(toFolderId(parentFolderUri), name, permissions, folderClass);
    }

}
