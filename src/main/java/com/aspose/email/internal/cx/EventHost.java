/*
 * Scans a JPEG marker stream byte by byte and reads the payload of each segment that carries a
 * length. For each such segment it raises one of three events, chosen by marker: quantization
 * table, Huffman table, or any other segment by its marker alone. Each static reader builds a
 * fresh host, subscribes a collector to one event, runs read to the end, and returns what it
 * collected in stream order. Each event is raised through its matching relay field.
 */
package com.aspose.email.internal.cx;

import com.aspose.email.internal.codec.StreamSource;
import com.aspose.email.internal.codec.TiffEntry;
import com.aspose.email.internal.codec.TiffRecord;
import com.aspose.email.system.EventArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the marker segments of a JPEG tables stream (as a TIFF JPEGTables tag holds) and raises
 * an event for each quantization table (A), each Huffman table (B) and each other segment (C).
 */
public class EventHost
{
    PrimaryEventRelay hostARelay;
    SecondaryEventRelay hostBRelay;
    TertiaryEventRelay hostCRelay;

    final AClosure quantizationTableRead = new AClosure(this);
    final AClosure2 huffmanTableRead = new AClosure2(this);
    final AClosure3 segmentSkipped = new AClosure3(this);

    /** The quantization table segments of the stream. */
    public static TiffEntry[] readEntries(StreamSource source)
    {
        final List<TiffEntry> entries = new ArrayList<TiffEntry>();
        EventHost host = new EventHost();
        // Only the quantization event gets a handler here, and the list keeps the order in which
        // segments appear in the stream.
        host.quantizationTableRead.add(new com.aspose.email.system.EventHandler<HostEventArgsA>()
        {
            @Override
            public void invoke(Object sender, HostEventArgsA e)
            {
                entries.add(e.getEntry());
            }
        });
        // read runs to completion before returning, so the list is complete when it is converted
        // below.
        host.read(source);
        return entries.toArray(new TiffEntry[0]);
    }

    /** The Huffman table segments of the stream. */
    public static TiffRecord[] readRecords(StreamSource source)
    {
        final List<TiffRecord> records = new ArrayList<TiffRecord>();
        EventHost host = new EventHost();
        host.huffmanTableRead.add(new com.aspose.email.system.EventHandler<HostEventArgsB>()
        {
            @Override
            public void invoke(Object sender, HostEventArgsB e)
            {
                records.add(e.getRecord());
            }
        });
        host.read(source);
        return records.toArray(new TiffRecord[0]);
    }

    /** Reads segments until the end-of-image marker or the end of the data. */
    public void read(StreamSource source)
    {
        int b;
        // source.read gives a byte from 0 to 255, or a negative value at the end of the data,
        // which ends the loop.
        while ((b = source.read()) >= 0)
        {
            // Bytes outside a marker are skipped until the next 0xFF.
            if (b != 0xFF)
            {
                continue;
            }
            int marker = source.read();
            // Repeated 0xFF bytes are fill before a marker, so FF FF FF DB yields marker 0xDB.
            while (marker == 0xFF)
            {
                marker = source.read();
            }
            // The end of the data or the end-of-image marker 0xD9 stops reading.
            if (marker < 0 || marker == 0xD9)
            {
                return;
            }
            // Markers without a length: start of image, restarts, padding.
            if (marker == 0xD8 || marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7) || marker == 0x00)
            {
                continue;
            }
            int high = source.read();
            int low = source.read();
            // A length cut off by the end of the data ends reading.
            if (high < 0 || low < 0)
            {
                return;
            }
            // The length is big-endian and counts its own two bytes, so 00 43 gives 67 and a
            // 65-byte payload.
            int length = (high << 8) | low;
            // Math.max turns a length below 2 into an empty payload rather than a negative array
            // size.
            byte[] payload = new byte[Math.max(0, length - 2)];
            // A payload cut short by the end of the data ends reading without raising an event for
            // that segment.
            if (source.read(payload) < payload.length)
            {
                return;
            }
            // 0xDB defines quantization tables and 0xC4 defines Huffman tables; every other marker
            // raises the third event with only the marker.
            if (marker == 0xDB)
            {
                hostARelay.raise(this, new HostEventArgsA(new TiffEntry(payload)));
            }
            else if (marker == 0xC4)
            {
                hostBRelay.raise(this, new HostEventArgsB(new TiffRecord(payload)));
            }
            else
            {
                hostCRelay.raise(this, new HostEventArgsC(marker));
            }
        }
    }

    /**
     * Carries one quantization segment's payload, wrapped as a TiffEntry.
     */
    public static class HostEventArgsA extends EventArgs
    {
        private final TiffEntry entry;

        public HostEventArgsA(TiffEntry entry)
        {
            this.entry = entry;
        }

        public TiffEntry getEntry()
        {
            return entry;
        }
    }

    /**
     * Carries one Huffman segment's payload, wrapped as a TiffRecord.
     */
    public static class HostEventArgsB extends EventArgs
    {
        private final TiffRecord record;

        public HostEventArgsB(TiffRecord record)
        {
            this.record = record;
        }

        public TiffRecord getRecord()
        {
            return record;
        }
    }

    /**
     * Carries only the marker byte of a segment that neither table event matched.
     */
    public static class HostEventArgsC extends EventArgs
    {
        private final int marker;

        public HostEventArgsC(int marker)
        {
            this.marker = marker;
        }

        public int getMarker()
        {
            return marker;
        }
    }
}
