/*
 * Holds one time zone rule and moves it between binary forms: read parses a rule record, writeRule
 * writes the same layout back, and toBytes emits a shorter struct of the three biases followed by
 * each transition preceded by its year. isDaylight combines the biases with the two transitions.
 * The transition setters turn null into an empty rule, so isDaylight can call isSet on both
 * without a null check.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * One rule of a time zone definition (a TZRule): the biases in minutes (UTC = local + bias),
 * the year it starts to apply and the two transitions.
 */
public final class MapiCalendarTimeZoneInfo {
    private int timeZoneFlags;
    private int year;
    private int bias;
    private int standardBias;
    private int daylightBias;
    private MapiCalendarTimeZoneRule standardDate = new MapiCalendarTimeZoneRule();
    private MapiCalendarTimeZoneRule daylightDate = new MapiCalendarTimeZoneRule();
    private String description;

    public MapiCalendarTimeZoneInfo() {
    }

    /** Reads a TZRule of a time zone definition. */
    static MapiCalendarTimeZoneInfo read(BinaryReader reader) {
        MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
        // The two leading bytes and the 16-bit value after them are skipped; writeRule writes
        // fixed values in their place.
        reader.readByte();
        reader.readByte();
        reader.readUInt16();
        info.timeZoneFlags = reader.readUInt16();
        info.year = reader.readUInt16();
        // Skips 14 bytes that writeRule fills with zeros.
        reader.readBytes(14);
        info.bias = reader.readInt32();
        info.standardBias = reader.readInt32();
        info.daylightBias = reader.readInt32();
        info.standardDate = MapiCalendarTimeZoneRule.read(reader);
        info.daylightDate = MapiCalendarTimeZoneRule.read(reader);
        return info;
    }

    /** Writes the rule as a TZRule of a time zone definition. */
    void writeRule(BinaryWriter writer) {
        writer.writeByte((byte) 2);
        writer.writeByte((byte) 1);
        writer.writeUInt16(0x003E);
        writer.writeUInt16(timeZoneFlags);
        writer.writeUInt16(year);
        writer.writeBytes(new byte[14]);
        writer.writeInt32(bias);
        writer.writeInt32(standardBias);
        writer.writeInt32(daylightBias);
        standardDate.write(writer);
        daylightDate.write(writer);
    }

    /** The rule in the TimeZoneStruct form of a single time zone property. */
    public byte[] toBytes() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        writer.writeInt32(bias);
        writer.writeInt32(standardBias);
        writer.writeInt32(daylightBias);
        // Each rule's year is written before the rule, and the rule's own write starts with that
        // year again.
        writer.writeUInt16(standardDate.getYear());
        standardDate.write(writer);
        writer.writeUInt16(daylightDate.getYear());
        daylightDate.write(writer);
        writer.flush();
        return stream.toArray();
    }

    /** Whether the local standard time lies in the daylight saving period. */
    boolean isDaylight(DateTime standardTime) {
        if (!standardDate.isSet() || !daylightDate.isSet()) {
            return false;
        }
        // Both transitions are computed in the year of the given time, so the year fields of the
        // rule and its transitions play no part here.
        DateTime start = daylightDate.getTransition(standardTime.getYear());
        // The standard transition is given on the daylight clock, so it is moved onto the standard
        // clock: with UTC = local + bias, standard time = daylight time + daylightBias -
        // standardBias, so a 2:00 switch with biases -60 and 0 becomes 1:00.
        DateTime end = standardDate.getTransition(standardTime.getYear()).addMinutes(daylightBias - standardBias);
        // When start is before end (for example March to November), daylight is the span [start,
        // end); otherwise (for example October to April), daylight is everything outside [end,
        // start).
        if (DateTime.op_LessThan(start, end)) {
            return DateTime.op_GreaterThanOrEqual(standardTime, start) && DateTime.op_LessThan(standardTime, end);
        }
        return !(DateTime.op_GreaterThanOrEqual(standardTime, end) && DateTime.op_LessThan(standardTime, start));
    }

    public int getTimeZoneFlags() {
        return timeZoneFlags;
    }

    public void setTimeZoneFlags(int value) {
        timeZoneFlags = value;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int value) {
        year = value;
    }

    public int getBias() {
        return bias;
    }

    public void setBias(int value) {
        bias = value;
    }

    public int getStandardBias() {
        return standardBias;
    }

    public void setStandardBias(int value) {
        standardBias = value;
    }

    public int getDaylightBias() {
        return daylightBias;
    }

    public void setDaylightBias(int value) {
        daylightBias = value;
    }

    public MapiCalendarTimeZoneRule getStandardDate() {
        return standardDate;
    }

    public void setStandardDate(MapiCalendarTimeZoneRule value) {
        // Null becomes an empty rule with month 0, whose isSet is false, so isDaylight then
        // returns false.
        standardDate = value == null ? new MapiCalendarTimeZoneRule() : value;
    }

    public MapiCalendarTimeZoneRule getDaylightDate() {
        return daylightDate;
    }

    public void setDaylightDate(MapiCalendarTimeZoneRule value) {
        daylightDate = value == null ? new MapiCalendarTimeZoneRule() : value;
    }

    /** The name of the time zone the rule belongs to. */
    public String getDescription() {
        return description;
    }

    void setDescription(String value) {
        description = value;
    }
}
