package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ExchangeMessageFetcher extends EWSClient {

    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType findRequest = new FindFolderType();
        findRequest.setFolderShape(new FolderResponseShapeType());
        findRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        findRequest.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
        List<PropertyDescriptor> destinationList = new List<PropertyDescriptor>();
        destinationList.addRange(Array.<PropertyDescriptor>toGenericList(
                new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        findRequest.getFolderShape().setAdditionalProperties(
                buildPaths(destinationList,
                        asIterable(findRequest.getFolderShape().getAdditionalProperties())));
        findRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
        FindFolderResponseMessageType findFolderMessage =
                Bits.<FindFolderResponseMessageType>cast(createRequest()
                        .executeFindFolder(findRequest)
                        .getResponseMessages()
                        .getItems()
                        .get(0), FindFolderResponseMessageType.class);
        if (findFolderMessage != null && findFolderMessage.getResponseClass() == ResponseClassType.SUCCESS) {
            ExchangeFolderInfoCollection publicFolders = new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : findFolderMessage.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder()) {
                publicFolders.addItem(toFolderInfo(folder));
            }
            return publicFolders;
        } else {
            return new ExchangeFolderInfoCollection();
        }
    }

    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listFoldersUnder(parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listFoldersUnder(String parentFolderUri, String remainingFolderName) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return listFolders(toFolderId(parentFolderUri), remainingFolderName);
    }

    private ExchangeFolderInfoCollection listFolders(BaseFolderIdType parentFolderId, String remainingFolderName) {
        if (parentFolderId == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        FindFolderType findRequest = new FindFolderType();
        findRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
        findRequest.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
        findRequest.setFolderShape(new FolderResponseShapeType());
        findRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> destinationList = new List<PropertyDescriptor>();
        destinationList.addRange(Array.<PropertyDescriptor>toGenericList(
                new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));
        findRequest.getFolderShape().setAdditionalProperties(
                buildPaths(destinationList,
                        asIterable(findRequest.getFolderShape().getAdditionalProperties())));

        // With the slash separator enabled, the first path segment is searched here and the rest recursively
        String folderName = null;
        String restOfFolders = null;
        if (remainingFolderName != null) {
            int slashIndex = StringHelper.indexOf(remainingFolderName, "/");
            folderName = getUseSlashAsFolderSeparator() && slashIndex > -1 ?
                    StringHelper.substring(remainingFolderName, 0, slashIndex) : remainingFolderName;
            restOfFolders = getUseSlashAsFolderSeparator() && slashIndex > -1 ?
                    StringHelper.substring(remainingFolderName, slashIndex + 1) : null;

        }

        if (!StringHelper.isNullOrEmpty(folderName)) {
            IsEqualToType restrictionIs = new IsEqualToType();
            PathToUnindexedFieldType path = new PathToUnindexedFieldType();
            path.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            restrictionIs.setItem(path);
            restrictionIs.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType c = new ConstantValueType();
            c.setValue(folderName);
            restrictionIs.getFieldURIOrConstant().setItem(c);
            findRequest.setRestriction(new RestrictionType());
            findRequest.getRestriction().setItem(restrictionIs);
        }
        FindFolderResponseMessageType findFolderMessage =
                (FindFolderResponseMessageType) createRequest().executeFindFolder(findRequest)
                        .getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        if (findFolderMessage.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType folder : findFolderMessage.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo exchangeFolderInfo = toFolderInfo(folder);
                folders.addItem(exchangeFolderInfo);
                if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(restOfFolders) && StringHelper
                        .equalsIgnoreCase(StringHelper.toLowerCase(exchangeFolderInfo.getDisplayName()),
                                StringHelper.toLowerCase(folderName))) {
                    return listFoldersUnder(exchangeFolderInfo.getUri(), restOfFolders);
                }
            }
            return folders;
        } else {
            return folders;
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo pageInfo) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        ExchangeFolderPageInfo epi = (ExchangeFolderPageInfo) pageInfo;
        BaseFolderIdType parentFolderId = toFolderId(parentFolderUri);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(epi.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : epi.getItemsPerPage());
        pageView.setOffset(epi.getItemsPerPage() * epi.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType findRequest = new FindFolderType();
        findRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
        findRequest.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
        findRequest.setFolderShape(new FolderResponseShapeType());
        findRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> destinationList = new List<PropertyDescriptor>();
        destinationList.addRange(Array.<PropertyDescriptor>toGenericList(
                new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        findRequest.getFolderShape().setAdditionalProperties(
                buildPaths(destinationList,
                        asIterable(findRequest.getFolderShape().getAdditionalProperties())));
        if (epi.getItemsPerPage() > 0) {
            findRequest.setItem(pageView);
        }
        FindFolderResponseType response = createRequest().executeFindFolder(findRequest);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
            return epi;
        FindFolderResponseMessageType findFolderMessage =
                (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (findFolderMessage.getResponseClass() == ResponseClassType.SUCCESS) {
            Iterable<BaseFolderType> baseFolders =
                    findFolderMessage.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
            if (findFolderMessage.getRootFolder().getTotalItemsInViewSpecified())
                epi.setTotalCount(findFolderMessage.getRootFolder().getTotalItemsInView());
            if (findFolderMessage.getRootFolder().getIncludesLastItemInRangeSpecified())
                epi.setLastPage(findFolderMessage.getRootFolder().isIncludesLastItemInRange());
            for (BaseFolderType baseFolder : baseFolders) {
                epi.getItems().addItem(this.toFolderInfo(baseFolder));
            }
            return epi;
        } else {
            throw new InvalidOperationException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                            Bits.toText(findFolderMessage.getResponseCode()),
                            findFolderMessage.getMessageText()));
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    protected String subscriptionId;
    protected String watermark;
    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<>();
    // Well-known folder id -> folder kind code
    protected Dictionary<String /* id */, Integer> folderIdMap;
    protected Dictionary<String, String> headers = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    public void updateSubscription() {
        resetSubscription();
        client = createRequest();
        if (folderIdMap == null) {
            folderIdMap = new Dictionary<>();

            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getRootUri())).getId(), (int) 1);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getCalendarUri())).getId(), (int) 2);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getContactsUri())).getId(), (int) 3);
            folderIdMap
                    .addItem(((FolderIdType) toFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), (int) 4);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDraftsUri())).getId(), (int) 5);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getInboxUri())).getId(), (int) 6);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getJournalUri())).getId(), (int) 7);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getNotesUri())).getId(), (int) 8);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getOutboxUri())).getId(), (int) 9);
            folderIdMap
                    .addItem(((FolderIdType) toFolderId(getMailboxInfo().getSentItemsUri())).getId(), (int) 10);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getTasksUri())).getId(), (int) 11);

        }
        SubscribeType subReq = buildSubscribeRequest();
        if (subReq == null) {
            return;
        }

        SubscribeResponseType subscribeResponse = client.executeSubscribe(subReq);
        SubscribeResponseMessageType subRespMessage =
                Bits.<SubscribeResponseMessageType>cast(subscribeResponse.getResponseMessages().getItems().get(0),
                        SubscribeResponseMessageType.class);

        if (subRespMessage != null) {
            if (subRespMessage.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        Bits.toText(((ResponseMessageType) subscribeResponse
                                .getResponseMessages()
                                .getItems()
                                .get(0))
                                .getResponseCode()),
                        ((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0))
                                .getMessageText()));
            } else {
                subscriptionId = subRespMessage.getSubscriptionId();
                watermark = subRespMessage.getWatermark();
            }
        }
        synchronized (syncLock) {

            cancellation = new NotificationState();
            notificationPoller =
                    new NotificationPoller(new NotificationCallback<Object>() {
                        @Override
                        public void handle(Object state) {
                            processNotifications(folderIdMap);
                        }
                    },
                            cancellation.getToken(),
                            cancellation.getToken().register(),
                            2);
            notificationPoller.start();
        }
    }

    private SubscribeType buildSubscribeRequest() {
        List<BaseFolderIdType> idList = new List<BaseFolderIdType>();
        int filter = 0;
        if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType calendarFId = new DistinguishedFolderIdType();
            calendarFId.setId(DistinguishedFolderIdNameType.CALENDAR);
            idList.addItem(calendarFId);
            filter |= getCalendarFolderEventFilter();
        }
        if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.CONTACTS);
            idList.addItem(cFid);
            filter |= getContactsFolderEventFilter();
        }
        if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            idList.addItem(cFid);
            filter |= getDeletedItemsFolderEventFilter();
        }
        if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.DRAFTS);
            idList.addItem(cFid);
            filter |= getDraftsFolderEventFilter();
        }
        if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.INBOX);
            idList.addItem(cFid);
            filter |= getInboxFolderEventFilter();
        }
        if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.JOURNAL);
            idList.addItem(cFid);
            filter |= getJournalFolderEventFilter();
        }
        if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.NOTES);
            idList.addItem(cFid);
            filter |= getNotesFolderEventFilter();
        }
        if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.OUTBOX);
            idList.addItem(cFid);
            filter |= getOutboxFolderEventFilter();
        }
        if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            idList.addItem(cFid);
            filter |= getRootFolderEventFilter();
        }
        if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.SENTITEMS);
            idList.addItem(cFid);
            filter |= getSentItemsFolderEventFilter();
        }
        if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.TASKS);
            idList.addItem(cFid);
            filter |= getTasksFolderEventFilter();
        }
        if (idList.size() == 0) {
            return null;
        }
        BaseFolderIdType[] ids = idList.toArray(new BaseFolderIdType[0]);

        List<NotificationEventTypeType> eventTypesList = new List<NotificationEventTypeType>();
        if ((filter & 0x1) == 0x1) {
            eventTypesList.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((filter & 0x2) == 0x2) {
            eventTypesList.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((filter & 0x4) == 0x4) {
            eventTypesList.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((filter & 0x8) == 0x8) {
            eventTypesList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((filter & 0x10) == 0x10) {
            eventTypesList.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }
        if ((filter & 0x20) == 0x20) {
            eventTypesList.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((filter & 0x40) == 0x40) {
            eventTypesList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }
        NotificationEventTypeType[] types =
                eventTypesList.toArray(new NotificationEventTypeType[0]);
        PullSubscriptionRequestType sr = new PullSubscriptionRequestType();
        sr.setTimeout(getNotificationTimeout() / (60 * 1000));
        if (sr.getTimeout() == 0)
            sr.setTimeout(1);
        sr.setFolderIds(ids);
        sr.setEventTypes(types);
        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setItem(sr);
        return subscribeRequest;
    }

    public void resetSubscription() {
        unsubscribe();

        if (this.subscriptionId == null) {
            return;
        }
        UnsubscribeType unsubRequest = new UnsubscribeType();
        unsubRequest.setSubscriptionId(this.subscriptionId);
        if (client != null) {
            UnsubscribeResponseType unsubResponse = client.executeUnsubscribe(unsubRequest);
            if (((ResponseMessageType) unsubResponse.getResponseMessages().getItems().get(0)).getResponseClass()
                    == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        Bits.toText(((ResponseMessageType) unsubResponse
                                .getResponseMessages()
                                .getItems()
                                .get(0))
                                .getResponseCode()),
                        ((ResponseMessageType) unsubResponse.getResponseMessages().getItems().get(0))
                                .getMessageText()));
            }

        }
        client = null;
        subscriptionId = null;
    }

    abstract static class PropertyHandler {
        abstract int resolve(String value);
    }

    protected NotificationState cancellation;
    protected NotificationPoller notificationPoller;
    private ServiceClient client;
    protected Object syncLock = new Object();
}
