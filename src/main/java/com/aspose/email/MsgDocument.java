package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.io.BinaryStreamReader;
import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MsgDocument
{

	/**
	 * Media type that hasMediaType compares a MIME body's content type against.
	 */
	public static final String MEDIA_TYPE = StringDecoder.decode(new byte[]{});

	/**
	 * Set from the attachment's name by the Attachment constructor, and only once its records were
	 * read without an exception; the other constructors leave it null.
	 */
	public String fileName;
	public boolean modified = false;
	/** Whether the records were read completely from a TNEF stream. */
	public boolean isValid;

	/**
	 * Message-level records (kind 1 in addRecord), kept in read order; writeTo emits them right
	 * after the header pair.
	 */
	private List<DataBlock> records;
	/**
	 * One AttachmentRecords group per attachment: each block of type 430082 opens a new group, and
	 * every later kind-2 block joins the most recent group.
	 */
	private List<AttachmentRecords> attachmentRecords;
	/**
	 * Holds the two DataBlocks that follow the signature; the first four bytes of the trailer are
	 * read as a code page by populateAttachments, updateAttachments and createMapiMessage.
	 */
	private final RecordPair header = new RecordPair();

	/**
	 * Used only by fromStream, which reads records without rewinding the stream first.
	 */
	private MsgDocument()
	{
	}

	/**
	 * Copies the attachment's content into a memory stream and parses it from position 0; the
	 * temporary stream is disposed in every case, and a parse failure is only logged, leaving
	 * isValid false.
	 */
	public MsgDocument(Attachment attachment)
	{
		Arguments.requireNotNull(attachment, StringDecoder.decode(new byte[]{}));
		try
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				attachment.saveContentTo(stream);
				readRecords(stream, true);
				this.fileName = attachment.getName();
			}
			finally
			{
				if (stream != null)
					stream.dispose();
			}
		}
		catch (RuntimeException ex)
		{
			DebugLog.log(ex.getMessage());
		}
	}

	/**
	 * Parses the stream from its start (reset is true, so the stream is first sought to 0); a
	 * failure is logged and leaves isValid false.
	 */
	public MsgDocument(Stream stream)
	{
		try
		{
			readRecords(stream, true);
		}
		catch (RuntimeException ex)
		{
			DebugLog.log(ex.getMessage());
		}
	}

	/**
	 * Builds the records from the message instead of parsing bytes; the header pair is never set
	 * on this path, so its trailer stays null.
	 */
	public MsgDocument(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Message records must come first: initAttachments assigns the attachment list, which
		// initFromMessage does not touch.
		initFromMessage(message);
		initAttachments(message);
	}

	public static boolean hasMediaType(MimeBody mimeBody)
	{
		// Only the media type part of the content type is compared, so parameters such as a name
		// or charset do not affect the result.
		return StringHelper.equalsWithComparison(mimeBody.getContentType().getMediaType(), MEDIA_TYPE, (short) 5);
	}

	/**
	 * Builds one Attachment per group, in group order, from the name block, the raw data block and
	 * the property block, decoding text with the code page stored in the trailer's first four
	 * bytes. Each attachment and its group get the group's zero-based position as their index,
	 * which updateAttachments later uses to match them.
	 */
	public void populateAttachments(AttachmentCollection collection, boolean raw)
	{
		StringEncoder encoder = EncodingFactory.fromCodePage(BitConverter.toInt32(header.getTrailer().getData(), 0));
		for (int i = 0; i < attachmentRecords.size(); i++)
		{
			AttachmentRecords records = attachmentRecords.get_Item(i);
			// Starts with an empty stream and name; each block type below fills in part of it, so
			// block order inside the group only matters when two blocks set the same field.
			Attachment attachment = new Attachment(new MemoryStream(), "");
			for (DataBlock dataBlock : records)
			{
				switch (dataBlock.getType())
				{
					case 98320:
						{
							// The name block ends with a zero byte (see textToBytes), so the last
							// byte is dropped: 6 data bytes give a 5-byte name.
							int length = dataBlock.getData().length;
							attachment.setName(encoder.getStringPart(dataBlock.getData(), 0, length - 1));
							break;
						}
					case 425999:
						// Raw data is appended and the stream is rewound so later readers start at
						// byte 0.
						attachment.getInternalStream().write(dataBlock.getData(), 0, dataBlock.getData().length);
						attachment.getInternalStream().setPosition(0L);
						break;
					// Property block: values are collected first and the body is handled only
					// after every entry has been read, so the order of entries inside the block
					// does not matter.
					case 430085:
						{
							int mediaA = ((int)0x5 );
							int mediaB = ((int)0x6 );
							Iterable entries = parseEntries(dataBlock.getData());
							byte[] body = null;
							int bodyKind = 0;
							String longName = StringHelper.EMPTY;
							String mimeType = StringHelper.EMPTY;
							// Only entries that carry at least one value are considered, and only
							// their first value is used; when a tag appears twice, the later entry
							// wins.
							for (MapiEntry entry : (Iterable<MapiEntry>) entries)
							{
								if (entry.getValues().size() > 0)
								{
									switch ((int) entry.getTag())
									{
										case 805371934:
										case 805371935:
											mimeType = (String) entry.getValues().get_Item(0);
											break;
										case 923009054:
										case 923009055:
											longName = (String) entry.getValues().get_Item(0);
											break;
										case 923205662:
											// The string is turned back into bytes with the system
											// encoding and then decoded with the trailer's code
											// page.
											attachment.setName(encoder.getString(EncodingFactory.getSystemEncoding().getBytes((String) entry.getValues().get_Item(0))));
											break;
										case 923205663:
											attachment.setName((String) entry.getValues().get_Item(0));
											break;
										case 923926559:
											attachment.setContentId((String) entry.getValues().get_Item(0));
											break;
										case 923074563:
											// bodyKind selects how the body below is handled; only
											// the values 5 and 6 are acted on, and any other value
											// leaves the body unused.
											bodyKind = (Integer) entry.getValues().get_Item(0);
											break;
										case 922812429:
											body = (byte[]) (byte[]) entry.getValues().get_Item(0);
											break;
										case 922812674:
											// Embedded bytes are appended to the attachment
											// stream, which is then rewound.
											byte[] embedded = (byte[]) (byte[]) entry.getValues().get_Item(0);
											attachment.getInternalStream().write(embedded, 0, Array.boxing(embedded).getLength());
											attachment.getInternalStream().setPosition(0L);
											break;
									}
								}
							}
							if (body != null)
							{
								switch (bodyKind)
								{
									case 5:
										{
											// The first 16 bytes of the body are skipped and the
											// rest is parsed as a nested document; fromStorage is
											// false, so headers, subject-from-body and the RTF
											// body are not applied to the nested message.
											MapiMessage message = buildMapiMessage(new MsgDocument(new MemoryStream(body, 16, body.length - 16)), false);
											MemoryStream stream = new MemoryStream();
											try
											{
												message.saveMsgTo(stream);
												MemoryStream stream1 = new MemoryStream();
												// In raw mode the nested message's bytes are
												// appended to the current attachment and its name
												// gets a fixed suffix unless it already ends with
												// it; otherwise the message is re-written through
												// MailMessage and the attachment is replaced by a
												// new one that keeps only the name.
												if (raw)
												{
													attachment.getInternalStream().write(stream.toArray(), 0, Bits.toInt32(Long.valueOf(stream.getLength()), 11));
													if (!StringHelper.endsWith(attachment.getName(), StringDecoder.decode(new byte[]{})))
														attachment.setName(new StringBuilder(String.valueOf(attachment.getName())).append(StringDecoder.decode(new byte[]{})).toString());
												}
												else
												{
													MailMessage.loadFromStream(stream).writeEml(stream1);
													attachment = new Attachment(stream1, attachment.getName(), StringDecoder.decode(new byte[]{}));
												}
												break;
											}
											finally
											{
												if (stream != null)
													stream.dispose();
											}
										}
									case 6:
										{
											// Kind 6: after the same 16-byte prefix the body is
											// read as a storage whose entries are inspected key by
											// key.
											OleMessageSerializer serializer = new OleMessageSerializer(new MemoryStream(body, 16, body.length - 16));
											for (String key : serializer.getStorage().getKeys())
											{
												if (StringHelper.isNullOrEmpty(key))
													continue;
												MemoryStream stream = Bits.asType(serializer.getStorage().getEntry(key), MemoryStream.class);
												if (stream == null || stream.getLength() == 0L)
													continue;
												// Keys are lowercased before the lookup in
												// keySwitch. The first key handled by cases 0 to 3,
												// or by case 4 when it is not skipped, ends the loop
												// through the break after this switch; unmatched,
												// empty or zero-length entries move on to the next
												// key.
												switch (keySwitch.indexOf(StringHelper.toLowerInvariant(key)))
												{
													case 0:
														{
															// longName falls back to the current attachment
															// name; the one-element array lets
															// resolveContentType return an extended name
															// alongside the content type.
															if (StringHelper.isNullOrEmpty(longName))
																longName = attachment.getName();
															String[] names = new String[]{longName};
															ContentType type = resolveContentType(mimeType, stream, names);
															String resolvedName = names[0];
															attachment.replaceStream(stream);
															attachment.setContentType(type);
															attachment.setName(resolvedName);
															break;
														}
													case 1:
														attachment.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
														break;
													case 2:
														attachment.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
														break;
													case 3:
														AttachmentFormatHelper.applyStream(stream, attachment);
														break;
													case 4:
														// Case 4 is skipped, moving on to the next key, when
														// the storage also holds a non-empty stream under
														// another particular key.
														if (serializer.getStorage().containsKey(""))
														{
															MemoryStream stream1 = Bits.asType(serializer.getStorage().getEntry(""), MemoryStream.class);
															if (stream1 != null && stream1.getLength() != 0L)
																continue;
														}
														if (!StringHelper.isNullOrEmpty(mimeType) && StringHelper.isNullOrEmpty(attachment.getName()))
															attachment.setName(mimeType);
														AttachmentFormatHelper.applyNamedStream(stream, attachment);
														break;
													default:
														continue;
												}
												break;
											}
											// When no handled entry put data into the attachment,
											// the whole storage is serialized back into the
											// attachment stream and rewound, so the attachment is
											// never left empty.
											if (attachment.getInternalStream().getLength() < 1L)
											{
												new OleMessageSerializer(serializer.getStorage()).save(attachment.getInternalStream());
												attachment.getInternalStream().seek(0L, 0);
											}
											break;
										}
								}
							}
							break;
						}
				}
			}
			// recordIndex and the group index are both the zero-based group position, for example
			// 2 for the third group.
			attachment.recordIndex = i;
			records.setIndex(i);
			attachment.setFromDisposition(true);
			collection.addItem(attachment);
		}
	}

	/**
	 * Returns the decompressed RTF from the first property block entry whose property id is 4105
	 * and that has a value. The search stops at that entry, so a decompression failure returns
	 * null instead of trying later entries; blocks without such an entry are passed over.
	 */
	public byte[] getRtfBody()
	{
		for (DataBlock dataBlock : records)
		{
			if (dataBlock.getType() == 430083)
			{
				List list = parseEntries(dataBlock.getData());
				if (list != null && list.size() > 0)
				{
					for (MapiEntry entry : (List<MapiEntry>) list)
					{
						if ((entry.getPropertyId() & 0xffffffffL) == 4105L && entry.getValues().size() > 0)
						{
							Object o = null;
							byte[] result = null;
							try
							{
								result = new RtfCompressor().decompress((byte[]) (byte[]) entry.getValues().get_Item(0));
								return result;
							}
							catch (RuntimeException ex)
							{
							}
							return null;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Reads only the first property block (type 430083) and returns after it, even when it holds
	 * no body. bodyInfo[0] receives the integer value of property id 16350 when present, so the
	 * array needs at least one slot. The body comes from property id 4115: binary values (type
	 * 258) are returned as stored, and string values (types 30 and 31) are encoded to UTF-8. Later
	 * matching entries overwrite earlier ones.
	 */
	public byte[] getBodyData(int[] bodyInfo)
	{
		for (DataBlock dataBlock : records)
		{
			if (dataBlock.getType() == 430083)
			{
				Iterable entries = parseEntries(dataBlock.getData());
				byte[] body = null;
				for (MapiEntry entry : (Iterable<MapiEntry>) entries)
				{
					if ((entry.getPropertyId() & 0xffffffffL) == 16350L && entry.getValues().size() > 0)
						bodyInfo[0] = (Integer) entry.getValues().get_Item(0);
					if ((entry.getPropertyId() & 0xffffffffL) == 4115L && entry.getValues().size() > 0)
					{
						switch (entry.getDataType())
						{
							case 258:
								body = Bits.asType(entry.getValues().get_Item(0), byte[].class);
								break;
							case 30:
							case 31:
								String s = Bits.asType(entry.getValues().get_Item(0), String.class);
								if (s != null)
									body = StringEncoder.getUtf8().getBytes(s);
								break;
						}
					}
				}
				return body;
			}
		}
		return null;
	}

	/**
	 * RecordPair.writeTo first seeks the writer to 0, so output always starts at the beginning of
	 * the stream, and the final seek rewinds it again for the caller.
	 */
	public void writeTo(Stream stream)
	{
		BinaryStreamWriter writer = new BinaryStreamWriter(stream, StringEncoder.getUtf8());
		header.writeTo(writer);
		for (DataBlock dataBlock : records)
			dataBlock.writeTo(writer);
		for (AttachmentRecords item : attachmentRecords)
			for (DataBlock dataBlock : item)
				dataBlock.writeTo(writer);
		writer.flush();
		writer.seek(0, 0);
	}

	/**
	 * Brings the attachment groups in line with the given list: an empty list removes every group;
	 * groups whose index matches no item's recordIndex are dropped; items with a recordIndex other
	 * than -1 rewrite their group's blocks from current state; items with -1 become new groups
	 * appended at the end.
	 */
	public void updateAttachments(List<AttachmentBase> list)
	{
		if (list == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (list.size() == 0)
		{
			attachmentRecords.clear();
			return;
		}
		// Groups to remove are gathered first and removed afterwards, so attachmentRecords is not
		// modified while it is being iterated.
		List list1 = new List();
		for (final AttachmentRecords attachmentRecords : attachmentRecords)
			if (!list.exists(new Predicate() {
				@Override
				public boolean invoke(Object x0)
				{
					AttachmentBase base = (AttachmentBase) x0;
					return base.recordIndex == attachmentRecords.getIndex();
				}
			}))
				list1.addItem(attachmentRecords);
		for (int i = 0; i < list1.size(); i++)
			((List) attachmentRecords).removeItem(list1.get_Item(i));
		for (final AttachmentBase base : list)
		{
			if (base.recordIndex != -1)
			{
				// The group whose index equals the item's recordIndex is taken, and each of its
				// blocks is refreshed according to its type.
				for (DataBlock dataBlock : attachmentRecords.find(new Predicate() {
					@Override
					public boolean invoke(Object x0)
					{
						AttachmentRecords records = (AttachmentRecords) x0;
						return records.getIndex() == base.recordIndex;
					}
				}))
				{
					switch (dataBlock.getType())
					{
						// The name is encoded with the attachment's preferred encoding, or the
						// system encoding when it has none; dest is one byte longer, so it ends
						// with the zero byte that populateAttachments strips (a 5-byte name
						// becomes 6 bytes).
						case 98320:
							Attachment attachment = Bits.asType(base, Attachment.class);
							if (attachment != null && !StringHelper.isNullOrEmpty(attachment.getName()))
							{
								StringEncoder encoder = attachment.resolvePreferredEncoding();
								if (encoder == null)
									encoder = EncodingFactory.getSystemEncoding();
								byte[] buff = encoder.getBytes(attachment.getName());
								byte[] dest = new byte[buff.length + 1];
								ArrayCopyUtil.copy(Array.boxing(buff), 0, Array.boxing(dest), 0, buff.length);
								dataBlock.setData(dest);
							}
							break;
						case 425999:
							// The buffer is sized to the full stream length and replaces the raw
							// data block.
							byte[] bytes = new byte[(int) base.getInternalStream().getLength()];
							base.getInternalStream().read(bytes, 0, bytes.length);
							dataBlock.setData(bytes);
							break;
						// The property block is decoded, possibly extended, and re-encoded as a
						// count followed by the entries.
						case 430085:
							attachment = Bits.asType(base, Attachment.class);
							if (attachment != null)
							{
								List entries = parseEntries(dataBlock.getData());
								boolean include = false;
								for (MapiEntry entry : (List<MapiEntry>) entries)
									if (Bits.toUInt32(Long.valueOf(entry.getPropertyId()), 10) == 12289L)
										include = true;
								// When no entry with property id 12289 exists and the name is
								// non-empty and not a fixed value, an empty entry is added; its
								// tag is 805371934, or one more when getStoreFormat returns 1.
								if (include == false && !StringHelper.isNullOrEmpty(attachment.getName()) && !StringHelper.equalsWithComparison(attachment.getName(), StringDecoder.decode(new byte[]{}), (short) 5))
									entries.addItem(new MapiEntry(MapiProperty.createMapiPropertyFromBytes(805371934L + (getStoreFormat() == 1 ? 1 : 0), new byte[0])));
								MemoryStream stream = new MemoryStream();
								try
								{
									BinaryStreamWriter writer = new BinaryStreamWriter(stream);
									try
									{
										writer.writeInt32(entries.size());
										for (MapiEntry entry : (List<MapiEntry>) entries)
										{
											// Entries with property ids 14084, 14087 or 12289 take
											// the attachment name as their first value.
											if ((entry.getPropertyId() & 0xffffffffL) == 14084L || (entry.getPropertyId() & 0xffffffffL) == 14087L || (entry.getPropertyId() & 0xffffffffL) == 12289L)
												entry.getValues().set_Item(0, attachment.getName());
											// For the entry with this tag, the attachment stream
											// is probed from position 0: format type 1 is loaded
											// with MsgLoadOptions and type 2 with EmlLoadOptions,
											// while any other format leaves the entry unchanged.
											if ((entry.getTag() & 0xffffffffL) == 922812429L)
											{
												MapiMessage message = null;
												LoadOptions options = null;
												EmlLoadOptions emlLoadOptions = null;
												MsgLoadOptions msgLoadOptions = null;
												attachment.getInternalStream().setPosition(0L);
												FileFormatInfo format = FileFormatUtil.detectFormat(attachment.getInternalStream());
												if (format.getFileFormatType() == 1)
												{
													msgLoadOptions = new MsgLoadOptions();
													options = msgLoadOptions;
												}
												else if (format.getFileFormatType() == 2)
												{
													emlLoadOptions = new EmlLoadOptions();
													options = emlLoadOptions;
												}
												if (options != null)
												{
													message = MapiMessage.loadFromStream(attachment.getInternalStream(), options);
													MemoryStream stream1 = new MemoryStream();
													try
													{
														// The loaded message is re-saved with saveTnefTo and
														// becomes the entry's value, joined after tmpBody,
														// which is empty here.
														message.saveTnefTo(stream1);
														byte[] tmpBody = new byte[] { };
														byte[] tmpTrailer = stream1.toArray();
														entry.getValues().set_Item(0, ByteArrays.concat(tmpBody, tmpTrailer));
													}
													finally
													{
														if (stream1 != null)
														{
															stream1.dispose();
														}
													}
												}
											}
											entry.writeTo(writer);
										}
										writer.flush();
										dataBlock.setData(stream.toArray());
									}
									finally
									{
										if (writer != null)
										{
											writer.dispose();
										}
									}
								}
								finally
								{
									if (stream != null)
									{
										stream.dispose();
									}
								}
							}
							break;
					}
				}
			}
			else
			{
				// The second argument to toMapiAttachment is the group count for a LinkedResource,
				// otherwise the trailer's code page, or the default encoding's code page when
				// there is no trailer data.
				int index = -1;
				if (base instanceof LinkedResource)
					index = attachmentRecords.size();
				else if (header.getTrailer() != null && header.getTrailer().getData() != null)
					index = BitConverter.toInt32(header.getTrailer().getData(), 0);
				else
					index = StringEncoder.getDefault().getCodePage();
				MapiAttachment attachment = base.toMapiAttachment(getStoreFormat(), index, attachmentRecords.size(), true);
				attachmentRecords.addItem(createAttachmentRecord(attachment));
				// recordIndex is set to the group count after the add, so it is one more than the
				// new group's position: 3 when the group sits at position 2.
				base.recordIndex = attachmentRecords.size();
			}
		}
	}

	/**
	 * Takes the stream of the last view whose media type equals a fixed value, reading from the
	 * stream's current position; with no such view nothing changes. Every property block is then
	 * re-encoded with the RTF entry (tag 269025538) replaced by the compressed bytes, and all
	 * other entries are written back as read.
	 */
	public void setAlternateViews(AlternateViewCollection collection)
	{
		if (collection == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		byte[] rtf = null;
		String mediaType = StringDecoder.decode(new byte[]{});
		for (AlternateView view : collection)
		{
			if (mediaType.equals(view.getContentType().getMediaType()))
			{
				rtf = new byte[Bits.toInt32(Long.valueOf(view.getInternalStream().getLength()), 11)];
				view.getInternalStream().read(rtf, 0, rtf.length);
			}
		}
		if (rtf == null)
			return;
		for (DataBlock dataBlock : records)
		{
			switch (dataBlock.getType())
			{
				case 430083:
					List list = parseEntries(dataBlock.getData());
					MemoryStream stream = new MemoryStream();
					try
					{
						BinaryStreamWriter writer = new BinaryStreamWriter(stream);
						try
						{
							// The count written is the number of entries parsed, so a block that
							// held several count groups is rewritten as a single group.
							writer.writeInt32(list.size());
							for (MapiEntry entry : (List<MapiEntry>) list)
							{
								if (entry.getTag() == 269025538L && entry.getValues().size() > 0)
								{
									entry.getValues().set_Item(0, new RtfCompressor().compress(rtf));
								}
								entry.writeTo(writer);
							}
							writer.flush();
							dataBlock.setData(stream.toArray());
						}
						finally
						{
							if (writer != null)
								writer.dispose();
						}
					}
					finally
					{
						if (stream != null)
							stream.dispose();
					}
					break;
			}
		}
	}

	MapiMessage toMapiMessage()
	{
		// fromStorage is true, so headers, the subject from the body block and the RTF body are
		// applied.
		return buildMapiMessage(this, true);
	}

	/**
	 * Returns 1 or 0. An entry with tag 873267203 whose value has bit 0x40000 set returns 1 at
	 * once. Otherwise string entries of type 31 and type 30 are counted block by block, and the
	 * counts carry over between blocks; the first block after which the counts differ decides, for
	 * example 3 of type 31 against 5 of type 30 gives 0. Equal counts, including none at all, move
	 * on to the next block, and the default is 1.
	 */
	int getStoreFormat()
	{
		long l = 262144L;
		int unicodeItemsCount = 0;
		int asciiItemsCount = 0;
		for (DataBlock dataBlock : records)
		{
			if (dataBlock.getType() == 430083)
			{
				List list = parseEntries(dataBlock.getData());
				if (list != null && list.size() > 0)
				{
					for (MapiEntry entry : (List<MapiEntry>) list)
					{
						if (entry.getTag() == 873267203L && (entry.toMapiProperty().getLong() & 0x40000) == 262144)
							return 1;
						if (entry.getDataType() == 31)
						{
							unicodeItemsCount++;
						}
						else if (entry.getDataType() == 30)
						{
							asciiItemsCount++;
						}
					}
					if ((unicodeItemsCount > 0 && asciiItemsCount == 0) || unicodeItemsCount > asciiItemsCount)
						return 1;
					if ((unicodeItemsCount == 0 && asciiItemsCount > 0) || unicodeItemsCount < asciiItemsCount)
						return 0;
				}
			}
		}
		return 1;
	}

	/**
	 * Returns the first value of the first entry tagged 1703966 or 1703967 in any property block,
	 * or an empty string when there is none.
	 */
	String getMessageClass()
	{
		for (DataBlock dataBlock : records)
		{
			if (dataBlock.getType() == 430083)
			{
				List list = parseEntries(dataBlock.getData());
				if (list != null && list.size() > 0)
				{
					for (MapiEntry entry : (List<MapiEntry>) list)
					{
						if (entry.getTag() == 1703966L || entry.getTag() == 1703967L)
							return (String) entry.getValues().get_Item(0);
					}
				}
			}
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Reads from the stream's current position without rewinding; on failure the error is logged
	 * and the partly filled document is still returned.
	 */
	private static MsgDocument fromStream(Stream stream)
	{
		MsgDocument document = new MsgDocument();
		try
		{
			document.readRecords(stream, false);
		}
		catch (RuntimeException ex)
		{
			DebugLog.log(ex.getMessage());
		}
		return document;
	}

	/**
	 * The buffer is a series of groups, each a 32-bit count followed by that many entries, read
	 * until the stream ends: a count of 2 yields two entries, and any bytes left over start
	 * another group. The count is masked to unsigned. A read error stops parsing and returns the
	 * entries read so far.
	 */
	private static List<MapiEntry> parseEntries(byte[] buff)
	{
		List items = new List();
		BinaryStreamReader reader = new BinaryStreamReader(new MemoryStream(buff));
		try
		{
			while (reader.getStream().getPosition() < reader.getStream().getLength())
			{
				long count = reader.readUInt32();
				while ((count & 0xffffffffL) > 0)
				{
					items.addItem(new MapiEntry(reader));
					count--;
				}
			}
		}
		catch (RuntimeException ex)
		{
			DebugLog.log(ex.getMessage());
		}
		finally
		{
			reader.close();
		}

		return items;
	}

	/**
	 * Converts one attachment group into a MapiAttachment. The raw data block becomes property
	 * 922812674, and property block entries become properties; named ones get a fresh id from the
	 * message's named-property mapping and are registered there under their name or numeric name
	 * id. Entries of type 13 are handled by the GUID in their first 16 bytes, and those matching
	 * neither GUID are not added.
	 */
	private static MapiAttachment buildAttachment(IGenericEnumerable<DataBlock> enumerable, MapiMessage message)
	{
		if (enumerable == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		MapiAttachment attachment = new MapiAttachment();
		for (DataBlock dataBlock : enumerable)
		{
			switch (dataBlock.getType())
			{
				case 425999:
					attachment.setProperty(new MapiProperty(922812674L, 6L, dataBlock.getData()));
					break;
				case 430085:
					List entries = parseEntries(dataBlock.getData());
					for (MapiEntry entry : (List<MapiEntry>) entries)
					{
						MapiProperty property = entry.toMapiProperty();
						if (message != null && message.getNamedPropertyMapping() != null && property.isNamed())
						{
							property.updatePropertyId(message.getNamedPropertyMapping().getNextAvailablePropertyId(property.getDataType()));
							if (!StringHelper.isNullOrEmpty(entry.getName()))
							{
								message.getNamedPropertyMapping().addMapping(property, entry.getName(), entry.getPropertySet().copy());
							}
							else if (entry.getNameId() != 0)
							{
								message.getNamedPropertyMapping().addMapping(property, entry.getNameId(), entry.getPropertySet().copy());
							}
						}
						switch (entry.getDataType())
						{
							case 13:
								// The property data must hold at least 16 bytes, since a full 16
								// are copied for the GUID comparison.
								byte[] buff = new byte[16];
								ArrayCopyUtil.copy(Array.boxing(property.getData()), 0, Array.boxing(buff), 0, Array.boxing(buff).getLength());
								if (PropertyGuid.areEqual(new PropertyGuid(buff), new PropertyGuid(StringDecoder.decode(new byte[]{}))))
								{
									// Nested message: the bytes after the 16-byte GUID are parsed
									// and converted, saved as message bytes into an object
									// property together with every property of the nested message
									// plus a storage-size property, and the separate raw data
									// property is removed.
									MapiMessage attachedMessage = buildMapiMessage(fromStream(new MemoryStream(property.getData(), 16, property.getData().length - 16)), true);
									MemoryStream tmpStream = new MemoryStream();
									try
									{
										attachedMessage.saveMsgTo(tmpStream);
										MapiObjectProperty objectProperty = new MapiObjectProperty(entry.getTag() & 0xffffffffL);
										objectProperty.setObjectData(tmpStream.toArray());
										for (MapiProperty item : (IGenericCollection<MapiProperty>) attachedMessage.getProperties().getValues())
											objectProperty.getProperties().add(item.getTag(), item);
										objectProperty.getProperties().add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, attachedMessage.getStorageSize()));
										objectProperty.setDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
										attachment.setProperty(objectProperty);
										attachment.removeProperty(922812674L);
									}
									finally
									{
										if (tmpStream != null)
										{
											tmpStream.dispose();
										}
									}
									continue;
								}
								else if (PropertyGuid.areEqual(new PropertyGuid(buff), new PropertyGuid(StringDecoder.decode(new byte[]{}))))
								{
									// Storage object: the bytes after the GUID are kept as the
									// object's data, and each memory-stream entry of the storage
									// becomes a numbered property starting at 0, in key order.
									MapiObjectProperty objectProperty = new MapiObjectProperty(Bits.toInt64(Long.valueOf(entry.getTag()), 10));
									byte[] tmpBuff = new byte[property.getData().length - 16];
									ArrayCopyUtil.copy(Array.boxing(property.getData()), 16, Array.boxing(tmpBuff), 0, tmpBuff.length);
									objectProperty.setOleData(tmpBuff);
									long count = 0;
									OleMessageSerializer serializer = new OleMessageSerializer(new MemoryStream(tmpBuff));
									for (String key : serializer.getStorage().getKeys())
									{
										MemoryStream tmpStream = Bits.asType(serializer.getStorage().getEntry(key), MemoryStream.class);
										if (tmpStream != null)
										{
											byte[] data = tmpStream.toArray();
											MapiProperty item = new MapiProperty(key, count, 6L, data);
											objectProperty.getProperties().add(count, item);
											count++;
										}
									}
									objectProperty.setDocumentFormat(new OleDocumentFormat(serializer.getStorage().getClassId().copy()));
									attachment.setProperty(objectProperty);
									// Property 923074563 is set to 6 only when the attachment does
									// not already have it.
									if (!attachment.getProperties().containsKey(923074563L))
										attachment.setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 6L));
								}
								break;
							default:
								attachment.setProperty(property);
								break;
						}
					}
					break;
			}
		}
		return attachment;
	}

	/**
	 * The message is created before any attachment so that buildAttachment can register named
	 * properties in its mapping. Each attachment gets property 237043715 set to its zero-based
	 * position in group order, and refreshAttachments runs once after all are added.
	 */
	private static MapiMessage buildMapiMessage(MsgDocument document, boolean fromStorage)
	{
		if (document == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		MapiMessage message = document.createMapiMessage(fromStorage);
		int position = 0;

		for (List<DataBlock> item : document.attachmentRecords)
		{
			MapiAttachment attachment = buildAttachment(item, message);
			attachment.getProperties().add(237043715L, MapiProperty.createMapiPropertyFromLong(237043715L, position));
			message.getAttachments().addMapiAttachment(attachment);
			position++;
		}
		message.refreshAttachments();
		return message;
	}

	/**
	 * Returns a content type built from the media type and the stream content, with name[0] used
	 * as an in/out parameter. Three media-type cases choose a content media type and a suffix; in
	 * the second, the type is sniffed from the stream bytes, and a suffix is formatted from the
	 * part after a known prefix. name[0] gets the suffix only when both are non-empty and the name
	 * does not already end with it.
	 */
	private static ContentType resolveContentType(String mediaType, MemoryStream stream, String[] name)
	{
		String contentMediaType;
		String contentName;
		if (StringHelper.equalsOrdinal(StringHelper.toLowerInvariant(mediaType), StringDecoder.decode(new byte[]{})))
		{
			contentMediaType = StringDecoder.decode(new byte[]{});
			contentName = StringDecoder.decode(new byte[]{});
		}
		else if (StringHelper.equalsOrdinal(StringHelper.toLowerInvariant(mediaType), StringDecoder.decode(new byte[]{})))
		{
			contentMediaType = AttachmentFormatHelper.detectMediaType(stream.toArray());
			if (StringHelper.isNullOrEmpty(contentMediaType))
			{
				contentMediaType = StringDecoder.decode(new byte[]{});
				contentName = StringHelper.EMPTY;
			}
			else if (StringHelper.startsWith(contentMediaType, StringDecoder.decode(new byte[]{})))
			{
				contentName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {StringHelper.substring(contentMediaType, StringDecoder.decode(new byte[]{}).length())});
			}
			else
			{
				contentName = StringHelper.EMPTY;
			}
		}
		else
		{
			contentMediaType = StringDecoder.decode(new byte[]{});
			contentName = StringHelper.EMPTY;
		}
		if (!StringHelper.isNullOrEmpty(contentName) && !StringHelper.isNullOrEmpty(name[0]) && !StringHelper.endsWithComparison(name[0], contentName, (short) 5))
			name[0] = StringHelper.concat(name[0], contentName);
		// With no name the content type is the media type alone; otherwise the media type and name
		// are combined through a format string.
		return new ContentType(StringHelper.isNullOrEmpty(name[0])
				? contentMediaType
				: StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{contentMediaType, name[0]}));
	}

	/**
	 * Scans the message records in order and gathers properties, named properties, recipients, the
	 * message class, headers, an RTF body and the bytes of block 98308. With null records an empty
	 * message is returned.
	 */
	private MapiMessage createMapiMessage(boolean fromStorage)
	{
		if (this.records == null)
			return new MapiMessage();
		Dictionary<MapiEntry, MapiProperty> namedProperties = new Dictionary();
		MapiPropertyCollection basicProperties = new MapiPropertyCollection();
		Iterable recipients = null;
		byte[] bodyBuf = null;
		byte[] rtfBodyBuf = null;
		byte[] headers = null;
		String messageClass = null;
		Boolean useUnicode = null;
		for (DataBlock dataBlock : records)
		{
			switch (dataBlock.getType())
			{
				case 98308:
					bodyBuf = dataBlock.getData();
					break;
				case 430083:
					List entries = parseEntries(dataBlock.getData());
					for (MapiEntry entry : (List<MapiEntry>) entries)
					{
						// The first string entry of type 31 or 4127 (true) or 30 or 4126 (false)
						// fixes useUnicode; once it is false, later type-31 entries are skipped.
						if (useUnicode == null)
						{
							if (entry.getDataType() == 31 || entry.getDataType() == 4127)
								useUnicode = true;
							if (entry.getDataType() == 30 || entry.getDataType() == 4126)
								useUnicode = false;
						}
						if (useUnicode != null && useUnicode == false && entry.getDataType() == 31)
							continue;
						MapiProperty property = entry.toMapiProperty();
						if (property != null)
						{
							if (property.isNamed())
							{
								namedProperties.addItem(entry, property);
							}
							else
							{
								basicProperties.add(entry.getTag() & 0xffffffffL, property);
							}
						}
						// The RTF entry is decompressed here while the block is parsed; it is
						// applied only when fromStorage is true.
						if (entry.getTag() == 269025538L && entry.getValues().size() > 0)
						{
							rtfBodyBuf = new RtfCompressor().decompress((byte[]) (byte[]) entry.getValues().get_Item(0));
						}
					}
					// Rewritten after each property block: 265849 has bit 0x40000 set and 134777
					// does not, which is the bit getStoreFormat tests; 134777 is also used while
					// useUnicode is still undecided.
					basicProperties.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, useUnicode != null && useUnicode == true ? 265849 : 134777, 0L));
					break;
				case 491528:
					messageClass = mapMessageClass(StringHelper.trimEnd(StringEncoder.getDefault().getString(dataBlock.getData()), new char[]{(char)0}));
					break;
				case 163852:
					headers = dataBlock.getData();
					break;
				case 430084:
					recipients = MapiRecipientParser.parseRecipients(dataBlock.getData());
					break;
			}

		}
		// Header bytes become a property only when reading from storage, tagged for Unicode or not
		// according to useUnicode.
		if (fromStorage && headers != null && headers.length > 0)
		{
			if (useUnicode != null && useUnicode == true)
				basicProperties.add(268435487L, new MapiProperty(268435487L, headers));
			else
				basicProperties.add(268435486L, new MapiProperty(268435486L, headers));
		}
		// A message class mapped from its own block is added only when the property blocks did not
		// already supply one, so the property value wins.
		if (!StringHelper.isNullOrEmpty(messageClass))
		{
			if (useUnicode != null && useUnicode == true)
			{
				if (!basicProperties.containsKey(1703967L))
					basicProperties.add(1703967L, new MapiProperty(StringDecoder.decode(new byte[]{}), 1703967L, 6L, StringEncoder.getUnicode().getBytes(messageClass)));
			}
			else
			{
				if (!basicProperties.containsKey(1703966L))
					basicProperties.add(1703966L, new MapiProperty(StringDecoder.decode(new byte[]{}), 1703966L, 6L, StringEncoder.getDefault().getBytes(messageClass)));
			}
		}
		MapiMessage mapiMessage = MapiMessage.fromProperties(basicProperties);
		// When no message class property exists after construction, a fixed one is added, chosen
		// by the message's Unicode flag.
		if (mapiMessage.isStoreUnicodeOk() && !mapiMessage.getProperties().containsKey(1703967L))
			mapiMessage.setProperty(new MapiProperty(1703967L, StringEncoder.getUnicode().getBytes(StringDecoder.decode(new byte[]{}))));
		else if (!mapiMessage.isStoreUnicodeOk() && !mapiMessage.getProperties().containsKey(1703966L))
			mapiMessage.setProperty(new MapiProperty(1703966L, StringEncoder.getDefault().getBytes(StringDecoder.decode(new byte[]{}))));

		// Named properties are added only when they have data and either a non-empty name or a
		// non-zero name id.
		if (mapiMessage.getNamedPropertyMapping() != null)
		{
			for (MapiEntry entry : namedProperties.getKeys())
			{
				MapiProperty property = namedProperties.get_Item(entry);
				if (property.getData() != null && property.getData().length > 0)
				{
					if (!StringHelper.isNullOrEmpty(entry.getName()))
					{
						mapiMessage.setNamedProperty(entry.getDataType(), property.getData(), entry.getName(), entry.getPropertySet().copy());
					}
					else if (entry.getNameId() != 0)
					{
						mapiMessage.setNamedProperty(entry.getDataType(), property.getData(), entry.getNameId(), entry.getPropertySet().copy());
					}
				}
			}
		}
		if (recipients != null)
		{
			for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients)
				mapiMessage.getRecipients().addMapiRecipient(recipient);
		}
		if (fromStorage)
		{
			StringEncoder encoder = StringEncoder.getDefault();
			// The trailer's first four bytes select the encoding when it has at least four bytes;
			// an unsupported code page falls back to the default encoding.
			if (header.getTrailer() != null && header.getTrailer().getData() != null && header.getTrailer().getData().length > 3)
			{
				int encodingKey = BitConverter.toInt32(header.getTrailer().getData(), 0);
				try
				{
					encoder = EncodingFactory.fromCodePage(encodingKey);
				}
				catch (ArgumentOutOfRangeException ex)
				{
					encoder = StringEncoder.getDefault();
				}
				catch (ArgumentException | UnsupportedOperationException ex)
				{
					encoder = StringEncoder.getDefault();
				}
			}
			// Bytes from block 98308 become the subject only when the properties did not already
			// set one.
			if (StringHelper.isNullOrEmpty(mapiMessage.getSubject()) && bodyBuf != null && bodyBuf.length > 0)
				mapiMessage.setSubject(encoder.getString(bodyBuf));
			if (rtfBodyBuf != null && rtfBodyBuf.length > 0)
				mapiMessage.setBodyRtf(encoder.getString(rtfBodyBuf));
		}
		return mapiMessage;
	}

	/**
	 * Maps keySwitch positions 5 to 12 to fixed message class names; any other position gives
	 * null, which createMapiMessage treats as no class.
	 */
	private String mapMessageClass(String value)
	{
		switch (keySwitch.indexOf(value))
		{
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			case 8:
				return StringDecoder.decode(new byte[]{});
			case 9:
				return StringDecoder.decode(new byte[]{});
			case 10:
				return StringDecoder.decode(new byte[]{});
			case 11:
				return StringDecoder.decode(new byte[]{});
			case 12:
				return StringDecoder.decode(new byte[]{});
			default:
				return null;
		}
	}

	/**
	 * Kind 1 goes to the message records and kind 2 to the current attachment group; other kinds
	 * are dropped. A kind-2 block relies on an earlier 430082 block having opened a group.
	 */
	private void addRecord(DataBlock rec)
	{
		switch (rec.getKind())
		{
			case 1:
				records.addItem(rec);
				break;
			case 2:
				if (rec.getType() == 430082)
				{
					attachmentRecords.addItem(new AttachmentRecords());
				}
				attachmentRecords.get_Item(attachmentRecords.size() - 1).addItem(rec);
				break;
		}
	}

	private void initFromMessage(MapiMessage msg)
	{
		if (msg == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		records = new List();
		// The records are added in a fixed order: the block of type 561158, the code page stored
		// as eight bytes, the message class, then the two-byte value below.
		records.addItem(new DataBlock(561158, 1, BitConverter.getBytesInt32(65536)));
		records.addItem(new DataBlock(430087, 1, BitConverter.getBytesInt64(Bits.toInt64(Integer.valueOf(msg.codePage), 9))));
		if (StringDecoder.decode(new byte[]{}).equals(msg.getMessageClass()))
			records.addItem(new DataBlock(491528, 1, textToBytes(StringDecoder.decode(new byte[]{}))));
		else
			records.addItem(new DataBlock(491528, 1, textToBytes(msg.getMessageClass())));
		byte[] bytes = null;
		// Stores 3 minus the property value, with null counted as 1: a value of 1 or a null value
		// gives 2, a value of 0 gives 3, and when the property is absent 2 is used.
		if (msg.getProperties().containsKey(1507331L))
			bytes = BitConverter.getBytesInt16((short) (3 - ((msg.getPropertyInt32(1507331L) == null) ? 1 : msg.getPropertyInt32(1507331L))));
		else
			bytes = BitConverter.getBytesInt16((short) 2);
		records.addItem(new DataBlock(294925, 1, bytes));
		if (!StringHelper.isNullOrEmpty(msg.getSubject()))
			records.addItem(new DataBlock(98308, 1, textToBytes(msg.getSubject())));
		if (DateTime.op_Inequality(msg.getClientSubmitDateTime(), DateTime.MinValue))
			records.addItem(new DataBlock(229381, 1, dateToBytes(msg.getClientSubmitDateTime().Clone())));
		if (msg.getProperties().containsKey(805830720L))
		{
			DateTime dateTime = msg.getDateTimeProperty(805830720L);
			if (dateTime == null)
				DateTime.MinValue.CloneTo(dateTime);
			records.addItem(new DataBlock(229408, 1, dateToBytes(dateTime.Clone())));
		}
		if (msg.getProperties().containsKey(806027522L))
		{
			// The property bytes are turned into text by bytesToText and stored zero-terminated.
			String bodyText = bytesToText(msg.getPropertyBytes(806027522L));
			records.addItem(new DataBlock(98313, 1, textToBytes(bodyText)));
		}
		// The property and recipient blocks always come last.
		records.addItem(new DataBlock(430083, 1, serializeProperties(msg)));
		records.addItem(new DataBlock(430084, 1, serializeRecipients(msg)));
	}

	private void initAttachments(MapiMessage msg)
	{
		if (msg == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		attachmentRecords = new List();
		for (MapiAttachment attachment : msg.getAttachments())
			attachmentRecords.addItem(createAttachmentRecord(attachment));
	}

	private AttachmentRecords createAttachmentRecord(MapiAttachment att)
	{
		if (att == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// A group always starts with a 430082 block, which is what addRecord uses to open a group,
		// so reading the written bytes back splits them into the same groups.
		AttachmentRecords records = new AttachmentRecords();
		// 14 bytes: the short 1 at offset 0, the int -1 at offset 2, and zeros after.
		byte[] flags = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short) 1)).copyTo(Array.boxing(flags), 0);
		Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(flags), 2);
		records.addItem(new DataBlock(430082, 2, flags));
		if (att.getBinaryData() != null)
			records.addItem(new DataBlock(425999, 2, att.getBinaryData()));
		// The long file name is preferred; the short file name is used only when the long one is
		// empty.
		if (!StringHelper.isNullOrEmpty(att.getLongFileName()))
			records.addItem(new DataBlock(98320, 2, textToBytes(att.getLongFileName())));
		else if (!StringHelper.isNullOrEmpty(att.getFileName()))
			records.addItem(new DataBlock(98320, 2, textToBytes(att.getFileName())));
		if (att.getProperties().containsKey(923336962L))
			records.addItem(new DataBlock(426001, 2, att.getPropertyBytes(923336962L)));
		if (att.getProperties().containsKey(805765184L))
		{
			DateTime dateTime = att.getDateTimeProperty(805765184L);
			if (dateTime == null)
				DateTime.MinValue.CloneTo(dateTime);
			records.addItem(new DataBlock(229394, 2, dateToBytes(dateTime.Clone())));
		}
		if (att.getProperties().containsKey(805830720L))
		{
			DateTime dateTime = att.getDateTimeProperty(805830720L);
			if (dateTime == null)
				DateTime.MinValue.CloneTo(dateTime);
			records.addItem(new DataBlock(229395, 2, dateToBytes(dateTime.Clone())));
		}
		if (att.getProperties().containsKey(923533342L))
			records.addItem(new DataBlock(430081, 2, textToBytes(att.getPropertyString(923533342L))));
		// The property block is always the last block of the group.
		records.addItem(new DataBlock(430085, 2, serializeAttachmentProperties(att)));

		return records;
	}

	private byte[] serializeProperty(MapiProperty prop)
	{
		if (prop == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Encodes one property as a single MapiEntry, with no count prefix.
		MapiEntry entry = new MapiEntry(prop);
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryStreamWriter writer = new BinaryStreamWriter(stream);
			entry.writeTo(writer);
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * Writes a 32-bit count followed by each property whose identifier is below 32768, whose data
	 * is non-empty and whose tag is not 922812674; the count covers only the properties written.
	 */
	private byte[] serializeAttachmentProperties(MapiAttachment att)
	{
		byte[] buff = null;
		int count = 0;
		for (MapiProperty item : (IGenericCollection<MapiProperty>) att.getProperties().getValues())
		{
			if (item.getIdentifier() < 32768)
			{
				if (item.getData() != null && item.getData().length != 0)
				{
					if (item.getTag() != 922812674L)
					{
						buff = ByteArrays.concat(buff, serializeProperty(item));
						count++;
					}
				}
			}
		}
		buff = ByteArrays.concat(BitConverter.getBytesInt32(count), buff);
		return buff;
	}

	private byte[] serializeRecipients(MapiMessage msg)
	{
		MemoryStream stream = new MemoryStream();
		writeRecipients(stream, msg);
		return stream.toArray();
	}

	private void writeRecipients(Stream stream, MapiMessage msg)
	{
		// A 32-bit recipient count is followed by each recipient's property list.
		byte[] buff = BitConverter.getBytesUInt32(Bits.toUInt32(msg.getRecipients().size(), 9));
		stream.write(buff, 0, buff.length);
		for (MapiRecipient rec : msg.getRecipients())
			writeProperties(stream, rec);
	}

	private void writeProperties(Stream stream, MapiPropertyContainer container)
	{
		// A 32-bit property count is followed by each property's header and value.
		byte[] buff = BitConverter.getBytesUInt32(Bits.toUInt32(container.getProperties().size(), 9));
		stream.write(buff, 0, buff.length);
		for (MapiProperty entry : container.getProperties().getValues())
			writeProperty(stream, entry);
	}

	private void writeProperty(Stream stream, MapiProperty prop)
	{
		writePropertyHeader(stream, prop);
		writePropertyValue(stream, prop);
	}

	private void writePropertyHeader(Stream stream, MapiProperty prop)
	{
		// Two 16-bit values, data type then identifier; identifiers of 32768 or more are cast to
		// MapiNamedProperty and followed by its GUID, kind and name.
		byte[] buff = BitConverter.getBytesUInt16(Bits.toUInt16(Integer.valueOf(prop.getDataType()), 9));
		stream.write(buff, 0, buff.length);
		buff = BitConverter.getBytesUInt16(Bits.toUInt16(Long.valueOf(prop.getIdentifier()), 11));
		stream.write(buff, 0, buff.length);
		if (prop.getIdentifier() >= 32768)
			writeNamedProperty(stream, (MapiNamedProperty) prop);
	}

	private void writeNamedProperty(Stream stream, MapiNamedProperty prop)
	{
		byte[] buff = prop.getPropertySetGuid().toByteArray();
		stream.write(buff, 0, buff.length);
		buff = BitConverter.getBytesUInt32(Bits.toUInt32(prop.getKind(), 9));
		stream.write(buff, 0, buff.length);
		writeNamedPropertyIdentifier(stream, prop);
	}

	private void writeNamedPropertyIdentifier(Stream stream, MapiNamedProperty prop)
	{
		// Kind 0 writes a numeric id; any other kind writes the name as a string.
		if (prop.getKind() == 0)
		{
			writeNamedPropertyIndex(stream, prop);
		}
		else
		{
			writeNamedPropertyString(stream, prop);
		}
	}

	private void writeNamedPropertyIndex(Stream stream, MapiNamedProperty prop)
	{
		// The name id text is parsed as a number and written as a 32-bit value.
		byte[] buff = BitConverter.getBytesUInt32(Bits.toUInt32(StringFormatUtil.parse(prop.getNameId(), 515), 10));
		stream.write(buff, 0, buff.length);
	}

	private void writeNamedPropertyString(Stream stream, MapiNamedProperty prop)
	{
		// The length counts the terminating zero character: the name "ab" encodes to 6 bytes, and
		// 6 % 4 = 2, so two zero bytes follow.
		byte[] buff = StringEncoder.getUnicode().getBytes(StringHelper.concatAll(new Object[] { prop.getNameId(), Character.valueOf((char)0) }));
		byte[] length = BitConverter.getBytesUInt32(Bits.toUInt32(buff.length, 9));
		stream.write(length, 0, length.length);
		stream.write(buff, 0, buff.length);
		int c = (buff.length % 4);
		if (c != 0)
		{
			byte[] pad = new byte[] { 0, 0 };
			stream.write(pad, 0, pad.length);
		}
	}

	private void writePropertyValue(Stream stream, MapiProperty prop)
	{
		// Fixed-size values are padded to four bytes (a 16-bit value gets 2 zero bytes, a boolean
		// 3); type 10 writes nothing; single strings and binaries use the same list layout as
		// multi-valued ones, with a count of 1. Unsupported types throw
		// ArgumentOutOfRangeException.
		switch (prop.getDataType())
		{
			case 10:
				break;
			case 2:
				writeInt16(stream, prop.getShort());
				break;
			case 3:
				writeInt32(stream, prop.getInt32());
				break;
			case 4:
				writeSingle(stream, prop.getFloat());
				break;
			case 5:
				writeDouble(stream, prop.getDouble());
				break;
			case 11:
				writeBoolean(stream, prop.getBoolean());
				break;
			case 64:
				writeInt64(stream, prop.getSystemDateTime().toFileTime());
				break;
			case 72:
				writeBytes(stream, new PropertyGuid(prop.getData()).copy());
				break;
			case 20:
				writeInt64(stream, prop.getLong());
				break;
			case 30:
				List tmpList = new List(Array.toGenericList(new String[] { prop.getString() }));
				writeStringList(stream, StringEncoder.getDefault(), tmpList);
				break;
			case 31:
				tmpList = new List(Array.toGenericList(new String[] { prop.getString() }));
				writeStringList(stream, StringEncoder.getUnicode(), tmpList);
				break;
			case 258:
				List<byte[]> tmpList2 = new List();
				tmpList2.addItem(prop.getData());
				writeBinaryList(stream, tmpList2);
				break;
			case 4098:
				List<Short> tmpList3 = new List();
				if (prop.getData() != null)
				{
					// The data is read as 16-bit pairs and an odd trailing byte is ignored: 5
					// bytes give 2 values.
					int count = prop.getData().length / 2;
					for (int i = 0; i < count; i++)
						tmpList3.addItem((short) BitConverter.toInt16(prop.getData(), i * 2));
				}
				writeInt16List(stream, tmpList3);
				break;
			case 4126:
				List<String> tmpList4 = new List();
				for (Object str : prop.getMVEntries())
					tmpList4.addItem((String) str);
				writeStringList(stream, StringEncoder.getDefault(), tmpList4);
				break;
			case 4127:
				List<String> tmpList5 = new List();
				for (Object str : prop.getMVEntries())
					tmpList5.addItem((String) str);
				writeStringList(stream, StringEncoder.getUnicode(), tmpList5);
				break;
			case 4354:
				List<byte[]> tmpList6 = new List();
				for (Object b : prop.getMVEntries())
					tmpList6.addItem((byte[]) b);
				writeBinaryList(stream, tmpList6);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

	}

	/**
	 * Each item is written as its length, its bytes and zero padding up to a multiple of four: 5
	 * bytes get 3 padding bytes (8 in total), and 8 bytes get none.
	 */
	private void writeBinaryList(Stream stream, List<byte[]> list)
	{
		byte[] buff = BitConverter.getBytesInt32(list.size());
		stream.write(buff, 0, buff.length);
		for (byte[] binary : list)
		{
			buff = BitConverter.getBytesInt32(binary.length);
			stream.write(buff, 0, buff.length);
			stream.write(binary, 0, binary.length);
			int c = (binary.length % 4);
			while (c != 0 && c < 4)
			{
				stream.writeByte((byte) 0);
				c++;
			}
		}
	}

	/**
	 * A null string is written as empty; each string gets a terminating zero character, the length
	 * includes it, and the same four-byte padding as binary lists follows.
	 */
	private void writeStringList(Stream stream, StringEncoder encoding, List<String> list)
	{
		byte[] buff = BitConverter.getBytesInt32(list.size());
		stream.write(buff, 0, buff.length);
		for (String sVal : list)
		{
			if (sVal == null)
				sVal = StringHelper.EMPTY;
			buff = encoding.getBytes(StringHelper.concatAll(new Object[] { sVal, Character.valueOf((char)0) }));
			byte[] length = BitConverter.getBytesInt32(buff.length);
			stream.write(length, 0, length.length);
			stream.write(buff, 0, buff.length);
			int c = (buff.length % 4);
			while (c != 0 && c < 4)
			{
				stream.writeByte((byte) 0);
				c++;
			}
		}
	}

	private void writeBytes(Stream stream, PropertyGuid guid)
	{
		byte[] buff = guid.toByteArray();
		stream.write(buff, 0, buff.length);
	}

	/**
	 * Each 16-bit value takes four bytes, both alone and inside a 16-bit list.
	 */
	private void writeInt16(Stream stream, short val)
	{
		byte[] buff = BitConverter.getBytesInt16(val);
		stream.write(buff, 0, buff.length);
		byte[] pad = new byte[] { 0, 0 };
		stream.write(pad, 0, pad.length);
	}

	private void writeInt32(Stream stream, int val)
	{
		byte[] buff = BitConverter.getBytesInt32(val);
		stream.write(buff, 0, buff.length);
	}

	private void writeInt64(Stream stream, long val)
	{
		byte[] buff = BitConverter.getBytesInt64(val);
		stream.write(buff, 0, buff.length);
	}

	private void writeDouble(Stream stream, double val)
	{
		byte[] buff = BitConverter.getBytesDouble(val);
		stream.write(buff, 0, buff.length);
	}

	private void writeSingle(Stream stream, float val)
	{
		byte[] buff = BitConverter.getBytesSingle(val);
		stream.write(buff, 0, buff.length);
	}

	private void writeBoolean(Stream stream, boolean val)
	{
		byte[] buff = BitConverter.getBytesBoolean(val);
		stream.write(buff, 0, buff.length);
		byte[] pad = new byte[] { 0, 0, 0 };
		stream.write(pad, 0, pad.length);
	}

	private void writeInt16List(Stream stream, List<Short> list)
	{
		byte[] buff = BitConverter.getBytesInt32(list.size());
		stream.write(buff, 0, buff.length);
		for (Short val : list)
			writeInt16(stream, val);
	}

	/**
	 * Writes a 32-bit count, then each non-named property (identifier below 32768) with non-empty
	 * data, skipping tag 269680898 when the message also has tag 269025538, then every named
	 * property with non-empty data; the count covers both sets.
	 */
	private byte[] serializeProperties(MapiMessage msg)
	{
		byte[] buff = null;
		int count = 0;
		for (MapiProperty item : (IGenericCollection<MapiProperty>) msg.getProperties().getValues())
		{
			if (item.getIdentifier() < 32768)
			{
				if (item.getData() != null && item.getData().length != 0)
				{
					if (item.getTag() != 269680898L || !msg.getProperties().containsKey(269025538L))
					{
						buff = ByteArrays.concat(buff, serializeProperty(item));
						count++;
					}
				}
			}

		}
		for (Object value : msg.getNamedProperties().getValues())
		{
			MapiNamedProperty item = (MapiNamedProperty) value;
			if (item.getData() != null && item.getData().length != 0)
			{
				buff = ByteArrays.concat(buff, serializeProperty(item));
				count++;
			}
		}
		buff = ByteArrays.concat(BitConverter.getBytesInt32(count), buff);
		return buff;
	}

	private String bytesToText(byte[] bytes)
	{
		String text = BitConverter.toString(bytes);
		return StringHelper.replace(text, "", StringHelper.EMPTY);
	}

	private byte[] textToBytes(String text)
	{
		// The zero character added here is the trailing byte that populateAttachments removes from
		// name blocks.
		return StringEncoder.getDefault().getBytes(StringHelper.concatAll(new Object[] { text, Character.valueOf((char)0) }));
	}

	/**
	 * Seven 16-bit fields, year, month, day, hour, minute, second and day of week, at two-byte
	 * steps for 14 bytes in all.
	 */
	private byte[] dateToBytes(DateTime date)
	{
		byte[] buff = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short) date.getYear())).copyTo(Array.boxing(buff), 0);
		Array.boxing(BitConverter.getBytesInt16((short) date.getMonth())).copyTo(Array.boxing(buff), 2);
		Array.boxing(BitConverter.getBytesInt16((short) date.getDay())).copyTo(Array.boxing(buff), 4);
		Array.boxing(BitConverter.getBytesInt16((short) date.getHour())).copyTo(Array.boxing(buff), 6);
		Array.boxing(BitConverter.getBytesInt16((short) date.getMinute())).copyTo(Array.boxing(buff), 8);
		Array.boxing(BitConverter.getBytesInt16((short) date.getSecond())).copyTo(Array.boxing(buff), 10);
		Array.boxing(BitConverter.getBytesInt16((short) date.getDayOfWeek())).copyTo(Array.boxing(buff), 12);
		return buff;
	}

	private void readRecords(Stream stream, boolean reset)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Both lists are replaced before reading, so a failure partway through leaves the records
		// read so far.
		this.records = new List();
		this.attachmentRecords = new List();
		BinaryStreamReader reader = new BinaryStreamReader(stream);
		long startingPos = stream.getPosition();
		boolean fileIsMsg = (header.readFrom(reader, reset));
		if (fileIsMsg)
		{
			// Blocks are read until peek reports the end of the stream.
			while (reader.peek() != -1)
				addRecord(new DataBlock(reader));
		}
		else
		{
			// No record signature: read the stream as separate parts instead
			stream.setPosition(startingPos);
			// A failed fallback throws InvalidOperationException, which the constructors catch and
			// log.
			if (!readOleAttachments(stream, reset))
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		// Reached only when one of the two paths completed.
		this.isValid = true;
	}

	private boolean readOleAttachments(Stream stream, boolean reset)
	{
		// With reset the stream is sought to 0, whatever position readRecords restored.
		if (reset)
			stream.seek(0L, 0);
		Dictionary sections = MimeParser.splitParts(stream);
		if (sections.size() > 0)
		{
			// Three message records are created and the first two become the header pair, so the
			// trailer holds four zero bytes and code page 0 is read from it later.
			DataBlock part1 = new DataBlock(561158, 1, BitConverter.getBytesInt32(65536));
			records.addItem(part1);
			DataBlock part2 = new DataBlock(430087, 1, BitConverter.getBytesInt32(0));
			records.addItem(part2);
			records.addItem(new DataBlock(491528, 1, textToBytes(StringDecoder.decode(new byte[]{}))));
			header.setRecords(part1, part2);
			int attachmentCount = 0;
			for (KeyValuePair section : (Iterable<KeyValuePair>) sections)
			{
				// The counter starts at 1 for the first part and is passed to each MapiAttachment;
				// a part whose key equals a fixed value gets an empty name.
				attachmentCount++;
				byte[] data = ((MemoryStream) section.getValue()).toArray();
				MapiAttachment mapiAttachment;
				if (StringHelper.areEqual((String) section.getKey(), StringDecoder.decode(new byte[]{})))
					mapiAttachment = new MapiAttachment(StringHelper.EMPTY, data, attachmentCount, 1, false, 0);
				else
					mapiAttachment = new MapiAttachment((String) section.getKey(), data, attachmentCount, 1, false, 0);
				attachmentRecords.addItem(createAttachmentRecord(mapiAttachment));
			}
			return true;
		}
		return false;
	}

	/**
	 * Holds the two blocks that follow the signature; both are written only when both are set.
	 */
	private static class RecordPair
	{
		private DataBlock header;
		private DataBlock trailer;

		DataBlock getTrailer()
		{
			return trailer;
		}

		/**
		 * Always returns true.
		 */
		final boolean setRecords(DataBlock header, DataBlock trailer)
		{
			this.header = header;
			this.trailer = trailer;
			return true;
		}


		/**
		 * Returns false when the first 32-bit value is not 574529400, with the stream already
		 * moved past it, so readRecords rewinds it. On a match the next 16-bit value is skipped
		 * and the two blocks are read.
		 */
		public boolean readFrom(BinaryStreamReader reader, boolean reset)
		{
			if (reset)
				reader.getStream().seek(0L, 0);
			if (reader.readInt32() != 574529400)
				return false;
			reader.readUInt16();
			this.header = new DataBlock(reader);
			this.trailer = new DataBlock(reader);
			return true;
		}


		public void writeTo(BinaryStreamWriter writer)
		{
			// Output always starts at position 0. A document built from a MapiMessage has neither
			// block set, so only the six signature bytes are written here.
			writer.seek(0, 0);
			writer.writeInt32(574529400);
			writer.writeUInt16(0);
			if (this.header != null && this.trailer != null)
			{
				this.header.writeTo(writer);
				this.trailer.writeTo(writer);
			}
		}
	}

	/**
	 * One keyword set shared by two lookups: positions 0 to 4 match storage keys in
	 * populateAttachments, and positions 5 to 12 match message classes in mapMessageClass.
	 */
	private static final KeywordSet keySwitch = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
			"", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
