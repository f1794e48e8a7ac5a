/*
 * Represents one DNS question: a name, a record type and a class, with class 1 used by both
 * constructors. writeTo encodes the name as a sequence of labels ended by a zero byte, followed by
 * the type and class as 16-bit values. parse reads the same layout and moves the shared offset and
 * remaining-count cursors past the name and then past the 4 bytes of type and class.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

final class DnsQuestion {
    /**
     * Removes one trailing dot, so "mail.example.com." is stored as "mail.example.com". Only a
     * single dot is removed, and a null name is kept as null.
     */
    public final void setName(String value) {
        name = value;
        if (name != null && StringHelper.endsWith(name, ".")) {
            name = StringHelper.remove(name, name.length() - 1, 1);
        }
    }

    private String name;

    public final void setType(int value) {
        recordType = value;
    }

    private int recordType;

    public final void setClass(int value) {
        recordClass = value;
    }

    private int recordClass;

    public DnsQuestion() {
        setName(StringDecoder.decode(new byte[]{}));
        setType(1);
        setClass(1);
    }

    public DnsQuestion(String name, int type) {
        setName(name);
        setType(type);
        setClass(1);
    }

    /**
     * For a null or empty name nothing is written at all, not even the type and class. The writer
     * is disposed in finally.
     */
    final void writeTo(MemoryStream s) {
        if (!StringHelper.isNullOrEmpty(name)) {
            BinaryWriter w = new BinaryWriter(s);
            try {
                String[] nameParts = StringHelper.split(name, new char[]{});
                for (String namePart : nameParts) {
                    w.write(BinaryDecoder.encodeLabel(namePart));
                }
                // A zero-length label marks the end of the encoded name.
                w.write((byte) 0);

                BinaryDecoder.writeUInt16(w, recordType & 0xffff);
                BinaryDecoder.writeUInt16(w, recordClass & 0xffff);
            } finally {
                if (w != null) w.dispose();
            }
        }
    }

    /**
     * readName moves the cursors past the name, and the reader is then opened at the updated
     * offset. The reader does not move the cursors itself, so the 4 bytes of type and class are
     * added by hand. The name is assigned directly, bypassing setName and its trailing-dot
     * handling.
     */
    static DnsQuestion parse(byte[] buffer, int[] startIndex, int[] availableCount) {
        DnsQuestion result = new DnsQuestion();
        result.name = BinaryDecoder.readName(buffer, startIndex, availableCount);
        BinaryReader r = new BinaryReader(new MemoryStream(buffer, startIndex[0], availableCount[0]));

        try {
            result.recordType = BinaryDecoder.readUInt16(r) & 0xffff;
            result.recordClass = BinaryDecoder.readUInt16(r) & 0xffff;
            startIndex[0] += 4;
            availableCount[0] -= 4;
        } finally {
            if (r != null) r.dispose();
        }

        return result;
    }
}
