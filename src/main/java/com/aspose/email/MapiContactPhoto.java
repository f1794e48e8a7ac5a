/*
 * Wraps contact picture bytes with an image format code and converts them to and from a
 * MapiMessage attachment and a vCard photo. saveToMessage sets a named flag and puts a marker
 * property on a new attachment; fromMessage checks that flag and returns the first attachment with
 * the marker, expected name and extension. Static helpers map format codes 0 to 4 to vCard photo
 * types and MIME types, using -1 for unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 Represents contact picture in MapiMessage.

*/
public final class MapiContactPhoto extends ContactPhoto
{
	/** 
	 Initializes a new instance of MapiContactPhoto class.

	 @param photoData The specified array of byte.
	 @param photoImageFormat The specified image type.
	*/
	public MapiContactPhoto(byte [] photoData, int photoImageFormat)
	{
		super(photoData, photoImageFormat);
	}

	/**
	 * Returns null unless named property 32789 is true; the first matching attachment wins, and
	 * its bytes go through deepClone with format 0, which getMimeType maps to JPEG.
	 */
	static MapiContactPhoto fromMessage(MapiMessage
		message)
	{
		long id = message.getNamedPropertyTag(32789);
		if (message.getNamedProperties().containsKey(id)
				&& message.getNamedProperties().get_Item(id).getBoolean())
		{
			for (MapiAttachment attach : message.getAttachments())
			{
				if (attach.getProperties().containsKey(2147418123L)
						&& attach.getProperties().get_Item(2147418123L).getBoolean() &&
						StringDecoder.decode(new byte[] {}).equals(attach.getDisplayName()) &&
					StringDecoder.decode(new byte[] {}).equals(attach.getExtension()))
				{
					return new MapiContactPhoto(com.aspose.email.internal.util.Bits.cast(Array.boxing(attach.getBinaryData()).deepClone(), byte[].class), 0);
				}
			}
		}
		return null;
	}

	static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
	{
		if (photo == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// Value location 0 means inline data; an unknown photo type falls back to detecting the
		// format from the bytes.
		if (photo.getValueLocation() == 0)
		{
			byte [] bytes = (byte [])photo.getData().clone();
			int type = fromPhotoType(photo.getPhotoType());
			if (type == -1)
			{
				type = AttachmentFormatHelper.getFormatId(bytes);
			}
			return new MapiContactPhoto(bytes, type);
		}

		// it is link instead of data
		return null;
	}

	final void saveToMessage(MapiMessage message)
	{
		Arguments.requireNotNull(message, StringDecoder.decode(new byte[] {}));
		// mark that the message contains a contact picture
		message.setNamedProperty(11, BitConverter.getBytesInt64(1L),
					32789L,
					new com.aspose.email.internal.lang.PropertyGuid(this.attachmentName));

		message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
		message.setMessageFlags(message.getFlags() | 0x10L);
		// create mapi attachment
		MapiAttachment attachment = new MapiAttachment(StringDecoder.decode(new byte[] {}), (byte [])Array.unboxing((Array) Array.boxing(getData()).deepClone()), message.getAttachments().size(), 1, false, message.getCodePage());
		// This marker is what fromMessage checks on each attachment.
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getPropertiesSize() + 4));
		message.getAttachments().addMapiAttachment(attachment);
	}

	final void saveToVCard(BodyData vcard)
	{
		Arguments.requireNotNull(vcard, StringDecoder.decode(new byte[] {}));
		VCardPhoto photo = new VCardPhoto();
		// toPhotoType throws NotSupportedException for formats outside 0 to 4, so nothing is added
		// to the vCard then.
		photo.setPhotoType(toPhotoType(getPhotoImageFormat()));
		photo.setValueLocation(0);
		photo.setData((byte [])((byte [])Array.unboxing((Array) Array.boxing(getData()).deepClone())));
		vcard.addItem(photo.toVCardProperty(StringDecoder.decode(new byte[] {})));
	}

	/**
	 * Lookup uses the uppercased name; keyword positions 0 to 4 map to formats 3, 1, 0, 4 and 2,
	 * and null, empty or unknown names give -1.
	 */
	static int parseImageFormat(String imageFormat)
	{
		if (StringHelper.isNullOrEmpty(imageFormat))
		{
			return -1;
		}
		switch (MapiContactPhoto.imageFormatTypes.indexOf(StringHelper.toUpperInvariant(imageFormat)))
		{
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 0;
			case 3:
				return 4;
			case 4:
				return 2;
			default:
				return -1;
		}
	}

	static String getMimeType(int value)
	{
		if (value == -1)
		{
			return MediaTypeNames.Application.OCTET;
		}
		switch (value)
		{
			case 0:
				return MediaTypeNames.Image.JPEG;
			case 1:
				return MediaTypeNames.Image.GIF;
			case 2:
				return MediaTypeNames.Image.WMF;
			case 3:
				return MediaTypeNames.Image.BMP;
			case 4:
				return MediaTypeNames.Image.TIFF;
			default:
				return MediaTypeNames.Application.OCTET;
		}
	}

	/**
	 * Inverse of toPhotoType over the five supported formats: photo type 8 gives 4 and 4 gives 8
	 * back; other types give -1.
	 */
	static int fromPhotoType(int photoType)
	{
		switch (photoType)
		{
			
				// GIF
			case 0:
				return 1;
				// WMF
			case 2:
				return 2;
				// BMP
			case 3:
				return 3;
			case 8:
				return 4;
				// JPEG
			case 11:
				return 0;
			default:
				return -1;
		}

	}

	static int toPhotoType(int imageFormat)
	{
		switch (imageFormat)
		{
			
				// JPEG
			case 0:
				return 11;
				// GIF
			case 1:
				return 0;
				// WMF
			case 2:
				return 2;
				// BMP
			case 3:
				return 3;
			case 4:
				return 8;
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, imageFormat)
								}));
		}
	}

	private static final com.aspose.email.internal.util.KeywordSet imageFormatTypes = new com.aspose.email.internal.util.KeywordSet(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private static final String attachmentName = StringDecoder.decode(new byte[] {});
}
