package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.strings.StringCompareUtil;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardIo
{

	// 
	// <summary> Loads vCard contacts from a file. </summary> 
	// <param name="fileName"> The vCard file to load. </param> 
	// <returns> BodyData object </returns> 
	public static BodyData loadFile(String fileName)
	{
		return loadFile(fileName, EncodingFactory.getSystemEncoding());
	}

	// 
	// <summary> Loads vCard contacts from a file. </summary> 
	// <param name="fileName"> The vCard file to load. </param> 
	// <param name="encoding"> The default encoding to use. </param> 
	// <returns> BodyData object </returns> 
	public static BodyData loadFile(String fileName, StringEncoder encoding)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		FileStream fs = new FileStream(fileName, 3, 1);

		try
		{
			BodyData contacts = load(fs, encoding);
			Metered.trackUsage(fs);
			return contacts;
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	// 
	// <summary> Loads a vCard from a stream object. </summary> 
	// <param name="stream"> The stream containing the contacts to load. </param> 
	// <returns> BodyData object </returns> 
	public static BodyData load(Stream stream)
	{
		return load(stream, EncodingFactory.getSystemEncoding());
	}

	// 
	// <summary> Loads a vCard from a stream object. </summary> 
	// <param name="stream"> The stream containing the contacts to load. </param> 
	// <param name="encoding"> The default encoding to use. </param> 
	// <returns> BodyData object </returns> 
	public static BodyData load(Stream stream, StringEncoder encoding)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		if (encoding == null)
			encoding = StringEncoder.getFallbackEncoding();
		//Read vCard from stream
		byte[] bytes = new byte[(int)(stream.getLength() - stream.getPosition())];
		stream.read(bytes, 0, bytes.length);
		String[] lines = StringCompareUtil.split((StringHelper.replace(encoding.getString(bytes), StringDecoder.decode(new byte[]{}), "\n")), StringDecoder.decode(new byte[]{}));

		BodyData contacts = new BodyData();

		//Iterate each vCard Properties and add the vCardProperties into Contacts
		for (String line : lines)
		{
			if (!StringHelper.isNullOrEmpty(line))
			{
				contacts.addItem(VCardProperty.parse(line, encoding));
			}
		}
		return contacts;
	}

	// 
	// <summary> Saves a vCard to a stream. </summary> 
	// <param name="stream"> The stream where the vCard will be saved. </param> 
	// <param name="card"> The vCard object to save. </param> 
	// <param name="options"> The optional parameters for this method. </param> 
	public static void save(Stream stream, BodyData card, VCardSaveOptions options)
	{
		if (card == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (!com.aspose.email.system.Enum.isDefined(Bits.typeOf(VCardVersion.class), options.getVersion()))
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.areEqual(card.get_Item(0).getName(), StringDecoder.decode(new byte[]{}), (short)5))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValueWithEncoding(StringDecoder.decode(new byte[]{}));
			card.insertItem(0, property);
		}
		else
		{
			card.get_Item(0).setValueWithEncoding(StringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.areEqual(card.get_Item(card.size() - 1).getName(), StringDecoder.decode(new byte[]{}), (short)5))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValueWithEncoding(StringDecoder.decode(new byte[]{}));
			card.addItem(property);
		}
		else
		{
			card.get_Item(card.size() - 1).setValueWithEncoding(StringDecoder.decode(new byte[]{}));
		}

		card.removeAllByName(StringDecoder.decode(new byte[]{}));

		VCardProperty version = new VCardProperty();
		version.setName(StringDecoder.decode(new byte[]{}));
		switch (options.getVersion())
		{
			case 0:
				version.setValueWithEncoding(StringDecoder.decode(new byte[]{}));
				break;
			default:
				break;
		}
		card.insertItem(1, version);

		for (VCardProperty p : card)
		{
			if (p == null || p.getName() == null)
				continue;
			if (!options.getUseExtensions() && StringHelper.matches(p.getName(), "", (short)5))
				continue;

			byte[] bytes = p.getEncoding().getBytes(p.toString());
			stream.write(bytes, 0, bytes.length);
		}

	}

}
