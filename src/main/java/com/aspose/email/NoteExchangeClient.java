/*
 * Creates, reads and updates MAPI notes in an Exchange mailbox through EWS SOAP calls. createNote
 * converts the note with NoteConverter, saves it in a folder with CreateItem, then uploads its
 * attachments with one CreateAttachment request. fetchMapiNotes turns URIs into item ids and asks
 * GetItem for all properties plus attachments, body and the common and note property sets, then
 * converts each reply back into a MapiNote. updateNote fetches the stored note, converts both
 * versions to messages and lets buildItemChanges compare them into set and delete field changes
 * for one UpdateItem request. Each successful create, fetch or update writes the item URI into the
 * note's OBJECT_URI property, which the one-argument updateNote reads back.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

abstract class NoteExchangeClient extends ContactsClientBase {
    NoteExchangeClient(String url, ICredentials credentials, WebProxy proxy) {
        super(url, credentials, proxy);
    }

    public String createNote(MapiNote note) {
        // Uses the notes folder URI that getMailboxInfo reports, then takes the same path as an
        // explicit folder.
        return createNote(getMailboxInfo().getNotesUri(), note);
    }

    public String createNote(String folder, MapiNote note) {
        // Both arguments are checked before any server call: a null or empty folder raises
        // AsposeArgumentException and a null note raises AsposeArgumentNullException.
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (note == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            CreateItemType createItemRequest = new CreateItemType();
            createItemRequest.setItems(new NonEmptyArrayOfAllItemsType());
            createItemRequest.getItems().setItems(new ItemType[1]);
            // The note is converted using the client's time zone id, the same one fetchMapiNotes
            // uses when converting items back.
            ItemType createdItem = new NoteConverter(note, getTimezoneId()).getMessage();
            createItemRequest.getItems().getItems().add(createdItem);
            createItemRequest.setSavedItemFolderId(new TargetFolderIdType());
            createItemRequest.getSavedItemFolderId().setItem(uriToFolderId(folder));
            // SAVE_ONLY stores the item in the folder without sending anything.
            createItemRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
            ExchangeSoapClient client = getSoapClient();
            CreateItemResponseType createItemResponse = client.executeCreateItem(createItemRequest);
            ItemInfoResponseMessageType createItemResponseMessage = null;
            // A missing or empty response list leaves the message null, which leads to the generic
            // creation failure below.
            if (createItemResponse.getResponseMessages().getItems() != null && createItemResponse.getResponseMessages().getItems().size() > 0) {
                createItemResponseMessage = (ItemInfoResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0);
            }

            if (createItemResponseMessage == null) {
                throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
            } else if (createItemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}", Bits.formatEnum(createItemResponseMessage.getResponseCode()), createItemResponseMessage.getMessageText());
            } else {
                ItemType item = createItemResponseMessage.getItems().getItems()[0];
                String objectUriString = this.itemIdToUri(item.getItemId());
                // The URI is stored on the note before attachments are uploaded, so the note keeps
                // it even if the attachment step later throws.
                note.setProperty(KnownPropertyList.OBJECT_URI, objectUriString);
                // The attachment request is built and sent only when the note has at least one
                // attachment.
                if (note.getAttachments().size() > 0) {
                    CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
                    createAttachmentRequest.setParentItemId(item.getItemId());
                    createAttachmentRequest.setAttachments(new AttachmentType[note.getAttachments().size()]);

                    for(int i = 0; i < note.getAttachments().size(); ++i) {
                        FileAttachmentType fileAttachmentType = new FileAttachmentType();
                        MemoryStream memoryStream = new MemoryStream();

                        // Each attachment is serialized into its own memory stream and rewound to
                        // the start before its bytes are taken; the finally block disposes the
                        // stream even if writeTo throws.
                        try {
                            note.getAttachments().get_Item(i).writeTo(memoryStream);
                            memoryStream.seek(0L, 0);
                            fileAttachmentType.setContent(memoryStream.toArray());
                        } finally {
                            if (memoryStream != null) {
                                memoryStream.dispose();
                            }

                        }

                        // The attachment name comes from the attachment's display name.
                        fileAttachmentType.setName(note.getAttachments().get_Item(i).getDisplayName());
                        createAttachmentRequest.getAttachments().add(fileAttachmentType);
                    }

                    CreateAttachmentResponseType createAttachmentResponse = client.executeCreateAttachment(createAttachmentRequest);
                    Iterator responseIterator = createAttachmentResponse.getResponseMessages().getItems().iterator();

                    // Any non-success reply raises an exception, although the note item itself
                    // already exists on the server by then.
                    while(responseIterator.hasNext()) {
                        ResponseMessageType responseMessageType = (ResponseMessageType)responseIterator.next();
                        if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
                            throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[]{Bits.formatEnum(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
                        }
                    }

                    // The first attachment id carries the parent's root item id and change key as
                    // they stand after the attachments were added, so the URI is rebuilt from them
                    // and replaces the one stored earlier.
                    AttachmentInfoResponseMessageType createAttachmentResponseMessage = (AttachmentInfoResponseMessageType)createAttachmentResponse.getResponseMessages().getItems().get(0);
                    ItemIdType newNoteId = new ItemIdType();
                    newNoteId.setId(createAttachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemId());
                    newNoteId.setChangeKey(createAttachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
                    objectUriString = this.itemIdToUri(newNoteId);
                    note.setProperty(KnownPropertyList.OBJECT_URI, objectUriString);
                }

                return objectUriString;
            }
        }
    }

    @Deprecated
    public MapiNote fetchMapiNote(String noteUri) {
        // Fetches with no custom properties, so only the common and note property sets are
        // requested.
        return fetchMapiNote(noteUri, null);
    }

    @Deprecated
    public MapiNote fetchMapiNote(String noteUri, Iterable<PropertyDescriptor> customProperties) {
        // The single URI is wrapped in a list; null is returned when no note comes back, for
        // example when the server answered with a transient error that the batch method skips.
        IGenericList<MapiNote> calendarEvents = fetchMapiNotes(Array.toGenericList(new String[]{noteUri}), customProperties);
        return calendarEvents.size() > 0 ? (MapiNote)calendarEvents.get_Item(0) : null;
    }

    public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> noteUris) {
        return fetchMapiNotes(noteUris, null);
    }

    public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> noteUris, Iterable<PropertyDescriptor> customProperties) {
        // A null collection is rejected before any request is built; the item ids keep the
        // iteration order of noteUris.
        if (noteUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            List<BaseItemIdType> itemIds = new List();

            for (String currentMapiNoteUriString : noteUris) {
                itemIds.addItem(uriToItemId(currentMapiNoteUriString));
            }

            // Attachments and body are requested by name on top of the ALL_PROPERTIES base shape.
            BasePathToElementType[] additionalFields = new BasePathToElementType[]{createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), createFieldPath(UnindexedFieldURIType.ITEM_BODY)};
            // Takes the known property descriptors that belong to the COMMON and NOTE property
            // sets.
            PropertyDescriptor[] includedMapiPropertyTypes = KnownPropertyList.getValues().find(new PropertyGuid[]{KnownPropertySets.COMMON.getGuid(), KnownPropertySets.NOTE.getGuid()});
            // A null customProperties counts as an empty list; custom descriptors come first and
            // the known ones are appended after them.
            Iterable<PropertyDescriptor> args = customProperties != null ? customProperties : Array.toGenericList(new PropertyDescriptor[0]);
            List<PropertyDescriptor> targetProperties = new List();

            for (PropertyDescriptor allProperties : args) {
                targetProperties.add(allProperties);
            }

            targetProperties.addRange(Array.toGenericList(includedMapiPropertyTypes));
            GetItemType getItemRequest = new GetItemType();
            getItemRequest.setItemIds((BaseItemIdType[])itemIds.toArray(new BaseItemIdType[0]));
            getItemRequest.setItemShape(new ItemResponseShapeType());
            getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            getItemRequest.getItemShape().setAdditionalProperties(buildAdditionalProperties(targetProperties, Array.toGenericList(additionalFields)));
            ExchangeSoapClient exchangeSoapClient = getSoapClient();
            List<MapiNote> mapiNotes = new List();
            // One GetItem request covers every URI, and the response messages are read in the
            // order returned.
            Iterator responseIterator = exchangeSoapClient.executeGetItem(getItemRequest).getResponseMessages().getItems().iterator();

            while(true) {
                while(responseIterator.hasNext()) {
                    ItemInfoResponseMessageType getItemResponseMessage = (ItemInfoResponseMessageType)responseIterator.next();
                    if (getItemResponseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
                        // A successful reply must hold a MessageType as its first item, otherwise
                        // the whole call fails; the note built from it is tagged with its URI.
                        MessageType message = Bits.asType(getItemResponseMessage.getItems().getItems()[0], MessageType.class);
                        if (message == null) {
                            throw new ExchangeException("Object(s) retrieving failed.");
                        }

                        MapiNote mapiNote = (new NoteConverter(message, getTimezoneId())).getNote();
                        mapiNote.setProperty(KnownPropertyList.OBJECT_URI, this.itemIdToUri(message.getItemId()));
                        mapiNotes.addItem(mapiNote);
                    } else if (getItemResponseMessage.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                        throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[]{Bits.formatEnum(getItemResponseMessage.getResponseCode()), getItemResponseMessage.getMessageText()}));
                    }
                }

                // The outer loop runs once: the method returns as soon as the response iterator is
                // exhausted.
                return mapiNotes;
            }
        }
    }

    public String updateNote(MapiNote note) {
        // The URI is read from OBJECT_URI by its tag, as createNote or fetchMapiNotes left it; a
        // missing property or a null string raises AsposeArgumentException.
        MapiProperty objectUriProp = note.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        String objectUri = objectUriProp != null ? objectUriProp.getString() : null;
        if (objectUri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        } else {
            return this.updateNote(objectUri, note, null);
        }
    }

    public String updateNote(String uri, MapiNote note) {
        return updateNote(uri, note, null);
    }

    public String updateNote(String uri, MapiNote note, Iterable<PropertyDescriptor> additionalProperties) {
        if (note == null) {
            // The note is checked for null before the URI, so a call where both are missing
            // reports the note.
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        } else {
            // The server's current copy, including any extra requested properties, is fetched
            // first to serve as the baseline that the edited note is compared with.
            MapiNote originalNote = this.fetchMapiNote(uri, additionalProperties);
            MessageType calendarEvent = (new NoteConverter(note, getTimezoneId())).getMessage();
            MessageType originalItem = (new NoteConverter(originalNote, getTimezoneId())).getMessage();
            ItemChangeType itemChange = new ItemChangeType();
            // The change targets the id parsed from the given uri, not the id of the fetched copy.
            itemChange.setItem(uriToItemId(uri));
            itemChange.setUpdates(buildItemChanges(calendarEvent, originalItem));
            UpdateItemType updateItemRequest = new UpdateItemType();
            // AUTO_RESOLVE leaves the server to settle any conflict with changes made since the
            // copy was read, and SAVE_ONLY below stores the update without sending anything.
            updateItemRequest.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
            updateItemRequest.setItemChanges(new ItemChangeType[]{itemChange});
            updateItemRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
            UpdateItemResponseType updateItemResponse = getSoapClient().executeUpdateItem(updateItemRequest);
            UpdateItemResponseMessageType updateItemResponseMessage = null;
            // As in createNote, a missing or empty response list ends in the generic "Updating
            // failed." exception.
            if (updateItemResponse.getResponseMessages().getItems() != null && updateItemResponse.getResponseMessages().getItems().size() > 0) {
                updateItemResponseMessage = (UpdateItemResponseMessageType)updateItemResponse.getResponseMessages().getItems().get(0);
            }

            if (updateItemResponseMessage == null) {
                throw new ExchangeException("Updating failed.");
            } else if (updateItemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", Bits.formatEnum(updateItemResponseMessage.getResponseCode()), updateItemResponseMessage.getMessageText());
            } else {
                // The URI is rebuilt from the item id in the reply and written back to the note,
                // so a later update by note uses the id that the server returned.
                String uriString = this.itemIdToUri(updateItemResponseMessage.getItems().getItems()[0].getItemId());
                note.setProperty(KnownPropertyList.OBJECT_URI, uriString);
                return uriString;
            }
        }
    }

    /**
     * Subject and body are compared only by presence: they are set when the edited note has them
     * and deleted when only the server copy does; extended property changes follow.
     */
    protected ItemChangeDescriptionType[] buildItemChanges(MessageType actualNote, MessageType exchangeNote) {
        List<ItemChangeDescriptionType> changes = new List();
        this.addFieldChange2(changes, UnindexedFieldURIType.ITEM_SUBJECT, actualNote.getSubject(), actualNote.getSubject() != null, exchangeNote.getSubject() != null);
        this.addFieldChange2(changes, UnindexedFieldURIType.ITEM_BODY, actualNote.getBody(), actualNote.getBody() != null, exchangeNote.getBody() != null);
        addExtendedPropertyChanges(changes, actualNote, exchangeNote);
        return (ItemChangeDescriptionType[])changes.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * buildMessageField runs before the branch, so any field other than subject or body throws
     * even when no change would be emitted; when both values are absent nothing is added.
     */
    void addFieldChange2(List<ItemChangeDescriptionType> changes, UnindexedFieldURIType fieldURI, Object value, boolean newExists, boolean oldExists) {
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        field.setFieldURI(fieldURI);
        MessageType item = this.buildMessageField(fieldURI, value);
        SetItemFieldType setItemField;
        DeleteItemFieldType deleteItemField;
        if (!newExists && oldExists) {
            deleteItemField = new DeleteItemFieldType();
            deleteItemField.setItem(field);
            changes.addItem(deleteItemField);
        } else if (newExists) {
            setItemField = new SetItemFieldType();
            setItemField.setItem(field);
            setItemField.setItem1(item);
            changes.addItem(setItemField);
        }

    }

    /**
     * Only subject and body are supported; a null subject becomes an empty string, and a body
     * value that is not a BodyType fails the cast.
     */
    protected MessageType buildMessageField(UnindexedFieldURIType fieldURI, Object value) {
        MessageType item = new MessageType();
        switch(fieldURI) {
            case ITEM_SUBJECT:
                String subject = (String)value;
                if (subject == null) {
                    subject = "";
                }

                item.setSubject(subject);
                break;
            case ITEM_BODY:
                item.setBody((BodyType)value);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.formatEnum(fieldURI));
        }

        return item;
    }

    /**
     * Each side is keyed by property descriptor, and the first occurrence of a descriptor wins;
     * PidTag descriptors that isIgnoredProperty rejects are dropped, while other descriptor kinds
     * are always kept.
     */
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes, MessageType actualNote, MessageType exchangeNote) {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldCollection = new Dictionary();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newCollection = new Dictionary();
        if (exchangeNote.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : exchangeNote.getExtendedProperty()) {
                PropertyDescriptor type = this.getPropertyDescriptor(property.getExtendedFieldURI());
                PidTagPropertyDescriptor pType = Bits.asType(type, PidTagPropertyDescriptor.class);
                if ((pType == null || !isIgnoredProperty(pType)) && !oldCollection.containsKey(type)) {
                    oldCollection.addItem(type, property);
                }
            }
        }

        PropertyDescriptor type;
        if (actualNote.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : actualNote.getExtendedProperty()) {
                type = this.getPropertyDescriptor(property.getExtendedFieldURI());
                PidTagPropertyDescriptor pType = Bits.asType(type, PidTagPropertyDescriptor.class);
                if ((pType == null || !isIgnoredProperty(pType)) && !newCollection.containsKey(type)) {
                    newCollection.addItem(type, property);
                }
            }
        }

        // Every kept property of the edited note gets a set change, even when its value equals the
        // server's, because values are not compared.
        for(KeyValuePair<PropertyDescriptor, ExtendedPropertyType> addedItem : newCollection) {
            type = (PropertyDescriptor)addedItem.getKey();
            if (!this.isReservedProperty(type)) {
                ExtendedPropertyType property = (ExtendedPropertyType)addedItem.getValue();
                MessageType message = new MessageType();
                message.setExtendedProperty(new ExtendedPropertyType[]{property});
                SetItemFieldType setItemField = new SetItemFieldType();
                setItemField.setItem(property.getExtendedFieldURI());
                setItemField.setItem1(message);
                changes.addItem(setItemField);
            }
        }

        // Only properties missing from the edited note are deleted; for example, server A and B
        // against edited B and C gives set B, set C and delete A.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> removedItem : oldCollection) {
            type = (PropertyDescriptor)removedItem.getKey();
            if (!this.isReservedProperty(type)) {
                ExtendedPropertyType property = (ExtendedPropertyType)removedItem.getValue();
                if (!newCollection.containsKey(type)) {
                    DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
                    deleteItemField.setItem(property.getExtendedFieldURI());
                    changes.addItem(deleteItemField);
                }
            }
        }

    }

    /**
     * Message class, subject and body are never sent as extended properties; subject and body are
     * handled as unindexed fields instead.
     */
    protected boolean isReservedProperty(PropertyDescriptor propertyTag) {
        return PropertyDescriptor.op_Equality(propertyTag, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(propertyTag, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality(propertyTag, KnownPropertyList.BODY);
    }
}
