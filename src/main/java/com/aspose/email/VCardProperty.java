package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class VCardProperty
{
	private String name;
	private String value;
	private String[] parameters;
	private int valueType = -1;
	private StringEncoder encoding;
	private int valueLocation;

	/**
	 * Gets the name of property.
	 */
	public final String getName()
	{
		return this.name;
	}

	/**
	 * Sets the name of property. Cannot be null or empty.
	 */
	public final void setName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		this.name = value;
	}

	/**
	 * Gets the raw value of property.
	 */
	public final String getValue()
	{
		return this.value;
	}

	/**
	 * Sets the raw value of property.
	 */
	public final void setValue(String value)
	{
		this.value = value;
	}

	public final int getValueType()
	{
		return this.valueType;
	}

	public final void setValueType(int value)
	{
		this.valueType = value;
	}

	/**
	 * Gets the encoding used for serialization; falls back to a default encoding when none is set.
	 */
	public final StringEncoder getEncoding()
	{
		StringEncoder result = encoding;
		if (result == null)
		{
			result = StringEncoder.getUtf8();
		}
		return result;
	}

	public final void setEncoding(StringEncoder value)
	{
		encoding = value;
	}

	/**
	 * Gets list of parameters. Can be null.
	 */
	public final String[] getParameters()
	{
		return this.parameters;
	}

	/**
	 * Sets list of parameters. Can be null.
	 */
	public final void setParameters(String[] value)
	{
		this.parameters = value;
	}

	public final String getParametersString()
	{
		return StringHelper.replace(StringHelper.replace(decodeValue(), StringDecoder.decode(new byte[] {}), Encodings.newLine()),
				StringDecoder.decode(new byte[] {}), ",");
	}

	/**
	 * Gets the decoded value of vCard property.
	 */
	public final String getDecodedValue()
	{
		return decodeValue();
	}

	/**
	 * Sets the value and encodes it according to the value type.
	 */
	public final void setValueWithEncoding(String item)
	{
		encodeValue(item);
	}

	/**
	 * Gets value location.
	 */
	public final int getValueLocation()
	{
		return this.valueLocation;
	}

	/**
	 * Sets value location.
	 */
	public final void setValueLocation(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(Bits.toType(VCardValueLocation.class), value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		this.valueLocation = value;
	}

	/**
	 * Creates a copy of the VCard property.
	 *
	 * @return Copy of vCardProperty.
	 */
	public static VCardProperty copyOf(VCardProperty vCardProperty)
	{
		if (vCardProperty == null)
		{
			return null;
		}
		VCardProperty copy = new VCardProperty();
		copy.encoding = vCardProperty.encoding;
		copy.value = vCardProperty.value;
		copy.valueType = vCardProperty.valueType;
		copy.name = vCardProperty.name;
		copy.parameters = vCardProperty.parameters;
		copy.valueLocation = vCardProperty.valueLocation;
		return copy;
	}

	/**
	 * Parses the specified line.
	 */
	public static VCardProperty parse(String line, StringEncoder defaultEncoding)
	{
		if (line == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		int colonIndex = StringHelper.indexOf(line, ':');
		if (colonIndex <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		List list = new List<>(Array.toGenericList(splitSemicolonList(StringHelper.substring(line, 0, colonIndex))));
		if (list.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		VCardProperty item = new VCardProperty();
		item.encoding = null;
		item.setName((String) list.get_Item(0));
		item.value = (colonIndex + 1) < line.length() ? StringHelper.substring(line, colonIndex + 1) : StringHelper.EMPTY;
		list.removeAt(0);
		List handledParameters = new List<>();
		for (String para : (List<String>) list)
		{
			if (StringHelper.startsWith(para, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				switch (typeMap.lookup(StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(para, StringHelper.indexOf(para, '=') + 1)))))
				{
				case 0:
				case 1:
					item.setValueType(1);
					handledParameters.addItem(para);
					continue;

				case 2:
				case 3:
					item.setValueType(0);
					handledParameters.addItem(para);
					continue;

				case 4:
					item.setValueType(3);
					handledParameters.addItem(para);
					continue;

				default:
					continue;
				}
			}
			if (StringHelper.startsWith(para, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				item.encoding = EncodingFactory.encodingByName(StringHelper.trim(StringHelper.substring(para, StringHelper.indexOf(para, '=') + 1)));
				handledParameters.addItem(para);
				continue;
			}
			if (StringHelper.startsWith(para, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				switch (typeMap.lookup(StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(para, StringHelper.indexOf(para, '=') + 1)))))
				{
				case 5:
					item.setValueLocation(1);
					handledParameters.addItem(para);
					continue;
				case 6:
					item.setValueLocation(3);
					handledParameters.addItem(para);
					continue;
				case 7:
				case 8:
					item.setValueLocation(2);
					handledParameters.addItem(para);
					continue;

				default:
					continue;
				}
			}
		}

		Iterator iterator = handledParameters.iterator();
		while (iterator.hasNext())
		{
			list.removeItem((String) iterator.next());
		}

		// Without an explicit charset, non-ASCII content falls back to the supplied default encoding
		if (item.encoding == null)
		{
			if (item.value != null)
			{
				for (int i = 0; i < item.value.length(); i++)
				{
					if (item.value.charAt(i) > '\u007f')
					{
						item.encoding = defaultEncoding;
						break;
					}
				}

				if (item.encoding == null)
				{
					item.setEncoding(StringEncoder.getAscii());
				}
			}
			else
			{
				item.encoding = StringEncoder.getAscii();
			}
		}
		item.setParameters((String[]) list.toArray(new String[0]));

		return item;
	}

	/**
	 * Gets the output form of property. Consist of: name + list of parameters + value.
	 */
	@Override
	public String toString()
	{
		TextBuilder str = new TextBuilder(getName());
		if (getParameters() != null)
		{
			for (String parameter : getParameters())
			{
				if (!StringHelper.isNullOrEmpty(parameter))
				{
					str.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {parameter});
				}
			}
		}

		switch (getValueType())
		{
		case 0:
			str.append(StringDecoder.decode(new byte[] {}));
			break;
		case 1:
			str.append(StringDecoder.decode(new byte[] {}));
			break;
		case 3:
			str.append(StringDecoder.decode(new byte[] {}));
			break;
		default:
			break;
		}
		if (com.aspose.email.system.Enum.isDefined(Bits.toType(VCardValueLocation.class), getValueLocation())
				&& getValueLocation() != 0)
		{
			str.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {EnumExtensions.toString(VCardValueLocation.class, valueLocation)});
		}
		if (getEncoding() != null && !(getEncoding() instanceof AsciiEncoding))
		{
			str.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {getEncoding().getWebName()});
		}
		str.append(":");
		str.append(getValue());
		String name = getName();
		if (name == null)
		{
			name = "";
		}
		if (!StringHelper.equals(name, StringDecoder.decode(new byte[] {}), (short) 5))
		{
			str.append(StringDecoder.decode(new byte[] {}));
		}
		return str.toString();
	}

	/**
	 * Tries to convert the decoded value to a date, trying several formats.
	 *
	 * @param date receives the parsed date
	 * @return true if successful.
	 */
	public final boolean tryParseDate(DateTime[] date)
	{
		if (DateTime.tryParse(getDecodedValue(), date))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[] {}), null, 64, date))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[] {}), null, 0, date))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[] {}), null, 0, date))
		{
			return true;
		}
		return false;
	}

	/**
	 * Splits a semicolon-separated list and unescapes the semicolons in the elements.
	 */
	static String[] splitSemicolonList(String line)
	{
		if (StringHelper.isNullOrEmpty(line))
		{
			return new String[0];
		}
		String[] items = RegexHelper.split(line, StringDecoder.decode(new byte[] {}));
		for (int i = 0; i < items.length; i++)
		{
			items[i] = StringHelper.replace(items[i], StringDecoder.decode(new byte[] {}), ";");
		}
		return items;
	}

	/**
	 * Splits a comma-separated list and unescapes the commas in the elements.
	 */
	static String[] splitCommaList(String line)
	{
		if (StringHelper.isNullOrEmpty(line))
		{
			return new String[0];
		}
		String[] items = RegexHelper.split(line, StringDecoder.decode(new byte[] {}));
		for (int i = 0; i < items.length; i++)
		{
			items[i] = StringHelper.replace(items[i], StringDecoder.decode(new byte[] {}), ",");
		}
		return items;
	}

	/**
	 * Joins the values with semicolons, escaping semicolons inside the values.
	 *
	 * @param elements Values to join
	 */
	static String joinValues(String[] elements)
	{
		if (elements != null && elements.length > 0)
		{
			TextBuilder builder = new TextBuilder();
			builder.append((elements[0] != null) ? StringHelper.replace(elements[0], ";", StringDecoder.decode(new byte[] {})) : StringHelper.EMPTY);

			for (int i = 1; i < elements.length; i++)
			{
				builder.append(";");
				builder.append((elements[i] != null) ? StringHelper.replace(elements[i], ";", StringDecoder.decode(new byte[] {})) : StringHelper.EMPTY);
			}

			return RegexHelper.replace(builder.toString(), StringDecoder.decode(new byte[] {}), "");
		}

		return StringHelper.EMPTY;
	}

	/**
	 * Provides access to the bytes of the property value, unwrapped by the
	 * filter of the value type when there is one.
	 */
	final byte[] getEncodedBytes()
	{
		if (StringHelper.isNullOrEmpty(getValue()))
		{
			return StringEncoder.getAscii().getBytes(getValue());
		}

		BaseDecoder bd = DecoderFactory.createFilter(getValueType());
		if (bd != null)
		{
			byte[] bindata = new byte[0];
			byte[] binaryData;

			switch (getValueType())
			{
			case 0:
			case 1:
			case 5:
			case 6:
				binaryData = StringEncoder.getAscii().getBytes(getValue());
				break;
			default:
				binaryData = StringEncoder.getAscii().getBytes(getValue());
				break;
			}
			MemoryStream ms = new MemoryStream(binaryData);
			MemoryStream res = new MemoryStream();
			bd.transform(ms, res);
			return res.toArray();
		}
		return StringEncoder.getAscii().getBytes(getValue());
	}

	/**
	 * Assigns the property value from bytes, wrapping them with the filter of
	 * the value type when there is one.
	 *
	 * @param value Array of bytes that has to be assigned to the property as new value.
	 */
	final void setEncodedBytes(byte[] value)
	{
		if (value == null)
		{
			this.value = StringHelper.EMPTY;
			return;
		}
		BaseDecoder bd = DecoderFactory.createEncoder(null, getValueType());
		if (bd != null)
		{
			MemoryStream ms = new MemoryStream(value);
			MemoryStream res = new MemoryStream();
			bd.transform(ms, res);
			switch (getValueType())
			{
			case 0:
				this.value = StringEncoder.getAscii().getString(res.toArray());
				this.value = RegexHelper.replace(getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
				break;
			case 1:
			case 5:
			case 6:
				this.value = StringHelper.replace(StringEncoder.getAscii().getString(res.toArray()), StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				break;
			default:
				this.value = getEncoding().getString(res.toArray());
				break;
			}
		}
		else
		{
			this.value = StringEncoder.getAscii().getString(value);
		}
	}

	/**
	 * Unwraps the value with the filter of the value type, if any.
	 */
	private String decodeValue()
	{
		if (StringHelper.isNullOrEmpty(getValue()))
		{
			return getValue();
		}

		BaseDecoder bd = DecoderFactory.createFilter(getValueType());
		if (bd != null)
		{
			byte[] bindata = new byte[0];
			byte[] binaryData;

			switch (getValueType())
			{
			case 0:
			case 1:
			case 5:
			case 6:
				binaryData = StringEncoder.getAscii().getBytes(getValue());
				break;
			default:
				binaryData = getEncoding().getBytes(getValue());
				break;
			}
			MemoryStream ms = new MemoryStream(binaryData);
			MemoryStream res = new MemoryStream();
			bd.transform(ms, res);
			return getEncoding().getString(res.toArray());
		}

		return getValue();
	}

	/**
	 * Wraps the given text with the filter of the value type, if any, and stores it as the value.
	 */
	private void encodeValue(String item)
	{
		if (StringHelper.isNullOrEmpty(item))
		{
			this.value = item;
			return;
		}
		detectEncoding(item);

		BaseDecoder bd = DecoderFactory.createEncoder(null, getValueType());
		if (bd != null)
		{
			byte[] bindata = getEncoding().getBytes(item);
			MemoryStream ms = new MemoryStream(bindata);
			MemoryStream res = new MemoryStream();
			bd.transform(ms, res);

			switch (getValueType())
			{
			case 0:
				this.value = StringEncoder.getAscii().getString(res.toArray());
				this.value = StringHelper.trimEnd(this.value, '=', '\r', '\n');
				this.value = RegexHelper.replace(getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
				break;
			case 1:
			case 5:
			case 6:
				this.value = StringEncoder.getAscii().getString(res.toArray());
				break;
			default:
				this.value = getEncoding().getString(res.toArray());
				break;
			}
		}
		else
		{
			this.value = item;
		}
	}

	/**
	 * Picks an encoding for the text when none or the ASCII one is set.
	 */
	private void detectEncoding(String item)
	{
		if ((encoding == null || encoding instanceof AsciiEncoding) && item != null)
		{
			for (int i = 0; i < item.length(); i++)
			{
				if (item.charAt(i) > '\u007f')
				{
					encoding = StringEncoder.getUtf8();
					return;
				}
			}
			encoding = StringEncoder.getAscii();
		}
	}

	private static final KeywordSet typeMap = new KeywordSet(StringDecoder.decode(new byte[] {}), "",
			StringDecoder.decode(new byte[] {}), "",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
