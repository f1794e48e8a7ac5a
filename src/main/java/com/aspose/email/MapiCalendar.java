/*
 * Models a calendar appointment or meeting request as an in-memory object. It can be filled by
 * hand, read from the named properties of a MAPI message, and written out either as a MAPI message
 * or as a text calendar component. The MapiMessageItemBase constructor reads property tags into
 * fields. toMapiMessage and writeRecurrence write the same fields back as named properties; the
 * decimal IDs there equal the hex IDs read here, for example 33285 = 0x8205.
 * buildCalendarComponent, buildEvent and addRecurrenceExceptions turn the fields into event lines
 * for the text format. The save overloads route to writeWithEncoding, where format 0 selects text
 * and format 1 selects a message.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Guid;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Uri;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.util.Conversions;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/**
 * managed wrapper for Outlook Calendar Item. Class provide managed interface to Outlook Calendar item.
 */

public final class MapiCalendar extends MapiMessageItemBase {
    /**
     * static fields for identifying mapi message class
     */
    private static final String messageClassName = StringDecoder.decode(new byte[]{});
    /**
     * Message class given to meeting items built by the organizer constructor; messageClassName is
     * the one used for plain appointments.
     */
    private static final String organizerMessageClassName = StringDecoder.decode(new byte[]{});

    /**
     * Integer code read from and written to named ID 0x8205; buildEvent maps codes 0 to 3 to a
     * busy token and a transparency line and writes nothing for other values.
     */
    private int busyStatus;
    private String location;
    /**
     * Written into every main event and exception as the sequence line; stays 0 when the source
     * message has no 0x8201 property.
     */
    private int sequence;
    private int responseStatus;

    /**
     * Created eagerly so that the setters and readers can copy into it with CloneTo instead of
     * replacing it; writeRecurrence may overwrite it with the pattern's start.
     */
    private DateTime startDateTime = new DateTime();
    /**
     * When set, buildEvent converts startDateTime to local time through it and attaches a matching
     * zone rule; when absent, the message constructor marks startDateTime with kind 2.
     */
    private MapiCalendarTimeZone startDateTimeZone;
    private DateTime endDateTime = new DateTime();
    private MapiCalendarTimeZone endDateTimeZone;
    /**
     * A single string; buildEvent passes it whole to one StringListValue line.
     */
    private String keyWords;

    private boolean allDay;
    /**
     * A bit field. Only bit 1 is tested here: it decides whether attendees are written into the
     * text event.
     */
    private int appointmentFlags;
    /**
     * Null until a recurring message is read, setRecurrence is called, or getRecurrence creates
     * one lazily.
     */
    private MapiCalendarEventRecurrence recurrence;
    private MapiCalendarAttendees attendees;
    /**
     * Raw bytes behind getUid/setUid. When null, toMapiMessage generates an id for that one
     * message only and does not store it here.
     */
    private byte[] globalObjectId;
    /**
     * Final, so its value only changes through CloneTo from a message's 0x001A property.
     */
    private final DateTime dateStamp = new DateTime();

    private int clientIntent;
    private boolean appointmentCounterProposal;
    private boolean reminderSet;
    /**
     * Reminder lead time in minutes. Reminder code splits it into days (1440 minutes each), hours
     * and minutes.
     */
    private int reminderDelta;
    /**
     * When not empty, turns the reminder into a file action in the text output and sets two extra
     * named flags in the message.
     */
    private String reminderFileParameter;
    /**
     * Organizer text. buildEvent splits it at the first '<'. When it is empty, toMapiMessage
     * writes an empty placeholder for the sender address tag.
     */
    private String organizer;
    private String senderName;

    /**
     * Constructor. Create empty MAPI Calendar object.
     */
    public MapiCalendar() {
        // Sets up the base item with fixed initialization arguments before the message class is
        // assigned.
        initialize(873267203L, 265849L);

        // Marks the item with the plain appointment message class; the two other members are
        // empty.
        setsIMapiMessageItemMembers(messageClassName, StringHelper.EMPTY, StringHelper.EMPTY);
    }

    /**
     * Constructor. Create MAPI Calendar object with specified values.
     *
     * @param location    specifies the location or place of the calendar.
     * @param summary     specifies the subject of the Calendar.
     * @param description specifies the detailed info s short description about a Calendar. This property is placed
     *                    in body of MAPI Calendar.
     * @param startDate   specifies the value of date from when the Calendar starts.
     * @param endDate     specifies the value of date upon which the calendar ends.
     */
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate) {
        // Converts the java.util.Date values to the library's DateTime and delegates to the
        // package-private overload.
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate) {
        this();
        this.location = location;
        setSubject(summary);
        setBody(description);
        // CloneTo copies into the calendar's own instances, so later changes to the caller's
        // DateTime objects do not reach this calendar.
        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);
    }

    // Create meeting organizer.
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        // Uses the organizer message class instead of the plain appointment class, and wraps the
        // given recipients in a new attendee collection.
        setsIMapiMessageItemMembers(organizerMessageClassName, StringHelper.EMPTY, StringHelper.EMPTY);
        this.organizer = organizer;
        this.location = location;

        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);

        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(attendees);
    }

    /**
     * Constructor. Create MAPI Calendar object with specified values.
     *
     * @param location    specifies the location or place of the calendar.
     * @param summary     specifies the subject of the Calendar.
     * @param description specifies the detailed info s short description about a Calendar. This property is placed
     *                    in body of MAPI Calendar.
     * @param startDate   specifies the value of date from when the Calendar starts.
     * @param endDate     specifies the value of date upon which the calendar ends.
     * @param organizer   specifies home email address of organizer of the Calendar.
     * @param attendees   specifies list of attendees of the Calendar meeting.
     */
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, String organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        // Passes clones, so the organizer constructor works on copies and the caller's DateTime
        // values are never shared.
        this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
        setSubject(summary);
        setBody(description);
    }

    MapiCalendar(MapiMessage msg) {
        // Delegates with the message-class check on, so a non-calendar message is rejected with
        // ArgumentException.
        this(msg, true);
    }

    /**
     * Constructor. Create MAPI Calendar object from a MapiMessage.
     *
     * @param msg               An origin message for the Calendar.
     * @param checkMessageClass Whether previous class name must be checked.
     */
    MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass) {
        // The superclass call has to come first, so the null test is inline here; the explicit
        // requireNotNull below then reports the null argument.
        super(msg == null ? null : msg.getProperties());

        Arguments.requireNotNull(msg, StringDecoder.decode(new byte[]{}));

        // Keeps the source code page; writeFormatted later uses it to pick an encoding when the
        // store does not accept Unicode.
        codePage = msg.getCodePage();

        // check message class
        if (checkMessageClass
                && !StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                && !StringHelper.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                && !StringHelper.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            // Unless checkMessageClass is false, the class has to start with one prefix or equal
            // one of two names, all compared in mode 5; any other class throws here.
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        // Organizer and sender name come from fixed tags, not named ones; a missing property
        // leaves the field as tryGetPropertyString returns it.
        organizer = msg.tryGetPropertyString(203358238L);
        senderName = msg.tryGetPropertyString(203030558L);

        // Appointment properties
        int[] tmpInt = {0};
        // tmpInt is a one-element out parameter reused across reads. A field is assigned only when
        // the read reports success, so missing properties keep their defaults.
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8205), tmpInt)) {
            busyStatus = tmpInt[0];
        }
        this.location = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8208));
        // The out array starts with the current value, so a failed read writes 0 back unchanged.
        int[] tmpSequence = {sequence};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8201), tmpSequence);
        sequence = tmpSequence[0];
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8207), tmpInt)) {
            responseStatus = tmpInt[0];
        }

        long start = msg.getNamedPropertyTag(0x820D);
        // The array starts out holding the field's own instance. If the read fails, CloneTo copies
        // the value onto itself; if it succeeds, the read value is copied in.
        DateTime[] tmp = new DateTime[]{this.startDateTime};
        msg.tryGetPropertyDateTime(start, tmp);
        tmp[0].CloneTo(this.startDateTime);

        long end = msg.getNamedPropertyTag(0x820E);
        DateTime[] tmpEnd = new DateTime[]{this.endDateTime};
        msg.tryGetPropertyDateTime(end, tmpEnd);
        tmpEnd[0].CloneTo(this.endDateTime);

        // Keywords are looked up by a named property's name rather than its numeric ID, and read
        // with getPropertyString.
        keyWords = msg.getPropertyString(msg.getNamedPropertyTagByName(StringDecoder.decode(new byte[]{})));
        Boolean tmpBoolean;
        // A missing boolean property yields null, which becomes false for both allDay and
        // reminderSet.
        this.allDay = (tmpBoolean = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8215))) != null ? tmpBoolean : false;
        this.reminderSet = (tmpBoolean = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8503))) != null ? tmpBoolean : false;
        int[] tmpDelta = {reminderDelta};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8501), tmpDelta);
        reminderDelta = tmpDelta[0];
        // A stored delta equal to this exact constant is replaced with 15 minutes; every other
        // value, 0 included, is kept.
        if (reminderDelta == 0x5AE980E1) {
            reminderDelta = 15;
        }

        reminderFileParameter = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x851F));

        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8217), tmpInt)) {
            appointmentFlags = tmpInt[0];
        }

        // A recurrence object is built only when the 0x8223 flag is true. This is the same named
        // ID that writeRecurrence sets to true when it writes a pattern.
        boolean isRecurring = (tmpBoolean = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8223))) != null ? tmpBoolean : false;
        if (isRecurring) {
            this.recurrence = new MapiCalendarEventRecurrence(msg);
        }
        // An attendee collection is always built, even when the message has no recipients.
        this.attendees = new MapiCalendarAttendees(msg);
        // Named ID 0x0003 is read. toMapiMessage writes the id back to both 0x0003 and 35.
        globalObjectId = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x0003));
        long date_stamp = msg.getNamedPropertyTag(0x001A);
        DateTime[] tmpDt = new DateTime[]{dateStamp};
        msg.tryGetPropertyDateTime(date_stamp, tmpDt);
        tmpDt[0].CloneTo(dateStamp);

        byte[] properValue;

        // A time-zone blob, when present, becomes startDateTimeZone and the DateTime keeps its
        // kind; when absent, the start is re-marked with kind 2.
        properValue = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x825E));
        if (properValue != null) {
            this.startDateTimeZone = MapiCalendarTimeZone.fromBytes(properValue);
        } else {
            this.startDateTime = DateTime.specifyKind(this.startDateTime, 2L);
        }

        properValue = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x825F));
        if (properValue != null) {
            this.endDateTimeZone = MapiCalendarTimeZone.fromBytes(properValue);
        } else {
            this.endDateTime = DateTime.specifyKind(this.endDateTime, 2L);
        }

        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x0015), tmpInt)) {
            this.clientIntent = tmpInt[0];
        }

        // Each attachment is copied, so the calendar owns attachments that are independent of the
        // source message's.
        for (MapiAttachment attach : msg.getAttachments()) {
            this.attachments.addMapiAttachment(attach.copy());
        }
    }

    MapiCalendar(long storeSupportMask) {
        // Sets up the base item with the caller's store support mask and does not assign a message
        // class.
        initialize(873267203L, storeSupportMask);
    }

    private void subscribeRecurrenceEvents() {
        if (this.recurrence != null) {
            // Routes every change notification from the recurrence into onRecurrenceChanged, so
            // the duration check runs after each change.
            this.recurrence.changed.add(new EventHandler() {
                @Override
                public void invoke(final Object sender, EventArgs args) {
                    onRecurrenceChanged(sender, args);
                }
            });
        }
    }

    /**
     * Throws when the appointment lasts longer than the pattern allows. For example, 9:00 to 10:30
     * gives 90 minutes, which is rejected if getMaxDuration is below 90. A null recurrence or a
     * null pattern skips the check.
     */
    private void onRecurrenceChanged(Object sender, EventArgs args) {
        if (this.recurrence != null) {
            if (this.recurrence.getRecurrencePattern() != null) {
                if (this.getDurationMinutes() > this.recurrence.getRecurrencePattern().getMaxDuration()) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
    }

    /**
     * Called from setRecurrence before the field is replaced, and from dispose.
     */
    private void unsubscribeRecurrenceEvents() {
        if (this.recurrence != null) {
            this.recurrence.changed.remove(new EventHandler() {
                @Override
                public void invoke(final Object sender, EventArgs args) {
                    onRecurrenceChanged(sender, args);
                }
            });
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        // The base class builds the common message. The code below adds attachments, flags,
        // recipients and every calendar-specific named property.
        MapiMessage msg = super.toMapiMessage();
        boolean unicode = msg.isStoreUnicodeOk();
        int intUnicode = unicode ? 1 : 0;

        // Copies attachments so that the message and the calendar never share attachment objects.
        for (MapiAttachment attach : this.attachments) {
            msg.getAttachments().addMapiAttachment(attach.copy());
        }

        // set messageFlags
        long flags = 1L;

        // Flags start at 1. When at least one attachment exists, bit 0x10 is added, giving 0x11,
        // and the int64 property 236650507 is set to 1.
        if (msg.getAttachments().size() != 0) {
            msg.setInt64Property(236650507L, 1L);
            flags |= 0x10L;
        }

        msg.setMessageFlags(flags);
        if (!StringHelper.isNullOrEmpty(senderName)) {
            msg.setSenderName(senderName);
        }

        // This property is always overwritten with an empty string, whatever the base class wrote.
        msg.setStringProperty(235143198L, "");
        // When the store accepts Unicode the tag is offset by 1, so the check and the empty
        // placeholder use the variant matching the message's string mode.
        long longId = 203358238L + intUnicode;

        // An empty binary placeholder is written only when both the organizer field and this
        // item's own property are empty.
        if (StringHelper.isNullOrEmpty(organizer) && StringHelper.isNullOrEmpty(this.tryGetPropertyString(longId))) {
            msg.setBinaryProperty(longId, new byte[0]);
        }

        longId = 203030558L + intUnicode;

        if (StringHelper.isNullOrEmpty(senderName) && StringHelper.isNullOrEmpty(this.tryGetPropertyString(longId))) {
            msg.setBinaryProperty(longId, new byte[0]);
        }

        // create recipients
        msg.getRecipients().clear();

        if (this.attendees != null && this.attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recipient : this.attendees.getAppointmentRecipients()) {
                // recipients of type 0 are written to the sender properties
                if (recipient.getRecipientType() == 0) {
                    // Type-0 attendees are not added as recipients; addAttendeeRecipient copies
                    // their address and name into the sender properties.
                    this.addAttendeeRecipient(msg, recipient);
                } else {
                    msg.getRecipients().addMapiRecipient(recipient);
                }
            }
            // Written only when an attendee list with recipients exists: 1 when a response is
            // requested, else 0.
            msg.setInt32Property(6488075L, attendees.getResponseRequested() ? 1 : 0);
        }

        msg.setNamedInt32Property(this.busyStatus, 33285, KnownPropertySets.APPOINTMENT.getGuid());
        if (!StringHelper.isNullOrEmpty(this.location)) {
            msg.setNamedStringProperty(this.location, 33288, KnownPropertySets.APPOINTMENT.getGuid());
        }

        msg.setNamedInt32Property(this.sequence, 33281, KnownPropertySets.APPOINTMENT.getGuid());
        msg.setNamedInt32Property(this.responseStatus, 33287, KnownPropertySets.APPOINTMENT.getGuid());

        // A start equal to DateTime.MinValue is treated as unset and is not written. specifyKind
        // with the value's own kind keeps the kind unchanged.
        if (DateTime.op_Inequality(this.startDateTime, DateTime.MinValue)) {
            msg.setNamedDateTimeProperty(DateTime.specifyKind(this.startDateTime.Clone(), this.startDateTime.getKind()).Clone(), 33293, KnownPropertySets.APPOINTMENT.getGuid());
        }

        if (DateTime.op_Inequality(this.endDateTime, DateTime.MinValue)) {
            msg.setNamedDateTimeProperty(DateTime.specifyKind(this.endDateTime.Clone(), this.endDateTime.getKind()).Clone(), 33294, KnownPropertySets.APPOINTMENT.getGuid());
        }

        // Every value written from here uses the same numeric ID the message constructor reads:
        // 33301 = 0x8215, 34051 = 0x8503, 34049 = 0x8501.
        msg.setNamedBooleanProperty(this.isAllDay(), 33301, KnownPropertySets.APPOINTMENT.getGuid());
        msg.setNamedBooleanProperty(this.reminderSet, 34051, KnownPropertySets.COMMON.getGuid());
        msg.setNamedInt32Property(this.reminderDelta, 34049, KnownPropertySets.COMMON.getGuid());

        if (!StringHelper.isNullOrEmpty(reminderFileParameter)) {
            msg.setNamedBooleanProperty(true, 34078, KnownPropertySets.COMMON.getGuid());
            msg.setNamedBooleanProperty(true, 34076, KnownPropertySets.COMMON.getGuid());
            // The file parameter is stored as type 31 using the bytes of the Unicode encoding,
            // under 34079 = 0x851F, which is the ID the constructor reads.
            msg.setNamedTypedProperty(31, Encoding.getUnicode().getBytes(reminderFileParameter), 34079L, KnownPropertySets.COMMON.getGuid());
        }

        msg.setNamedInt32Property(this.appointmentFlags, 33303, KnownPropertySets.APPOINTMENT.getGuid());

        // When no id exists, a new one is generated for this message; calling toMapiMessage twice
        // on such an item gives two different ids.
        byte[] guid_arr = this.globalObjectId != null ? this.globalObjectId : AttachmentFormatHelper.createGlobalObjectId();
        msg.setNamedBinaryProperty(guid_arr, 35, KnownPropertySets.MEETING.getGuid());
        msg.setNamedBinaryProperty(guid_arr, 3, KnownPropertySets.MEETING.getGuid());

        if (DateTime.op_Inequality(this.dateStamp, DateTime.MinValue)) {
            msg.setNamedDateTimeProperty(this.dateStamp.Clone(), 26, KnownPropertySets.MEETING.getGuid());
        }

        // Client intent is written under 21 = 0x0015 in the calendar-assistant set, which is where
        // the constructor reads it.
        msg.setNamedInt32Property(this.clientIntent, 21, KnownPropertySets.CALENDAR_ASSISTANT.getGuid());

        // set recurrence
        writeRecurrence(msg);

        if (this.getStartDateTimeZone() != null) {
            // 33374 = 0x825E and 33375 = 0x825F, the IDs the constructor turns back into time
            // zones.
            msg.setNamedBinaryProperty(this.getStartDateTimeZone().toBytes(), 33374, KnownPropertySets.APPOINTMENT.getGuid());
        }

        if (this.getEndDateTimeZone() != null) {
            msg.setNamedBinaryProperty(this.getEndDateTimeZone().toBytes(), 33375, KnownPropertySets.APPOINTMENT.getGuid());
        }
        return msg;
    }

    /**
     * Writes recurrence data.
     *
     * @param msg file.
     */
    private void writeRecurrence(MapiMessage msg) {
        // Nothing is written unless both a recurrence and its pattern exist; the message then
        // carries no recurring flag.
        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
            msg.setNamedBooleanProperty(true, 33315, KnownPropertySets.COMMON.getGuid());
            RecurrenceRuleValue recuRule = this.recurrence.getRecurrencePattern().getRule();

            String recuDescr = null;

            // The rule is formatted into text and parsed back to get a readable description. When
            // parsing gives null or empty text, no description property is written.
            RecurrenceRule recurrRule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{recuRule}));
            if (recurrRule != null && !StringHelper.isNullOrEmpty(recurrRule.getFriendlyText())) {
                recuDescr = recurrRule.getFriendlyText();
            }

            if (recuDescr != null) {
                msg.setNamedStringProperty(recuDescr, 33330, KnownPropertySets.APPOINTMENT.getGuid());
            }

            MapiCalendarRecurrencePattern pattern = this.recurrence.getRecurrencePattern();

            // The pattern's start and end, when not MinValue, replace the calendar's own fields.
            // The change persists, so later text output uses them as well.
            if (DateTime.op_Inequality(pattern.getStartDateTime(), DateTime.MinValue)) {
                pattern.getStartDateTime().CloneTo(this.startDateTime);
            }

            if (DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue)) {
                pattern.getEndDateTime().CloneTo(this.endDateTime);
            }

            // The binary recurrence is serialized from clones of the updated start and end, the
            // recurrence time-zone definition and the all-day flag. A null result is skipped.
            byte[] recuBytes = MapiCalendarRecurrencePatternFactory.serialize(pattern, this.getStartDateTime().Clone(), this.getEndDateTime().Clone(), recurrence.getAppointmentTimeZoneDefinitionRecur(), this.allDay);

            if (recuBytes != null) {
                msg.setNamedBinaryProperty(recuBytes, 33302, KnownPropertySets.APPOINTMENT.getGuid());
            }

            // Each exception writes its own properties and may read from this calendar as well as
            // from the message.
            for (MapiCalendarExceptionInfo info : pattern.getExceptions()) {
                info.writeTo(this, msg);
            }

            // Use appointment Time Zone Struct Rules.
            if (recurrence.getTimeZoneStruct() != null && recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0) {
                // Only the first time-zone rule's description is written, and only when at least
                // one rule exists.
                msg.setNamedStringProperty(recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).getDescription(), 33331, KnownPropertySets.APPOINTMENT.getGuid());
            }

            if (recurrence.getTimeZoneStruct() != null) {
                msg.setNamedBinaryProperty(recurrence.getTimeZoneStruct().toBytes(), 33376, KnownPropertySets.APPOINTMENT.getGuid());
            }
        }
    }

    public final int getReminderDelta() {
        return this.reminderDelta;
    }

    public final void setReminderDelta(int value) {
        // Stored through IntegerHelper.normalize instead of as given.
        this.reminderDelta = IntegerHelper.normalize(value);
    }

    public final boolean getReminderSet() {
        return this.reminderSet;
    }

    public final void setReminderSet(boolean value) {
        this.reminderSet = value;
    }

    public final String getReminderFileParameter() {
        return this.reminderFileParameter;
    }

    public final void setReminderFileParameter(String value) {
        this.reminderFileParameter = value;
    }

    public final boolean getAppointmentCounterProposal() {
        return this.appointmentCounterProposal;
    }

    public final void setAppointmentCounterProposal(boolean value) {
        this.appointmentCounterProposal = value;
    }

    public final int getClientIntent() {
        return this.clientIntent;
    }

    public final void setClientIntent(int value) {
        this.clientIntent = value;
    }

    public final MapiCalendarTimeZone getStartDateTimeZone() {
        return this.startDateTimeZone;
    }

    public final void setStartDateTimeZone(MapiCalendarTimeZone value) {
        this.startDateTimeZone = value;
    }

    public final MapiCalendarTimeZone getEndDateTimeZone() {
        return this.endDateTimeZone;
    }

    public final void setEndDateTimeZone(MapiCalendarTimeZone value) {
        this.endDateTimeZone = value;
    }

    /**
     * Gets the attendee list for the appointment.
     */
    public final MapiCalendarAttendees getAttendees() {
        // Returns the live collection, so changes made through it appear in the next conversion.
        return attendees;
    }

    /**
     * Sets the attendee list for the appointment.
     */
    public final void setAttendees(MapiCalendarAttendees value) {
        attendees = value;
    }

    /**
     * Gets the recurrence information for the calendar entry.
     *
     * @return a MapiCalendarEventRecurrence that specifies recurrence for the corresponding appointment.
     */
    public final MapiCalendarEventRecurrence getRecurrence() {
        // Created on first access and subscribed, so callers never get null. Merely reading this
        // property makes writeRecurrence and the text output include a recurrence object.
        if (this.recurrence == null) {
            this.recurrence = new MapiCalendarEventRecurrence();
            this.subscribeRecurrenceEvents();
        }
        return this.recurrence;
    }

    /**
     * Sets the recurrence information for the calendar entry.
     *
     * @param value
     */
    public final void setRecurrence(MapiCalendarEventRecurrence value) {
        // The order matters: detach from the old recurrence, store the new one, attach to it, then
        // validate the duration at once. A duration longer than the new pattern's maximum throws
        // here, with the new value already stored.
        this.unsubscribeRecurrenceEvents();
        this.recurrence = value;
        this.subscribeRecurrenceEvents();
        this.onRecurrenceChanged(null, null);
    }

    /**
     * Gets a value indicating whether Calendar is of All day event.
     */
    public final boolean isAllDay() {
        return allDay;
    }

    /**
     * Sets a value indicating whether Calendar is of All day event.
     */
    public final void setAllDay(boolean value) {
        allDay = value;
    }

    /**
     * Gets the list of keywords that are classifying Calendar.
     */
    public final String getKeyWords() {
        return keyWords;
    }

    /**
     * Sets the list of keywords that are classifying Calendar.
     */
    public final void setKeyWords(String value) {
        keyWords = value;
    }

    /**
     * Gets the value of date from when the Calendar starts.
     */
    public final Date getStartDate() {
        // Converted from the internal DateTime each time it is called; see getStartDateTime for
        // the unconverted value.
        return JavaDateConverter.toJavaDate(this.getStartDateTime());
    }

    DateTime getStartDateTime() {
        // Returns the field itself, not a copy, so a caller that changes it changes the calendar.
        return startDateTime;
    }

    /**
     * Sets the value of date from when the Calendar starts.
     */
    public final void setStartDate(Date value) {
        this.setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Sets the start date time of calendar without conversion.
     */
    void setStartDateTime(DateTime value) {
        // Copies into the existing instance instead of keeping the caller's object.
        value.CloneTo(this.startDateTime);
    }

    /**
     * Gets the value of date upon which the calendar ends.
     */
    public final Date getEndDate() {
        return JavaDateConverter.toJavaDate(this.getEndDateTime());
    }

    /**
     * Gets DateTime the calendar ends. without conversion.
     *
     * @return the DateTime
     */
    DateTime getEndDateTime() {
        return this.endDateTime;
    }

    /**
     * Sets the value of date upon which the calendar ends.
     */
    public final void setEndDate(Date value) {
        this.setEndDateTime(DateTime.fromJava(value));
    }

    /**
     * sets the end DateTime of calendar.
     *
     * @param value DateTime date upon which the calendar ends.
     */
    void setEndDateTime(DateTime value) {
        value.CloneTo(this.endDateTime);
    }

    /**
     * Gets the Calendar sequence number.
     */
    public final int getSequence() {
        return sequence;
    }

    /**
     * Sets the Calendar sequence number.
     */
    public final void setSequence(int value) {
        sequence = value;
    }

    /**
     * Gets the enum notify busy status of calendar.
     */
    public final int getBusyStatus() {
        return busyStatus;
    }

    /**
     * Sets the enum notify busy status of calendar.
     */
    public final void setBusyStatus(int value) {
        busyStatus = value;
    }

    /**
     * Gets the location or place of Calendar.
     */
    public final String getLocation() {
        return location;
    }

    /**
     * Sets the location or place of Calendar.
     */
    public final void setLocation(String value) {
        location = value;
    }

    /**
     * Gets collection of Attachments of the Calendar.
     *
     * @return Specifies A MapiAttachmentCollection that contains attachments of Calendar.
     */
    @Deprecated
    public final MapiAttachmentCollection getAttachments_MapiCalendar_New() {
        return this.attachments;
    }

    /**
     * Gets the global unique identifier of the calendar.
     */
    public final String getUid() {
        // Derived from globalObjectId on each call, so it follows setUid and the id read from a
        // message.
        return AttachmentFormatHelper.toUid(globalObjectId);
    }

    /**
     * Sets the global unique identifier of the calendar.
     */
    public final void setUid(String value) {
        // Updates both the field and the stored property, so the uid survives even when the
        // property list is written without the field.
        globalObjectId = AttachmentFormatHelper.fromUid(value);
        this.setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, globalObjectId);
    }

    final int getAppointmentFlags() {
        return appointmentFlags;
    }

    final void setAppointmentFlags(int value) {
        appointmentFlags = value;
    }

    // Length of the appointment in whole minutes.
    private int getDurationMinutes() {
        // Subtracts start from end and converts the total minutes to int using conversion mode 14.
        // For example, 9:00 to 10:30 gives 90.
        return Conversions.toInt32(Double.valueOf(DateTime.op_Subtraction(this.endDateTime, this.startDateTime).getTotalMinutes()), 14);
    }

    /**
     * Saves the calendar to a file.
     *
     * @param filePath path and name of file.
     */
    public final void save(String filePath) {
        // Format 0 is the text calendar form; format 1 writes a message.
        this.save(filePath, 0);
    }

    public final void save(String filePath, int saveFormat) {
        // A null or empty path fails before any file is opened.
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream dataStream
                = new FileStream(filePath, 2, 2);
        try {
            writeFormatted(dataStream, saveFormat);
            Metered.registerUsage(dataStream);
        } finally {
            if (dataStream != null) {
                dataStream.dispose();
            }
        }
    }

    public final void save(final OutputStream stream) {
        // The runner hands execute an internal Stream wrapping the caller's OutputStream, and the
        // calendar is written to it in format 0.
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream target) {
                writeTo(target);
            }
        });
    }


    void writeTo(Stream stream) {
        this.writeFormatted(stream, 0);
    }

    /**
     * Saves the calendar to the stream in the specified format.
     *
     * @param stream     Target stream where to write.
     * @param saveFormat The format to save in.
     */
    public final void save(final OutputStream stream, final int saveFormat) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream target) {
                writeFormatted(target, saveFormat);
            }
        });
    }

    void writeFormatted(Stream stream, int format) {
        // The order is: UTF-8 when the store accepts Unicode, else the stored code page when it is
        // above 0, else the platform default.
        Encoding encoding = Encoding.getDefault();

        if (this.isStoreUnicodeOk()) {
            encoding = Encoding.getUTF8();
        } else if (this.getCodePage() > 0) {
            encoding = Encodings.getEncoding(this.getCodePage());
        }

        this.writeWithEncoding(stream, format, encoding);
    }

    final void writeWithEncoding(Stream stream, int format, Encoding encoding) {
        // Both checks run before any work, so a null or read-only stream never triggers building
        // the component or the message.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        String source;
        byte[] buffer;

        switch (format) {
            case 0:
                // The whole component is rendered to one string and written as UTF-8 bytes. The
                // stream is then rewound to position 0, so it has to support seeking.
                source = this.buildCalendarComponent().toString();
                buffer = Encoding.getUTF8().getBytes(source);
                stream.write(buffer, 0, buffer.length);
                stream.seek(0, 0);
                break;
            case 1:
                // The message form goes through the full toMapiMessage conversion, including its
                // side effects on the start and end fields.
                MapiMessage msg = this.toMapiMessage();
                msg.saveMsgTo(stream);
                break;
            default:
                // Only formats 0 and 1 are accepted; any other value throws with the number in the
                // message.
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(format)}));
        }
    }

    final CalendarObject buildCalendarComponent() {
        CalendarObject component = new CalendarObject();
        HeaderCollection component_HeaderCollection = component.getLines();
        // The default header line is added first, so it comes before the method line in the
        // output.
        component_HeaderCollection.addHeader(MimeParameter.DEFAULT);

        String body_propname = null;

        // The upper-cased message class is looked up in messageClassIndex. Cases 0 to 4 follow
        // that set's order, and a class not in the set falls to the default branch.
        switch (messageClassIndex.indexOf(StringHelper.toUpperInvariant(this.getMessageClass()))) {
            case 0:
                component_HeaderCollection.addHeader(new AppointmentMethodName(StringDecoder.decode(new byte[]{})));
                break;
            case 1:
                component_HeaderCollection.addHeader(new AppointmentMethodName(StringDecoder.decode(new byte[]{})));
                // Setting body_propname makes buildEvent write the body as formatted text with
                // this type instead of as plain text.
                body_propname = StringDecoder.decode(new byte[]{});
                break;
            case 2:
                component_HeaderCollection.addHeader(new AppointmentMethodName(StringDecoder.decode(new byte[]{})));
                body_propname = StringDecoder.decode(new byte[]{});
                break;
            case 3:
                component_HeaderCollection.addHeader(new AppointmentMethodName(StringDecoder.decode(new byte[]{})));
                break;
            case 4:
                // For this class, the counter-proposal flag chooses between two method names; both
                // branches set the same body type.
                if (this.appointmentCounterProposal) {
                    component_HeaderCollection.addHeader(new AppointmentMethodName(StringDecoder.decode(new byte[]{})));
                } else {
                    component_HeaderCollection.addHeader(new AppointmentMethodName(StringDecoder.decode(new byte[]{})));
                }
                body_propname = StringDecoder.decode(new byte[]{});
                break;
            default:
                component_HeaderCollection.addHeader(new AppointmentMethodName(StringDecoder.decode(new byte[]{})));
                break;
        }

        component_HeaderCollection.addHeader(new CalendarTextLine(StringDecoder.decode(new byte[]{})));

        // The main event is built and added before recurrence data, and it is kept because
        // exceptions may take a uid value from it.
        PropertyContainer component_Event = buildEvent(component, body_propname);

        //Check exceptions in event recurrence
        if (this.recurrence != null) {
            // Written whenever a recurrence object exists. Exception events are added only when
            // the pattern has at least one exception.
            this.recurrence.writeTo(component);
            if (this.recurrence.getRecurrencePattern() != null) {
                if (this.recurrence.getRecurrencePattern().getExceptions().size() != 0) {
                    addRecurrenceExceptions(component, component_Event);
                }
            }
        }

        return component;
    }

    private void addRecurrenceExceptions(CalendarObject component, PropertyContainer component_Event) {
        // The recurrence is rebuilt from the component's text, so this has to run after
        // recurrence.writeTo has put the rule into the component.
        CalendarRecurrence component_Recurrence = new CalendarRecurrence(component.toString());

        for (MapiCalendarExceptionInfo info : this.getRecurrence().getRecurrencePattern().getExceptions()) {
            PropertyContainer calendarEvent = new EventComponent();
            HeaderCollection lines = calendarEvent.getLines();

            // description
            if (info.hasOverrideFlag(512)) {
                lines.addHeader(new MailTextProperty(info.getBody()));
            }

            // recurrence id
            DateCollection dates = component_Recurrence.generateOccurrencesFrom(info.getStartDateTime().Clone());

            if (dates.size() > 0) {
                DateTime date = dates.get_Item(dates.size() - 1).Clone();

                DateTime tmpdt;

                // If that occurrence falls before the exception's start, the recurrence id takes
                // the exception's day and the occurrence's time of day. For example, an occurrence
                // at 09:00 on an earlier day and an exception at 14:00 give the exception's day at
                // 09:00.
                if (DateTime.op_LessThan(date, info.getStartDateTime())) {
                    tmpdt = new DateTime(info.getStartDateTime().getYear(), info.getStartDateTime().getMonth(), info.getStartDateTime().getDay(), date.getHour(),
                            date.getMinute(), date.getSecond(), date.getMillisecond(), date.getKind());
                } else {
                    tmpdt = date.Clone();
                }

                lines.addHeader(new RecurrenceIdProperty(new ZonedDateTime(tmpdt.Clone(), false)));
            } else {
                // With no generated occurrences, the exception's own start is used as its
                // recurrence id.
                lines.addHeader(new RecurrenceIdProperty(new ZonedDateTime(info.getStartDateTime().Clone(), false)));
            }

            // sequence
            lines.addHeader(new SequenceProperty(this.sequence));

            // date-start date-end
            if (this.allDay) {
                // For all-day items the exception times are shifted into the calendar's start and
                // end zones and written as date values; timed exceptions keep their stored kind.
                DateTime startDate = this.startDateTimeZone != null ? this.startDateTimeZone.toLocalTime(info.getStartDateTime().Clone()) : info.getStartDateTime().Clone();

                lines.addHeader(new NameProperty(new DateTimeValue(startDate.Clone())));

                DateTime endDate = this.endDateTimeZone != null ? this.endDateTimeZone.toLocalTime(info.getEndDateTime().Clone()) : info.getEndDateTime().Clone();

                lines.addHeader(new EndDateProperty(new DateTimeValue(endDate.Clone())));
            } else {

                NameProperty pstart = new NameProperty();
                pstart.setDateTimeWithKind(info.getStartDateTime().Clone(), false);
                lines.addHeader(pstart);

                EndDateProperty pend = new EndDateProperty();
                pend.setDateTimeWithKind(info.getEndDateTime().Clone(), false);
                lines.addHeader(pend);
            }

            // location
            if (!StringHelper.isNullOrEmpty(info.getLocation())) {
                lines.addHeader(new LocationProperty(info.getLocation()));
            }

            // Each exception attachment becomes an inline binary part with a file name and two
            // fixed parameters.
            if (info.getAttachments() != null) {
                for (MapiAttachment attachment : info.getAttachments()) {
                    byte[] datao = attachment.getBinaryData();
                    TextPart dh = new TextPart(new Context(), datao);
                    dh.addParameter(new EncodedNameRequest(StringDecoder.decode(new byte[]{}), attachment.getLongFileName()));
                    dh.addParameter(new ValueTypeParameter(StringDecoder.decode(new byte[]{})));
                    dh.addParameter(new HeaderFlag(StringDecoder.decode(new byte[]{})));
                    lines.addHeader(dh);
                }
            }

            // name
            if (!StringHelper.isNullOrEmpty(info.getSubject())) {
                lines.addHeader(new TextSetting(info.getSubject()));
            }

            // busy status
            if (info.hasOverrideFlag(32)) {
                switch (info.getBusyStatus()) {
                    case 0:
                        lines.addHeader(new NamedToken(StringDecoder.decode(new byte[]{})));
                        break;
                    case 1:
                    case 2:
                    case 3:
                        lines.addHeader(new NamedToken(StringDecoder.decode(new byte[]{})));
                        break;
                    default:
                        break;
                }
            }

            // uid
            String strUid = this.getUid();
            if (StringHelper.isNullOrEmpty(strUid)) {
                strUid = component_Event.getNotes().getValue();
            }

            lines.addHeader(new UidProperty(strUid));

            // reminder
            if (info.getReminderSet()) {
                // Splits the exception's reminder minutes. For example, 1530 gives 1 day, (1530 /
                // 60) % 24 = 1 hour and 1530 % 60 = 30 minutes.
                int days = info.getReminderDelta() / 1440;
                int hours = (info.getReminderDelta() / 60) % 24;
                int minutes = info.getReminderDelta() % 60;

                Document2 reminder = new Document2(new Duration2(days, hours, minutes, 0));
                calendarEvent.getProperties().add(reminder);
            }

            component.getComponents().add(calendarEvent);
        }
    }

    /**
     * Builds the event component and adds it to the calendar.
     */
    private PropertyContainer buildEvent(CalendarObject component, String body_propname) {
        PropertyContainer event = new EventComponent();

        // Add attendees to the event.
        if ((this.appointmentFlags & 1) == 1 && this.attendees != null) {
            this.attendees.writeTo(event);
        }

        HeaderCollection up = event.getLines();

        // Each attachment becomes an inline binary part carrying the attachment value type, the
        // encoding flag and a parsed file-name parameter.
        for (MapiAttachment att : this.attachments) {
            Context context = new Context();
            context.add(ValueTypeParameter.ATTACHMENT_VALUE);
            context.add(HeaderFlag.ATTACHMENT_ENCODING);
            context.add(PropertyParserRegistry.getInstance().parse(StringDecoder.decode(new byte[]{}), att.getLongFileName()));

            TextPart part = new TextPart(context, att.getBinaryData());
            up.addHeader(part);
        }

        // Write description
        if (!StringHelper.isNullOrEmpty(body_propname)) {
            // Before the formatted body is added, any existing description lines get their type
            // parameter replaced with body_propname. Only lines already in the event at this point
            // are affected.
            HeaderCollection colList = event.getParameterGroup(TextBase.DESCRIPTION);
            if (colList != null && colList.getCount() > 0) {
                Iterator iterator = colList.iterator();
                while (iterator.hasNext()) {
                    ParameterizedProperty line = (ParameterizedProperty) iterator.next();
                    if (line != null) {
                        line.getParameters().removeByName(PropertyBase.TYPE_PARAMETER);
                        line.getParameters().add(new TokenType(body_propname));
                    }
                }
            }

            FormattedTextProperty cl = new FormattedTextProperty(this.getBody());
            up.addHeader(cl);
        } else {
            up.addHeader(new MailTextProperty(this.getBody()));
        }

        // organizer
        if (!StringHelper.isNullOrEmpty(this.organizer)) {
            EmailAddressField organizerField = new EmailAddressField();
            // The sender name, when set, takes precedence over the organizer as the source of the
            // name parameter.
            String address = !StringHelper.isNullOrEmpty(this.senderName) ? this.senderName : this.organizer;

            String email = null;
            int startInd;
            // The text before the first '<' becomes the name parameter; without a '<', the whole
            // text is used.
            if ((startInd = StringHelper.indexOf(address, '<')) >= 0 && startInd < address.length()) {
                email = StringHelper.substring(address, 0, startInd);
            } else {
                email = address;
            }

            String display = null;
            // The value is built from the organizer text starting at its first '<', trimmed;
            // without a '<', the whole organizer text is used.
            if ((startInd = StringHelper.indexOf(this.organizer, '<')) >= 0 && startInd < this.organizer.length()) {
                String name = StringHelper.trim(StringHelper.substringFrom(this.organizer, startInd), new char[]{});
                display = name;
            } else {
                display = this.organizer;
            }

            organizerField.getParameters().add(new NameParameter(email));
            organizerField.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{display}));

            up.addHeader(organizerField);
        }

        if (!StringHelper.isNullOrEmpty(this.keyWords)) {
            StringListValue keywords = new StringListValue(this.keyWords);
            up.addHeader(keywords);
        }

        if (this.allDay) {
            // date-start date-end
            DateTime startDate = this.startDateTimeZone != null ? this.startDateTimeZone.toLocalTime(this.startDateTime.Clone()) : this.startDateTime.Clone();
            up.addHeader(new NameProperty(new DateTimeValue(startDate.Clone())));
            DateTime endDate = this.endDateTimeZone != null ? this.endDateTimeZone.toLocalTime(this.endDateTime.Clone()) : this.endDateTime.Clone();
            up.addHeader(new EndDateProperty(new DateTimeValue(endDate.Clone())));
        } else {
            // date-start date-end
            DateTime startDate = this.startDateTimeZone != null ? this.startDateTimeZone.toLocalTime(this.startDateTime.Clone()) : this.startDateTime.Clone();

            NameProperty pstart = new NameProperty();
            pstart.setDateTimeWithKind(startDate.Clone(), false);
            // A zone rule is attached only when the zone's key name resolves to a known zone or
            // alias; otherwise the start is written without one.
            if (this.startDateTimeZone != null) {
                RuleSet timeZoneRule = TimeZones.findZoneOrAlias(this.startDateTimeZone.getKeyName());
                if (timeZoneRule != null) {
                    pstart.setCharset(new CalendarInfo(timeZoneRule));
                }
            }
            up.addHeader(pstart);

            DateTime endDate = this.endDateTimeZone != null ? this.endDateTimeZone.toLocalTime(this.endDateTime.Clone()) : this.endDateTime.Clone();

            EndDateProperty pend = new EndDateProperty();
            pend.setDateTimeWithKind(endDate.Clone(), false);
            if (this.endDateTimeZone != null) {
                RuleSet timeZoneRule = TimeZones.findZoneOrAlias(this.endDateTimeZone.getKeyName());
                if (timeZoneRule != null) {
                    pend.setCharset(new CalendarInfo(timeZoneRule));
                }
            }
            up.addHeader(pend);
        }

        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
            // Each extra recurrence date becomes its own property line, holding a one-item list.
            for (DateTime dt : this.getRecurrence().getRecurrencePattern().getRecurrenceDates()) {
                MailAddressList addrList = new MailAddressList();
                addrList.addAddress(new DateTimeValue(dt.Clone()));

                up.addHeader(new RecurrenceDateProperty(addrList));
            }
        }

        // location
        if (!StringHelper.isNullOrEmpty(this.location)) {
            up.addHeader(new LocationProperty(this.location));
        }

        // sequence
        up.addHeader(new SequenceProperty(this.sequence));

        // summary
        {
            // A null subject is written as an empty summary, so the summary line is always
            // present.
            String subject = this.getSubject();
            if (subject == null) {
                subject = StringHelper.EMPTY;
            }
            up.addHeader(new TextSetting(subject));
        }

        // busy status
        switch (this.busyStatus) {
            case 0:
                up.addHeader(new NamedToken(StringDecoder.decode(new byte[]{})));
                up.addHeader(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 1:
                up.addHeader(new NamedToken(StringDecoder.decode(new byte[]{})));
                up.addHeader(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 2:
                up.addHeader(new NamedToken(StringDecoder.decode(new byte[]{})));
                up.addHeader(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 3:
                up.addHeader(new NamedToken(StringDecoder.decode(new byte[]{})));
                up.addHeader(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                break;
            default:
                break;
        }

        if (this.isAllDay()) {
            up.addHeader(new AllDayProperty(StringDecoder.decode(new byte[]{})));
        }

        String strMainUid = this.getUid();
        if (StringHelper.isNullOrEmpty(strMainUid)) {
            // When no uid is set, a new GUID is generated on every build and is not stored, so two
            // builds of such an item get different uids.
            strMainUid = Guid.newGuid().toString();
        }

        up.addHeader(new UidProperty(strMainUid));

        if (this.reminderSet) {
            // Negated parts of the delta. For example, 1500 minutes gives -1500 / 1440 = -1 day,
            // -(25) % 24 = -1 hour and -1500 % 60 = 0 minutes.
            int days = -this.reminderDelta / 1440;
            int hours = -(this.reminderDelta / 60) % 24;
            int minutes = -this.reminderDelta % 60;

            Document2 reminder = new Document2(new Duration2(days, hours, minutes, 0));
            // A file parameter makes the alarm a file action pointing at that URI; otherwise the
            // default action is used.
            if (!StringHelper.isNullOrEmpty(this.reminderFileParameter)) {
                reminder.getLines().addHeader(WellKnownFolder.FILE_ACTION);
                reminder.getLines().addHeader(new TextPart(new Uri(this.reminderFileParameter)));
            } else {
                reminder.getLines().addHeader(WellKnownFolder.DEFAULT_ACTION);
            }

            event.getProperties().add(reminder);
        }

        // The event is added to the component and also returned, so the caller can use it when
        // writing exceptions.
        component.getComponents().add(event);
        return event;
    }

    private void addAttendeeRecipient(MapiMessage msg, MapiRecipient recipient) {
        // The address goes to two tags and the display name to one tag plus the sent-representing
        // name. Empty values are skipped, so earlier values stay in place.
        if (!StringHelper.isNullOrEmpty(recipient.getEmailAddress())) {
            msg.setEncodedStringProperty(203358238L, recipient.getEmailAddress(), this.useUnicodeStrings());
            msg.setEncodedStringProperty(6619166L, recipient.getEmailAddress(), this.useUnicodeStrings());
        }
        if (!StringHelper.isNullOrEmpty(recipient.getDisplayName())) {
            msg.setEncodedStringProperty(203030558L, recipient.getDisplayName(), this.useUnicodeStrings());
            msg.setSentRepresentingName(recipient.getDisplayName());
        }
    }

    @Override
    public void dispose() {
        // Detaches from the recurrence before the base class releases the item.
        this.unsubscribeRecurrenceEvents();

        super.dispose();
    }

    /**
     * The order of these five entries defines case indices 0 to 4 in buildCalendarComponent, so
     * reordering them changes which method name each message class gets.
     */
    private static final KeywordSet messageClassIndex = new KeywordSet(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
