package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class ExchangeMessageFetcher extends EWSClient {

    // all known properties
    static final KnownPropertyList knownProperties;

    // a set of property resolvers
    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers;

    abstract static class PropertyHandler {
        abstract int resolve(String property);
    }

    private ServiceClient client;
    private ExchangeImpersonationType impersonation;

    protected NotificationState cancellation;
    protected SubscriptionHandle notificationPoller;
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    protected String subscriptionId;
    protected String watermark;

    protected Object syncLock = new Object();

    private void unsubscribe() {
        synchronized (syncLock) {
            if (notificationPoller != null) {
                cancellation.cancel();

                requestLock.set();
                notificationPoller.stop();
                notificationPoller = null;
            }
        }
    }

    protected ResetEvent requestLock = new ResetEvent(false);

    private void processNotifications(Object endpoint) {
        Dictionary<String, Integer> folderKeys = (Dictionary<String, Integer>) endpoint;
        String watermark = this.watermark;

        // constructing requests
        stopped.set(false);
        while (!stopped.get()) {
            requestLock.waitOne(getNotificationsCheckInterval());
            if (cancellation.isCanceled()) {
                return;
            }

            Dictionary<Integer, ServerNotificationEventArgs> eventArgsByFolder = new Dictionary<Integer, ServerNotificationEventArgs>();

            GetEventsType getRequest = new GetEventsType();
            getRequest.setSubscriptionId(subscriptionId);
            getRequest.setWatermark(watermark);

            GetEventsResponseType getResponse = client.executeGetEvents(getRequest);

            // checking response
            if (DateTimeConverter.getResponseMessage(getResponse, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.nameOf(DateTimeConverter.getResponseMessage(getResponse, 0).getResponseCode()), DateTimeConverter.getResponseMessage(getResponse, 0).getMessageText()}));
            }

            // consuming notifications
            GetEventsResponseMessageType message = (GetEventsResponseMessageType) ((JAXBElement) getResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            for (int i = 0; i < message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (cancellation.isCanceled()) {
                    return;
                }

                JAXBElement notification = (JAXBElement) message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventType = notification.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType notificationEvent = (BaseNotificationEventType) notification.getValue();

                watermark = notificationEvent.getWatermark();
                int folderEnum = 0;

                if (notificationEvent instanceof BaseObjectChangedEventType) {
                    int eventTypeValue = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventType);
                    BaseObjectChangedEventType objectChange = (BaseObjectChangedEventType) notificationEvent;

                    FolderIdType folder = objectChange.getParentFolderId();
                    folderEnum = folderKeys.containsKey(folder.getId()) ? folderKeys.get_Item(folder.getId()) : 0;

                    if (folderEnum != 0) {
                        if (eventArgsByFolder.containsKey(folderEnum)) {
                            eventArgsByFolder.get_Item(folderEnum).setEventTypes(eventArgsByFolder.get_Item(folderEnum).getEventTypes() | eventTypeValue);
                        } else {
                            eventArgsByFolder.addItem(folderEnum, new ServerNotificationEventArgs(folderEnum, eventTypeValue));
                        }
                    }
                }
            }

            for (int folder : eventArgsByFolder.getKeys()) {
                if (cancellation.isCanceled()) {
                    return;
                }

                switch (folder) {
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null) {
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null) {
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null) {
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null) {
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 1:
                        if (RootFolderServerNotificationsDelegate != null) {
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sends an e-mail message using the specified from address, recipient address,
     * subject, and message body.
     * This method creates a MailMessage instance and sends it.
     * To specify more complex options use the overloads for MailMessage.
     *
     * @param from    A String that contains the from address.
     * @param to      A String that contains the to address.
     * @param subject A String that contains the message subject.
     * @param body    A String that contains the message body.
     */
    public void send(String from, String to, String subject, String body) {
        if (from == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new AsposeArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }

        MailMessage mailMessage = new MailMessage(from, to, subject, body);
        send(mailMessage);
    }

    /**
     * Sends the specified e-mail message.
     *
     * @param message The message to send.
     */
    public void send(MailMessage message) {
        sendMessage(message, new List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            List<ExtendedPropertyType> sentQueized = buildFollowUpProperties(messageOptions);
            sendMessage(message, sentQueized);
        } else {
            send(message);
        }
    }

    private void sendMessage(MailMessage message, List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType> imMsgProps) {
        sendMessageCore(message, imMsgProps, (String) null);
    }

    private void sendMessageCore(MailMessage message, List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType> imMsgProps, String calendarUid) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }

        ServiceClient client = createRequest();

        // an appointment carried by an alternate view is sent as a calendar item
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView view : message.getAlternateViews()) {
                if (view.contentObject != null) {
                    Appointment appMsg = Bits.as(view.contentObject, Appointment.class);
                    if (appMsg != null) {
                        if (StringHelper.isNullOrEmpty(appMsg.getSummary())) {
                            appMsg.setSummary(message.getSubject());
                        }
                        if (StringHelper.isNullOrEmpty(appMsg.getDescription())) {
                            if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
                                if (!StringHelper.isNullOrEmpty(appMsg.getDescription())) {
                                    appMsg.setDescription(appMsg.getDescription() + StringDecoder.decode(new byte[]{}));
                                }
                                appMsg.setDescription(appMsg.getDescription() + message.htmlBody);
                            } else if (!StringHelper.isNullOrEmpty(message.bodyText)) {
                                if (!StringHelper.isNullOrEmpty(appMsg.getDescription())) {
                                    appMsg.setDescription(appMsg.getDescription() + "\n");
                                }
                                appMsg.setDescription(appMsg.getDescription() + message.bodyText);
                            }
                        }

                        if (appMsg.getAttendees().size() == 0) {
                            appMsg.setAttendees(message.getTo());
                        }

                        if (message.getAttachments() != null) {
                            appMsg.getAttachments().clear();
                            for (Attachment a : message.getAttachments()) {
                                appMsg.getAttachments().addItem(a);
                            }
                        }

                        appMsg.setSummary(message.getSubject());
                        appMsg.setDescription(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
                        appMsg.setDescriptionHtml(message.isBodyHtml());

                        switch (appMsg.getZoneIndex()) {
                            case 0:
                                createAppointment(appMsg, calendarUid);
                                return;
                            case 1:
                                updateAppointment(appMsg, calendarUid);
                                return;
                            case 2:
                                updateProperty(appMsg.getObjectIdentifier(), calendarUid, message.getBody());
                                return;
                        }
                    }
                }
            }
        }

        DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
        distinguishedId.setId(DistinguishedFolderIdNameType.SENTITEMS);

        TargetFolderIdType folderTarget = new TargetFolderIdType();
        folderTarget.setItem(distinguishedId);

        ItemType item = convertMessage(message, true);
        if (imMsgProps != null && imMsgProps.size() != 0) {
            if (item.getExtendedProperty() != null) {
                for (ExtendedPropertyType eProp : item.getExtendedProperty()) {
                    imMsgProps.addItem(eProp);
                }
            }
            item.setExtendedProperty(imMsgProps.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(folderTarget);
        request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{item});

        ResponseMessageType rmt = (ResponseMessageType) client.executeCreateItem(request).getResponseMessages().getItems().get(0);

        // handling response
        if (rmt.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.nameOf(rmt.getResponseCode()), rmt.getMessageText()}));
        }

        message.isDraft(false);
    }

    public SyncFolderResult syncFolder(String folderUri) {
        SyncState syncState = new SyncState(folderUri);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);
        syncState.setSyncType(syncType);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);
        if (ignoreList != null) {
            for (String uid : ignoreList) {
                state.getIgnoreList().add(uid);
            }
        }

        state.setSyncType(1);
        return syncFolder(state);
    }

    static {
        knownProperties = KnownPropertyList.getValues();
        resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();
    }
}
