/*
 * Declares the Google operations a client adds to IBaseGmailClient: calendars, appointments,
 * calendar access rules, settings, free/busy, colors, contact groups, contacts and their photos.
 * Calendars, appointments and rules are addressed by string ids inside a calendar, and contacts
 * and photos by URIs or by the objects themselves. Several calls come as overload pairs where the
 * longer form adds one choice, such as an RGB color format, notifications on a move or an email
 * address for a new contact.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The operations of a Google client: calendars, appointments, access rules, free/busy, settings,
 * colors and contacts.
 */
public interface IGmailClient extends IBaseGmailClient
{
    ExtendedCalendar[] listCalendars();
    /**
     * Takes a minimum access role as an int and whether hidden calendars are included.
     */
    ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden);
    String createCalendar(Calendar calendar);
    String createCalendar(Calendar calendar, boolean useColorRgbFormat);
    void updateCalendar(Calendar calendar);
    void updateCalendar(Calendar calendar, boolean useColorRgbFormat);
    ExtendedCalendar fetchCalendar(String calendarId);
    void deleteCalendar(String calendarId);
    void clearCalendar(String calendarId);
    Appointment[] listAppointments(String calendarId);
    /**
     * Lists the instances of one appointment rather than all appointments of the calendar.
     */
    Appointment[] listAppointmentInstances(String calendarId, String appointmentId);
    Appointment createAppointment(String calendarId, Appointment appointment);
    Appointment importAppointment(String calendarId, Appointment appointment);
    Appointment fetchAppointment(String calendarId, String appointmentId);
    /**
     * Moves between two calendars by id, and the four-argument form also states whether to send
     * notifications.
     */
    Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId);
    Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications);
    Appointment updateAppointment(String calendarId, Appointment appointment);
    void deleteAppointment(String calendarId, String appointmentId);
    /**
     * The rule parameter is named role, but its type is AccessControlRule, and fetch and delete
     * take its id as roleId.
     */
    AccessControlRule createAccessRule(String calendarId, AccessControlRule role);
    AccessControlRule updateAccessRule(String calendarId, AccessControlRule role);
    AccessControlRule fetchAccessRule(String calendarId, String roleId);
    void deleteAccessRule(String calendarId, String roleId);
    AccessControlRule[] listAccessRules(String calendarId);
    /**
     * getSettings returns every setting as a name-to-value dictionary, while getSetting returns
     * one value as a string.
     */
    Dictionary<String, String> getSettings();
    String getSetting(String setting);
    FreebusyResponse getFreebusyInfo(FreebusyQuery query);
    ColorsInfo getColors();
    ContactGroupCollection getAllGroups();
    /**
     * Contacts and photos can be fetched either from an object already held or from a URI string.
     */
    Contact getContact(Contact contact);
    Contact getContact(String contactUri);
    ContactPhoto getPhoto(ContactPhoto photo);
    ContactPhoto getPhoto(String photoUri);
    Contact[] getContactsFromGroup(String groupId);
    Contact[] getAllContacts();
    String createContact(Contact contact);
    String createContact(Contact contact, String emailAddress);
    void deleteContact(String contactUri);
    Contact updateContact(Contact contact);
    void deleteContactPhoto(ContactPhoto contactPhoto);
    /**
     * A photo is created from raw image bytes for a contact, then updated or deleted through the
     * ContactPhoto object itself.
     */
    ContactPhoto createContactPhoto(Contact contact, byte[] imageData);
    void updateContactPhoto(ContactPhoto contactPhoto);
}
