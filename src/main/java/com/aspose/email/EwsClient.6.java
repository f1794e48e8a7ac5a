package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

class EwsClient extends ExchangeWebServiceClient implements IEWSClient {

    ExchangeConversation convertConversation(ConversationType conversation) {
        if (conversation == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeConversation result = new ExchangeConversation();
        if (conversation.getCategories() != null) {
            result.getCategories().addRange(conversation.getCategories().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalCategories() != null) {
            result.getGlobalCategories().addRange(conversation.getGlobalCategories().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalItemClasses() != null) {
            result.getGlobalItemClasses().addRange(conversation.getGlobalItemClasses().getItemClass().toArray(new String[]{}));
        }
        if (conversation.getGlobalUniqueRecipients() != null) {
            result.getGlobalUniqueRecipients().addRange(conversation.getGlobalUniqueRecipients().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalUniqueSenders() != null) {
            result.getGlobalUniqueSenders().addRange(conversation.getGlobalUniqueSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalUniqueUnreadSenders() != null) {
            result.getGlobalUniqueUnreadSenders().addRange(conversation.getGlobalUniqueUnreadSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getItemClasses() != null) {
            result.getItemClasses().addRange(conversation.getItemClasses().getItemClass().toArray(new String[]{}));
        }
        if (conversation.getUniqueRecipients() != null) {
            result.getUniqueRecipients().addRange(conversation.getUniqueRecipients().getString().toArray(new String[]{}));
        }
        if (conversation.getUniqueSenders() != null) {
            result.getUniqueSenders().addRange(conversation.getUniqueSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getUniqueUnreadSenders() != null) {
            result.getUniqueUnreadSenders().addRange(conversation.getUniqueUnreadSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalItemIds() != null) {
            for (Object itm : conversation.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itm == null) {
                    continue;
                }
                ItemIdType itmType = Bits.as(itm, ItemIdType.class);
                if (itmType != null) {
                    result.getGlobalItemIds().addItem(itmType.getId());
                    continue;
                }
                if (Bits.is(itm,
                        OccurrenceItemIdType.class)) {
                    result.getGlobalItemIds().addItem(((OccurrenceItemIdType) itm).getRecurringMasterId());
                    continue;
                }
                if (Bits.is(itm,
                        RecurringMasterItemIdType.class)) {
                    result.getGlobalItemIds().addItem(((RecurringMasterItemIdType) itm).getOccurrenceId());
                }
            }
        }
        if (conversation.getItemIds() != null) {
            for (Object itm : conversation.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itm == null) {
                    continue;
                }
                ItemIdType itmType = Bits.as(itm, ItemIdType.class);
                if (itmType != null) {
                    result.getItemIds().addItem(itmType.getId());
                    continue;
                }
                if (Bits.is(itm,
                        OccurrenceItemIdType.class)) {
                    result.getItemIds().addItem(((OccurrenceItemIdType) itm).getRecurringMasterId());
                    continue;
                }
                if (Bits.is(itm,
                        RecurringMasterItemIdType.class)) {
                    result.getItemIds().addItem(((RecurringMasterItemIdType) itm).getOccurrenceId());
                }
            }
        }
        if (conversation.getConversationId() != null) {
            result.setConversationId(conversation.getConversationId().getId());
        }
        result.setConversationTopic(conversation.getConversationTopic());
        result.setFlagStatus(conversation.getFlagStatus() != null ? toFlagStatusCode(conversation.getFlagStatus())
                : -1);
        result.setGlobalFlagStatus(conversation.getGlobalFlagStatus() != null
                ? toFlagStatusCode(conversation.getGlobalFlagStatus())
                : -1);
        result.setHasAttachments(conversation.isHasAttachments() != null && conversation.isHasAttachments());
        result.setGlobalHasAttachments(conversation.isGlobalHasAttachments() != null && conversation.isGlobalHasAttachments());
        result.setGlobalImportance(conversation.getGlobalImportance() != null
                ? toImportanceValue(conversation.getGlobalImportance())
                : -1);
        if (conversation.getLastDeliveryTime() != null) {
            result.setLastDeliveryTime(DateTimeConverter.toDateTime(conversation.getLastDeliveryTime()));
        }
        if (conversation.getGlobalLastDeliveryTime() != null) {
            result.setGlobalLastDeliveryTime(DateTimeConverter.toDateTime(conversation.getGlobalLastDeliveryTime()));
        }
        if (conversation.getGlobalMessageCount() != null) {
            result.setGlobalMessageCount(conversation.getGlobalMessageCount());
        }
        if (conversation.getGlobalSize() != null) {
            result.setGlobalSize(conversation.getGlobalSize());
        }
        if (conversation.getGlobalUnreadCount() != null) {
            result.setGlobalUnreadCount(conversation.getGlobalUnreadCount());
        }
        if (conversation.getMessageCount() != null) {
            result.setMessageCount(conversation.getMessageCount());
        }
        if (conversation.getSize() != null) {
            result.setSize(conversation.getSize());
        }
        if (conversation.getUnreadCount() != null) {
            result.setUnreadCount(conversation.getUnreadCount());
        }
        result.setImportance(conversation.getImportance() != null ? toImportanceValue(conversation.getImportance())
                : -1);
        return result;
    }

    int toFlagStatusCode(FlagStatusType statusType) {
        switch (statusType) {
        case COMPLETE:
            return 2;
        case FLAGGED:
            return 1;
        case NOT_FLAGGED:
            return 0;
        default:
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        return uploadItems(items, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items,
            String parentFolderUri) {
        return updateItemsCore(items);
    }

    private ExchangeUploadItemResult[] updateItemsCore(ExchangeStreamedItem[] items) {
        if (items == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemChangeType> modifyItemAssociations = new List<ItemChangeType>();
        for (ExchangeStreamedItem exchangeContactItem : items) {
            ItemChangeType itemChange = new ItemChangeType();
            itemChange.setItem(toItemId(exchangeContactItem.getItemId()));
            itemChange.setUpdates(ContactMapper.createUpdates(exchangeContactItem));
            modifyItemAssociations.addItem(itemChange);
        }
        UpdateItemType updateRequest = new UpdateItemType();
        updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType itemChangeType : modifyItemAssociations) {
            updateRequest.getItemChanges().add(itemChangeType);
        }
        updateRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType response = getServiceProxy().updateItem(updateRequest);

        ArrayList results = new ArrayList();
        if ((response.getResponseMessages() != null) && (response.getResponseMessages().getItems() != null)) {
            for (ResponseMessageType item : response.getResponseMessages().getItems()) {
                UpdateItemResponseMessageType updateResponse = (UpdateItemResponseMessageType) Bits.as(item,
                        UpdateItemResponseMessageType.class);
                if (updateResponse != null) {
                    ExchangeUploadItemResult wrapper = new ExchangeUploadItemResult();
                    wrapper.setSuccessful(item.getResponseClass() == ResponseClassType.SUCCESS);
                    if (!wrapper.isSuccessful()) {
                        wrapper.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{item.getResponseCode(), item.getMessageText()}));
                    }
                    results.addItem(wrapper);
                }
            }
        }

        return Bits.cast(results.toArray(Bits.newArray(ExchangeUploadItemResult.class)),
                ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] items, String parentFolderUri,
            CreateActionType action) {
        if (items == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersion() != null)
                && (getServerVersionInfo().getMajorVersion() <= 14)
                && (getServerVersionInfo().getMinorVersion() != null) && (getServerVersionInfo().getMinorVersion() < 1)) {
            throw new ExchangeException(
                    StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UploadItemsType uploadRequest = new UploadItemsType();
        uploadRequest.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < items.length; i++) {
            // New items must come without an id; items to update must carry one
            if (StringHelper.isNullOrEmpty(items[i].getItemId())) {
                if (action != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(i)}));
                }

            } else if (action == CreateActionType.CREATE_NEW) {
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(i)}));
            }

            uploadRequest.getItems().getItem().add(createUploadItem(items[i], parentFolderUri, action));
        }
        UploadItemsResponseType response = getServiceProxy().uploadItems(uploadRequest);

        ArrayList results = new ArrayList();
        if ((response.getResponseMessages() != null)
                && (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)) {
            for (JAXBElement<? extends ResponseMessageType> item : response
                    .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                UploadItemsResponseMessageType us = Bits.as(
                        ((ResponseMessageType) item.getValue()),
                        UploadItemsResponseMessageType.class);
                if (us != null) {
                    results.addItem(toUploadItemResult(us));
                }
            }
        }

        return Bits.cast(results.toArray(Bits.newArray(ExchangeUploadItemResult.class)),
                ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType response) {
        if (response == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(response.getResponseClass() == ResponseClassType.SUCCESS);
        if (!result.isSuccessful()) {
            result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        if (response.getItemId() != null) {
            result.setId(response.getItemId().getId());
        }
        return result;
    }

    UploadItemType createUploadItem(ExchangeStreamedItem item, String parentFolderUri, CreateActionType action) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        UploadItemType uploadItem = new UploadItemType();
        uploadItem.setData(item.getData());
        if (!StringHelper.isNullOrEmpty(item.getItemId())) {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(item.getItemId());
        }
        uploadItem.setParentFolderId(Bits.as(toFolderId(parentFolderUri), FolderIdType.class));
        uploadItem.setCreateAction(action);
        return uploadItem;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        if (itemIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersion() != null)
                && (getServerVersionInfo().getMajorVersion() <= 14)
                && (getServerVersionInfo().getMinorVersion() != null) && (getServerVersionInfo().getMinorVersion() < 1)) {
            throw new ExchangeException(
                    StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ArrayList itemIdList = new ArrayList();
        for (String uri : itemIds) {
            if (!StringHelper.isNullOrEmpty(uri)) {
                ItemIdType item = new ItemIdType();
                item.setId(uri);
                itemIdList.addItem(item);
            }
        }

        if (itemIdList.size() <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExportItemsType exportRequest = new ExportItemsType();
        exportRequest.setItemIds(new NonEmptyArrayOfItemIdsType());
        exportRequest.getItemIds().getItemId().addAll(itemIdList);

        ExportItemsResponseType response = getServiceProxy().exportItems(exportRequest);
        ArrayList result = new ArrayList();
        if ((response.getResponseMessages() != null)
                && (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)) {
            for (JAXBElement<? extends ResponseMessageType> item : response
                    .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                ResponseMessageType message = (ResponseMessageType) item.getValue();
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{Bits.box(message.getResponseCode()), message.getMessageText()}));
                }

                ExportItemsResponseMessageType exportResponse = Bits
                        .as(message, ExportItemsResponseMessageType.class);
                if (exportResponse != null) {
                    result.addItem(toStreamedItem(exportResponse));
                }
            }
        }

        return Bits.cast(result.toArray(Bits.newArray(ExchangeStreamedItem.class)),
                ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType response) {
        if (response == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (response.getItemId() != null) {
            item.setItemId(response.getItemId().getId());
        }
        item.setData(response.getData());
        return item;
    }
}
