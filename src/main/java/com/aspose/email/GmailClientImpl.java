/*
 * Implements the calendar, access-rule, settings and contact operations of a Google client by
 * delegating each one to its own request or command object. Most methods follow the same pattern:
 * build the request with this client, call execute, then read the result from the request.
 * Compound operations chain these requests in a fixed order, such as inserting a base calendar
 * before its extended settings, or saving a contact before uploading its photo.
 */
package com.aspose.email;

import com.aspose.email.internal.handlers.SetPointHandler;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GmailClientImpl extends GmailClient implements IGmailClient {
    /**
     * The four constructors only forward their arguments to GmailClient, covering the
     * client-id/secret, email/password/host and named-application combinations.
     */
    public GmailClientImpl(String clientId, String clientSecret) {
        super(clientId, clientSecret);
    }

    public GmailClientImpl(String email, SetPointHandler password, String host) {
        super(email, password, host);
    }

    public GmailClientImpl(String appName, String clientId, String clientSecret, String token) {
        super(appName, clientId, clientSecret, token);
    }

    public GmailClientImpl(String appName, String email, String clientSecret, SetPointHandler password,
            String host) {
        super(appName, email, clientSecret, password, host);
    }

    @Override
    public ExtendedCalendar[] listCalendars() {
        // Defaults to a minimum access role of 0 and excludes hidden calendars.
        return this.listCalendars(0, false);
    }

    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
        // The role and the showHidden flag are set on the request before execute; showHidden is
        // passed as the request's include-deleted setting.
        CalendarsRequest request = new CalendarsRequest(this);
        request.setAccessRole(minAccessRole);
        request.setIncludeDeleted(showHidden);
        request.execute();
        return request.getCalendars();
    }

    public ExtendedCalendar insertExtendedCalendar(ExtendedCalendar calendar, boolean useColorRgbFormat) {
        ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, calendar, useColorRgbFormat);
        request.execute();
        return request.getCalendar();
    }

    public Calendar insertCalendar(Calendar calendar) {
        CalendarRequest request = new CalendarRequest(this, calendar);
        request.execute();
        return request.getCalendar();
    }

    @Override
    public final String createCalendar(Calendar calendar) {
        return createCalendar(calendar, false);
    }

    @Override
    public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
        // A null calendar is rejected before any request is sent.
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        final Calendar result = this.insertCalendar(calendar);
        // The id assigned by the service is copied onto the caller's object before the extended
        // insert. The extended insert therefore receives the calendar with its new id, and the
        // caller's calendar carries the server id.
        calendar.setId(result.getId());

        // Only calendars that are ExtendedCalendar instances get the second request; safeCast
        // yields null for a plain Calendar, which needs only the base insert.
        final ExtendedCalendar extendedCalendar = TypeHelper.safeCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null) {
            this.insertExtendedCalendar(extendedCalendar, useColorRgbFormat);
        }

        // Returns the id from the base insert, even when an extended insert also ran.
        return result.getId();
    }

    @Override
    public final void updateCalendar(Calendar calendar) {
        this.updateCalendar(calendar, false);
    }

    @Override
    public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Base properties are sent first and extended ones second, matching the order used by
        // createCalendar.
        this.sendCalendarUpdate(calendar);

        final ExtendedCalendar extendedCalendar = TypeHelper.safeCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null) {
            this.sendExtendedCalendarUpdate(extendedCalendar, useColorRgbFormat);
        }
    }

    public Calendar sendCalendarUpdate(Calendar calendar) {
        GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
        request.execute();
        return request.getCalendar();
    }

    public ExtendedCalendar sendExtendedCalendarUpdate(ExtendedCalendar calendar, boolean useColorRgbFormat) {
        GmailExtendedCalendarRequest request = new GmailExtendedCalendarRequest(this, calendar, useColorRgbFormat);
        request.execute();
        return request.getCalendar();
    }

    @Override
    public final ExtendedCalendar fetchCalendar(String calendarId) {
        return this.requestCalendar(calendarId);
    }

    public ExtendedCalendar requestCalendar(String calendarId) {
        CalendarRequest2 request = new CalendarRequest2(this, calendarId);
        request.execute();
        return request.getCalendar();
    }

    public void deleteCalendarRecord(String calendarId) {
        ImapNamespaceCommand2 command = new ImapNamespaceCommand2(this, calendarId);
        command.execute();
    }

    public void deleteCalendarEvents(String calendarId) {
        ImapListCommand3 command = new ImapListCommand3(this, calendarId);
        command.execute();
    }

    @Override
    public final void deleteCalendar(String calendarId) {
        // Deleting takes two commands: the calendar record first, then its events, each executed
        // before the next starts.
        this.deleteCalendarRecord(calendarId);
        this.deleteCalendarEvents(calendarId);
    }

    @Override
    public void clearCalendar(String calendarId) {
        GmailFolderRequest request = new GmailFolderRequest(this, calendarId);
        request.execute();
    }

    @Override
    public Appointment[] listAppointments(String calendarId) {
        AppointmentsRequest request = new AppointmentsRequest(this, calendarId);
        request.execute();
        return request.getAppointments();
    }

    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {
        AppointmentCreateRequest command = new AppointmentCreateRequest(this, calendarId, appointmentId);
        command.execute();
        return command.getAppointments();
    }

    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment) {
        AppointmentRequest2 request = new AppointmentRequest2(this, calendarId, appointment);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        AppointmentDownload command = new AppointmentDownload(this, calendarId, appointment);
        command.execute();
        return command.getResult();
    }

    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId) {
        AppointmentRequest3 request = new AppointmentRequest3(this, calendarId, appointmentId);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {
        // Passes null for the notification flag, whereas the overload below passes the caller's
        // boolean.
        AppointmentRequest request = new AppointmentRequest(this, sourceCalendarId, destinationCalendarId,
                appointmentId, null);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId,
            boolean sendNotifications) {
        AppointmentRequest request = new AppointmentRequest(this, sourceCalendarId, destinationCalendarId,
                appointmentId, sendNotifications);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment) {
        GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public void deleteAppointment(String calendarId, String appointmentId) {
        ImapLoginCommand command = new ImapLoginCommand(this, calendarId, appointmentId);
        command.execute();
    }

    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule role) {
        RuleRequest request = new RuleRequest(this, calendarId, role);
        request.execute();
        return request.getRule();
    }

    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role) {
        GmailAccessRuleRequest request = new GmailAccessRuleRequest(this, calendarId, role);
        request.execute();
        return request.getRule();
    }

    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String roleId) {
        AccessRuleRequest request = new AccessRuleRequest(this, calendarId, roleId);
        request.execute();
        return request.getRule();
    }

    @Override
    public void deleteAccessRule(String calendarId, String roleId) {
        GmailAuthInfo command = new GmailAuthInfo(this, calendarId, roleId);
        command.execute();
    }

    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {
        AccessRulesRequest request = new AccessRulesRequest(this, calendarId);
        request.execute();
        return request.getRules();
    }

    @Override
    public Dictionary<String, String> getSettings() {
        GmailLabelsState request = new GmailLabelsState(this);
        request.execute();
        return request.getLabels();
    }

    @Override
    public String getSetting(String setting) {
        GmailPageTokenReader request = new GmailPageTokenReader(this, setting);
        request.execute();
        // The value of the requested setting is read back through the reader's getNextPageToken
        // accessor.
        return request.getNextPageToken();
    }

    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
        FreebusyRequest request = new FreebusyRequest(this, query);
        request.execute();
        return request.getResponse();
    }

    @Override
    public ColorsInfo getColors() {
        ColorsInfoRequest request = new ColorsInfoRequest(this);
        request.execute();
        return request.getColorsInfo();
    }

    @Override
    public ContactGroupCollection getAllGroups() {
        ContactGroupsLoader request = new ContactGroupsLoader(this);
        request.execute();
        return request.getGroups();
    }

    @Override
    public Contact getContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // Looks the contact up by its Google id, so the argument only needs a populated id.
        return this.getContact(contact.getId().getGoogleId());
    }

    @Override
    public Contact getContact(String contactUri) {
        if (StringHelper.isNullOrEmpty(contactUri)) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        ContactLoader request = new ContactLoader(this, contactUri);
        request.execute();
        Contact data = request.getContact();
        // A photo reference returned with the contact is resolved into image data by a second
        // request before the contact is returned. getPhoto(ContactPhoto) also fills that reference
        // in place.
        if (data.getPhoto() != null) {
            data.setPhoto(this.getPhoto(data.getPhoto()));
        }

        return request.getContact();
    }

    @Override
    public ContactPhoto getPhoto(ContactPhoto photo) {
        if (photo == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // The photo is fetched by its Google id. On success its data and image format are copied
        // into the caller's object as well as returned; a null response leaves the argument
        // unchanged.
        ContactPhoto response = this.getPhoto(photo.getId().getGoogleId());
        if (response != null) {
            photo.updateData(response.getData());
            photo.updatePhotoImageFormat(response.getPhotoImageFormat());
        }

        return response;
    }

    @Override
    public ContactPhoto getPhoto(String photoUri) {
        if (StringHelper.isNullOrEmpty(photoUri)) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        ContactPhotoLoader request = new ContactPhotoLoader(this, photoUri);
        request.execute();
        return request.getPhoto();
    }

    @Override
    public Contact[] getContactsFromGroup(String groupId) {
        if (StringHelper.isNullOrEmpty(groupId)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[]{}));
        }

        ImapTokenCommand request = new ImapTokenCommand(this, groupId);
        request.execute();
        return request.getContacts();
    }

    @Override
    public Contact[] getAllContacts() {
        ContactsLoader request = new ContactsLoader(this);
        request.execute();
        return request.getContacts();
    }

    @Override
    public String createContact(Contact contact) {
        // A null default email throws the argument-null exception and an empty one the plain
        // argument exception, both before any request is built.
        if (StringHelper.isNullOrEmpty(this.getDefaultEmail())) {
            throw this.getDefaultEmail() != null
                    ? new AsposeArgumentException("Default email address is empty")
                    : new AsposeArgumentNullException("Default email address is empty");
        }

        ContactRequest request = new ContactRequest(this, contact, this.getDefaultEmail());
        request.execute();
        String contactAddress = request.getContact().getId().getGoogleId();

        // The new Google id is written back into the caller's contact, so the same object can
        // later be updated or deleted. Unlike the overload with an explicit address, this one does
        // not upload the contact's photo.
        contact.getId().setValue(contactAddress);

        return contactAddress;
    }

    @Override
    public String createContact(Contact contact, String emailAddress) {
        if (StringHelper.isNullOrEmpty(emailAddress)) {
            throw emailAddress != null
                    ? new AsposeArgumentException("Email address is empty")
                    : new AsposeArgumentNullException("Email address is empty");
        }

        ContactRequest request = new ContactRequest(this, contact, emailAddress);
        request.execute();
        String contactAddress = request.getContact().getId().getGoogleId();
        contact.getId().setValue(contactAddress);
        // The photo is uploaded only after the contact exists, because createContactPhoto derives
        // the photo address from the contact's new id. Missing or empty image data skips the
        // upload.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null
                && contact.getPhoto().getData().length > 0) {
            ContactPhoto response2 = this.createContactPhoto(contact, contact.getPhoto().getData());
            contact.getPhoto().getId().setValue(response2.getId().getGoogleId());
        }

        return contactAddress;
    }

    @Override
    public final void deleteContact(String contactUri) {
        if (StringHelper.isNullOrEmpty(contactUri)) {
            throw contactUri != null
                    ? new AsposeArgumentException("Parameter can not be null")
                    : new AsposeArgumentNullException("Parameter can not be null");
        }

        final ContactDeleteCommand command = new ContactDeleteCommand(this, contactUri);
        try {
            command.execute();
        } catch (GoogleClientException e) {
            // On a service error whose message contains a decoded marker, the contact is fetched
            // by the given address and deleted again by its own Google id. Any other error, or a
            // failure of that fetch, propagates to the caller.
            if (StringHelper.contains(e.getMessage(), StringDecoder.decode(new byte[]{}))) {
                final Contact contact = this.getContact(contactUri);
                final ContactDeleteCommand command2 = new ContactDeleteCommand(this, contact.getId().getGoogleId());
                command2.execute();
            } else {
                throw e;
            }
        }
    }

    @Override
    public final Contact updateContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        GmailContactRequest request = new GmailContactRequest(this, contact);
        request.execute();
        // The photo is pushed by its own request after the contact is saved, and only when it
        // carries image bytes. The returned value is the contact as saved by the first request.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            this.updateContactPhoto(contact.getPhoto());
        }

        return request.getSavedContact();
    }

    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto) {
        String photoId = contactPhoto.getId().getGoogleId();
        ImapBodyCommand command = new ImapBodyCommand(this, photoId);
        command.execute();
    }

    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
        // The contact's Google id is parsed as a length-prefixed ContactId, and its value part is
        // reduced by three replacements and then split. The first two pieces feed the photo URL
        // format, so a non-empty value must split into at least two pieces; an empty value leaves
        // both pieces null.
        ContactId partId = ContactId.fromString(contact.getId().getGoogleId());

        String date = partId.getGoogleIdValue();
        String firstId = null;
        String id = null;
        if (!StringHelper.isNullOrEmpty(date)) {
            date = StringHelper.replace(date, StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            date = StringHelper.replace(date, StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            date = StringHelper.replace(date, StringDecoder.decode(new byte[]{}), "");
            String[] ids = StringHelper.split(date, new String[] {}, 0);
            firstId = ids[0];
            id = ids[1];
        }

        ContactPhoto contactPhoto = new ContactPhoto();
        contactPhoto.updateData(imageData);
        contactPhoto.updatePhotoImageFormat(-1);
        String url = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {firstId, id});
        contactPhoto.getId().setValue(url);

        ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);
        request.execute();
        // The bare URL is the photo id while the request runs. Afterwards it is replaced by the
        // URL and the returned etag combined as a formatted ContactId, which parseString can split
        // back into URL and etag.
        contactPhoto.getId().setValue(ContactId.format(new ContactId(url, request.getEtag())));

        // The new photo is attached to the contact, replacing any previous photo object.
        contact.setPhoto(contactPhoto);
        return contactPhoto;
    }

    @Override
    public final void updateContactPhoto(ContactPhoto contactPhoto) {
        // Uploads the photo using the id and data already on the object; nothing is returned or
        // written back.
        ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);
        request.execute();
    }
}
