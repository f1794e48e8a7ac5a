package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/**
 * <p>Represents appointment or meeting calendar information. Supports
 * reading iCalendar files.</p>
 */
public class Appointment {
    private DateTime createdTime = new DateTime();
    private DateTime lastModifiedTime = new DateTime();
    private LocationProperty location = new LocationProperty();
    private TextSetting summary = new TextSetting();
    private MailTextProperty description = new MailTextProperty();
    private boolean descriptionHtml = false;
    final List<String> categories = new List();
    final List<DateTime> recurrenceExceptions = new List();
    private DateTime startTime = new DateTime();
    private DateTime endTime = new DateTime();
    DateTime timestamp = new DateTime();
    private MailAddressCollection attendees = null;
    MailAddressCollection optionalAttendees = new MailAddressCollection();
    private MailAddress organizer = null;
    String sequenceId = null;
    private RecurrencePattern recurrence = null;
    private int zoneIndex = 0;
    int methodType = 0;
    private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
    private final AttachmentCollection attachments = new AttachmentCollection();
    private int flags = 0;
    private final Dictionary<String, RuleSet> timeZones = new Dictionary();
    private String startTimeZone = null;
    private String endTimeZone = null;
    private int microsoftBusyStatus = -1;
    private int microsoftIntendedStatus = -1;
    private int transparency = 2;
    private int status = 1;
    String rawDescription = null;
    // set when the appointment was read from an iCalendar event
    boolean loadedFromCalendar;
    int sequenceHash = 0;
    boolean isDirty = false;
    Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary();
    IGenericList<PropertyContainer> extendedProperties = null;
    private final ObjectIdentifier uniqueIdentifier = new ObjectIdentifier();

    /**
     * Initializes a new instance of the Appointment class.
     * 
     * @param location Location of the appointment, meeting.
     * @param startDate Start date time of the appointment, meeting.
     * @param endDate End date time of the appointment, meeting.
     * @param organizer Organizer of the appointment, meeting.
     * @param attendees Attendees of the appointment, meeting.
     */
    public Appointment(String location, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, StringHelper.EMPTY, StringHelper.EMPTY, startDate.Clone(), endDate.Clone(), organizer, attendees);
    }

    /**
     * Initializes a new instance of the Appointment class.
     * 
     * @param location Location of the appointment, meeting.
     * @param summary Summary of the appointment, meeting.
     * @param description Description of the appointment, meeting.
     * @param startDate Start date time of the appointment, meeting.
     * @param endDate End date time of the appointment, meeting.
     * @param organizer Organizer of the appointment, meeting.
     * @param attendees Attendees of the appointment, meeting.
     */
    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String)null);
    }

    /**
     * Initializes a new instance of the Appointment class.
     * 
     * @param location Location of the appointment, meeting.
     * @param summary Summary of the appointment, meeting.
     * @param description Description of the appointment, meeting.
     * @param startDate Start date time of the appointment, meeting.
     * @param endDate End date time of the appointment, meeting.
     * @param organizer Organizer of the appointment, meeting.
     * @param attendees Attendees of the appointment, meeting.
     * @param uid Specifies the unique identifier of the meeting,
     * appointment.
     */
    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid);
    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid) {
        this();
        this.location = new LocationProperty(location);
        this.summary = new TextSetting(summary);
        this.description = new MailTextProperty(description);
        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = null;
        setUniqueId(uid);
    }

    Appointment(LocationProperty location, TextSetting summary, MailTextProperty description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid) {
        this();
        LocationProperty locationValue = location;
        if (locationValue == null) {
            locationValue = new LocationProperty();
        }

        this.location = locationValue;
        TextSetting summaryValue = summary;
        if (summaryValue == null) {
            summaryValue = new TextSetting();
        }

        this.summary = summaryValue;
        MailTextProperty descriptionValue = description;
        if (descriptionValue == null) {
            descriptionValue = new MailTextProperty();
        }

        this.description = descriptionValue;
        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = null;
        setUniqueId(uid);
    }

    /**
     * Initializes a new instance of the Appointment class.
     * 
     * @param location Location of the appointment, meeting.
     * @param summary Summary of the appointment, meeting.
     * @param description Description of the appointment, meeting.
     * @param startDate Start date time of the appointment, meeting.
     * @param endDate End date time of the appointment, meeting.
     * @param organizer Organizer of the appointment, meeting.
     * @param attendees Attendees of the appointment, meeting.
     * @param recurrencePattern Appointment, meetings recurrence pattern.
     */
    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, recurrencePattern);
    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, null, recurrencePattern);
    }

    /**
     * Initializes a new instance of the Appointment class.
     * 
     * @param location Location of the appointment, meeting.
     * @param summary Summary of the appointment, meeting.
     * @param description Description of the appointment, meeting.
     * @param startDate Start date time of the appointment, meeting.
     * @param endDate End date time of the appointment, meeting.
     * @param organizer Organizer of the appointment, meeting.
     * @param attendees Attendees of the appointment, meeting.
     * @param uid Specifies the unique identifier of the meeting,
     * appointment.
     * @param recurrencePattern Appointment, meetings recurrence pattern.
     */
    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid, recurrencePattern);
    }

    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this();
        this.location = new LocationProperty(location);
        this.summary = new TextSetting(summary);
        this.description = new MailTextProperty(description);
        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = recurrencePattern;
        setUniqueId(uid);
    }

    Appointment(LocationProperty location, TextSetting summary, MailTextProperty description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
        this();
        LocationProperty locationValue = location;
        if (locationValue == null) {
            locationValue = new LocationProperty();
        }

        this.location = locationValue;
        TextSetting summaryValue = summary;
        if (summaryValue == null) {
            summaryValue = new TextSetting();
        }

        this.summary = summaryValue;
        MailTextProperty descriptionValue = description;
        if (descriptionValue == null) {
            descriptionValue = new MailTextProperty();
        }

        this.description = descriptionValue;
        startDate.CloneTo(startTime);
        endDate.CloneTo(endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        recurrence = recurrencePattern;
        setUniqueId(uid);
    }

    Appointment() {
        methodType = 2;
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyValues() {
        return propertyValues;
    }

    /**
     * Meeting location. Name of place, city, office name etc the meeting will
     * take place at.
     */
    public final String getLocation() {
        return location.getValue();
    }

    public final void setLocation(String value) {
        location.setValue(value);
    }

    /**
     * Meeting free/busy status from the Microsoft extension.
     */
    public final int getMicrosoftBusyStatus() {
        return microsoftBusyStatus;
    }

    public final void setMicrosoftBusyStatus(int value) {
        microsoftBusyStatus = value;
    }

    /**
     * Intended free/busy status from the Microsoft extension.
     */
    public final int getMicrosoftIntendedStatus() {
        return microsoftIntendedStatus;
    }

    public final void setMicrosoftIntendedStatus(int value) {
        microsoftIntendedStatus = value;
    }

    /**
     * Transparency of the iCal calendar event.
     */
    public final int getTransparency() {
        return transparency;
    }

    public final void setTransparency(int value) {
        transparency = value;
    }

    /**
     * Status of the iCal calendar event.
     */
    public final int getStatus() {
        return status;
    }

    public final void setStatus(int value) {
        status = value;
    }

    /**
     * Meeting summary. Short description of the meeting.
     */
    public final String getSummary() {
        return summary.getValue();
    }

    public final void setSummary(String value) {
        summary.setValue(value);
    }

    /**
     * Full meeting description.
     */
    public final String getDescription() {
        String text = description.getValue();
        return text != null ? StringHelper.replace(text, StringDecoder.decode(new byte[]{}), Encodings.getNewLine()) : null;
    }

    public final void setDescription(String value) {
        if (isDescriptionHtml()) {
            if (value != null) {
                rawDescription = value;
                String encoded = TextCodec.encodeSafe(value);
                description.setValue(encoded != null ? StringHelper.replace(encoded, Encodings.getNewLine(), StringDecoder.decode(new byte[]{})) : null);
            } else {
                description.setValue((String)null);
            }
        } else {
            description.setValue(value != null ? StringHelper.replace(value, Encodings.getNewLine(), StringDecoder.decode(new byte[]{})) : null);
        }

    }

    public final boolean isDescriptionHtml() {
        return descriptionHtml;
    }

    public final void setDescriptionHtml(boolean value) {
        descriptionHtml = value;
    }

    /**
     * Meeting start date.
     */
    public final Date getStartDate() {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime() {
        return startTime;
    }

    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(startTime);
    }

    /**
     * Meeting end date.
     */
    public final Date getEndDate() {
        return JavaDateConverter.toJavaDate(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return endTime;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(endTime);
    }

    /**
     * Meeting creation date.
     */
    public final Date getCreatedDate() {
        return JavaDateConverter.toJavaDate(getCreatedDateTime());
    }

    DateTime getCreatedDateTime() {
        return createdTime;
    }

    public final void setCreatedDate(Date value) {
        setCreatedDateTime(DateTime.fromJava(value));
    }

    void setCreatedDateTime(DateTime value) {
        value.CloneTo(createdTime);
    }

    /**
     * Meeting latest modification date.
     */
    public final Date getLastModifiedDate() {
        return JavaDateConverter.toJavaDate(getLastModifiedDateTime());
    }

    DateTime getLastModifiedDateTime() {
        return lastModifiedTime;
    }

    public final void setLastModifiedDate(Date value) {
        setLastModifiedDateTime(DateTime.fromJava(value));
    }

    void setLastModifiedDateTime(DateTime value) {
        value.CloneTo(lastModifiedTime);
    }

    /**
     * Attendees list.
     */
    public final MailAddressCollection getAttendees() {
        return attendees;
    }

    public final void setAttendees(MailAddressCollection value) {
        attendees = value;
    }

    /**
     * Optional attendees list.
     */
    public final MailAddressCollection getOptionalAttendees() {
        return optionalAttendees;
    }

    /**
     * Appointment, meeting organizer.
     */
    public final MailAddress getOrganizer() {
        return organizer;
    }

    public final void setOrganizer(MailAddress value) {
        organizer = value;
    }

    /**
     * Appointment, meeting recurrence info.
     */
    public final RecurrencePattern getRecurrence() {
        return recurrence;
    }

    public final void setRecurrence(RecurrencePattern value) {
        recurrence = value;
    }

    /**
     * Revision number of the event invitation or remote calendar.
     */
    public final String getSequenceId() {
        return sequenceId;
    }

    final void setSequenceId(String value) {
        sequenceHash = GenderFormatter.toInt(value);
        sequenceId = value;
    }

    /**
     * Flags to specify appointment action.
     */
    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    /**
     * iCalendar method property to specify an iTIP message.
     * 
     * @deprecated use the MethodType property instead.
     */
    @Deprecated
    public final int getMethod() {
        return methodType;
    }

    @Deprecated
    public final void setMethod(int value) {
        methodType = value;
    }

    /**
     * iCalendar method property to specify an iTIP message.
     */
    public final int getMethodType() {
        return methodType;
    }

    public final void setMethodType(int value) {
        methodType = value;
    }

    /**
     * Reminders list.
     */
    public final AppointmentReminderCollection getReminders() {
        return reminders;
    }

    /**
     * Attachments list.
     */
    public final AttachmentCollection getAttachments() {
        return attachments;
    }

    /**
     * Time zone ID of the meeting start date.
     */
    public final String getStartTimeZone() {
        return startTimeZone;
    }

    public final void setStartTimeZone(String value) {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        if (!StringHelper.areEqual(startTimeZone, value)) {
            RuleSet zoneInfo = findTimeZone(value);
            if (zoneInfo == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            } else {
                startTimeZone = zoneInfo.getId();
                updateTimeZones(zoneInfo);
            }
        }

    }

    /**
     * TimeZone ID of the meeting end date.
     */
    public final String getEndTimeZone() {
        return endTimeZone;
    }

    public final void setEndTimeZone(String value) {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        if (!StringHelper.areEqual(endTimeZone, value)) {
            RuleSet zoneInfo = findTimeZone(value);
            if (zoneInfo == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            } else {
                endTimeZone = zoneInfo.getId();
                updateTimeZones(zoneInfo);
            }
        }

    }

    final RuleSet getStartTimeZoneInfo() {
        return startTimeZone != null && timeZones.containsKey(startTimeZone) ? timeZones.get_Item(startTimeZone) : null;
    }

    final void setStartTimeZoneInfo(RuleSet value) {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        if (!StringHelper.areEqual(startTimeZone, value.getId())) {
            startTimeZone = value.getId();
            updateTimeZones(value);
        }

    }

    final RuleSet getEndTimeZoneInfo() {
        return endTimeZone != null && timeZones.containsKey(endTimeZone) ? timeZones.get_Item(endTimeZone) : null;
    }

    final void setEndTimeZoneInfo(RuleSet value) {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        if (!StringHelper.areEqual(endTimeZone, value.getId())) {
            endTimeZone = value.getId();
            updateTimeZones(value);
        }

    }

    final int getZoneIndex() {
        return zoneIndex;
    }

    final void setZoneIndex(int value) {
        zoneIndex = value;
    }

    public final void resetTimeZone() {
        timeZones.clear();
        RuleSet zoneInfo = TimeZones.getLocalZone();
        timeZones.addItem(zoneInfo.getId(), zoneInfo);
        startTimeZone = zoneInfo.getId();
        endTimeZone = zoneInfo.getId();
    }

    public final void setTimeZone(String tzName) {
        setStartTimeZone(tzName);
        setEndTimeZone(tzName);
    }

    /**
     * Creates AlternateView of iCalendar type with attached iCalendar message
     * with action set to IcsAction.Request.
     */
    public final AlternateView requestApointment() {
        return requestApointment(0);
    }

    /**
     * Creates AlternateView of iCalendar type with attached iCalendar message
     * with action set to IcsAction.Request.
     * 
     * @param seqId The sequence Id of the event invitation or remote calendar
     * iCalendar file starting from 0.
     */
    public final AlternateView requestApointment(int seqId) {
        IcsSaveOptions options = new IcsSaveOptions();
        options.setAction(0);
        options.setSequenceId(seqId);
        return createAlternateView(options);
    }

    /**
     * Creates AlternateView of iCalendar type with attached iCalendar message
     * with action set to IcsAction.Cancel.
     */
    public final AlternateView cancelAppointment() {
        return cancelAppointment(2);
    }

    /**
     * Creates AlternateView of iCalendar type with attached iCalendar message
     * with action set to IcsAction.Cancel.
     * 
     * @param seqId The sequence Id of the event invitation or remote calendar
     * iCalendar file starting from 0.
     */
    public final AlternateView cancelAppointment(int seqId) {
        IcsSaveOptions options = new IcsSaveOptions();
        options.setAction(2);
        options.setSequenceId(seqId);
        return createAlternateView(options);
    }

    /**
     * Creates AlternateView of iCalendar type with attached iCalendar message
     * with action set to IcsAction.Update.
     */
    public final AlternateView updateAppointment() {
        return updateAppointment(1);
    }

    /**
     * Creates AlternateView of iCalendar type with attached iCalendar message
     * with action set to IcsAction.Update.
     * 
     * @param seqId The sequence Id of the event invitation or remote calendar
     * iCalendar file starting from 0.
     */
    public final AlternateView updateAppointment(int seqId) {
        IcsSaveOptions options = new IcsSaveOptions();
        options.setAction(1);
        options.setSequenceId(seqId);
        return createAlternateView(options);
    }

    private AlternateView createAlternateView(IcsSaveOptions options) {
        MemoryStream stream = new MemoryStream();
        (new CalendarObjectWriter(stream, options)).write(this);
        AppointmentMethodName methodName = AppointmentMethodName.fromCode(options.getMethodType());
        if (methodName == null) {
            methodName = AppointmentMethodName.defaultValue;
        }

        String contentType = formatString(methodName.getName(), StringDecoder.decode(new byte[]{}));
        AlternateView view = new AlternateView(stream, new ContentType(contentType));
        view.setTransferEncoding(1);
        view.getMimePart().rewind();
        view.appointment = this;
        return view;
    }

    /**
     * Returns body of the message in HTML.
     */
    public final String getAppointmentHtml() {
        if (!StringHelper.isNullOrEmpty(rawDescription)) {
            return StringHelper.replace(rawDescription, StringDecoder.decode(new byte[]{}), "\n");
        } else {
            return getAppointmentText(new AppointmentFormattingOptions(false));
        }
    }

    /**
     * Returns body of the message in plain text.
     */
    public final String getAppointmentText() {
        return getAppointmentText(new AppointmentFormattingOptions(true));
    }

    /**
     * Returns body of the message in text or HTML.
     * 
     * @param formattingOptions The formatting options for appointment.
     */
    public final String getAppointmentText(AppointmentFormattingOptions formattingOptions) {
        if (formattingOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else {
            TextBuilder textBuilder = new TextBuilder();
            boolean escape = !formattingOptions.isTextFormat();
            if (!formattingOptions.isTextFormat()) {
                textBuilder.appendLine(StringDecoder.decode(new byte[]{}));
                textBuilder.appendLine(StringDecoder.decode(new byte[]{}));
                textBuilder.appendLine(formatField(summary.getValue(), StringDecoder.decode(new byte[]{}), true));
                textBuilder.appendLine(StringDecoder.decode(new byte[]{}));
                textBuilder.appendLine(StringDecoder.decode(new byte[]{}));
                textBuilder.appendLine(StringDecoder.decode(new byte[]{}));
            }

            textBuilder.appendLine(formatField(getSummary(), formattingOptions.getTitleFormat(), escape));
            if (getOrganizer() != null) {
                textBuilder.appendLine(formatField(getOrganizerDisplay(), formattingOptions.getOrganizerFormat(), escape));
            }

            textBuilder.appendLine(formatField(StringHelper.concat(StringHelper.concat(getStartDateTime().toLongDateString(), " "), getStartDateTime().toLongTimeString()), formattingOptions.getStartDateFormat(), false));
            textBuilder.appendLine(formatField(StringHelper.concat(StringHelper.concat(getEndDateTime().toLongDateString(), " "), getEndDateTime().toLongTimeString()), formattingOptions.getEndDateFormat(), false));
            if (getStartTimeZoneInfo() != null) {
                textBuilder.appendLine(formatField(getStartTimeZoneInfo().getDisplayName(), formattingOptions.getTimezoneFormat(), false));
            }

            if (getLocation() != null) {
                textBuilder.appendLine(formatField(getLocation(), formattingOptions.getLocationFormat(), escape));
            }

            textBuilder.appendLine(formatField(getDescription(), formattingOptions.getDescriptionFormat(), escape));
            if (formattingOptions.isTextFormat()) {
                return textBuilder.toString();
            } else {
                textBuilder.append(StringDecoder.decode(new byte[]{}));
                textBuilder.append(StringDecoder.decode(new byte[]{}));
                if (StringHelper.isNullOrEmpty(formattingOptions.getCssStyles())) {
                    return textBuilder.toString();
                } else {
                    String output = applyCssStyles(formattingOptions, textBuilder);
                    return output;
                }
            }
        }
    }

    private static String applyCssStyles(AppointmentFormattingOptions formattingOptions, TextBuilder textBuilder) {
        String text = textBuilder.toString();
        int index = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), EncodingFactory.getDefaultCodePageId());
        if (index > 0) {
            return StringHelper.insert(text, index, formattingOptions.getCssStyles());
        } else {
            int index1 = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), EncodingFactory.getDefaultCodePageId());
            return index1 > 0 ? StringHelper.insert(text, 6 + index1, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { formattingOptions.getCssStyles() })) : text;
        }
    }

    private String getOrganizerDisplay() {
        String display = StringHelper.EMPTY;
        if (!StringHelper.isNullOrEmpty(getOrganizer().getDisplayName())) {
            display = getOrganizer().getDisplayName();
        }

        if (!StringHelper.isNullOrEmpty(getOrganizer().getAddress())) {
            display = display.length() > 0 ? StringHelper.concatAll(new String[] { "\"", display, StringDecoder.decode(new byte[]{}), getOrganizer().getAddress(), ">" }) : getOrganizer().getAddress();
        }

        return display;
    }

    /**
     * Saves the Appointment object to file. The output format is iCalendar
     * format.
     * 
     * @param filePath File name
     */
    public final void save(String filePath) {
        save(filePath, 0);
    }

    /**
     * Saves the Appointment object to file. The output format is iCalendar
     * format.
     * 
     * @param filePath File name.
     * @param saveFormat The file format.
     */
    public final void save(String filePath, int saveFormat) {
        switch (saveFormat) {
        case 0:
            save(filePath, IcsSaveOptions.getDefault());
            break;
        default:
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat) }));
        }

    }

    /**
     * Saves the Appointment object to file. The output format is iCalendar
     * format.
     * 
     * @param filePath File name.
     * @param saveOptions The options of the calendar save.
     */
    public final void save(String filePath, AppointmentSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else if (saveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            FileStream stream = new FileStream(filePath, 2, 2);

			try {
				saveTo(stream, saveOptions);
				Metered.addUsage(stream);
			} finally {
				if (stream != null) {
					stream.dispose();
				}
			}
        }
    }

    /**
     * Saves the Appointment object to stream. The output format is iCalendar.
     * 
     * @param stream Output stream.
     */
    public final void save(OutputStream stream) {
        ActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream stream) {
                saveTo(stream);
			}
		});
    }

    void saveTo(Stream stream) {
        saveTo(stream, 0);
    }

    /**
     * Saves the Appointment object to stream. The output format is iCalendar.
     * 
     * @param stream Output stream.
     * @param saveFormat The file format.
     */
    public final void save(OutputStream stream, final int saveFormat) {
        ActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream stream) {
				saveTo(stream, saveFormat);
			}
		});
    }

    void saveTo(Stream stream, int saveFormat) {
        switch (saveFormat) {
        case 0:
            saveTo(stream, IcsSaveOptions.getDefault());
            break;
        default:
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat) }));
        }

    }

    /**
     * Saves the Appointment object to stream. The output format is iCalendar.
     * 
     * @param stream Output stream.
     * @param saveOptions The options of the calendar save.
     */
    public final void save(OutputStream stream, final AppointmentSaveOptions saveOptions) {
        ActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream stream) {
				saveTo(stream, saveOptions);
			}
		});
    }

    void saveTo(Stream stream, AppointmentSaveOptions saveOptions) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (saveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        } else {
            switch (saveOptions.getSaveFormat()) {
            case 0:
                IcsSaveOptions icsOptions = Bits.safeCast(saveOptions, IcsSaveOptions.class);
                if (icsOptions == null) {
                    throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
                }

                (new CalendarObjectWriter(stream, icsOptions)).write(this);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat()) }));
            }
        }

    }

    /**
     * Loads an Appointment object from iCalendar stored in file.
     * 
     * @param filePath file path.
     */
    public static Appointment load(String filePath) {
        return load(filePath, new AppointmentLoadOptions());
    }

    /**
     * Loads an Appointment object from iCalendar stored in file.
     * 
     * @param filePath File path.
     * @param options The options of the loading calendar file.
     */
    public static Appointment load(String filePath, AppointmentLoadOptions options) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (!FileUtil.exists(filePath)) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), filePath);
        } else {
            FileStream stream = new FileStream(filePath, 3, 1);

			try {
				Appointment appointment = loadFrom(stream, options);
				Metered.addUsage(stream);
				return appointment;
			} finally {
				if (stream != null) {
					stream.dispose();
				}
			}
        }
    }

    /**
     * Loads an Appointment object from iCalendar in stream.
     * 
     * @param stream The source stream for loading.
     */
    public static Appointment load(InputStream stream) {
        return loadFrom(Stream.fromJava(stream));
    }

    static Appointment loadFrom(Stream stream) {
        return loadFrom(stream, new AppointmentLoadOptions());
    }

    /**
     * Loads an appointment from iCalendar in stream.
     * 
     * @param stream The source stream for loading.
     * @param applyLocalTimeZone Whether to apply the local time zone to the
     * loaded appointment.
     */
    public static Appointment load(InputStream stream, boolean applyLocalTimeZone) {
        return loadFrom(Stream.fromJava(stream), applyLocalTimeZone);
    }

    static Appointment loadFrom(Stream stream, boolean applyLocalTimeZone) {
        AppointmentLoadOptions options = new AppointmentLoadOptions();
        options.setApplyLocalTZ(applyLocalTimeZone);
        return loadFrom(stream, options);
    }

    /**
     * Loads an Appointment object from iCalendar in stream.
     * 
     * @param stream The source stream for loading.
     * @param options The options of the loading calendar file.
     */
    public static Appointment load(InputStream stream, AppointmentLoadOptions options) {
        return loadFrom(Stream.fromJava(stream), options);
    }

    static Appointment loadFrom(Stream stream, AppointmentLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        } else {
            AppointmentLoadOptions options1 = options;
            if (options1 == null) {
                options1 = new AppointmentLoadOptions();
            }

            options = options1;
            CalendarObject calendarObject = CalendarObject.parseWithEncoding(stream, options.getDetectEncoding());
            return new AppointmentConverter(calendarObject, options).getAppointment();
        }
    }

    static String formatString(String format, String arg) {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { format, arg });
    }

    private RuleSet findTimeZone(String tzName) {
        if (timeZones.containsKey(tzName)) {
            return timeZones.get_Item(tzName);
        } else {
            RuleSet zoneInfo = TimeZones.findZone(tzName);
            if (zoneInfo == null) {
                zoneInfo = TimeZones.findZoneOrAlias(tzName);
            }

            return zoneInfo;
        }
    }

    private void updateTimeZones(RuleSet zoneInfo) {
        if (!timeZones.containsKey(zoneInfo.getId())) {
            timeZones.addItem(zoneInfo.getId(), zoneInfo);
        }

        // Drop the zones that are neither the start nor the end time zone.
        List list = new List();
        Iterator iterator = timeZones.getKeys().iterator();

		while (iterator.hasNext()) {
			String zone = (String) iterator.next();
			boolean found = StringHelper.areEqual(startTimeZone, zone) || StringHelper.areEqual(endTimeZone, zone);
			if (!found) {
				list.addItem(zone);
			}
		}

        iterator = list.iterator();

		while (iterator.hasNext()) {
			String zone = (String) iterator.next();
			timeZones.removeItemByKey(zone);
		}

    }

    private static String formatField(String value, String format, boolean escaping) {
        if (StringHelper.isNullOrEmpty(value)) {
            return StringHelper.EMPTY;
        } else {
            if (escaping) {
                value = StringHelper.replace(TextEscaper.escape(value), "\n", StringDecoder.decode(new byte[]{}));
            }

            return StringHelper.format(format, new Object[] { value });
        }
    }

    /**
     * Gets or sets the unique identifier of the appointment/meeting.
     */
    public final String getUniqueId() {
        return getObjectIdentifier().get(ImapLiterals.UID);
    }

    public final void setUniqueId(String value) {
        getObjectIdentifier().set(ImapLiterals.UID, value);
    }

    final ObjectIdentifier getObjectIdentifier() {
        return uniqueIdentifier;
    }
}
