/*
 * Holds one MAPI-style property entry: a type code, a 16-bit identifier, optional named-property
 * data (a GUID plus either a numeric id or a string name), and a list of values. The entry is
 * filled either by parsing a binary stream with the BinaryReader constructor or by copying a
 * MapiProperty. write emits the same layout the reader constructor parses, and toMapiProperty
 * turns the entry back into a MapiProperty for a subset of types. On both read and write,
 * variable-length blocks are padded to a multiple of 4 bytes, so the reading and writing code must
 * change together.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

final class MapiEntry
{
	private final int dataType;

	public int getDataType()
	{
		return dataType;
	}

	/**
	 * Single-value types keep their value at index 0 and multi-value types keep one element per
	 * value; types 0, 1 and 10 leave the list empty when read from a stream.
	 */
	private final List<Object> values = new List<Object>();

	public List<Object> getValues()
	{
		return values;
	}

	private final long identifier;

	public long getIdentifier()
	{
		return identifier;
	}

	public long getTag()
	{
		return getPropertyTag();
	}

	public long getPropertyId()
	{
		return identifier;
	}

	PropertyGuid getPropertySet()
	{
		return guid;
	}

	long getNameId()
	{
		return numericNameId;
	}

	public String getName()
	{
		return getStringName();
	}

	public void writeTo(BinaryWriter writer)
	{
		write(writer);
	}

	public long getPropertyTag()
	{
		// Because & binds tighter than |, the identifier fills the high 16 bits and the type code
		// fills the low bits; for example identifier 0x0037 with type 31 (0x1F) gives 0x0037001F.
		return (identifier << 16) & 0xFFFFFFFFL | dataType & 0xFFFFFFFFL;
	}

	private PropertyGuid guid = new PropertyGuid();

	PropertyGuid getGuid()
	{
		return guid;
	}

	/**
	 * A value of 1 selects stringName and any other value selects numericNameId; the field is used
	 * only when the identifier is 32768 or higher.
	 */
	private int namedKind;
	private long numericNameId;

	long getNumericNameId()
	{
		return numericNameId;
	}

	private String stringName;

	public String getStringName()
	{
		return stringName;
	}

	public MapiEntry(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// The type code is read as a signed 16-bit value, while the identifier is read unsigned,
		// so it ranges from 0 to 65535.
		dataType = reader.readInt16();
		identifier = reader.readUInt16() & 0xffff;
		// Identifiers of 32768 and above mark named entries, which carry a 16-byte GUID, a 32-bit
		// kind and then the name before the value.
		if (identifier >= 32768)
		{
			guid = new PropertyGuid(reader.readBytes(16));
			namedKind = reader.readInt32();
			if (namedKind == 1)
			{
				int size = reader.readInt32();
				// size counts the 2-byte terminator that write appends, so that terminator is
				// dropped from decoding; a size of 10 decodes 8 bytes and then skips 2 padding
				// bytes.
				stringName = StringEncoder.getUnicode().getString(reader.readBytes(size), 0, size - 2);
				skipPadding(reader, size, 4);
			}
			else
			{
				numericNameId = reader.readUInt32();
			}
		}

		// Each case must consume exactly the bytes that the matching case in write emits,
		// otherwise every later entry in the stream is misread; an unknown type code throws
		// ArgumentOutOfRangeException.
		switch (dataType)
		{
			case 0: // unspecified
			case 1: // null
				break;
			case 2: // INT16
				// INT16 and BOOLEAN each occupy a 4-byte slot: the 2-byte value plus 2 padding
				// bytes.
				values.addItem((Short) reader.readInt16());
				reader.readInt16(); // padding
				break;
			case 3: // INT32
				values.addItem((Integer) reader.readInt32());
				break;
			case 4: // Float
				values.addItem((Float) reader.readFloat());
				break;
			case 5: // Double
			case 7: // AppTime
				values.addItem((Double) reader.readDouble());
				break;
			case 6: // CURRENCY
			case 20: // LONG
			case 64: // SysTime
				values.addItem((Long) reader.readInt64());
				break;
			case 10: // ERROR
				Logger2.checkWithMessage(false, StringDecoder.decode(new byte[] {}));
				break;
			case 11: // BOOLEAN
				values.addItem((Boolean) (reader.readInt16() > 0));
				reader.readInt16(); // padding
				break;
			case 13: // Object
			case 258: // Binary
			{
				// write puts the constant 1 in this field, and the reader discards it.
				reader.readInt32();

				// data length in bytes
				int length = reader.readInt32();
				values.addItem(reader.readBytes(length));
				// For example, a length of 5 reads 5 data bytes and then skips 3 bytes to reach
				// the 4-byte boundary.
				skipPadding(reader, length, 4);
				break;
			}
			case 30: // String8
			{
				// string length in bytes including the trailing zero byte
				reader.readInt32();
				int length = reader.readInt32();
				// The length includes one zero terminator byte, which is excluded from decoding;
				// padding is still computed from the full length.
				values.addItem(Encodings.getSystemEncoding()
						.getString(reader.readBytes(length), 0, length - 1));
				skipPadding(reader, length, 4);
				break;
			}
			case 31: // UnicodeString
			{
				reader.readInt32();
				int length = reader.readInt32();
				String text = StringEncoder.getUnicode().getString(reader.readBytes(length), 0, length);
				if (StringHelper.endsWith(text, ""))
				{
					// Trailing '\0' characters are trimmed so the 2-byte terminator that write
					// appends does not become part of the string.
					values.addItem(StringHelper.trimEnd(text, new char[] { '\0' }));
				}
				else
				{
					values.addItem(text);
				}

				skipPadding(reader, length, 4);
				break;
			}
			case 72: // GUID
				values.addItem(new PropertyGuid(reader.readBytes(16)));
				break;
			case 4098: // MultipleIntegers16
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					values.addItem((Short) reader.readInt16());
				}

				// The count is followed by 2-byte values, so an odd count needs padding; 3 values
				// take 6 bytes plus 2 padding bytes, while the 4- and 8-byte multi-value types
				// never need padding.
				skipPadding(reader, size * 2, 4);
				break;
			}
			case 4099: // MultipleIntegers32
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					values.addItem((Integer) reader.readInt32());
				}

				break;
			}
			case 4100: // MultipleFloats
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					values.addItem((Float) reader.readFloat());
				}

				break;
			}
			case 4101: // MultipleDoubles
			case 4103: // MultipleAppTimes
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					values.addItem((Double) reader.readDouble());
				}

				break;
			}
			case 4102: // Multiple Currencies
			case 4116: // MultipleLongs
			case 4160: // MultipleSysTimes
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					values.addItem((Long) reader.readInt64());
				}

				break;
			}
			case 4126: // MultipleString8
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					// Unlike the single String8 case, each element has only its own length prefix,
					// with no discarded leading field, and each element is padded separately.
					int length = reader.readInt32();
					values.addItem(Encodings.getSystemEncoding().getString(reader.readBytes(length), 0,
							length - 1));
					skipPadding(reader, length, 4);
				}

				break;
			}
			case 4127: // MultipleUnicodeStrings
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					int length = reader.readInt32();
					// Here the 2-byte terminator is cut by length instead of being trimmed, so the
					// result matches the single-value decoding only when the stored string ends in
					// exactly one terminator.
					values.addItem(StringEncoder.getUnicode().getString(reader.readBytes(length), 0, length - 2));
					skipPadding(reader, length, 4);
				}

				break;
			}
			case 4168: // MultipleGuids
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					values.addItem(new PropertyGuid(reader.readBytes(16)));
				}

				break;
			}
			case 4354: // MultipleBinary
			{
				int size = reader.readInt32();
				for (int i = 0; i < size; i++)
				{
					int length = reader.readInt32();
					values.addItem(reader.readBytes(length));
					skipPadding(reader, length, 4);
				}

				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException();
			}
		}
	}

	/**
	 * Copies the type and identifier and converts the value for the types listed; any other type,
	 * such as 7 or the multi-value float and long types, throws ArgumentOutOfRangeException.
	 */
	public MapiEntry(MapiProperty property)
	{
		ArgumentCheck.requireNotNull(property, StringDecoder.decode(new byte[] {}));

		dataType = property.getDataType();
		identifier = property.getIdentifier();

		switch (property.getDataType())
		{
			case 2: // INT16
				values.addItem((Short) property.getShort());
				break;
			case 3: // INT32
				values.addItem((Integer) property.getInt32());
				break;
			case 4: // Float
				values.addItem((Float) property.getFloat());
				break;
			case 5: // Double
				values.addItem((Double) property.getDouble());
				break;
			case 10: // ERROR
				break;
			case 11: // BOOLEAN
				values.addItem((Boolean) property.getBoolean());
				break;
			case 13: // Object

			// MAPI properties of this type can contain arbitrary data; embedded messages
			// (e.g. an attached .msg file) are serialized, other data is copied as is.
			{
				// A type-13 property is assumed to be a MapiObjectProperty. An embedded Outlook
				// message is re-serialized through saveTnefTo into memory, and other object data
				// is taken as its raw bytes.
				if (((MapiObjectProperty) property).isOutlookMessage())
				{
					MapiMessage message = MapiMessage.readEmbedded((MapiObjectProperty) property);

					MemoryStream stream = new MemoryStream();
					try
					{
						message.saveTnefTo(stream);
						byte[] bytes = ByteArrayHelper.concatArrays(new byte[] {},
								stream.toArray());
						values.addItem(bytes);
					}
					finally
					{
						// Runs in finally so the memory stream is disposed even when saveTnefTo
						// throws.
						if (stream != null)
						{
							stream.dispose();
						}
					}
				}
				else
				{
					byte[] bytes = ByteArrayHelper.concatArrays(new byte[] {}, property.getData());
					values.addItem(bytes);
				}
				break;
			}
			case 20: // LONG
				values.addItem((Long) property.getLong());
				break;
			case 30: // String8
			case 31: // UnicodeString
				values.addItem(property.getString());
				break;
			case 64: // SysTime
				// Stores the time as a file-time long, the same form the stream reader keeps for
				// type 64, so write and toMapiProperty handle both sources alike.
				values.addItem((Long) property.getFileTime().toFileTime());
				break;
			case 72: // GUID
				values.addItem(new PropertyGuid(property.getData()));
				break;
			case 258: // Binary
				values.addItem(property.getData());
				break;
			case 4098: // MultipleIntegers16
				if (property.getData() != null)
				{
					// Whole 2-byte chunks become values; 7 data bytes give 3 values and the last
					// byte is ignored, and null data leaves the list empty.
					int count = property.getData().length / 2;
					for (int i = 0; i < count; i++)
					{
						values.addItem(BitConverter.toInt16(property.getData(), i * 2));
					}
				}

				break;
			case 4099: // MultipleIntegers32
				if (property.getData() != null)
				{
					// Same chunking with 4-byte units; 10 bytes give 2 values.
					int count = property.getData().length / 4;
					for (int i = 0; i < count; i++)
					{
						values.addItem(BitConverter.toInt32(property.getData(), i * 4));
					}
				}

				break;
			case 4127: // MultipleUnicodeString
			case 4354: // MultipleBinary
			{
				for (Object entry : property.getMVEntries())
				{
					values.addItem(entry);
				}

				break;
			}
			default:
				throw new ArgumentOutOfRangeException();
		}

		// This step applies only to named properties: it copies the GUID and kind, then parses the
		// name id as a number for kind 0 or keeps it as the string name otherwise.
		MapiNamedProperty namedProperty = Bits.tryCast(property, MapiNamedProperty.class);
		if (namedProperty != null)
		{
			namedProperty.joinMVEntries().cloneTo(guid);
			namedKind = namedProperty.getKind();
			if (namedKind == 0) // Numerical
			{
				numericNameId = StringFormatUtil.parse(namedProperty.getNameId(), 515);
			}
			else
			{
				stringName = namedProperty.getNameId();
			}
		}
	}

	/**
	 * Reads and discards bytes up to the next multiple of alignment; with alignment 4, a length of
	 * 6 discards 2 bytes and a length of 8 discards none.
	 */
	private void skipPadding(BinaryReader reader, int length, int alignment)
	{
		int remainder = length % alignment;
		if (remainder > 0)
		{
			reader.readBytes(alignment - remainder);
		}
	}

	/**
	 * Writes zero bytes, since a new byte array is zero-filled, to reach the next multiple of
	 * alignment, mirroring skipPadding.
	 */
	private void writePadding(BinaryWriter writer, int length, int alignment)
	{
		int remainder = length % alignment;
		if (remainder > 0)
		{
			writer.write(new byte[alignment - remainder]);
		}
	}

	/**
	 * Writes the header, the optional named part and the value in the layout the reader
	 * constructor parses; each value is cast to the type that constructor stores, so a value of
	 * another type causes a ClassCastException.
	 */
	public void write(BinaryWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		writer.writeUInt16(dataType);
		// The identifier is narrowed to int and written as 16 bits, which matches the unsigned
		// 16-bit read.
		writer.writeUInt16((int) identifier);
		if ((identifier & 0xFFFFFFFFL) >= 32768)
		{
			writer.write(guid.toByteArray());
			writer.writeInt32(namedKind);
			if (namedKind == 1)
			{
				byte[] bytes = StringEncoder.getUnicode().getBytes(getStringName());
				// blockLength counts the 2-byte terminator, and padding is computed over it, so
				// the reader's skipPadding on the same size lands on the same boundary.
				int blockLength = bytes.length + 2;
				writer.writeInt32(blockLength);
				writer.write(bytes);
				writer.write(new byte[2]); // Unicode string terminator
				writePadding(writer, blockLength, 4);
			}
			else
			{
				writer.writeUInt32(numericNameId);
			}
		}

		switch (dataType)
		{
			case 0: // unspecified
				// Types 0, 1 and 10 write no value bytes, matching the reader, which consumes none
				// for them.
				Logger2.checkWithMessage(false, StringDecoder.decode(new byte[] {}));
				break;
			case 1: // null
				Logger2.checkWithMessage(false, StringDecoder.decode(new byte[] {}));
				break;
			case 2: // INT16
				// Writes the short and then 2 zero bytes, filling the 4-byte slot the reader
				// expects.
				writer.write(((Short) values.get_Item(0)).shortValue());
				writer.write((short) 0);
				break;
			case 3: // INT32
				writer.writeInt32(((Integer) values.get_Item(0)).intValue());
				break;
			case 4: // Float
				writer.write(((Float) values.get_Item(0)).floatValue());
				break;
			case 5: // Double
			case 7: // AppTime
				writer.write(((Double) values.get_Item(0)).doubleValue());
				break;
			case 6: // CURRENCY
			case 20: // LONG
			case 64: // SysTime
				writer.writeInt64(((Long) values.get_Item(0)).longValue());
				break;
			case 10: // ERROR
				Logger2.checkWithMessage(false, StringDecoder.decode(new byte[] {}));
				break;
			case 11: // BOOLEAN
				// Writes true as 1 and false as 0; the reader treats any positive value as true.
				if ((Boolean) values.get_Item(0))
				{
					writer.writeUInt16(1);
				}
				else
				{
					writer.writeUInt16(0);
				}

				writer.writeUInt16(0); // padding
				break;
			case 13: // Object
			case 258: // Binary
			{
				// This leading field is always 1 here and is ignored on read.
				writer.writeInt32(1);

				byte[] bytes = (byte[]) values.get_Item(0);
				int length = bytes.length;
				writer.writeInt32(length);
				writer.write(bytes);
				writePadding(writer, length, 4);
				break;
			}
			case 30: // String8
			{
				writer.writeInt32(1);

				byte[] bytes = Encodings.getSystemEncoding()
						.getBytes((String) values.get_Item(0));
				// For example, "abc" in a single-byte encoding gives 3 bytes plus 1 terminator,
				// which is 4, so no padding follows.
				int blockLength = bytes.length + 1;
				writer.writeInt32(blockLength);
				writer.write(bytes);
				writer.write((byte) 0); // Ansi string terminator
				writePadding(writer, blockLength, 4);
				break;
			}
			case 31: // UnicodeString
			{
				writer.writeInt32(1);

				byte[] bytes = StringEncoder.getUnicode()
						.getBytes((String) values.get_Item(0));
				int blockLength = bytes.length + 2;
				writer.writeInt32(blockLength);
				writer.write(bytes);
				writer.write(new byte[2]); // Unicode string terminator
				writePadding(writer, blockLength, 4);
				break;
			}
			case 72: // GUID
				writer.write(((PropertyGuid) values.get_Item(0)).toByteArray());
				break;
			case 4098: // MultipleIntegers16
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					writer.write(((Short) values.get_Item(i)).shortValue());
				}

				// Pads the 2-byte array to 4 bytes, matching the reader's skipPadding(size * 2).
				writePadding(writer, size * 2, 4);
				break;
			}
			case 4099: // MultipleIntegers32
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					writer.writeInt32(((Integer) values.get_Item(i)).intValue());
				}

				break;
			}
			case 4100: // MultipleFloats
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					writer.write(((Float) values.get_Item(i)).floatValue());
				}

				break;
			}
			case 4101: // MultipleDoubles
			case 4103: // MultipleAppTimes
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					writer.write(((Double) values.get_Item(i)).doubleValue());
				}

				break;
			}
			case 4102: // MultipleCurrencies
			case 4116: // MultipleLongs
			case 4160: // MultipleSysTimes
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					writer.writeInt64(((Long) values.get_Item(i)).longValue());
				}

				break;
			}
			case 4126: // MultipleAnsiString
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					byte[] bytes = Encodings.getSystemEncoding()
							.getBytes((String) values.get_Item(i));
					int blockLength = bytes.length + 1;
					writer.writeInt32(blockLength);
					writer.write(bytes);
					writer.write((byte) 0); // Ansi string terminator
					writePadding(writer, blockLength, 4);
				}

				break;
			}
			case 4127: // MultipleUnicodeStrings
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					byte[] bytes = StringEncoder.getUnicode()
							.getBytes((String) values.get_Item(i));
					int blockLength = bytes.length + 2;
					writer.writeInt32(blockLength);
					writer.write(bytes);
					writer.write(new byte[2]); // Unicode string terminator
					writePadding(writer, blockLength, 4);
				}

				break;
			}
			case 4168: // MultipleGuids
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					writer.write(((PropertyGuid) values.get_Item(i)).toByteArray());
				}

				break;
			}
			case 4354: // MultipleBinary
			{
				int size = values.size();
				writer.writeInt32(size);
				for (int i = 0; i < size; i++)
				{
					byte[] bytes = (byte[]) values.get_Item(i);
					int length = bytes.length;
					writer.writeInt32(length);
					writer.write(bytes);
					writePadding(writer, length, 4);
				}

				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException();
			}
		}
	}

	/**
	 * Builds a MapiProperty from the first value, with the tag masked to an unsigned 32-bit value;
	 * types without a case return null, so callers must check the result.
	 */
	public MapiProperty toMapiProperty()
	{
		String prefix = StringDecoder.decode(new byte[] {});

		switch (dataType)
		{
			case 2: // INT16
				return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
						((Short) values.get_Item(0)).shortValue(),
						0L);
			case 3: // INT32
				return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
						((Integer) values.get_Item(0)).intValue(),
						0L);
			case 11: // BOOLEAN
				return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
						ConversionHelper.toInt32((Boolean) values.get_Item(0)),
						0L);
			case 13: // Object
			{
				MapiObjectProperty property = new MapiObjectProperty(getPropertyTag() & 0xFFFFFFFFL);
				property.assignData((byte[]) values.get_Item(0));
				return property;
			}
			case 20: // LONG
				return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
						((Long) values.get_Item(0)).longValue());
			case 30: // String8
				// String8, UnicodeString and Binary share this constructor call, with a name made
				// from prefix plus the formatted tag; only the byte encoding of the value differs.
				return new MapiProperty(
						StringHelper.concat(
								new String[] { prefix,
										StringFormatUtil.format(getPropertyTag(), "") }),
						getPropertyTag() & 0xFFFFFFFFL, 6L,
						StringEncoder.getAnsi().getBytes((String) values.get_Item(0)));
			case 31: // UnicodeString
				return new MapiProperty(
						StringHelper.concat(
								new String[] { prefix,
										StringFormatUtil.format(getPropertyTag(), "") }),
						getPropertyTag() & 0xFFFFFFFFL, 6L,
						StringEncoder.getUnicode().getBytes((String) values.get_Item(0)));
			case 64: // SysTime
			{
				// The stored long is added as ticks to a base DateTime, which reverses the
				// toFileTime conversion used in the MapiProperty constructor.
				DateTime time = new DateTime(1601, 1, 1, 0, 0, 0, 1L).addTicks(
						(Long) values.get_Item(0))
						.Clone();

				return MapiProperty.createFromDateTime(getPropertyTag() & 0xFFFFFFFFL,
						time.Clone());
			}
			case 258: // Binary
				return new MapiProperty(
						StringHelper.concat(
								new String[] { prefix,
										StringFormatUtil.format(getPropertyTag(), "") }),
						getPropertyTag() & 0xFFFFFFFFL, 6L,
						(byte[]) values.get_Item(0));
			default:
				// This includes every multi-value type and the Float, Double and GUID types.
				return null;
		}
	}
}
