/*
 * Creates and updates calendar items on an Exchange Web Services server from Appointment objects,
 * and passes extended-property, item-URI and time-zone work on to ExchangeMessageFetcher.
 * createAppointment sends the appointment's iCalendar form as base64 MIME content and stores the
 * returned item id on the appointment's object identifier. The two update methods need that stored
 * id: they build one set-field change per property and send them together in one UpdateItem
 * request through updateCalendarItem. Both the create and the update reply go through
 * checkResponse, which turns any non-success response into an ExchangeException.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

abstract class ExchangeWebServiceClient extends TaskServiceBase implements IEWSClient {
    static {
        // Runs once, when the class is initialized and before any instance exists, so the static
        // conversion helpers below can rely on the parsers being filled.
        staticInitialize();
    }

    // fills the parsers that turn the EWS names of enumerated extended properties into their values
    private static void staticInitialize() {
        ExchangeMessageFetcher.initValueParsers();
    }

    public ExchangeWebServiceClient(String url, ICredentials credentials, WebProxy proxy, boolean primaryMailboxOnly, String userAgent, ServerVersionInfo version, RequestContext cookieContainer) {
        // Java requires the base constructor to run first, so the base class receives url before
        // the null and empty checks below.
        super(url, credentials, proxy);
        // A null url raises ArgumentNullException and an empty one raises ArgumentException; only
        // a non-empty url reaches the field assignments.
        if (url == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (url.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            this.cookieContainer = cookieContainer;
            this.primaryMailboxOnly = primaryMailboxOnly;
            this.userAgent = userAgent;
            this.version = version;
            // The check interval is set to 30 000, written as 1000 * 30.
            this.setNotificationsCheckInterval(1000 * 30);
            // The ten folders other than Inbox all get filter value 55, while Inbox gets 119 on
            // its own line.
            this.setRootFolderEventFilter(55);
            this.setOutboxFolderEventFilter(55);
            this.setSentItemsFolderEventFilter(55);
            this.setDeletedItemsFolderEventFilter(55);
            this.setCalendarFolderEventFilter(55);
            this.setContactsFolderEventFilter(55);
            this.setDraftsFolderEventFilter(55);
            this.setJournalFolderEventFilter(55);
            this.setNotesFolderEventFilter(55);
            this.setTasksFolderEventFilter(55);
            this.setInboxFolderEventFilter(119);
        }
    }

    // meeting requests and updates go to every attendee, with a copy in the organizer's mailbox
    // (the update operation takes the same value as the create one)
    private static final String SEND_TO_ALL_AND_SAVE_COPY = CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY.value();

    /**
     * Creates the appointment (its iCalendar form) as a calendar item of the folder, the Calendar
     * folder when none is given, and sends its meeting requests; returns the id of the item.
     */
    @Override
    public String createAppointment(Appointment appointment, String folderUri) {
        // The appointment is written into memory as bytes, and those bytes are base64-encoded
        // because the MIME content element carries text.
        MemoryStream ics = new MemoryStream();
        appointment.saveTo(ics);
        MimeContentType mime = new MimeContentType();
        mime.setValue(ConversionHelper.toBase64String(ics.toArray()));
        CalendarItemType item = new CalendarItemType();
        item.setMimeContent(mime);

        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(new TargetFolderIdType());
        // toCalendarFolderId turns a null or empty folderUri into the distinguished Calendar
        // folder; any other value goes through toFolderId.
        request.getSavedItemFolderId().setItem(toCalendarFolderId(folderUri));
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setItems(new ItemType[]{item});

        // Only one item is sent, so only the first response message is read; checkResponse throws
        // on failure before the item list is touched, and the reply is expected to be an
        // ItemInfoResponseMessageType.
        ItemInfoResponseMessageType message = (ItemInfoResponseMessageType) checkResponse(
                createRequest().executeCreateItem(request).getResponseMessages().getItems().get(0));
        ItemIdType id = message.getItems().getItems()[0].getItemId();
        // Storing the EWS id on the appointment lets updateAppointment and updateProperty find the
        // item later; without it updateCalendarItem throws.
        appointment.getObjectIdentifier().setEWSId(id.getId());
        return id.getId();
    }

    /** Writes the summary, description, location and times of a saved appointment to its item and sends the update. */
    @Override
    public void updateAppointment(Appointment appointment, String folderUri) {
        // Each change gets its own CalendarItemType, because a set-field change carries one field
        // path plus an item holding only that field; five changes are built here: subject, body,
        // location, start and end.
        List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();
        CalendarItemType subject = new CalendarItemType();
        subject.setSubject(appointment.getSummary());
        changes.addItem(setField(UnindexedFieldURIType.ITEM_SUBJECT, subject));
        CalendarItemType body = new CalendarItemType();
        body.setBody(toBody(appointment.getDescription(), appointment.isDescriptionHtml()));
        changes.addItem(setField(UnindexedFieldURIType.ITEM_BODY, body));
        CalendarItemType location = new CalendarItemType();
        location.setLocation(appointment.getLocation());
        changes.addItem(setField(UnindexedFieldURIType.CALENDAR_LOCATION, location));
        CalendarItemType start = new CalendarItemType();
        // The Java start and end dates are turned into DateTime and then into the XML calendar
        // form the request needs.
        start.setStart(DateTimeConverter.toXmlCalendarFromJava(DateTime.fromJava(appointment.getStartDate())));
        changes.addItem(setField(UnindexedFieldURIType.CALENDAR_START, start));
        CalendarItemType end = new CalendarItemType();
        end.setEnd(DateTimeConverter.toXmlCalendarFromJava(DateTime.fromJava(appointment.getEndDate())));
        changes.addItem(setField(UnindexedFieldURIType.CALENDAR_END, end));
        updateCalendarItem(appointment.getObjectIdentifier(), changes);
    }

    /** Replaces the body of the calendar item the identifier names and sends the update. */
    @Override
    protected void updateProperty(ObjectIdentifier objectIdentifier, String folderUri, String body) {
        List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();
        CalendarItemType item = new CalendarItemType();
        item.setBody(toBody(body, false));
        changes.addItem(setField(UnindexedFieldURIType.ITEM_BODY, item));
        updateCalendarItem(objectIdentifier, changes);
    }

    /**
     * The identifier must be non-null and must hold a non-empty EWS id, which createAppointment
     * stores; otherwise no request is sent and an ExchangeException is raised.
     */
    private void updateCalendarItem(ObjectIdentifier objectIdentifier, List<ItemChangeDescriptionType> changes) {
        if (objectIdentifier == null || StringHelper.isNullOrEmpty(objectIdentifier.getEWSId())) {
            throw new ExchangeException("The appointment has not been saved on the server");
        }
        ItemIdType id = new ItemIdType();
        // Only the id is set and no change key is given, so the change targets the item itself
        // rather than a specific version of it.
        id.setId(objectIdentifier.getEWSId());
        ItemChangeType change = new ItemChangeType();
        change.setItem(id);
        change.setUpdates(changes.toArray(new ItemChangeDescriptionType[0]));

        UpdateItemType request = new UpdateItemType();
        // ALWAYS_OVERWRITE makes the given values replace what the server holds, even if the item
        // changed on the server since it was read.
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setSendMeetingInvitationsOrCancellations(SEND_TO_ALL_AND_SAVE_COPY);
        request.setItemChanges(new ItemChangeType[]{change});
        // All changes travel in one request with one ItemChange, so only the first response
        // message is checked.
        checkResponse(createRequest().updateItem(request).getResponseMessages().getItems().get(0));
    }

    private BaseFolderIdType toCalendarFolderId(String folderUri) {
        if (!StringHelper.isNullOrEmpty(folderUri)) {
            return toFolderId(folderUri);
        }
        DistinguishedFolderIdType calendar = new DistinguishedFolderIdType();
        calendar.setId(DistinguishedFolderIdNameType.CALENDAR);
        return calendar;
    }

    private static SetItemFieldType setField(UnindexedFieldURIType field, CalendarItemType value) {
        SetItemFieldType set = new SetItemFieldType();
        set.setItem(toUnindexedFieldPath(field));
        set.setItem1(value);
        return set;
    }

    private static BodyType toBody(String text, boolean html) {
        BodyType body = new BodyType();
        body.setBodyType1(html ? BodyTypeType.HTML : BodyTypeType.TEXT);
        // A null text becomes an empty body, so the body element always has a value; the html flag
        // chooses between HTML and TEXT.
        body.setValue(text == null ? "" : text);
        return body;
    }

    private static ResponseMessageType checkResponse(ResponseMessageType message) {
        // Any response class other than SUCCESS throws, and the message carries the server's
        // response code and message text.
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("The calendar item request failed. Response code: {0}, Message text: {1}",
                    new Object[]{message.getResponseCode(), message.getMessageText()}));
        }
        return message;
    }

    /** The property descriptor of an extended field path. */
    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field) {
        return ExchangeMessageFetcher.parsePropertyDescriptor(field);
    }

    /** The value of an extended property as the type its descriptor gives. */
    static Object toPropertyValue(PropertyDescriptor descriptor, Object value, String folderTimeZone) {
        return ExchangeMessageFetcher.convertPropertyValue(descriptor, value, folderTimeZone);
    }

    /**
     * Builds the EWS extended property element for a descriptor and value, which is the reverse
     * direction of toPropertyValue.
     */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
        return ExchangeMessageFetcher.createExtendedProperty(descriptor, value);
    }

    /** The URI of an item: its id and change key in the stored item id format. */
    static String getObjectUri(ItemIdType itemId) {
        return ExchangeMessageFetcher.formatItemId(itemId);
    }

    /** A UTC (or local) time in the given time zone. */
    static DateTime convertTime(DateTime time, String timeZone) {
        return ExchangeMessageFetcher.convertToTimeZone(time, timeZone);
    }
}
