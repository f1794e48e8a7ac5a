package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiPropertySerializer
{
	public void writeProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions options)
	{
		if (streams == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (property == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		writePropertyRecord(outputStream, property, options);
	}

	protected static void writePropertyRecord(Stream outputStream, MessageObjectProperty property, PropertyWriteOptions
			options)
	{
		long startPosition = outputStream.getPosition();
		// Write the property tag
		outputStream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
		// Write flags
		outputStream.write(new byte[] {(byte)property.getFlags(), 0, 0, 0}, 0, 4);
		switch (property.getPropertyType())
		{
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
			case 13:
			case 20:
			case 64:
			{
				writeValue(outputStream, property.getValue(), property.getPropertyType());
				break;
			}

			case 258:
			{
				// Write the property length
				outputStream.write(BitConverter.getBytesInt32(property.getBinaryValue().length), 0, 4);
				break;
			}

			case 30:
			{
				// An additional null terminating character is expected.
				StringEncoder enc = options.getEncoding();
				if (enc == null)
				{
					enc = EncodingDefaults.getDefault();
				}
				outputStream.write(BitConverter.getBytesInt32(enc.getByteCount(property.toStringRepresentation()) + 1), 0, 4);
				break;
			}

			case 31:
			{
				// An additional null terminating character is expected.
				outputStream.write(BitConverter.getBytesInt32(StringEncoder.getUnicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
				break;
			}

			case 72:
			{// GUID has a fixed number of 16 bytes.
				outputStream.write(BitConverter.getBytesInt32(16), 0, 4);
				break;
			}

			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4126:
			case 4127:
			case 4160:
			case 4168:
			case 4354:
			{
				// Size of all values of the multi-valued property.
				outputStream.write(BitConverter.getBytesInt32(property.toList().size() * PropertyTypeUtils.getPropertySize(property.getPropertyType())), 0, 4);
				break;
			}

			default:
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
			}

		}
		// Pad the record with zero bytes up to its fixed size of 16 bytes.
		int skippedData = (int)(startPosition + 16 - outputStream.getLength());
		for (int i = 0; i < skippedData; i++)
		{
			outputStream.writeByte((byte)0);
		}
	}

	protected static void writeValue(Stream stream, Object value, int propertyId)
	{
		switch (propertyId)
		{
			case 2:
			{
				byte[] buffer = BitConverter.getBytesInt16((Short)value);
				stream.write(buffer, 0, 2);
				break;
			}

			case 3:
			case 10:
			{
				byte[] buffer = BitConverter.getBytesInt32((Integer)value);
				stream.write(buffer, 0, 4);
				break;
			}

			case 4:
			{
				byte[] buffer = BitConverter.getBytesSingle((Float)value);
				stream.write(buffer, 0, 4);
				break;
			}

			case 5:
			{
				byte[] buffer = BitConverter.getBytesDouble((Double)value);
				stream.write(buffer, 0, 8);
				break;
			}

			case 6:
			case 13:
			case 20:
			{
				byte[] buffer = BitConverter.getBytesInt64((Long)value);
				stream.write(buffer, 0, 8);
				break;
			}

			case 7:
			{
				// Write down the OLE automation Date value.
				byte[] buffer = BitConverter.getBytesDouble(((DateTime)value).Clone().toOADate());
				stream.write(buffer, 0, 8);
				break;
			}

			case 11:
			{
				// Convert the value to a single byte.
				stream.writeByte(ConversionHelper.toByte(value));
				break;
			}

			case 64:
			{
				// Write the file time number
				byte[] buffer = BitConverter.getBytesInt64(((DateTime)value).Clone().toFileTimeUtc());
				stream.write(buffer, 0, 8);
				break;
			}

			case 72:
			{
				// Write the content of the byte array in Guid
				byte[] buffer = ((PropertyGuid)value).toByteArray();
				stream.write(buffer, 0, 16);
				break;
			}

			default:
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
			}

		}
	}

	public <T> void writeMultiValueProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions context)
	{
		// Write the property part. Means the general property record.
		writePropertyRecord(outputStream, property, context);
		MemoryStream propertyStream = new MemoryStream();
		// Iterate through the list of values and write down their contents.
		for (Object i : property.toList())
		{
			// Write the value to the property stream
			writeValue(propertyStream, i, PropertyTypeUtils.getPropertyId(property.getPropertyType()));
		}
		// Add this new stream to the list of stream to be written.
		streams.addStream(StreamNames.getPropertyStreamName(property.getPropertyTag()), propertyStream);

	}
}
