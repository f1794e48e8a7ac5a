/*
 * Models one changed occurrence of a recurring appointment. The reading constructor decodes an
 * ExceptionInfo record, taking its times as minutes from 1601 and only the fields whose override
 * bits are set. The setters keep those bits in step with the values. writeTo saves the exception
 * as a hidden embedded-message attachment on the series message, using the template from attachTo
 * as its base, so attachTo should run first.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.DateTime;

/**
 * A modified instance of a recurring MAPI appointment: its new and original times and the
 * fields it overrides (the ExceptionInfo structure; the override flags tell which fields
 * are present: 0x1 subject, 0x2 meeting type, 0x4 reminder delta, 0x8 reminder set,
 * 0x10 location, 0x20 busy status, 0x40 attachment, 0x80 subtype, 0x200 body).
 */
public final class MapiCalendarExceptionInfo {
    /**
     * Start of the FILETIME epoch. Record times count minutes from it; for example a stored value
     * of 1440 decodes to 1601-01-02 00:00.
     */
    private static final DateTime ORIGIN = new DateTime(1601, 1, 1);
    // message class of the embedded message that holds an exception
    private static final String EXCEPTION_CLASS = "IPM.OLE.CLASS.{00061055-0000-0000-C000-000000000046}";

    /**
     * Each time field starts at MinValue, and its setter writes into this instance through CloneTo
     * rather than replacing the reference.
     */
    private DateTime startTime = DateTime.MinValue.Clone();
    private DateTime endTime = DateTime.MinValue.Clone();
    private DateTime originalStartTime = DateTime.MinValue.Clone();
    private int overrideFlags;
    private String subject;
    private String location;
    private String body;
    private int meetingType;
    private int reminderDelta;
    private boolean reminderSet;
    private int busyStatus;
    private int subType;
    private MapiAttachmentCollection attachments;
    private MapiCalendar template;

    public MapiCalendarExceptionInfo() {
    }

    /** Reads an ExceptionInfo structure. */
    MapiCalendarExceptionInfo(BinaryReader reader) {
        // The reads must follow the record layout exactly: three 32-bit times, a 16-bit flag word,
        // then the optional fields in ascending flag-bit order. Any change in order misaligns
        // every later read.
        ORIGIN.addMinutes(reader.readUInt32()).CloneTo(startTime);
        ORIGIN.addMinutes(reader.readUInt32()).CloneTo(endTime);
        ORIGIN.addMinutes(reader.readUInt32()).CloneTo(originalStartTime);
        overrideFlags = reader.readUInt16();
        if (hasOverrideFlag(0x1)) {
            subject = readString(reader);
        }
        if (hasOverrideFlag(0x2)) {
            meetingType = reader.readInt32();
        }
        if (hasOverrideFlag(0x4)) {
            reminderDelta = reader.readInt32();
        }
        if (hasOverrideFlag(0x8)) {
            reminderSet = reader.readInt32() != 0;
        }
        if (hasOverrideFlag(0x10)) {
            location = readString(reader);
        }
        if (hasOverrideFlag(0x20)) {
            busyStatus = reader.readInt32();
        }
        // The attachment field is read and dropped only to keep the reader aligned. Attachments
        // come from attachTo or setAttachments instead.
        if (hasOverrideFlag(0x40)) {
            reader.readInt32();
        }
        if (hasOverrideFlag(0x80)) {
            subType = reader.readInt32();
        }
        // The 0x100 field is skipped in the same way. No 0x200 field is read here, so the body is
        // set only through setBody.
        if (hasOverrideFlag(0x100)) {
            reader.readInt32();
        }
    }

    /**
     * The string layout is a 16-bit value that is skipped, then a 16-bit byte count, then that
     * many bytes decoded with the default encoding; for example a count of 5 consumes five bytes.
     */
    private static String readString(BinaryReader reader) {
        reader.readUInt16();
        int length = reader.readUInt16();
        return StringEncoder.getDefaultEncoding().getString(reader.readBytes(length));
    }

    /**
     * All bits of the argument must be set. With flags 0x11, hasOverrideFlag(0x1) is true but
     * hasOverrideFlag(0x3) is false.
     */
    public boolean hasOverrideFlag(int flag) {
        return (overrideFlags & flag) == flag;
    }

    private void setFlag(int flag, boolean on) {
        // For example, with flags 0x11, setFlag(0x10, false) leaves 0x01 and setFlag(0x4, true)
        // gives 0x15.
        overrideFlags = on ? overrideFlags | flag : overrideFlags & ~flag;
    }

    /** Keeps the calendar whose properties the embedded exception message starts from. */
    void attachTo(MapiCalendar calendar, MapiMessageItemBase model) {
        template = calendar;
        // Creates the collection only if none exists, and ties it to the model so attachments
        // added later resolve named properties through that item. A collection that was already
        // set is kept.
        if (attachments == null && model != null) {
            attachments = new MapiAttachmentCollection(model);
        }
    }

    /** Adds the exception to the message of the recurring appointment as an embedded message. */
    void writeTo(MapiCalendar calendar, MapiMessage message) {
        // The embedded message starts from the template calendar's properties, or from an empty
        // message if attachTo was never called.
        MapiMessage embedded = template != null ? template.toMapiMessage() : new MapiMessage();
        // Sets the message class property, marking the embedded message as an exception.
        embedded.setStringProperty(0x001A001EL, EXCEPTION_CLASS);
        if (subject != null) {
            embedded.setSubject(subject);
        }
        if (body != null) {
            embedded.setBody(body);
        }
        // Writes the start, end and original start as 8-byte FILETIME values in the appointment
        // property set, using type 0x0040 for a time value.
        embedded.setNamedPropertyData(0x0040, toFileTimeBytes(startTime), 0x820D, PropertyGuid.toUUID(KnownPropertySets.APPOINTMENT.getGuid()));
        embedded.setNamedPropertyData(0x0040, toFileTimeBytes(endTime), 0x820E, PropertyGuid.toUUID(KnownPropertySets.APPOINTMENT.getGuid()));
        embedded.setNamedPropertyData(0x0040, toFileTimeBytes(originalStartTime), 0x8228, PropertyGuid.toUUID(KnownPropertySets.APPOINTMENT.getGuid()));
        if (location != null) {
            // The location is stored as a UTF-16LE string, type 0x001F, in the same property set.
            embedded.setNamedPropertyData(0x001F, location.getBytes(java.nio.charset.StandardCharsets.UTF_16LE), 0x8208,
                    PropertyGuid.toUUID(KnownPropertySets.APPOINTMENT.getGuid()));
        }
        if (attachments != null) {
            // The same attachment objects are added to the embedded message's collection.
            for (MapiAttachment attachment : attachments) {
                embedded.getAttachments().addMapiAttachment(attachment);
            }
        }
        // The attachment is named after the subject, or "" when there is none. Its index is the
        // current attachment count, and it uses the Unicode string format when the store allows
        // it.
        MapiAttachment attachment = new MapiAttachment(subject == null ? "" : subject, embedded,
                message.getAttachments().size(), message.isStoreUnicodeOk() ? 1 : 0, false);
        // The attachment repeats the exception's start, end and replaced-instance times so the
        // instance can be matched without opening the embedded message.
        attachment.setProperty(MapiProperty.createFromDateTime(0x7FFB0040L, startTime));
        attachment.setProperty(MapiProperty.createFromDateTime(0x7FFC0040L, endTime));
        attachment.setProperty(MapiProperty.createFromDateTime(0x7FF90040L, originalStartTime));
        // Marks the attachment hidden, sets attach flags 2, and sets attach method 5, which
        // denotes an embedded message.
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFE000BL, 1L));
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x37140003L, 2L));
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x37050003L, 5L));
        message.getAttachments().addMapiAttachment(attachment);
    }

    private static byte[] toFileTimeBytes(DateTime value) {
        // Converts the time to a UTC FILETIME, then to its 8 bytes.
        return com.aspose.email.system.BitConverter.getBytesInt64(value.toFileTimeUtc());
    }

    DateTime getStartTime() {
        return startTime;
    }

    void setStartTime(DateTime value) {
        value.CloneTo(startTime);
    }

    DateTime getEndTime() {
        return endTime;
    }

    void setEndTime(DateTime value) {
        value.CloneTo(endTime);
    }

    DateTime getOriginalStartTime() {
        return originalStartTime;
    }

    void setOriginalStartTime(DateTime value) {
        value.CloneTo(originalStartTime);
    }

    DateTime getStartDateTime() {
        return startTime;
    }

    DateTime getEndDateTime() {
        return endTime;
    }

    public java.util.Date getStartDate() {
        return DateTime.toJava(startTime);
    }

    public java.util.Date getEndDate() {
        return DateTime.toJava(endTime);
    }

    public int getOverrideFlags() {
        return overrideFlags;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        subject = value;
        // Passing null clears override bit 0x1, so the exception stops overriding the subject.
        setFlag(0x1, value != null);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        location = value;
        // Bit 0x10 follows the location the same way, set when non-null and cleared when null.
        setFlag(0x10, value != null);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String value) {
        body = value;
        // Bit 0x200 tracks the body only; nothing in this class reads or writes that bit from a
        // record.
        setFlag(0x200, value != null);
    }

    public int getMeetingType() {
        return meetingType;
    }

    public int getReminderDelta() {
        return reminderDelta;
    }

    public boolean getReminderSet() {
        return reminderSet;
    }

    public int getBusyStatus() {
        return busyStatus;
    }

    public int getSubType() {
        return subType;
    }

    public MapiAttachmentCollection getAttachments() {
        return attachments;
    }

    public void setAttachments(MapiAttachmentCollection value) {
        attachments = value;
        // An empty collection clears bit 0x40 just as null does, even though the collection is
        // still stored.
        setFlag(0x40, value != null && value.size() > 0);
    }
}
