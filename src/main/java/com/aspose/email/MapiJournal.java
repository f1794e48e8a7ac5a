/*
 * A journal entry item holding an entry type, start and end times, and a duration in minutes. It
 * reads these from a MapiMessage's named properties and writes them back in toMessage(). Reading
 * looks tags up by numeric id through the message's mapping, and writing stores them under
 * LOG_SET. DateTime.MinValue marks an unset time, and a duration of 0 lets getDuration() derive
 * the duration from the two times.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A journal entry of a MAPI store: what was done (its type), when and for how long.
 */
public final class MapiJournal extends MapiMessageItemBase {
    static final String MESSAGE_CLASS = "IPM.Activity";
    // named ids in the journal property set
    private static final int LOG_TYPE = 0x8700;
    private static final int LOG_START = 0x8706;
    private static final int LOG_DURATION = 0x8707;
    private static final int LOG_END = 0x8708;
    private static final java.util.UUID LOG_SET = java.util.UUID.fromString("0006200A-0000-0000-C000-000000000046");

    private String journalEntryType;
    /**
     * These fields are changed in place through CloneTo(), so each needs its own copy rather than
     * the shared MinValue.
     */
    private DateTime startTime = DateTime.MinValue.Clone();
    private DateTime endTime = DateTime.MinValue.Clone();
    private int duration;

    public MapiJournal() {
        setStringProperty(PR_MESSAGE_CLASS, MESSAGE_CLASS);
    }

    public MapiJournal(String subject, String body, String journalEntryType) {
        // Calling this() first sets the message class before the subject and body.
        this();
        setSubject(subject);
        setBody(body);
        this.journalEntryType = journalEntryType;
    }

    MapiJournal(MapiMessage msg) {
        super(msg == null ? null : msg.getProperties());
        Arguments.requireNotNull(msg, "msg");
        // The item takes the message's mapping, so the named tags written later by toMessage()
        // line up with the copied properties.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        codePage = msg.codePage;
        journalEntryType = msg.tryGetPropertyString(msg.getNamedPropertyTag(LOG_TYPE));
        DateTime[] time = {startTime};
        if (msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(LOG_START), time)) {
            // A successful read leaves its value in time[0], which is then copied into the field.
            time[0].CloneTo(startTime);
        }
        // The slot is reset so the end read starts from the end field and not from the start
        // value.
        time[0] = endTime;
        if (msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(LOG_END), time)) {
            time[0].CloneTo(endTime);
        }
        int[] minutes = {0};
        // If no duration is stored, it stays 0 and getDuration() derives it from the times.
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(LOG_DURATION), minutes)) {
            duration = minutes[0];
        }
        for (MapiAttachment attachment : msg.getAttachments()) {
            attachments.addMapiAttachment(attachment);
        }
    }

    @Override
    MapiMessage toMessage() {
        // The base conversion copies the properties, the mapping and the recipients but not the
        // attachments, which are added below.
        MapiMessage message = super.toMessage();
        if (journalEntryType != null) {
            message.setNamedPropertyData(0x001F, journalEntryType.getBytes(java.nio.charset.StandardCharsets.UTF_16LE),
                    LOG_TYPE, LOG_SET);
        }
        // A time is written only when it is set, as its 64-bit UTC file time.
        if (DateTime.op_Inequality(startTime, DateTime.MinValue)) {
            message.setNamedPropertyData(0x0040, com.aspose.email.system.BitConverter.getBytesInt64(startTime.toFileTimeUtc()),
                    LOG_START, LOG_SET);
        }
        if (DateTime.op_Inequality(endTime, DateTime.MinValue)) {
            message.setNamedPropertyData(0x0040, com.aspose.email.system.BitConverter.getBytesInt64(endTime.toFileTimeUtc()),
                    LOG_END, LOG_SET);
        }
        // The duration is always written, through getDuration(). With start 09:00, end 10:30 and
        // no stored duration, 90 is written.
        message.setNamedInt32Property(getDuration(), LOG_DURATION, LOG_SET);
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment);
        }
        return message;
    }

    /** The kind of activity, e.g. Phone call or E-mail Message. */
    public String getJournalEntryType() {
        return journalEntryType;
    }

    public void setJournalEntryType(String value) {
        journalEntryType = value;
    }

    public java.util.Date getStartTime() {
        return DateTime.toJava(startTime);
    }

    public void setStartTime(java.util.Date value) {
        // The Java date is converted and copied into the existing field object.
        DateTime.fromJava(value).CloneTo(startTime);
    }

    public java.util.Date getEndTime() {
        return DateTime.toJava(endTime);
    }

    public void setEndTime(java.util.Date value) {
        DateTime.fromJava(value).CloneTo(endTime);
    }

    /** The duration in minutes; computed from start and end when they are both set. */
    public int getDuration() {
        // A stored non-zero duration wins. Otherwise both times are needed. A gap of 45.9 minutes
        // gives 45 because the cast truncates, and an end before the start gives a negative value.
        if (duration == 0 && DateTime.op_Inequality(startTime, DateTime.MinValue)
                && DateTime.op_Inequality(endTime, DateTime.MinValue)) {
            return (int) DateTime.op_Subtraction(endTime, startTime).getTotalMinutes();
        }
        return duration;
    }
}
