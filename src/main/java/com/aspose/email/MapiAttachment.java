/*
 * Represents one message attachment as a container of MAPI properties. It can be built from raw
 * bytes, from bytes with a content id, or from an embedded message, and it can be written back out
 * as bytes. Each constructor fills descriptor, name, data and size properties in a fixed order so
 * the size property can count what came before it. The name getters and named-property handling
 * depend on the parentItem set through setMessageItem; before that call they fall back to the
 * plain properties. writeTo chooses what bytes to emit, and save, toMemoryStream and toMessage all
 * go through it, while setProperty(PropertyDescriptor, Object) turns typed values into bytes or
 * value lists and stores them here or, for named descriptors, on the parent item.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.Decimal;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * All attachment data lives in the inherited property collection; the fields below only cache
 * derived names, the item id and the owning item.
 */
public class MapiAttachment extends MapiPropertyContainer
{
	public final String getExtension()
	{
		// initFileNames stores the extension as "." plus the last piece of the split file name,
		// and only when the split gave more than one piece and that piece is non-empty.
		return tryGetPropertyString(0x3703001EL);
	}

	public final MapiPropertyStream getPropertyStream()
	{
		// Each call builds a new MapiAttachmentPropertyStream over getProperties(); getContent
		// builds one the same way for its final entry.
		return new MapiAttachmentPropertyStream(getProperties());
	}

	public final MapiPropertyCollection getSubStorages()
	{
		return collectSubStorages();
	}

	/** The streams of the attachment's object storage (embedded message or OLE object). */
	private MapiPropertyCollection collectSubStorages()
	{
		MapiObjectProperty data = getObjectData();
		// An empty collection is returned instead of null when there is no object-data property,
		// so callers can iterate the result without a null check.
		return data != null ? data.getProperties() : new MapiPropertyCollection();
	}

	/**
	 * Cached long file name, set by initFileNames, by the message constructor and by copy, and
	 * refreshed by setProperty whenever either string form of the long-filename tag is written.
	 */
	private String longFileName;

	public final String getFileName()
	{
		// A positive value from getNameIndex selects a code-page-specific read of the name; zero,
		// which includes the no-parent case, reads the plain property.
		int nameIndex = getNameIndex();
		if (nameIndex > 0)
		{
			return tryGetPropertyString(0x3704001EL, nameIndex);
		}

		return tryGetPropertyString(0x3704001EL);
	}

	public final String getLongFileName()
	{
		int nameIndex = getNameIndex();
		if (nameIndex > 0)
		{
			return tryGetPropertyString(0x3707001EL, nameIndex);
		}

		// Unlike the other name getters, the fallback returns the cached field rather than reading
		// the property, so it shows the last value recorded by initFileNames, setProperty, the
		// message constructor or copy.
		return longFileName;
	}

	public final String getDisplayName()
	{
		int nameIndex = getNameIndex();
		if (nameIndex > 0)
		{
			return tryGetPropertyString(0x3001001EL, nameIndex);
		}

		return tryGetPropertyString(0x3001001EL);
	}

	public final String getMimeTag()
	{
		return tryGetPropertyString(0x370E001EL);
	}

	/**
	 * Set only by the constructor that takes an item identifier; every other constructor and copy
	 * leave it null.
	 */
	private String itemId;

	/**
	 * Attachment unique identifier of the object to which the property applies.
	 */
	public final String getItemId()
	{
		return itemId;
	}

	/** The size of the attachment: PR_ATTACH_SIZE when set, else the size of its properties. */
	final int getSize()
	{
		// The size property counts only when it exists and holds data; when it is absent or its
		// data is null, the total size of all properties is returned instead.
		MapiProperty size = getProperties().get_Item(0x0E200003L);
		return size != null && size.getData() != null ? size.getInt32() : getPropertiesSize();
	}

	public final byte[] getBinaryData()
	{
		return getPropertyBytes(0x37010102L);
	}

	public final void setBinaryData(byte[] value)
	{
		// Null is rejected, so this setter can never clear the binary data; removeProperty is the
		// only way to drop it.
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		setPropertyValue(0x37010102L, value);
	}

	/** 
	 Gets content of the attachment.
	 
	 @return Attachment content as a collection of property streams.
	*/
	public final Object getContent()
	{
		// Each variable-size property becomes a named memory stream whose name is formatted from
		// its tag, and the attachment's property stream is added last under its own name.
		PropertyStreamCollection streams = new PropertyStreamCollection();
		for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			// Fixed-size properties get no stream of their own in this loop.
			if (!property.hasVariableSize())
			{
				continue;
			}

			String memoryStreamName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});
			// The low 16 bits of a tag hold the property type; 0x1102 is the multiple-binary type
			// that setProperty handles as case 4354.
			switch ((int) (property.getTag() & 0xFFFFL))
			{
				case 0x1102:

					// For a multiple-binary property, each byte-array entry becomes its own
					// indexed stream and adds an 8-byte record to a length stream. For example,
					// entries of 10 and 3 bytes give streams with index 0 and 1 plus a 16-byte
					// length stream. Entries that are not byte arrays are skipped and do not
					// advance the index.
					MemoryStream smallStream = new MemoryStream();
					try
					{
						int index = 0;
						for (Object data : property.getMVEntries())
						{
							byte[] binaryData = Bits.tryCast(data, byte[].class);
							if (binaryData != null)
							{
								byte[] buffer = new byte[8];
								// Only the first four bytes of each 8-byte record get the entry
								// length; the other four stay zero.
								ArrayCopyUtil.copy(Array.boxing(BitConverter.getBytesInt32(binaryData.length)), 0, Array.boxing(buffer), 0, 4);
								smallStream.write(buffer, 0, buffer.length);
								streams.addStream(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{memoryStreamName, Integer.valueOf(index)}), new MemoryStream(binaryData));
								index++;
							}
						}

						// The length stream is added after all value streams, under the unindexed
						// base name.
						streams.addStream(memoryStreamName, new MemoryStream(smallStream.toArray()));
					}
					finally
					{
						if (smallStream != null)
						{
							// The bytes have already been copied out with toArray, so the working
							// stream can be disposed here, also when an exception was thrown.
							smallStream.dispose();
						}
					}

					break;
				default:

					// Any other variable-size type is exposed as a single stream over its raw
					// data.
					streams.addStream(memoryStreamName, new MemoryStream(property.getData()));

					break;
			}
		}

		MapiPropertyStream stream = new MapiAttachmentPropertyStream(getProperties());
		streams.addItem(stream.getName(), stream.getContent());
		return streams;
	}

	/**
	 * Cache for getAttachFileName; a null or empty value makes the next call compute it again.
	 */
	private String attachFileName;

	/** 
	 Gets attached File name
	*/
	final String getAttachFileName()
	{
		// The name is computed lazily through three fallbacks: the property under 0x3712001E,
		// which initAttachmentProperties fills with the content id; then the long file name with
		// spaces replaced by underscores, so "my file.txt" becomes "my_file.txt"; and finally a
		// fixed prefix joined to a new GUID string. The GUID fallback is never empty, so it is
		// stored and the same name is returned on later calls.
		if (StringHelper.isNullOrEmpty(attachFileName))
		{
			attachFileName = tryGetPropertyString(0x3712001EL);
			if (StringHelper.isNullOrEmpty(attachFileName) && !StringHelper.isNullOrEmpty(getLongFileName()))
			{
				attachFileName = StringHelper.replace(getLongFileName(), " ", "_");
			}

			if (StringHelper.isNullOrEmpty(attachFileName))
			{
				attachFileName = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), PropertyGuid.newGuid().toString("")});
			}
		}

		return attachFileName;
	}

	/** 
	 Gets object data if attachment is OLE or outlook message
	 
	 @return Outlook message or OLE. Null if attachment is not OLE or outlook message
	*/
	public final MapiObjectProperty getObjectData()
	{
		// Returns null when the object-data tag is missing or holds a property of a different
		// class.
		MapiObjectProperty entry = Bits.tryCast(properties.get_Item(0x3701000DL), MapiObjectProperty.class);
		if (entry == null)
		{
			return null;
		}

		return entry;
	}

	/** 
	 Gets the named properties of the attachment
	*/
	public final MapiPropertyCollection getNamedProperties()
	{
		// Without a parent item there is no named-property mapping to resolve names against, so an
		// empty collection is returned.
		return parentItem != null ? properties.getNamedProperties(parentItem.getNamedPropertyMapping()) : new MapiPropertyCollection();
	}

	final boolean isHidden()
	{
		// A missing property means the attachment is not hidden.
		MapiProperty property = properties.get_Item(0x7FFE000BL);
		if (property == null)
		{
			return false;
		}

		return property.getBoolean();
	}

	/**
	 * Leaves every field at its default; copy and the other constructors use it before filling in
	 * properties.
	 */
	MapiAttachment()
	{
	}

	/** 
	 Initializes attachment from binary data
	 
	 @param itemId Attachment item identifier
	 @param attachName Attachment file name
	 @param attachData Attachment data
	*/
	MapiAttachment(String itemId, String attachName, byte[] attachData, int count)
	{
		// Same as the five-argument form with no MIME tag.
		this(itemId, attachName, attachData, null, count);
	}

	/** 
	 Initializes attachment from binary data
	 
	 @param itemId Attachment item identifier
	 @param attachName Attachment file name
	 @param attachData Attachment data
	 @param mediaType MIME part tag of the attachment.
	*/
	MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int count)
	{
		// Delegates with format 1, preserveDates false and code page 0, so the date properties
		// receive the current time.
		this(attachName, attachData, count, 1, false, 0);

		this.itemId = itemId;
		if (!StringHelper.isNullOrEmpty(mediaType))
		{
			// The tag plus one is the Unicode string variant of the MIME tag, and the value is
			// stored as Unicode-encoded bytes to match.
			this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x370E001EL + 1, StringEncoder.getUnicode().encode(mediaType)));
		}

		// The size is written again because the MIME tag may have been added. The size property
		// already exists at this point, so it becomes the current total; the extra 4 applies only
		// when the property is not yet present.
		this.setPropertyValue(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getPropertiesSize() : getPropertiesSize() + 4);
	}

	/** 
	 Initializes attachment from binary data with given encoding
	 
	 @param attachName Attachment file name
	 @param attachData Attachment data
	 @param codePage The code page to save non-Unicode string values.
	*/
	MapiAttachment(String attachName, byte[] attachData, int count, int format, boolean preserveDates, int codePage)
	{
		this();

		// The code page is stored before initBinaryAttachment writes any string property.
		this.codePage = codePage;
		initBinaryAttachment(attachName, attachData, count, format, preserveDates);
	}

	/** 
	 Initializes attachment from binary data with a content id
	 
	 @param attachName Attachment file name
	 @param attachContentId Attachment Content ID
	 @param attachData Attachment data
	*/
	MapiAttachment(String attachName, String attachContentId, byte[] attachData, int count, int format, boolean preserveDates)
	{
		this();
		// initFileNames is not called here: the display name goes only into the display-name and
		// long-filename tags, and the content id goes into 0x3712001E.
		initStreamAttachment(attachName, attachContentId, attachData, count, format, preserveDates);
	}

	/** 
	 Initializes attachment from message
	 
	 @param attachName Attachment display name
	 @param attachMsg Attached message
	*/
	MapiAttachment(String attachName, MapiMessage attachMsg, int count, int format, boolean preserveDates)
	{
		this();

		// must not be null
		Arguments.requireNotNull(attachMsg, StringDecoder.decode(new byte[]{}));

		// longFileName is set directly because initMessageAttachment writes no long-filename
		// property; the code page is taken from the embedded message.
		this.longFileName = attachName;
		codePage = attachMsg.codePage;
		initMessageAttachment(attachName, attachMsg, count, format, preserveDates);
	}

	/** 
	 Saves the attachment to file.
	 
	 @param filename Target file path.
	 @exception ArgumentNullException filename is null.
	*/
	public final void save(String filename)
	{
		if (filename == null)
		{
			// Only null is rejected here; any other path, including an empty one, is passed on to
			// openForWrite.
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The file stream is disposed in the finally block even when writeTo or metering throws.
		FileStream fs = FileUtil.openForWrite(filename);
		try
		{
			writeTo(fs);
			Metered.meter(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/** 
	 Saves the attachment.
	 
	 @param stream Stream to whom the attachment should be saved.
	*/
	public final void save(OutputStream stream)
	{
		// StreamAction wraps the caller's OutputStream and hands execute an internal Stream that
		// writeTo can use.
		ActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream stream)
			{
				MapiAttachment.this.writeTo(stream);
			}
		});
	}

	void writeTo(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Output is chosen in priority order: binary data, then object substream 3 or 5, then a
		// re-saved embedded message, then the raw object bytes. With no binary data and no object
		// data, InvalidOperationException is thrown. Every getBinaryData and getObjectData call
		// reads the property again.
		if (getBinaryData() != null)
		{
			// skip the 128-byte header when the data carries one
			if (TextCodec.isValidBlock(getBinaryData()))
			{
				stream.write(getBinaryData(), 128, getBinaryData().length - 128);
			}
			else
			{
				stream.write(getBinaryData(), 0, getBinaryData().length);
			}
		}
		else
		{
			if (getObjectData() != null && getObjectData().getData() != null)
			{
				// Substreams under keys 3 and 5 are used only when their name equals a fixed
				// decoded string; key 3 wins when both match.
				if (getObjectData().getProperties().containsKey(3L) && StringDecoder.decode(new byte[]{}).equals(getObjectData().getProperties().get_Item(3L).getName()))
				{
					stream.write(getObjectData().getProperties().get_Item(3L).getData(), 0, getObjectData().getProperties().get_Item(3L).getData().length);
				}
				else if (getObjectData().getProperties().containsKey(5L) && StringDecoder.decode(new byte[]{}).equals(getObjectData().getProperties().get_Item(5L).getName()))
				{
					stream.write(getObjectData().getProperties().get_Item(5L).getData(), 0, getObjectData().getProperties().get_Item(5L).getData().length);
				}
				else if (getObjectData().isOutlookMessage())
				{
					// This needs parentItem to have been set through setMessageItem, because
					// writeOutlookMessage reads its named-property mapping.
					writeOutlookMessage(parentItem, stream);
				}
				else
				{
					stream.write(getObjectData().getData(), 0, getObjectData().getData().length);
				}
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
	}

	@Override
	public void setProperty(MapiProperty value)
	{
		// After the property is stored, writing either string form of the long-filename tag
		// refreshes the cached longFileName, which is read back through the 0x3707001E tag.
		super.setProperty(value);
		if (value.getTag() == 0x3707001EL || value.getTag() == 0x3707001FL)
		{
			this.longFileName = tryGetPropertyString(0x3707001EL);
		}
	}

	public final void removeProperty(long tag)
	{
		// Only the collection changes: the cached longFileName and attachFileName keep their
		// values, so getLongFileName can still return a name whose property was removed.
		getProperties().remove(tag);
	}

	@Override
	public MapiNode createMapiNode(String key)
	{
		// Child nodes are created by name through the shared default factory.
		return DefaultNodeFactory.getInstance().createFromName(key);
	}

	/**
	 * The owning message item, null until setMessageItem is called. It is needed by getNameIndex,
	 * getNamedProperties, embedded-message output and the named-descriptor paths of setProperty.
	 */
	private MapiMessageItemBase parentItem;

	final void setMessageItem(MapiMessageItemBase value)
	{
		this.parentItem = value;
	}

	private void writeOutlookMessage(MapiMessageItemBase messageItem, Stream stream)
	{
		// The embedded message is rebuilt from the object data and given the parent's
		// named-property mapping before it is saved, so its named properties resolve against the
		// parent's names.
		MapiMessage embedMsg = MapiMessage.readEmbedded(getObjectData());

		embedMsg.setNamedPropertyMapping(messageItem.getNamedPropertyMapping());
		embedMsg.saveMsgTo(stream);
	}

	/**
	 * Descriptor and file-name properties come first and the size comes last, so getPropertiesSize
	 * counts everything set before it; if the total is N when the size property is absent, the
	 * size is written as N + 4.
	 */
	private void initBinaryAttachment(String fileName, byte[] data, int count, int format, boolean preserveDates)
	{
		// init descriptor properties
		initBaseProperties(fileName, count, format, preserveDates);

		// init filename properties
		initFileNames(fileName, count, format);

		setPropertyValue(0x0FFE0003L, 7L);
		setPropertyValue(0x37050003L, 1L); // attach method
		setPropertyValue(0x37010102L, data);
		setPropertyValue(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getPropertiesSize() : getPropertiesSize() + 4);
	}

	private void initStreamAttachment(String fileName, String contentId, byte[] streamData, int count, int format, boolean preserveDates)
	{
		// The same order as initBinaryAttachment, but without initFileNames: names and the content
		// id come only from initAttachmentProperties.
		initAttachmentProperties(fileName, contentId, count, format, preserveDates);
		setPropertyValue(0x0FFE0003L, 7L);
		setPropertyValue(0x37050003L, 1L); // attach method
		setPropertyValue(0x37010102L, streamData);
		setPropertyValue(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getPropertiesSize() : getPropertiesSize() + 4);
	}

	final int getPropertiesSize()
	{
		// The total comes from the property collection itself, so it changes with every property
		// that is added or removed.
		return getProperties().getTotalSize();
	}

	private void initMessageAttachment(String displayName, MapiMessage msg, int count, int format, boolean preserveDates)
	{
		// init descriptor properties
		initBaseProperties(displayName, count, format, preserveDates);

		// 5 is written as the attach method here, where the binary paths write 1.
		setPropertyValue(0x0FFE0003L, 7L);
		setPropertyValue(0x37050003L, 5L); // attach method

		// init filename properties
		if (displayName != null)
		{
			String fileName = displayName;
			// When the display name ends with a fixed suffix, its last four characters are cut
			// off. The result overwrites the full display name that initBaseProperties wrote and
			// also becomes the short file name.
			if (StringHelper.endsWith(fileName, StringDecoder.decode(new byte[]{})))
			{
				fileName = StringHelper.substring(displayName, 0, displayName.length() - 4);
			}

			setPropertyValue(0x3001001EL, fileName, format);
			setPropertyValue(0x3704001EL, fileName, format);
		}

		// The message is serialized once into memory; its length becomes the size property and its
		// bytes become the object data.
		MemoryStream msgMs = new MemoryStream();
		msg.saveMsgTo(msgMs);

		setProperty(MapiProperty.createMapiPropertyFromLong(0x0E200003L, msgMs.getLength()));
		MapiObjectProperty objectData = new MapiObjectProperty(0x3701000DL);
		objectData.setData(msgMs.toArray());
		// The object data also receives the message's properties, so getSubStorages can list them.
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) msg.getProperties().getValues())
		{
			if (prop.isNamed() && !msg.getNamedProperties().containsKey(prop.getTag()))
			{
				// skip named properties that are not declared in the message
				continue;
			}

			objectData.getProperties().add(prop.getTag(), prop);
		}

		// The object data is marked with the message document format before setProperty stores it
		// under the object-data tag that getObjectData reads.
		objectData.setDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
		setProperty(objectData);
	}

	private void initAttachmentProperties(String displayName, String contentId, int count, int format, boolean preserveDates)
	{
		// init descriptor properties
		setPropertyValue(0x0E210003L, count);
		// The descriptor block matches initBaseProperties. The differences are that the display
		// name is written even when null, an empty byte array goes under 0x37020102, and the
		// content id and long file name are written at the end.
		setPropertyValue(0x0FF40003L, 2L);
		setPropertyValue(0x0FF70003L, 0L);
		// 4294967295 is 0xFFFFFFFF, the largest unsigned 32-bit value.
		setPropertyValue(0x370B0003L, 4294967295L);

		// This tag is written again near the end of the method with different arguments.
		setProperty(MapiProperty.createMapiPropertyFromLong(0x37140003L, 0L, 6L));
		setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFA0003L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFD0003L, 0L, 0L));

		setPropertyValue(0x0FF90102L, AttachmentFormatHelper.uint32ToBytes(count)); // PR_RECORD_KEY

		setPropertyValue(0x3001001EL, displayName, format); // PR_DISPLAY_NAME

		setPropertyValue(0x37020102L, new byte[0]);
		// When preserveDates is true, no date property is written; when it is false, the creation,
		// modification and two further time tags all get the current time.
		if (!preserveDates)
		{
			setPropertyValue(0x30070040L, DateTime.getNow().Clone()); // PR_CREATION_TIME
			setPropertyValue(0x30080040L, DateTime.getNow().Clone()); // PR_LAST_MODIFICATION_TIME
			setPropertyValue(0x7FFB0040L, DateTime.getNow().Clone());
			setPropertyValue(0x7FFC0040L, DateTime.getNow().Clone());
		}

		// Format 1 selects the first constant; every other format selects the second.
		setPropertyValue(0x340D0003L, format == 1 ? 265849 : 134777);

		// init filename properties
		setPropertyValue(0x3712001EL, contentId, format);
		// The second write to this tag, after the content id has been stored.
		setProperty(MapiProperty.createMapiPropertyFromLong(0x37140003L, 4L, 0L));
		if (!StringHelper.isNullOrEmpty(displayName))
		{
			setPropertyValue(0x3707001EL, displayName, format);
		}
	}

	private void initBaseProperties(String fileName, int count, int format, boolean preserveDates)
	{
		// init descriptor properties
		setPropertyValue(0x0E210003L, count);
		// Shared descriptor setup for binary and message attachments; unlike
		// initAttachmentProperties, the display name is skipped when it is null.
		setPropertyValue(0x0FF40003L, 2L);
		setPropertyValue(0x0FF70003L, 0L);
		setPropertyValue(0x370B0003L, 4294967295L);

		setProperty(MapiProperty.createMapiPropertyFromLong(0x37140003L, 0L, 6L));
		setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFA0003L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFD0003L, 0L, 0L));

		// The record key is the attachment's count encoded as four bytes.
		setPropertyValue(0x0FF90102L, AttachmentFormatHelper.uint32ToBytes(count)); // PR_RECORD_KEY
		if (fileName != null)
		{
			setPropertyValue(0x3001001EL, fileName, format); // PR_DISPLAY_NAME
		}

		if (!preserveDates)
		{
			setPropertyValue(0x30070040L, DateTime.getNow().Clone()); // PR_CREATION_TIME
			setPropertyValue(0x30080040L, DateTime.getNow().Clone()); // PR_LAST_MODIFICATION_TIME
			setPropertyValue(0x7FFB0040L, DateTime.getNow().Clone());
			setPropertyValue(0x7FFC0040L, DateTime.getNow().Clone());
		}

		setPropertyValue(0x340D0003L, format == 1 ? 265849 : 134777);
	}

	private void initFileNames(String fileName, int count, int format)
	{
		// A null name is replaced by a generated one formatted from count + 1, so the first
		// attachment uses 1.
		if (fileName == null)
		{
			fileName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(count + 1)});
		}

		// The name is split with the given separator set, and the last piece is treated as the
		// extension; when there is only one piece, that piece is the whole name.
		String[] splittedFileName = StringHelper.split(fileName, new char[]{});
		String extention = splittedFileName[splittedFileName.length - 1];

		String shortFileName = fileName;
		// Names of 12 characters or fewer become the short name unchanged.
		if (fileName.length() > 12)
		{
			// With a 1- to 11-character extension, the name is cut so that name, dot and extension
			// fill exactly 12 characters. For example, a 21-character name whose last piece is
			// "xlsx" keeps its first 7 characters, then "." and "xlsx".
			if (extention.length() > 0 && extention.length() < 12)
			{
				// An extension of 11 characters leaves zero name characters, which gives "." plus
				// the extension.
				shortFileName = StringHelper.concat(new String[]{StringHelper.substring(fileName, 0, 12 - extention.length() - 1), ".", extention});
			}
			else
			{
				// An empty extension, or one of 12 or more characters (as with a long name that
				// has only one piece), falls back to a plain 12-character cut.
				shortFileName = StringHelper.substring(fileName, 0, 12);
			}
		}

		// The cached long name and the long-filename property always get the full, uncut name.
		longFileName = fileName;
		setPropertyValue(0x3704001EL, shortFileName, format); // PR_ATTACH_FILENAME
		setPropertyValue(0x3707001EL, longFileName, format); // PR_ATTACH_LONG_FILENAME

		if (splittedFileName.length > 1 && extention.length() > 0)
		{
			setPropertyValue(0x3703001EL, StringHelper.concat(new String[]{".", extention}), format); // PR_ATTACH_EXTENSION
		}
	}

	final MapiAttachment copy()
	{
		// The parent reference, long name and properties are carried over; itemId and
		// attachFileName are not, so the copy computes its attachFileName again when it is first
		// asked for.
		MapiAttachment attachment = new MapiAttachment();

		attachment.parentItem = this.parentItem;
		attachment.longFileName = this.longFileName;
		getProperties().copyTo(attachment.getProperties());
		return attachment;
	}

	final MemoryStream toMemoryStream()
	{
		// The caller owns the returned stream and is responsible for disposing it.
		MemoryStream attachCopy = new MemoryStream();
		writeTo(attachCopy);

		return attachCopy;
	}

	final MapiMessage toMessage()
	{
		// The bytes that writeTo produces are parsed as a message, so this suits attachments whose
		// output is message bytes, such as an embedded message; the stream is disposed after
		// parsing.
		MemoryStream ms = new MemoryStream();
		try
		{
			writeTo(ms);

			return MapiMessage.readFromStream(ms);
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public final void setProperty(PropertyDescriptor pd, Object value)
	{
		// This runs in two stages: the value is first converted into a byte array for a single
		// value or an iterable for a multi-value type, and the result is then stored according to
		// the descriptor kind.
		Iterable iterable = null;
		byte[] bytes = null;

		// use the value as is if it already is a byte array
		byte[] valueBytes = Bits.tryCast(value, byte[].class);
		// A byte[] value skips conversion entirely and is always stored as a single value, even
		// when the descriptor's type is multi-valued.
		if (valueBytes != null)
		{
			bytes = valueBytes;
		}
		else
		{
			switch ((int)pd.getDataType())
			{
				// NULL
				case 1:
					bytes = new byte[0];
					break;

				// integer, boolean and 8-byte integer types
				case 2:
				case 3:
				case 10:
				case 11:
				case 20:
					// Every numeric or Boolean value is widened to eight bytes through toInt64 for
					// all types in this group, including the shorter integer types; for example,
					// Integer 5 becomes the 8-byte encoding of 5.
					if (Bits.isInstance(value, Byte.class) || Bits.isInstance(value, Short.class) || Bits.isInstance(value, Integer.class) || Bits.isInstance(value, Long.class) || Bits.isInstance(value, Float.class) || Bits.isInstance(value, Double.class) || Bits.isInstance(value, Decimal.class) || Bits.isInstance(value, Boolean.class))
					{
						bytes = BitConverter.getBytesInt64(ConversionHelper.toInt64(value));
					}
					else if (Bits.isInstance(value, String.class))
					{
						String stringValue = Bits.tryCast(value, String.class);
						// Strings equal to True or False, ignoring case, are parsed as Booleans
						// and stored as a 64-bit number; other strings go through toInt64.
						if (StringHelper.equalsIgnoreCase(stringValue, "True", (short) 5) || StringHelper.equalsIgnoreCase(stringValue, "False", (short) 5))
						{
							bytes = BitConverter.getBytesInt64(ConversionHelper.booleanToLong(Boolean.valueOf(BooleanParser.parse(stringValue))));
						}
						else
						{
							bytes = BitConverter.getBytesInt64(ConversionHelper.toInt64(value));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;

				// single
				case 4:
					// Strings and numeric types are converted to a 4-byte float; Boolean is not
					// accepted here and throws.
					if (Bits.isInstance(value, String.class) || Bits.isInstance(value, Byte.class) || Bits.isInstance(value, Short.class) || Bits.isInstance(value, Integer.class) || Bits.isInstance(value, Long.class) || Bits.isInstance(value, Float.class) || Bits.isInstance(value, Double.class) || Bits.isInstance(value, Decimal.class))
					{
						bytes = BitConverter.getBytesSingle(ConversionHelper.toSingle(value));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;

				// double
				case 5:
					if (Bits.isInstance(value, String.class) || Bits.isInstance(value, Byte.class) || Bits.isInstance(value, Short.class) || Bits.isInstance(value, Integer.class) || Bits.isInstance(value, Long.class) || Bits.isInstance(value, Float.class) || Bits.isInstance(value, Double.class) || Bits.isInstance(value, Decimal.class))
					{
						bytes = BitConverter.getBytesDouble(ConversionHelper.toDouble(value, CultureInfo.getInvariantCulture()));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;

				// CURRENCY
				case 6:
					if (Bits.isInstance(value, String.class) || Bits.isInstance(value, Byte.class) || Bits.isInstance(value, Short.class) || Bits.isInstance(value, Integer.class) || Bits.isInstance(value, Long.class) || Bits.isInstance(value, Float.class) || Bits.isInstance(value, Double.class) || Bits.isInstance(value, Decimal.class))
					{
						// Currency is the value times 10000 as a 64-bit integer; for example, 1.5
						// is stored as 15000.
						bytes = BitConverter.getBytesInt64(Bits.toLong(Decimal.multiply(ConversionHelper.toDecimal(value).Clone(), Bits.convert(Integer.valueOf(10000), 9)), 15));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;

				// application time
				case 7:
					// Strings and floating-point values are stored directly as a double; integer
					// types are not accepted for this type and throw.
					if (Bits.isInstance(value, String.class) || Bits.isInstance(value, Float.class) || Bits.isInstance(value, Double.class) || Bits.isInstance(value, Decimal.class))
					{
						bytes = BitConverter.getBytesDouble(ConversionHelper.toDouble(value));
					}
					else if (Bits.isInstance(value, DateTime.class))
					{
						// A DateTime is stored as its OLE date double.
						bytes = BitConverter.getBytesDouble(OleDateConverter.toOleDate(Bits.cast(value, DateTime.class).Clone()));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;

				// STRING
				// UNICODE STRING
				case 30:
				case 31:
				{
					// Type 31 encodes the string as Unicode, and type 30 uses the ANSI encoder;
					// any value that is not a string throws.
					StringEncoder encoding = pd.getDataType() == 31 ? StringEncoder.getUnicode() : StringEncoder.getAnsi();
					String str = Bits.tryCast(value, String.class);
					if (str != null)
					{
						bytes = encoding.encode(str);
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;
				}

				// FILETIME
				case 64:
					// A Long is taken as an already encoded file time and stored unchanged.
					if (Bits.isInstance(value, Long.class))
					{
						bytes = BitConverter.getBytesInt64(Bits.cast(value, long.class).longValue());
					}
					else if (Bits.isInstance(value, DateTime.class))
					{
						DateTime dt = Bits.cast(value, DateTime.class).Clone();
						// A DateTime whose tick count equals this constant and whose kind is 0 is
						// written as file time 0 instead of going through toFileTime; strings are
						// parsed first and then follow the same rule.
						bytes = BitConverter.getBytesInt64((dt.getTicks() == 504911232000000000L && dt.getKind() == 0L) ? 0L : dt.toFileTime());
					}
					else if (Bits.isInstance(value, String.class))
					{
						DateTime dt = DateTime.parse((String) value).Clone();
						bytes = BitConverter.getBytesInt64((dt.getTicks() == 504911232000000000L && dt.getKind() == 0L) ? 0L : dt.toFileTime());
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;

				// GUID
				case 72:
				{
					// A GUID can be given as a string, which is parsed by PropertyGuid, or as a
					// PropertyGuid.
					String str = Bits.tryCast(value, String.class);
					if (str != null)
					{
						bytes = new PropertyGuid(str).toBytes();
					}
					else if (Bits.isInstance(value, PropertyGuid.class))
					{
						bytes = Bits.cast(value, PropertyGuid.class).toBytes();
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;
				}

				// BINARY
				case 258:
				{
					// Only strings are converted here, because byte arrays were already taken
					// unchanged before the switch.
					String str = Bits.tryCast(value, String.class);
					if (str != null)
					{
						bytes = ConversionHelper.toBytes(str);
					}
					else
					{
						throw new AsposeNotSupportedException("SmtpDeliveryMethod.PickupDirectoryFromIis is not supported under .NET CoreCLR");
					}
					break;
				}

				// multiple value types
				case 4098:
				case 4099:
				case 4100:
				case 4101:
				case 4102:
				case 4107:
				case 4116:
				case 4126:
				case 4127:
				case 4160:
				case 4168:
					// The value must be non-null, since getClass is called on it. Arrays are
					// wrapped by ArrayIterables, and any other value is cast to Iterable.
					if (value.getClass().isArray())
					{
						iterable = ArrayIterables.asIterable(value);
					}
					else
					{
						iterable = (Iterable)value;
					}
					break;

				// multiple application time
				case 4103:
				{
					// Each Double element is kept as it is and each DateTime is converted to an
					// OLE date; any other element type throws.
					List<Double> doubles = new List<Double>();
					Iterable items;
					if (value.getClass().isArray())
					{
						items = ArrayIterables.asIterable(value);
					}
					else
					{
						items = (Iterable)value;
					}

					for (Object val : items)
					{
						if (Bits.isInstance(val, Double.class))
						{
							doubles.addItem(Bits.cast(val, double.class));
						}
						else if (Bits.isInstance(val, DateTime.class))
						{
							doubles.addItem(OleDateConverter.toOleDate(Bits.cast(val, DateTime.class).Clone()));
						}
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
					}

					iterable = doubles;
					break;
				}

				// multiple binary
				case 4354:
				{
					// String elements are converted to bytes, and every other element is passed
					// through unchanged.
					List<Object> bytesList = new List<Object>();
					Iterable items;
					if (value.getClass().isArray())
					{
						items = ArrayIterables.asIterable(value);
					}
					else
					{
						items = (Iterable)value;
					}

					for (Object val : items)
					{
						// Only strings are converted; byte arrays and any other element types stay
						// as they are.
						if (Bits.isInstance(val, String.class))
						{
							bytesList.addItem(ConversionHelper.toBytes(Bits.tryCast(val, String.class)));
						}
						else
						{
							bytesList.addItem(val);
						}
					}

					iterable = bytesList;
					break;
				}
				default:
					throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
			}
		}

		// For multi-value data, named descriptors get a fresh property id from the parent's
		// mapping and are registered there, then stored on this attachment; a tag descriptor first
		// removes any existing property with its tag.
		if (iterable != null) // This is multivalue property
		{
			MapiProperty prop = null;

			PidLidPropertyDescriptor pidLidPropertyDescriptor = Bits.tryCast(pd, PidLidPropertyDescriptor.class);
			if (pidLidPropertyDescriptor != null)
			{
				PidLidPropertyDescriptor npDescr = pidLidPropertyDescriptor;
				// Both named-descriptor branches need parentItem to be set, because the id comes
				// from its named-property mapping.
				long nextPropertyID = parentItem.getNamedPropertyMapping().getNextAvailablePropertyId(npDescr.getDataType());
				prop = new MapiProperty(nextPropertyID, iterable);
				parentItem.getNamedPropertyMapping().addNamedProperty(prop, npDescr.getLongId(), npDescr.getPropertySetStorage().toGuidString());
			}
			else if (Bits.isInstance(pd, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor npDescr = (PidNamePropertyDescriptor) pd;
				long nextPropertyID = parentItem.getNamedPropertyMapping().getNextAvailablePropertyId(pd.getDataType());
				prop = new MapiProperty(nextPropertyID, iterable);
				parentItem.getNamedPropertyMapping().addNamedProperty(prop, npDescr.getName(), npDescr.getPropertySetStorage().toGuidString());
			}
			else if (Bits.isInstance(pd, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor npDescr = (PidTagPropertyDescriptor) pd;
				if (getProperties().containsKey(npDescr.getTag()))
				{
					getProperties().remove(npDescr.getTag());
				}

				prop = new MapiProperty(npDescr.getTag(), iterable);
			}

			// This goes through the overridden setProperty, so writing a long-filename tag also
			// refreshes longFileName.
			setProperty(prop);
		}
		else // single property
		{
			// Single values for named descriptors are written to the parent item through
			// setNamedProperty, not into this attachment's collection; only tag descriptors change
			// the properties here.
			PidLidPropertyDescriptor pidLidPropertyDescriptor = Bits.tryCast(pd, PidLidPropertyDescriptor.class);
			if (pidLidPropertyDescriptor != null)
			{
				PidLidPropertyDescriptor npDescr = pidLidPropertyDescriptor;
				parentItem.setNamedProperty(npDescr.getDataType(), bytes, npDescr.getLongId(), npDescr.getPropertySetStorage().toGuidString());
			}
			else if (Bits.isInstance(pd, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor npDescr = (PidNamePropertyDescriptor) pd;
				parentItem.setNamedProperty(npDescr.getDataType(), bytes, npDescr.getName(), npDescr.getPropertySetStorage().toGuidString());
			}
			else if (Bits.isInstance(pd, PidTagPropertyDescriptor.class))
			{
				// The old property is removed before the new one is created from the converted
				// bytes.
				PidTagPropertyDescriptor npDescr = (PidTagPropertyDescriptor) pd;
				if (getProperties().containsKey(npDescr.getTag()))
				{
					getProperties().remove(npDescr.getTag());
				}

				setProperty(MapiProperty.createMapiPropertyFromBytes(npDescr.getTag(), bytes));
			}
		}
	}

	private int getNameIndex()
	{
		// The result is a code page that the name getters pass as an index; 0 means the plain
		// properties are read.
		if (parentItem == null)
		{
			return 0;
		}

		// A non-zero result needs a parent whose code page fails the AttachmentFormatHelper match
		// and whose body type is 0; every other case returns 0.
		if (!AttachmentFormatHelper.hasMatchingCodePage(parentItem) && parentItem.getBodyType() == 0)
		{
			return AttachmentFormatHelper.getCodePage(parentItem);
		}

		return 0;
	}
}
