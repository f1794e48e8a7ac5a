/*
 * Pulls the message-level property values out of a fast-transfer byte stream as descriptor/value
 * pairs, in stream order. readMessageProperties loops over tags, skips markers and tracks nesting.
 * For each property it calls readDescriptor, then readString or readValue. All of these share one
 * little-endian buffer whose position is the only state, so they must run in exactly the stream's
 * order.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the property values of a message in a fast-transfer stream (MS-OXCFXICS 2.2.4): each value
 * is its 4-byte little-endian tag (type, then id); a named property (id 0x8000 and up) then has its
 * property set GUID and kind (0: 4-byte dispatch id, 1: zero-terminated UTF-16LE name); then the
 * value: fixed-size types as they are, variable-size ones after a 4-byte byte count, multi-valued
 * ones after a 4-byte value count. Markers carry no value.
 */
final class FastTransferReader
{
    /**
     * Marker tags all have property type 0x0003 in their low 16 bits; the loop matches them whole
     * and skips them without reading a value, since none follows.
     */
    private static final int START_MESSAGE = 0x400C0003;
    private static final int START_FAI_MESSAGE = 0x40100003;
    private static final int END_MESSAGE = 0x400D0003;
    private static final int START_RECIPIENT = 0x40030003;
    private static final int END_RECIPIENT = 0x40040003;
    private static final int NEW_ATTACHMENT = 0x40000003;
    private static final int END_ATTACHMENT = 0x400E0003;
    private static final int START_EMBEDDED = 0x40010003;
    private static final int END_EMBEDDED = 0x40020003;
    // meta-properties: they have a value but are no property of the message
    private static final int FX_DELETE_PROPERTY = 0x40160003;
    private static final int EC_WARNING = 0x400F0003;

    private final ByteBuffer buffer;

    private FastTransferReader(byte[] data)
    {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The properties of the message itself: those of its recipients and attachments are left out. */
    static List<KeyValuePair<PropertyDescriptor, Object>> readMessageProperties(byte[] data)
    {
        FastTransferReader reader = new FastTransferReader(data);
        List<KeyValuePair<PropertyDescriptor, Object>> result = new List<KeyValuePair<PropertyDescriptor, Object>>();
        // Recipient, attachment and embedded-message starts raise the depth and their ends lower
        // it. After NEW_ATTACHMENT then START_EMBEDDED it is 2, and only properties read at 0 are
        // kept.
        int depth = 0;
        while (reader.buffer.hasRemaining())
        {
            int tag = reader.buffer.getInt();
            switch (tag)
            {
                case START_RECIPIENT:
                case NEW_ATTACHMENT:
                case START_EMBEDDED:
                    depth++;
                    continue;
                case END_RECIPIENT:
                case END_ATTACHMENT:
                case END_EMBEDDED:
                    depth--;
                    continue;
                case START_MESSAGE:
                case START_FAI_MESSAGE:
                case END_MESSAGE:
                    continue;
                default:
                    break;
            }
            // The low 16 bits are the type and the high 16 the id: tag 0x0037001F gives type
            // 0x001F and id 0x0037, and the unsigned shift keeps the id positive.
            int type = tag & 0xFFFF;
            // a string in a code page: type 0x8000 | code page
            int dataType = (type & 0x8000) != 0 ? 0x001F : type;
            // For a code-page string such as type 0x84E4, the descriptor records a UTF-16 string
            // type, while the value is decoded with code page 0x04E4.
            PropertyDescriptor descriptor = reader.readDescriptor(tag >>> 16, dataType);
            Object value = (type & 0x8000) != 0 ? reader.readString(StringEncoder.getEncoding(type & 0x7FFF))
                    : reader.readValue(type);
            // The two meta-properties still have their descriptor and value read, so the buffer
            // stays aligned on the next tag; they are only left out of the result.
            if (depth == 0 && tag != FX_DELETE_PROPERTY && tag != EC_WARNING)
            {
                result.addItem(new KeyValuePair<PropertyDescriptor, Object>(descriptor, value));
            }
        }
        return result;
    }

    private PropertyDescriptor readDescriptor(int id, int type)
    {
        if (id < 0x8000)
        {
            return new PidTagPropertyDescriptor(id, type);
        }
        // The GUID, the kind byte and then the dispatch id or name follow each other in the
        // stream, so they must be read in this order.
        PropertyGuid propertySet = new PropertyGuid(readBytes(16));
        if (buffer.get() == 0)
        {
            // Masking makes the 4-byte id unsigned, so bytes FF FF FF FF give 4294967295, not -1.
            return new PidLidPropertyDescriptor(buffer.getInt() & 0xFFFFFFFFL, type, propertySet);
        }
        StringBuilder name = new StringBuilder();
        for (char c = buffer.getChar(); c != 0; c = buffer.getChar())
        {
            name.append(c);
        }
        return new PidNamePropertyDescriptor(name.toString(), type, propertySet);
    }

    private Object readValue(int type)
    {
        if ((type & 0x1000) == 0)
        {
            return readSingle(type);
        }
        // Bit 0x1000 marks a multi-valued type: 0x1003 reads a count, then that many 4-byte ints
        // into a list.
        int count = buffer.getInt();
        List<Object> values = new List<Object>();
        for (int i = 0; i < count; i++)
        {
            values.addItem(readSingle(type & ~0x1000));
        }
        return values;
    }

    private Object readSingle(int type)
    {
        switch (type)
        {
            case 0x0002:
                return buffer.getShort();
            case 0x0003:
            case 0x000A:
                return buffer.getInt();
            case 0x0004:
                return buffer.getFloat();
            case 0x0005:
            case 0x0007:
                return buffer.getDouble();
            case 0x0006:
                // Currency is a 64-bit integer scaled by 10000, so 12345 becomes 1.2345.
                return DecimalHelper.divide(ConversionHelper.toDecimal(buffer.getLong()),
                        Bits.convertTo(Integer.valueOf(10000), 9));
            case 0x000B:
                return buffer.getShort() != 0;
            case 0x0014:
                return buffer.getLong();
            case 0x0040:
                return DateTime.fromFileTimeUtc(buffer.getLong());
            case 0x0048:
                return new PropertyGuid(readBytes(16));
            case 0x001E:
                return readString(StringEncoder.getDefault());
            case 0x001F:
                return readString(StringEncoder.getUnicode());
            case 0x000D:
            case 0x00FB:
            case 0x0102:
                return readBytes(buffer.getInt());
            default:
                // An unknown type stops the whole read, because its size, and so the position of
                // the next tag, cannot be known.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(type));
        }
    }

    // the byte count includes the terminating zero
    private String readString(StringEncoder encoding)
    {
        String value = encoding.getString(readBytes(buffer.getInt()));
        int end = value.length();
        // Trailing zero characters are cut: a UTF-16 value of 6 bytes holding H, i and a zero unit
        // returns "Hi".
        while (end > 0 && value.charAt(end - 1) == 0)
        {
            end--;
        }
        return value.substring(0, end);
    }

    private byte[] readBytes(int count)
    {
        // A negative count throws NegativeArraySizeException, and a count past the remaining bytes
        // throws BufferUnderflowException, as does any read past the end elsewhere.
        byte[] bytes = new byte[count];
        buffer.get(bytes);
        return bytes;
    }
}
