package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * The recurrence of a MAPI appointment: its pattern and the time zones the series is
 * defined in. Subscribers of changed learn when the pattern is replaced.
 */
public final class MapiCalendarEventRecurrence {
    // named ids (appointment property set) of the recurrence blob, the time zone struct and
    // the time zone definition of the recurrence
    private static final int APPOINTMENT_RECUR = 0x8216;
    private static final int TIME_ZONE_STRUCT = 0x8233;
    private static final int TIME_ZONE_DEFINITION_RECUR = 0x8260;

    /**
     * Raised only by setRecurrencePattern; the other setters notify no one.
     */
    final Event<EventHandler> changed = new Event<EventHandler>();

    private MapiCalendarRecurrencePattern recurrencePattern;
    private MapiCalendarTimeZone timeZoneStruct;
    private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;

    public MapiCalendarEventRecurrence() {
    }

    MapiCalendarEventRecurrence(MapiMessageItemBase msg) {
        // Without a recurrence blob the pattern stays null, and writeTo then adds no RRULE.
        byte[] data = msg.tryGetPropertyData(msg.getNamedPropertyTag(APPOINTMENT_RECUR));
        if (data != null) {
            recurrencePattern = MapiCalendarRecurrencePatternFactory.fromBytes(data);
        }
        // The definition takes precedence. When present, it also serves as the struct, and the
        // struct property is not read.
        data = msg.tryGetPropertyData(msg.getNamedPropertyTag(TIME_ZONE_DEFINITION_RECUR));
        if (data != null) {
            appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(data);
            timeZoneStruct = appointmentTimeZoneDefinitionRecur;
        } else if ((data = msg.tryGetPropertyData(msg.getNamedPropertyTag(TIME_ZONE_STRUCT))) != null && data.length >= 48) {
            timeZoneStruct = fromStruct(data);
        }
    }

    /** Builds a zone of one rule from a time zone struct (biases and two transitions). */
    private static MapiCalendarTimeZone fromStruct(byte[] data) {
        com.aspose.email.internal.io.BinaryReader reader =
                new com.aspose.email.internal.io.BinaryReader(new com.aspose.email.system.io.MemoryStream(data));
        try {
            MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
            info.setBias(reader.readInt32());
            info.setStandardBias(reader.readInt32());
            info.setDaylightBias(reader.readInt32());
            // The 2-byte field before each rule is skipped.
            reader.readUInt16();
            info.setStandardDate(MapiCalendarTimeZoneRule.read(reader));
            reader.readUInt16();
            info.setDaylightDate(MapiCalendarTimeZoneRule.read(reader));
            MapiCalendarTimeZone zone = new MapiCalendarTimeZone();
            zone.getTimeZoneRules().addItem(info);
            return zone;
        } finally {
            reader.dispose();
        }
    }

    /** Adds the RRULE of the pattern to the events of the calendar object. */
    void writeTo(CalendarObject calendar) {
        if (recurrencePattern == null) {
            return;
        }
        // One property instance is added to every component that holds lines.
        RecurrenceProperty rule = new RecurrenceProperty(recurrencePattern.createRuleValue());
        for (Object component : calendar.getComponents()) {
            // Components that are not PropertyContainers get no rule.
            if (component instanceof PropertyContainer) {
                ((PropertyContainer) component).getLines().addHeader(rule);
            }
        }
    }

    public MapiCalendarRecurrencePattern getRecurrencePattern() {
        return recurrencePattern;
    }

    public void setRecurrencePattern(MapiCalendarRecurrencePattern value) {
        recurrencePattern = value;
        // Handlers run in order with EventArgs.Empty, after the new value is stored, so they see
        // it. This happens even when the value is null or unchanged.
        for (EventHandler handler : changed.invocationList) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

    /** The time zone the series is kept in. */
    public MapiCalendarTimeZone getTimeZoneStruct() {
        return timeZoneStruct;
    }

    public void setTimeZoneStruct(MapiCalendarTimeZone value) {
        // When no definition is set, this also changes what getAppointmentTimeZoneDefinitionRecur
        // returns.
        timeZoneStruct = value;
    }

    /** The time zone the recurrence is defined in. */
    MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur() {
        // Falls back to the struct, so a message that has only the struct still reports a zone.
        // Returns null when neither exists.
        return appointmentTimeZoneDefinitionRecur != null ? appointmentTimeZoneDefinitionRecur : timeZoneStruct;
    }

    void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value) {
        appointmentTimeZoneDefinitionRecur = value;
    }
}
