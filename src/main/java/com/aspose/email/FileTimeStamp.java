/*
 * Builds and parses a binary timestamp record made of six high-order bytes of a UTC file time in
 * big-endian order, a 16-byte GUID, and optional 5-byte entries appended after them. Each
 * constructor leaves data holding the record, either built by initialize or taken from the buffer
 * passed in. appendTime extends data with an entry derived from the tick difference to the base
 * timestamp. extractId reads the GUID back from a MAPI property's data at offset 6.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.RandomGenerator;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class FileTimeStamp
{
    /**
     * Record bytes; getData6 returns this array itself.
     */
    private byte[] data;

    private PropertyGuid state = new PropertyGuid();

    private DateTime timestamp = new DateTime();

    /**
     * Number of appended entries, counted while parsing and by appendTime.
     */
    private int counter;

    FileTimeStamp()
    {
        this.initialize();
    }

    FileTimeStamp(DateTime time)
    {
        time.toUniversalTime().CloneTo(timestamp);

        this.initialize();
    }

    FileTimeStamp(byte[] buffer)
    {
        if (buffer == null)
        {
            this.initialize();
        }
        else
        {
            this.data = buffer;
            MemoryStream s = new MemoryStream(buffer);
            try
            {
                BinaryReader r = new BinaryReader(s);
                try
                {
                    // 6-byte big-endian file time followed by the 16-byte guid
                    byte[] timeBuffer = new byte[8];
                    // The six bytes fill the front of an 8-byte buffer; after reversing they are
                    // the high-order bytes of the long and the two low bytes are zero.
                    ArrayCopyUtil.copy(Array.boxing(r.readBytes(6)), 0, Array.boxing(timeBuffer), 0, 6);

                    Array.reverse(Array.boxing(timeBuffer));
                    DateTime.fromFileTimeUtc(BitConverter.toInt64(timeBuffer, 0)).CloneTo(timestamp);
                    state = new PropertyGuid(r.readBytes(16));

                    // each remaining 5-byte block is one appended time entry
                    while (s.getPosition() != s.getLength())
                    {

                        // Each 5-byte entry expands to 40 bits; the first bit selects whether the
                        // next 31 bits land at bit 15 or bit 10 of a 64-bit field.
                        byte[] bitBuffer = FileTimeStamp.toBits(r.readBytes(5));
                        byte[] readData = new byte[64];
                        for (int i = 0; i < 31; i++)
                        {
                            readData[(Bits.toInt(Byte.valueOf(bitBuffer[0]), 6) == 0 ? 15 : 10) + i] = bitBuffer[i + 1];
                        }

                        this.counter++;
                        Array.reverse(Array.boxing(FileTimeStamp.fromBits(readData)));
                    }
                }
                finally
                {
                    if (r != null)
                    {
                        r.dispose();
                    }
                }
            }
            finally
            {
                if (s != null)
                {
                    s.dispose();
                }
            }
        }
    }

    private void initialize()
    {
        PropertyGuid.create().copyTo(state);

        // The default constructor leaves timestamp at MinValue and so takes the current UTC time,
        // while the DateTime constructor keeps the given time.
        if (DateTime.op_Equality(timestamp, DateTime.MinValue))
        {
            DateTime.getUtcNow().CloneTo(timestamp);
        }

        MemoryStream s = new MemoryStream();
        try
        {

            BinaryWriter w = new BinaryWriter(s);
            try
            {
                byte[] buffer = BitConverter.getBytesInt64(timestamp.toFileTimeUtc());

                // Reversing gives big-endian order, so writing the first six bytes keeps the
                // high-order part and drops the low 16 bits.
                Array.reverse(Array.boxing(buffer));

                w.write(buffer, 0, 6);
                w.write(state.toBytes());

                this.data = s.toArray();
            }
            finally
            {
                if (w != null)
                {
                    w.dispose();
                }
            }
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }

    void appendTime(DateTime time)
    {
        byte[] buffer = BitConverter.getBytesInt64(time.subtract(timestamp.Clone()).getTicks());

        Array.reverse(Array.boxing(buffer));

        // The 8-bit trailer of each entry is random.
        byte counter = Bits.toByte(Integer.valueOf(new RandomGenerator().nextIntInRange(0, 255)), 9);

        byte[] rndData = new byte[31];
        // Bits 15 through 45 of the big-endian tick difference, 31 bits in all, form the payload.
        ArrayCopyUtil.copy(Array.boxing(FileTimeStamp.toBits(buffer)), 15, Array.boxing(rndData), 0, rndData.length);

        // Entry layout is one zero bit, 31 payload bits and 8 random bits, which is 40 bits packed
        // into 5 bytes.
        byte[] dataBuffer = ByteArrays.concat(ByteArrays.concat(new byte[1], rndData), FileTimeStamp.toBits(new byte[] { counter }));

        this.data = ByteArrays.concat(this.data, FileTimeStamp.fromBits(dataBuffer));

        this.counter++;
    }

    /**
     * Returns bytes 6 to 21 of the property's data as a GUID string, or null when the collection,
     * the property or its data is missing.
     */
    static String extractId(MapiPropertyCollection props)
    {
        if (props == null)
        {
            return null;
        }

        if (props.containsKey(7405826L))
        {
            byte[] buffer = new byte[16];
            byte[] data = props.get_Item(7405826L).getData();
            if (data != null)
            {
                ArrayCopyUtil.copy(Array.boxing(data), 6, Array.boxing(buffer), 0, 16);
                return (ConversionHelper.toGuidString(buffer));
            }
            return null;
        }

        return null;
    }

    /**
     * Expands each byte into eight 0 or 1 entries, most significant bit first; for example 0xA0
     * gives 1,0,1,0,0,0,0,0.
     */
    private static byte[] toBits(byte[] value)
    {
        byte[] buffer = new byte[value.length * 8];

        int mask;
        byte index;

        int n;

        for (int i = 0; i < value.length; i++)
        {
            index = 0;
            mask = 128;

            n = 0;

            while (mask > n)
            {
                if ((Bits.toInt(Byte.valueOf(value[i]), 6) & mask) != 0)
                {
                    buffer[i * 8 + Bits.toInt(Byte.valueOf(index), 6)] = 1;
                }
                else
                {
                    buffer[i * 8 + Bits.toInt(Byte.valueOf(index), 6)] = 0;
                }

                mask /= 2;
                index++;
            }
        }

        return buffer;
    }

    /**
     * Packs 0 or 1 entries back into bytes, most significant bit first, and treats any value other
     * than 1 as 0. A trailing partial group fills the high bits of one more byte, so 12 entries
     * give 2 bytes.
     */
    private static byte[] fromBits(byte[] value)
    {
        int length = value.length / 8;
        if (value.length % 8 != 0)
        {
            length++;
        }

        byte[] buffer = new byte[length];
        int index = 0;
        int mask = 0;

        for (int i = 0; i < value.length; i++)
        {
            if (Bits.toInt(Byte.valueOf(value[i]), 6) == 1)
            {
                buffer[index] = (byte) (Bits.toInt(Byte.valueOf(buffer[index]), 6)
                        | Bits.toInt(Byte.valueOf(Bits.toByte(Integer.valueOf(1 << 7 - mask), 9)), 6));
            }

            mask++;

            if (mask == 8)
            {
                mask = 0;
                index++;
            }
        }

        return buffer;
    }

    byte[] getData6()
    {
        return this.data;
    }
}
