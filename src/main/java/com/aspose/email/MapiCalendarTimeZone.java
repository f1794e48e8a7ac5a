/*
 * Reads, writes and applies a MAPI time zone definition: a key name followed by a list of rules,
 * each taking effect from a given year. fromBytes and toBytes share one header layout whose size
 * field covers the name. convertTime picks the rule for the UTC year and turns UTC into local wall
 * time with that rule's biases.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.StandardCharsets;

/**
 * A time zone of a MAPI appointment (the time zone definition structure): the key name of
 * the zone and its rules, each applying from a given year.
 */
public final class MapiCalendarTimeZone {
    /**
     * toBytes writes a null key name as zero bytes, but fromBytes always produces a string.
     */
    private String keyName = "";
    private final List<MapiCalendarTimeZoneInfo> timeZoneRules = new List<MapiCalendarTimeZoneInfo>();

    public MapiCalendarTimeZone() {
    }

    /** Reads a time zone definition. */
    static MapiCalendarTimeZone fromBytes(byte[] data) {
        // Fails immediately on null data, before any bytes are read.
        Arguments.requireNotNull(data, "data");
        MapiCalendarTimeZone zone = new MapiCalendarTimeZone();
        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        try {
            // Skips two single bytes, reads the header size, skips one 16-bit value, then reads
            // the name length in UTF-16 code units.
            reader.readByte();
            reader.readByte();
            int headerSize = reader.readUInt16();
            reader.readUInt16();
            int nameLength = reader.readUInt16();
            zone.keyName = new String(reader.readBytes(nameLength * 2), StandardCharsets.UTF_16LE);
            // skip what the header may hold beyond the name
            int read = 6 + nameLength * 2;
            // For example, a 3-character name gives read = 12; if headerSize is 16, four extra
            // bytes are skipped before the rule count.
            if (headerSize > read) {
                reader.readBytes(headerSize - read);
            }
            int count = reader.readUInt16();
            for (int i = 0; i < count; i++) {
                MapiCalendarTimeZoneInfo rule = MapiCalendarTimeZoneInfo.read(reader);
                // Each rule gets the zone's key name as its description.
                rule.setDescription(zone.keyName);
                zone.timeZoneRules.addItem(rule);
            }
        } finally {
            reader.dispose();
        }
        return zone;
    }

    /** Writes the time zone definition. */
    public byte[] toBytes() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        byte[] name = keyName == null ? new byte[0] : keyName.getBytes(StandardCharsets.UTF_16LE);
        writer.writeByte((byte) 2);
        writer.writeByte((byte) 1);
        // The header size counts the same 6 bytes plus the name, so fromBytes finds nothing extra
        // to skip when reading this output back.
        writer.writeUInt16(6 + name.length);
        writer.writeUInt16(2);
        // The length is written in characters, that is UTF-16 bytes divided by two, which matches
        // the nameLength * 2 used on read.
        writer.writeUInt16(name.length / 2);
        writer.writeBytes(name);
        writer.writeUInt16(timeZoneRules.size());
        for (MapiCalendarTimeZoneInfo rule : timeZoneRules) {
            rule.writeRule(writer);
        }
        writer.flush();
        return stream.toArray();
    }

    /** The rule that applies in the given year. */
    private MapiCalendarTimeZoneInfo ruleFor(int year) {
        MapiCalendarTimeZoneInfo result = null;
        for (MapiCalendarTimeZoneInfo rule : timeZoneRules) {
            // The rule with the largest year not after the target wins, and on equal years the
            // later one in the list wins. With rules for 2007 and 2010, year 2008 selects 2007 and
            // year 2012 selects 2010.
            if (rule.getYear() <= year && (result == null || rule.getYear() >= result.getYear())) {
                result = rule;
            }
        }
        // If every rule starts after the year, the first rule is used anyway; with no rules at all
        // the result is null.
        return result != null ? result : (timeZoneRules.size() > 0 ? timeZoneRules.get_Item(0) : null);
    }

    /** Converts a UTC time to the local time of the zone. */
    DateTime convertTime(DateTime utc) {
        MapiCalendarTimeZoneInfo rule = ruleFor(utc.getYear());
        if (rule == null) {
            // With no rules, the UTC time is returned unchanged.
            return utc;
        }
        // Daylight time is judged on the standard local time. For example, with bias 300, standard
        // bias 0 and daylight bias -60, a summer 12:00 UTC gives 07:00 standard; daylight applies,
        // so the bias becomes 240 and the result is 08:00.
        DateTime standard = utc.addMinutes(-(rule.getBias() + rule.getStandardBias()));
        int bias = rule.getBias() + (rule.isDaylight(standard) ? rule.getDaylightBias() : rule.getStandardBias());
        // The result is marked unspecified, neither UTC nor local, because it is wall-clock time
        // in this zone.
        return DateTime.specifyKind(utc.addMinutes(-bias), DateTime.KIND_UNSPECIFIED);
    }

    DateTime toLocalTime(DateTime utc) {
        return convertTime(utc);
    }

    DateTime toLocal(DateTime utc) {
        return convertTime(utc);
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String value) {
        keyName = value;
    }

    public List<MapiCalendarTimeZoneInfo> getTimeZoneRules() {
        return timeZoneRules;
    }
}
