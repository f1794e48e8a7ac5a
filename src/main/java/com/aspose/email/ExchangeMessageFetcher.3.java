package com.aspose.email;
import com.aspose.email.internal.globalization.Culture;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.operators.Bits;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

// Part 3 of 19 of the ExchangeMessageFetcher class. This part holds the message and attachment
// saving helpers, item fetching, and the operations this server version does not support.
// Members used here, declared in other parts:
//   protected ServiceClient createRequest()
//   public String getVersionInfo()
//   static ItemIdType parseItemId(String s)
//   protected BaseFolderIdType toFolderId(String s)
//   public MailMessage fetchMessage(String messageUri)
//   private Dictionary<String, Attachment> loadAttachments(RequestAttachmentIdType[] types, boolean z1)
abstract class ExchangeMessageFetcher extends EWSClient
{

    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();
    private ExchangeImpersonationType impersonation;

    abstract static class PropertyHandler
    {
        abstract int resolve(String itemId);
    }

    private String buildVersionString(ServerVersionInfo version)
    {
        String info = StringHelper.Empty;

        if (version.getMajorVersionSpecified())
        {
            if (!version.getMinorVersionSpecified())
            {
                info = GenderFormatter.format(version.getMajorVersion(), Culture.getInvariantCulture());
            }
            else if (!version.getMajorBuildNumberSpecified())
            {
                info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Bits.box(version.getMajorVersion()),
                    Bits.box(version.getMinorVersion()) });
            }
            else if (!version.getMinorBuildNumberSpecified())
            {
                info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Bits.box(version.getMajorVersion()),
                    Bits.box(version.getMinorVersion()),
                    Bits.box(version.getMajorBuildNumber()) });
            }
            else
            {
                info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Bits.box(version.getMajorVersion()),
                    Bits.box(version.getMinorVersion()),
                    Bits.box(version.getMajorBuildNumber()),
                    Bits.box(version.getMinorBuildNumber()) });
            }
        }

        return info;
    }

    public void saveMessage(final String messageUri, final OutputStream stream)
    {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream s)
            {
                saveMessageInternal(messageUri, s);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MailMessage message = fetchMessage(messageUri);
        if (message != null)
            message.writeTo(stream);
    }

    public void saveMessage(String messageUri, String path)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(path))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        FileStream s = new FileStream(path, 2, 2);
        try
        {
            saveMessageInternal(messageUri, s);
            Metered.trackStream(s);
        }
        finally
        {
            if (s != null)
                s.dispose();
        }
    }

    private ItemType[] fetchItems(Iterable<ItemIdType> items)
    {
        return fetchItemsWithShape(items, DefaultShapeNamesType.ID_ONLY);
    }

    private ItemType[] fetchItemsWithShape(Iterable<ItemIdType> items, DefaultShapeNamesType shape)
    {
        if (items == null)
            return new ItemType[0];

        com.aspose.email.system.collections.generic.List<BaseItemIdType> list = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();

        for (ItemIdType itemId : items)
        {
            itemId.setChangeKey(null);
            list.addItem(itemId);
        }

        if (list.size() == 0)
            return new ItemType[0];

        GetItemType item = new GetItemType();
        item.setItemIds(list.toArray(new BaseItemIdType[0]));
        item.setItemShape(new ItemResponseShapeType());
        item.getItemShape().setBaseShape(shape);

        GetItemResponseType resultItems = createRequest().executeGetItem(item);
        com.aspose.email.system.collections.generic.List<ItemType> itemTypeList = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuilder builder = new TextBuilder();

        for (ItemInfoResponseMessageType info : (List<ItemInfoResponseMessageType>) (List) resultItems.getResponseMessages().getItems())
        {
            if (info.getResponseClass() == ResponseClassType.ERROR)
            {
                if (builder.length() > 0)
                    builder.appendLine();

                builder.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                    new Object[] { Bits.box(info.getResponseCode()),
                    info.getMessageText() });
            }
            else
            {
                itemTypeList.addItem(info.getItems().getItems()[0]);
            }
        }

        if (builder.length() > 0)
            throw new ExchangeException(builder.toString());

        return itemTypeList.toArray(new ItemType[0]);
    }

    public void setReadFlag(String messageUri)
    {
        setReadFlag(messageUri, true);
    }

    public void setReadFlag(String messageUri, boolean isRead)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        ItemType item = fetchItems(Array.toGenericList(new ItemIdType[] { parseItemId(messageUri) }))[0];
        ItemIdType itemId = item.getItemId();
        SetItemFieldType field = new SetItemFieldType();
        PathToUnindexedFieldType uriType = new PathToUnindexedFieldType();
        MessageType message = new MessageType();
        message.setRead(isRead);
        field.setItem1(message);
        uriType.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        field.setItem(uriType);

        ItemChangeType change = new ItemChangeType();
        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = change;

        change.setUpdates(new ItemChangeDescriptionType[1]);
        change.getUpdates().add(field);
        change.setItem(new ItemIdType());
        change.getItem().setId(itemId.getId());
        change.getItem().setChangeKey(itemId.getChangeKey());

        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(itemChanges);
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = createRequest().executeUpdateItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[] { Bits.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void createInboxRule(InboxRule rule)
    {
        createInboxRule(rule, null);
    }

    public void createInboxRule(InboxRule rule, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void updateInboxRule(InboxRule rule)
    {
        updateInboxRule(rule, null);
    }

    public void updateInboxRule(InboxRule rule, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    protected EmailAddressType toEmailAddressType(MailAddress mailAddress)
    {
        EmailAddressType address = new EmailAddressType();

        if (StringHelper.isNullOrEmpty(mailAddress.getId().getEWSId()))
        {
            address.setEmailAddress(mailAddress.getAddress());
            address.setName(mailAddress.getDisplayName());
        }
        else
        {
            // An address with an EWS id refers to a private distribution list
            address.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType itemId = new ItemIdType();
            itemId.setId(mailAddress.getId().getEWSId());
            address.setItemId(itemId);
        }

        return address;
    }

    public void deleteInboxRule(String ruleId)
    {
        deleteInboxRule(ruleId, null);
    }

    public void deleteInboxRule(String ruleId, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public InboxRule[] getInboxRules()
    {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeStreamedItem[] exportItems(String... itemIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeConversation[] findConversations(String folderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteConversationItems(String conversationId)
    {
        deleteConversationItems(conversationId, null);
    }

    public void deleteConversationItems(String conversationId, String contextFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void moveConversationItems(String conversationId, String destinationFolderId)
    {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void copyConversationItems(String conversationId, String destinationFolderId)
    {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void setConversationReadState(String conversationId, boolean isRead)
    {
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String copyItem(String itemUri, String destinationFolderUri)
    {
        if (StringHelper.isNullOrEmpty(itemUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(destinationFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        ItemIdType item = new ItemIdType();
        item.setId(itemUri);
        ItemIdType[] items = new ItemIdType[] { item };

        CopyItemType copyItem = new CopyItemType();
        copyItem.setItemIds(items);

        copyItem.setToFolderId(new TargetFolderIdType());
        copyItem.getToFolderId().setItem(toFolderId(destinationFolderUri));

        List responses = createRequest().executeCopyItem(copyItem).getResponseMessages().getItems();
        MessageType message = null;

        for (ItemInfoResponseMessageType info : (List<ItemInfoResponseMessageType>) responses)
        {
            if (info.getResponseClass() != ResponseClassType.ERROR && (info.getItems() != null && info.getItems().getItems() != null && info.getItems().getItems().length >= 1))
            {
                message = Bits.castAs(info.getItems().getItems()[0], MessageType.class);
            }
            else
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }

        if (message == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        return message.getItemId().getId();
    }

    public void emptyFolder(String folderUri)
    {
        emptyFolder(folderUri, 0);
    }

    public void emptyFolder(String folderUri, int options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public Attachment fetchAttachment(String attachmentUri)
    {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[] { attachmentUri }), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean fetchContent)
    {
        if (attachmentUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (String id : attachmentUris)
        {
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(id);
            list.addItem(attachmentId);
        }

        RequestAttachmentIdType[] ids = list.toArray(new RequestAttachmentIdType[0]);

        if (ids.length < 1)
            return new AttachmentCollection();

        return collectAttachments(ids, fetchContent);
    }

    protected AttachmentCollection collectAttachments(RequestAttachmentIdType[] ids, boolean fetchContent)
    {
        AttachmentCollection attachments = new AttachmentCollection();

        Dictionary<String, Attachment> dictionary = loadAttachments(ids, fetchContent);
        Iterator iterator = dictionary.iterator();

        while (iterator.hasNext())
            attachments.addItem(((KeyValuePair<String, Attachment>) iterator.next()).getValue());

        return attachments;
    }
}
