package com.aspose.email.internal.parsers;

import com.aspose.email.internal.decoders.ByteRecordDDecoder;
import com.aspose.email.internal.decoders.ByteRecordEDecoder;
import com.aspose.email.internal.decoders.ChunkDecoder;
import com.aspose.email.internal.decoders.ColorRecordDecoder;
import com.aspose.email.internal.decoders.DimensionDecoder;
import com.aspose.email.internal.decoders.EntryDecoder;
import com.aspose.email.internal.decoders.FlaggedDecoder;
import com.aspose.email.internal.decoders.GroupDecoder;
import com.aspose.email.internal.decoders.IndexedListDecoder;
import com.aspose.email.internal.decoders.ItemDecoder;
import com.aspose.email.internal.decoders.ListDecoder;
import com.aspose.email.internal.decoders.MarkerSkipDecoder;
import com.aspose.email.internal.decoders.PackedRecordADecoder;
import com.aspose.email.internal.decoders.PackedRecordBDecoder;
import com.aspose.email.internal.decoders.PackedRecordCDecoder;
import com.aspose.email.internal.decoders.PairRecordDecoder;
import com.aspose.email.internal.decoders.SimpleListDecoder;
import com.aspose.email.internal.decoders.SizedRecordDecoder;
import com.aspose.email.internal.decoders.TableDecoder;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.resources.DocumentResources;
import com.aspose.email.system.io.Stream;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses the EMF+ records held in the data of an EMF comment. Each record is a type word, a flags
 * word, its size and its data size (12 header bytes, the size includes them), then its data. A
 * record whose kind has a decoder is stored as the typed record the decoder makes; the header,
 * end of file and world transform reset records, which carry no data, are stored as read; others
 * are skipped.
 */
public class RecordParser {
    private static final int HEADER_SIZE = 12;
    /**
     * Keys are unsigned record types. The map is filled once in the static block and shared by
     * every parser.
     */
    private static final Map<Integer, Decoder> DECODERS = new HashMap<Integer, Decoder>();
    /** Header, end of file and reset world transform: records played from their header alone. */
    private static final int[] PLAIN = {0x4001, 0x4002, 0x402B};

    static {
        DECODERS.put(0x4009, new ChunkDecoder());
        DECODERS.put(0x400F, new SimpleListDecoder());
        DECODERS.put(0x4012, new GroupDecoder());
        DECODERS.put(0x4017, new IndexedListDecoder());
        DECODERS.put(0x4018, new TableDecoder());
        DECODERS.put(0x4019, new ListDecoder());
        DECODERS.put(0x401D, new PairRecordDecoder());
        DECODERS.put(0x401F, new ByteRecordEDecoder());
        DECODERS.put(0x4020, new MarkerSkipDecoder());
        DECODERS.put(0x4021, new PackedRecordCDecoder());
        DECODERS.put(0x4022, new ByteRecordDDecoder());
        DECODERS.put(0x4023, new PackedRecordADecoder());
        DECODERS.put(0x4024, new PackedRecordBDecoder());
        DECODERS.put(0x4027, new EntryDecoder());
        DECODERS.put(0x4028, new ItemDecoder());
        DECODERS.put(0x402A, new ColorRecordDecoder());
        DECODERS.put(0x402D, new DimensionDecoder());
        DECODERS.put(0x4030, new SizedRecordDecoder());
        DECODERS.put(0x4036, new FlaggedDecoder());
    }

    private final DocumentResources session;
    private final Stream stream;

    public RecordParser(DocumentResources session, Stream stream) {
        this.session = session;
        this.stream = stream;
    }

    /**
     * Reads records until size bytes of the stream (counted from where it stands) are used, or
     * until a record's size does not fit in what is left.
     */
    public void parse(int size) {
        // The end is capped at the stream length, so a size that overruns the stream cannot make
        // the loop read past it. The sum is taken in long, so a large size cannot wrap around.
        long end = Math.min(stream.getLength(), stream.getPosition() + (long) size);
        BinaryReader reader = new BinaryReader(stream);
        // Fewer than 12 bytes left cannot hold a header, so any such tail is left unread.
        while (end - stream.getPosition() >= HEADER_SIZE) {
            long start = stream.getPosition();
            BinaryRecord record = new BinaryRecord(session);
            record.setRecordType(reader.readInt16());
            record.setOptions(reader.readInt16());
            record.setLength(reader.readInt32());
            record.setDataSize(reader.readInt32());
            // The size is read as unsigned 32 bits. For example, a size stored as -1 becomes
            // 4294967295, lands past end and stops the parse instead of moving the stream
            // backward.
            long recordEnd = start + (record.getLength() & 0xFFFFFFFFL);
            // A bad record ends the whole parse: one shorter than its header, one reaching past
            // end, or one whose data size is negative or exceeds the bytes after the header.
            // Records after it are never read, and the stream is left just after its header.
            if (record.getLength() < HEADER_SIZE || recordEnd > end || record.getDataSize() < 0
                    || record.getDataSize() > record.getLength() - HEADER_SIZE)
                break;
            // The mask makes a type word with its top bit set compare as its unsigned value.
            int type = record.getRecordType() & 0xFFFF;
            Decoder decoder = DECODERS.get(type);
            if (decoder != null) {
                // The decoder may replace the record in this one-element array. What is stored is
                // the array's content, and only when decode returns true.
                BinaryRecord[] content = {record};
                if (decoder.decode(content, stream))
                    session.getRecords().add(content[0]);
            } else if (isPlain(type)) {
                session.getRecords().add(record);
            }
            // the next record starts after this one's size, whatever the decoder read
            stream.setPosition(recordEnd);
        }
    }

    /**
     * A linear scan, which is enough for three entries.
     */
    private static boolean isPlain(int type) {
        for (int t : PLAIN)
            if (t == type)
                return true;
        return false;
    }
}
