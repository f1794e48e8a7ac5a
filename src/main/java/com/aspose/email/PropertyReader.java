/*
 * Base for readers that turn one 16-byte property record, plus its value streams, into a
 * MessageObjectProperty. readProperty runs the subclass's parseProperty and then
 * resolveNamedProperty. Subclasses call the base parseProperty first, and it only checks its
 * arguments and returns null. Bytes 0-3 of the record hold the tag (id in the high 16 bits, type
 * code in the low 16), and byte 4 holds a kind. Each reader rewinds every stream it reads to
 * position 0, so a later read of the same stream starts at its beginning.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

abstract class PropertyReader
{
    public MessageObjectProperty readProperty(PropertyStreamCollection streamCollection, PropertyStreamCollection namedPropertyStreamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        return resolveNamedProperty(
            parseProperty(streamCollection, contentEncoding, bufferPiece),
            namedPropertyStreamCollection);
    }

    protected MessageObjectProperty parseProperty(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        if (streamCollection == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        // The record must be exactly 16 bytes, which keeps the tag at 0, the kind at 4 and the
        // inline value at 8 inside it.
        if (bufferPiece == null || bufferPiece.length != 16)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (contentEncoding == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        return null;
    }

    /**
     * For a named property, the id counts up from 0x8000 into a table of 8-byte entries. Each
     * entry holds 4 bytes of name id or name offset, then a 16-bit value whose bit 0 marks a
     * string name and whose other bits give the GUID index.
     */
    private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty property, PropertyStreamCollection namedPropertyStreamCollection)
    {
        if (property.getNamed())
        {
            PropertyStreamCollection subCollection = namedPropertyStreamCollection.getNested(ImapErrorMessages.getFirstText());
            if (subCollection == null)
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));

            MemoryStream valueStream = subCollection.getStream(ImapErrorMessages.getSecondText());
            if (valueStream == null)
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));

            // For example, id 0x8003 gives idOffset 3, so the entry is read from position 24.
            int idOffset = property.getId() - 32768;
            byte[] valueBytes = new byte[8];
            valueStream.setPosition(8 * idOffset);
            valueStream.read(valueBytes, 0, 8);
            valueStream.setPosition(0);

            long nameIdOrOffset = BitConverter.toUInt32(valueBytes, 0);
            int kind = BitConverter.toUInt16(valueBytes, 4) & 0xFFFF;
            int index = kind >> 1;
            // Index 1 and index 2 map to fixed GUIDs. From 3 up, the GUID comes from a table of
            // 16-byte entries, so kind 0x000B gives index 5, which is read at position 32.
            if (index == 1)
                property.setPropertyGuid(MapiGuidConstants.PS_MAPI.Clone());
            else if (index == 2)
                property.setPropertyGuid(MapiGuidConstants.PS_PUBLIC_STRINGS.Clone());
            else
            {
                MemoryStream guidStream = subCollection.getStream(ImapErrorMessages.getThirdText());
                if (guidStream == null)
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));

                byte[] guidBytes = new byte[16];
                guidStream.setPosition(16 * (index - 3));
                guidStream.read(guidBytes, 0, 16);
                guidStream.setPosition(0);
                property.setPropertyGuid(new PropertyGuid(guidBytes));
            }

            if ((kind & 1) > 0)
            {
                MemoryStream useStream = subCollection.getStream(ImapErrorMessages.getFourthText());
                if (useStream == null)
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));

                // The offset is treated as unsigned. The name is a 4-byte length followed by that
                // many bytes of text decoded with the Unicode encoder. Both bounds are checked, so
                // a bad offset or length raises InvalidDataException instead of reading beyond the
                // stream.
                long nameOffset = nameIdOrOffset & 0xFFFFFFFFL;
                if (nameOffset + 4 > useStream.getLength())
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));

                int length = StreamIntReader.readInt32LE(useStream, nameOffset);
                if (length < 0 || nameOffset + 4 + length > useStream.getLength())
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));

                byte[] nameBytes = new byte[length];
                useStream.setPosition(nameOffset + 4);
                useStream.read(nameBytes, 0, length);
                useStream.setPosition(0);
                property.setName(StringEncoder.getUnicode().getString(nameBytes));
                property.setPropertyKind(1);
            }
            else
            {
                // Without bit 0, the first 4 bytes are a numeric name id.
                property.setNameId((long) nameIdOrOffset);
            }
        }

        return property;
    }

    /**
     * The kind byte at offset 4, read unsigned as 0-255.
     */
    protected static int readPropertyType (byte[] bufferPiece)
    {
        return bufferPiece[4] & 0xFF;
    }

    /**
     * Reads the tag from bytes 0-3 as unsigned. Callers split it with >> 16 for the id and the low
     * 16 bits for the type, so 0x0037001F gives id 0x0037 and type 0x001F.
     */
    protected static long readUInt32(byte[] bufferPiece)
    {
        return BitConverter.toUInt32(bufferPiece, 0) & 0xFFFFFFFFL;
    }

    /**
     * Decodes a value of the given type code starting at offset. The string and binary cases use
     * everything up to the end of the array, while the other cases read a fixed number of bytes.
     * An unknown code throws ArgumentOutOfRangeException.
     */
    protected static Object readValue(byte[] bufferPiece, int offset, int propertyId, ContentHolder stringEncoding)
    {
        Object value;
        switch (propertyId)
        {
            case 0x0002: value = BitConverter.toInt16(bufferPiece, offset); break;
            case 0x0003: value = BitConverter.toInt32(bufferPiece, offset); break;
            case 0x000a: value = BitConverter.toInt32(bufferPiece, offset); break;
            case 0x0004: value = BitConverter.toSingle(bufferPiece, offset); break;
            case 0x0005: value = BitConverter.toDouble(bufferPiece, offset); break;
            case 0x0006: value = BitConverter.toInt64(bufferPiece, offset); break;
            case 0x000d: value = BitConverter.toInt64(bufferPiece, offset); break;
            case 0x0014: value = BitConverter.toInt64(bufferPiece, offset); break;
            case 0x001e:
                {
                    // Code-page strings use the caller's encoding and fall back to the system
                    // encoding when none is set. In both string cases, trailing NUL characters are
                    // trimmed.
                    StringEncoder encoding = stringEncoding.getValue();
                    if (encoding == null)
                        encoding = EncodingFactory.getSystemEncoding();

                    value = StringHelper.trimEnd(encoding.getString(bufferPiece, offset, Array.boxing(bufferPiece).getLength() - offset), new char[] { '\0' });
                    break;
                }

            case 0x001f: value = StringHelper.trimEnd(StringEncoder.getUnicode().getString(bufferPiece, offset, Array.boxing(bufferPiece).getLength() - offset), new char[] { '\0' }); break;
            // Only the byte at offset is used.
            case 0x000b: value = ConversionHelper.toBoolean(Byte.valueOf(bufferPiece[offset])); break;
            case 0x0040:
                // The 64-bit value is taken as a UTC file time.
                DateTime dt = DateTime.fromFileTimeUtc(BitConverter.toInt64(bufferPiece, offset));
                value = dt.Clone();
                break;
            case 0x0048:
                value =
                    new PropertyGuid(bufferPiece);
                break;
            case 0x0102:
                {
                    int length = bufferPiece.length - offset;
                    value = new byte[length];
                    Array.copy(Array.boxing(bufferPiece), offset, Array.boxing(((byte[])value)), 0, length);
                    break;
                }

            case 0x0007:
                {
                    // The double counts days from 1899-12-30, fractions included, so 1.5 gives
                    // 1899-12-31 at noon.
                    double ad = BitConverter.toDouble(bufferPiece, offset);

                    DateTime offsetPoint = new DateTime(1899, 12, 30);
                    offsetPoint = offsetPoint.addDays(ad);
                    value = offsetPoint.Clone();
                    break;
                }

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        return value;
    }

    /**
     * Reads fixed-size elements packed back to back in the stream named by the whole tag. The
     * count is the stream length divided by the element size: a 12-byte stream with size 4 gives 3
     * values, and a leftover partial element is ignored. With no stream, the list is empty.
     */
    protected <T> MessageObjectProperty readMultiValue(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        parseProperty(streamCollection, contentEncoding, bufferPiece);
        long rawType = readUInt32(bufferPiece);

        int type = (int)(rawType & (long)0xffff);

        MemoryStream valueStream = streamCollection.getStream(ImapErrorMessages.formatLongValue(rawType));

        List<Object> values = new List<Object>();

        if (valueStream != null)
        {
            int size = PropertyTypeUtils.getPropertySize(type);
            // One buffer serves every element, because readValue decodes it before the next read
            // overwrites it.
            byte[] buffer = new byte[size];
            for (int i = 0; i < (valueStream.getLength() / size); i++)
            {
                valueStream.read(buffer, 0, size);

                Object value = readValue(buffer, 0, PropertyTypeUtils.getPropertyId(type), contentEncoding);
                values.addItem(value);
            }
            valueStream.setPosition(0);
        }

        return new MessageObjectProperty(Bits.castToInt((long)(rawType >> 16), 11), type, readPropertyType(bufferPiece), values);
    }
}
