/*
 * Wraps a MapiStoreReader to read messages, folders, attachments and recipients from a store and
 * to write them back. Results come as MapiMessage objects, as property trees written through a
 * MapiPropertyWriter, or as lazy enumerators over folder and message entries. The int-mode
 * constructor builds a new store with a fixed chain of init steps, and the other constructor only
 * opens a reader. Reading runs loadMessage, readProperties, buildNamedProperties and
 * normalizeBodyProperties, then adds recipients and attachments. The named-property fields build
 * up across those calls until reset2 clears them at the start of each loadMessage or writeMessage.
 * Many failure paths dispose the reader, which leaves storage null.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DisposeHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Owns the MapiStoreReader held in storage; dispose releases the reader and sets the field to
 * null.
 */
class MapiMessageStore implements IDisposable
{
	/**
	 * True after the creating constructor finishes its init chain; the opening constructor stores
	 * whatever flag the caller passes.
	 */
	private final boolean parsed;
	/**
	 * GUIDs of named properties whose propertyIndex is 3 or more, in first-seen order; a GUID's
	 * position plus 3 becomes its new propertyIndex in buildNamedProperties.
	 */
	private final IGenericList<PropertyGuid> namedPropertyKeys = new List<PropertyGuid>();

	/**
	 * Goes into every entry ID built with ByteArrays.createEntryId and into each MessageInfo; no
	 * constructor sets it, so it stays null until setEncryptionKey is called.
	 */
	private byte[] encryptionKey;

	/**
	 * Package-private so the nested enumerators can reach the reader as store.storage.
	 */
	MapiStoreReader storage;
	/**
	 * Running count of named properties remapped since the last reset2; property n gets tag id
	 * 32768 plus n, so the third one (n = 2) gets 32770.
	 */
	private int nextPropertyIndex;
	/**
	 * Every remapped named property since the last reset2, keyed by its new tag;
	 * getNamedPropertyMapping hands it to the mapping storage.
	 */
	private final MapiPropertyCollection namedProperties = new MapiPropertyCollection();

	/**
	 * Serialized name-index entries from earlier buildNamedProperties calls; each call puts this
	 * buffer first in its list, so entries build up instead of being replaced.
	 */
	private byte[] namesBuffer;
	/**
	 * String names stored as a 4-byte length followed by padded text; its length is the offset
	 * where the next string name will be placed.
	 */
	private byte[] stringsBuffer;



	/**
	 * Opens an existing store without building or checking anything; the parsed flag is stored
	 * exactly as passed.
	 */
	MapiMessageStore(Stream stream, boolean parsed)
	{
		storage = new MapiStoreReader(stream);
		this.parsed = parsed;
	}

	/**
	 * Builds a new store in the stream; each init step saves its nodes before the next one starts,
	 * and later steps use node ids written by earlier ones, such as 290 and 1549.
	 */
	MapiMessageStore(Stream stream, int outlookMode)
	{
		storage = new MapiStoreReader(stream, outlookMode);
		initRootFolders();
		initStorage();
		initDefaultProperties();
		initNamedProperties();
		initSearchFolders();
		// The root hierarchy and contents tables are prepared after the search folders exist and
		// before the special, calendar, contact and message folder nodes are written.
		storage.prepareRootHierarchy();
		storage.prepareRootContents();
		initSpecialFolders();
		initCalendarFolders();
		initContactFolders();
		initMessageFolders();
		// A single flush at the end persists the whole init chain; only then is the store marked
		// as parsed.
		storage.flush();
		parsed = true;
	}

	/**
	 * Format code of the reader; getSpecialFolder resolves folders differently for 0 and 1 and
	 * returns null for any other value.
	 */
	final int getFormat()
	{
		return storage.getFormat();
	}

	/**
	 * Revision code; 0 selects the offset-1 body tags and the version value 265849, and any other
	 * value selects 134777.
	 */
	final int getRevision()
	{
		return storage.getRevision();
	}

	final boolean isParsed()
	{
		return parsed;
	}

	final byte[] getEncryptionKey()
	{
		return encryptionKey;
	}

	final void setEncryptionKey(byte[] value)
	{
		encryptionKey = value;
	}

	final long getSize()
	{
		return storage.getSize();
	}

	final MapiStoreReader getStorage()
	{
		return storage;
	}

	/**
	 * Resolves the message node's subnode entry, then reads every attachment, turning embedded
	 * messages and object data into their own property types.
	 */
	final MapiAttachmentCollection getAttachments(DirectoryEntry entryId)
	{
		TaggedValue attachId = storage.getSubnodeEntry(entryId);
		return readAttachments(attachId);
	}

	/**
	 * Enumerates the records of node 33, which initDefaultProperties and saveSearchProperties
	 * write store-level properties to.
	 */
	final IGenericEnumerator<MapiPropertyRecord> getRootEntries()
	{
		try
		{
			return storage.getEntries(33L, true);
		}
		catch (InvalidOperationException e)
		{
			// Both exception types close the store before being rethrown as
			// InvalidOperationException with the cause attached.
			closeOnError();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
		catch (ArgumentException e)
		{
			closeOnError();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	/**
	 * Clears every piece of named-property state, so that tags and name buffers of one message are
	 * not carried into the next; loadMessage and writeMessage call it first.
	 */
	private void reset2()
	{
		nextPropertyIndex = 0;
		namedProperties.clear();
		namedPropertyKeys.clear();
		namesBuffer = null;
		stringsBuffer = null;
	}

	/**
	 * loadMessage resets the named state and reads the message properties; reading attachments
	 * then runs readProperties on each attachment, so the mapping attached at the end also covers
	 * their named properties.
	 */
	final MapiMessage getMessage(long entryId)
	{
		MapiMessage message = loadMessage(entryId);

		try
		{
			readRecipientsById(entryId, message);
			readAttachmentsById(entryId, message);

			// The mapping is attached only when at least one named property was remapped during
			// this load.
			if (namedProperties.size() != 0)
			{
				message.setNamedPropertyMapping(getNamedPropertyMapping());
			}

			return message;
		}
		catch (ArgumentException e)
		{
			// Failures are rewrapped here, but unlike most other readers the storage is left open.
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
		catch (InvalidOperationException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);

		}
	}

	/**
	 * Reads one message's properties into a MapiMessage without its recipients or attachments,
	 * which getMessage adds.
	 */
	final MapiMessage loadMessage(long entryId)
	{
		// Only the low 32 bits are checked: 4294967296 (0x100000000) is nonzero but masks to 0 and
		// is rejected.
		if ((entryId & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Must come before reading, because buildNamedProperties numbers new tags from the counter
		// this resets.
		reset2();

		try
		{

			return buildMessage(storage.getEntries(entryId, true));
		}
		catch (ArgumentException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
		catch (InvalidOperationException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	/**
	 * Writes one message as a property tree: plain records and body variants, a version value,
	 * named properties, recipient and attachment subfolders, then the property stream, an end
	 * marker and finally the named-property mapping.
	 */
	final void writeMessage(long entryId, Stream stream)
	{
		try
		{
			if ((entryId & 0xffffffffL) == 0)
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}

			// flatEntries collects the named-property records (readEntries takes it as its props
			// argument), while propCollection records each property the writer emits for the final
			// property stream.
			MapiPropertyCollection flatEntries = new MapiPropertyCollection();
			MapiPropertyCollection propCollection = new MapiPropertyCollection();
			MapiPropertyWriter writer = new MapiPropertyWriter(stream);

			reset2();

			// Entries must be read before any derived value is written, since the tag checks below
			// look at what readEntries already put into propCollection.
			readEntries(storage.getEntries(entryId, true), flatEntries, propCollection, writer, writer.getRootNode());

			// The version value depends on revision: 265849 for revision 0, 134777 otherwise,
			// written as 8 bytes.
			writer.writeTaggedProperty(873267203L, BitConverter.getBytesInt64(getRevision() == 0 ? 265849L : 134777L), writer.getRootNode(),
					propCollection);

			// When tag 269025538 was already written, tag 236912651 is written as 1; otherwise
			// normalizeBodyProperties may derive 269025538 from other body tags, and then it is
			// streamed.
			if (propCollection.get_Item(269025538L) != null)
			{
				writer.writeTaggedProperty(236912651L, BitConverter.getBytesInt64(1L), writer.getRootNode(),
						propCollection);
			}
			else
			{
				// Any other tags the normalization adds remain in propCollection, so they reach
				// the property stream even though only 269025538 is streamed here.
				normalizeBodyProperties(propCollection);
				MapiProperty htmlBodyProp = propCollection.get_Item(269025538L);

				if (htmlBodyProp != null)
				{
					writer.writeStreamedProperty(269025538L, htmlBodyProp.getData(), writer.getRootNode());
				}
			}

			//write named properties
			for (MapiProperty currentProperty : buildNamedProperties(flatEntries).getValues())
			{
				// Entries with data type 4354 are converted first and skipped when conversion
				// yields null; the rest are written only when they carry data.
				MapiNamedProperty prop = (MapiNamedProperty)currentProperty;
				if (prop.getDataType() == 4354)
				{
					MapiProperty converted = ByteArrays.convertMultiValueProperty(prop.getTag(), prop.getData());
					if (converted == null)
					{
						continue;
					}
					writer.writePropertyWithEntries(converted, writer.getRootNode(), propCollection);
				}
				else if (prop.getData() != null)
				{
					writer.writeTaggedProperty(prop.getTag(), prop.getData(), writer.getRootNode(), propCollection);
				}
			}

			//write recipients and attachments
			int recipIndex = writeRecipientsById(entryId, writer);
			int attachIndex = writeAttachmentsById(entryId, writer);

			MapiMessagePropertyStream propertyStream = new MapiMessagePropertyStream(propCollection);

			// The recipient and attachment counts returned above go into the property stream saved
			// here.
			writer.writeStreamProperty(propertyStream.save(recipIndex, attachIndex).toArray(), writer.getRootNode());

			// The end marker goes before the mapping, which is written under the end-marker name.
			writer.writeEndMarker();

			// The mapping includes named properties remapped while writing attachments and
			// embedded messages, because those paths also call buildNamedProperties.
			for (MapiProperty prop : (IGenericCollection<MapiProperty>) getNamedPropertyMapping().getProperties().getValues())
			{
				if (prop.getData() != null)
				{
					writer.writeProperty(prop, MapiPropertyWriter.endMarkerName);
				}
			}

			writer.finish();
		}
		catch (InvalidOperationException e)
		{
			// InvalidOperationException is rethrown unchanged after closing; ArgumentException is
			// wrapped after closing.
			closeOnError();
			throw e;
		}
		catch (ArgumentException e)
		{
			closeOnError();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	/**
	 * Returns the raw record enumerator for a node; a failure is rethrown without its cause and
	 * the store stays open.
	 */
	final IGenericEnumerator<MapiPropertyRecord> getMessageEntries(DirectoryEntry entryId)
	{
		try
		{

			return storage.getEntries(entryId.getId(), true);
		}
		catch (InvalidOperationException e)
		{
			// The new exception carries no cause, so the original stack trace is not kept.
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Returns a FolderInfo for a special-folder id, or null when it can't be resolved or the
	 * format is neither 0 nor 1.
	 */
	final FolderInfo getSpecialFolder(int id, MapiPropertyCollection props)
	{
		// Format 0 resolves ids through getSpecialFolderId, from the given props or from node 290.
		if (getFormat() == 0)
		{
			DirectoryEntry entryId = getSpecialFolderId(id, props);
			return entryId == null ? null : new FolderInfo(entryId, this);
		}

		// Format 1 maps ids 0 to 3 to the fixed nodes 8578, 8546, 8610 and 8642; ids 4 to 9 are
		// looked up by entry ID.
		if (getFormat() == 1)
		{
			switch (id)
			{
				case 0:
					return new FolderInfo(new DirectoryEntry(8578L), this);
				case 1:
					return new FolderInfo(new DirectoryEntry(8546L), this);
				case 2:
					return new FolderInfo(new DirectoryEntry(8610L), this);
				case 3:
					return new FolderInfo(new DirectoryEntry(8642L), this);
			}

			// For example, id 5 reads tag 919666946 from node 8578, then scans the folders under
			// node 8514 for a matching UID.
			byte[] folderId = getSpecialFolderEntryId(id);
			return folderId != null ? findFolderByEntryId(folderId) : null;
		}

		return null;
	}

	/**
	 * Drains the lazy FolderInfoEnumerator into a collection; any failure during enumeration
	 * disposes the store.
	 */
	final FolderInfoCollection listSubFolders(DirectoryEntry folderId, MailQuery query, int type)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FolderInfoCollection list = new FolderInfoCollection();

		try
		{
			// The query filter is applied inside the enumerator's hasNext, so only matching
			// folders reach the list.
			for (FolderInfo folderInfo : enumerateFolders2(folderId, query, type))
			{
				list.addItem(folderInfo);
			}

			return list;
		}
		catch (InvalidOperationException e)
		{
			// The store is disposed before rethrowing, so this instance's storage is null
			// afterwards.
			dispose();
			throw e;
		}
		catch (ArgumentException e)
		{
			dispose();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	final MessageInfoCollection listMessages(DirectoryEntry folderId, int type)
	{
		// Start 0, count -1 and no query are passed on unchanged to the reader's contents lookup.
		return listMessagesRange(folderId, 0, -1, null, type);
	}

	/**
	 * type is a bit mask: bit 1 lists entries of content type 1, and bit 2 adds type 2 entries,
	 * but only for a folder whose DirectoryEntry type is 2.
	 */
	final MessageInfoCollection listMessagesRange(DirectoryEntry folderId, int start, int count, MailQuery query, int type)
	{
		MessageInfoCollection list = new MessageInfoCollection();

		try
		{
			// For example, type 3 on a folder of type 2 lists both groups one after the other;
			// type 2 on a folder of another type lists nothing.
			if ((type & 1) == 1)
			{
				for (MessageInfo messageInfo : enumerateMessagesRange(folderId, start, count, query, 1))
				{
					list.addItem(messageInfo);
				}
			}

			if ((type & 2) == 2 && folderId.getType() == 2)
			{
				for (MessageInfo messageInfo : enumerateMessagesRange(folderId, start, count, query, 2))
				{
					list.addItem(messageInfo);
				}
			}
		}
		catch (FileCorruptedException e)
		{
			// Caught before the general handlers so it propagates as is and does not close the
			// store.
			throw e;
		}
		catch (InvalidOperationException e)
		{
			// Closes the store and rethrows the same exception.
			closeOnError();
			throw e;
		}
		catch (ArgumentException e)
		{
			// ArgumentException disposes the store and is rewrapped with its cause.
			dispose();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}

		return list;
	}

	/**
	 * Eagerly builds a MessageInfo for each message entry of the folder, using the store's
	 * encryption key.
	 */
	final MessageInfoCollection getMessageInfos(DirectoryEntry folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MessageInfoCollection list = new MessageInfoCollection();

		// Unlike enumerateMessages, this reads every entry's full records up front.
		for (DirectoryEntry entry : storage.listMessageEntries(folderId))
		{
			MessageInfo msgInfo;
			try
			{
				IGenericEnumerator<MapiPropertyRecord> entries = storage.getEntries(entry.getId(), true);
				msgInfo = new MessageInfo(entries, entry, folderId, encryptionKey);
			}
			catch (RuntimeException ex)
			{
				// unreadable messages are skipped
				continue;
			}

			// Only entries that were read without an exception are added to the list.
			list.addItem(msgInfo);

			// Stops after 50 items when EvaluationLimits reports state 0; otherwise every readable
			// entry is listed.
			if (list.size() == 50 && EvaluationLimits.getLicenseState() == 0)
			{
				break;
			}
		}

		return list;
	}

	/**
	 * Reads a single property straight from the node; returns null when the reader finds no data.
	 */
	final MapiProperty getProperty(long targetId, long propName)
	{
		byte[] data = storage.readProperty(targetId, propName);

		return data != null ? new MapiProperty(propName, data) : null;
	}

	/**
	 * Builds a path by walking up through parent folders, adding each parent's name to currentName
	 * with a format string until a top node is reached.
	 */
	final String getFolderPath(DirectoryEntry folderId, String currentName)
	{
		// In format 0, node 32802 (the node initMessageFolders writes) ends the walk without
		// adding its own name.
		if (storage.getFormat() == 0 && (folderId.getId() & 0xffffffffL) == 32802L)
		{
			return currentName;
		}

		DirectoryEntry parentId = storage.findParent(folderId.getId());
		if (parentId != null)
		{
			// A folder that is its own parent counts as the top and ends the recursion.
			if (folderId.getId() == parentId.getId())
			{
				return currentName;
			}

			// Only parents of type 2 add a name; any other parent falls through to the exception
			// below.
			if (parentId.getType() == 2)
			{
				// The name tag depends on revision: 805371935 for revision 0, 805371934 otherwise.
				long nameTag = getRevision() == 0 ? 805371935L : 805371934L;
				MapiProperty parentFolderNameProp = getProperty(parentId.getId(), nameTag);
				// A missing name yields a data-less property under the same tag instead of a
				// failure.
				if (parentFolderNameProp == null)
				{
					parentFolderNameProp = new MapiProperty(nameTag);
				}
				return getFolderPath(parentId, StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { parentFolderNameProp.getString(), currentName }));
			}
		}

		// Reached when there is no parent or the parent's type isn't 2.
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Climbs the parent chain recursively: false once a node is its own parent, true when the
	 * direct parent is the ancestor.
	 */
	final boolean isSubfolderOf(DirectoryEntry ancestor, DirectoryEntry child)
	{
		DirectoryEntry directParent = storage.findParent(child.getId());
		// The top of the chain is detected by findParent returning the node itself.
		if (directParent.getId() == child.getId())
		{
			return false;
		}
		else if (ancestor.getId() == directParent.getId())
		{
			return true;
		}
		else
		{
			// The parent is wrapped in a FolderInfo only to obtain its DirectoryEntry for the next
			// step up.
			return isSubfolderOf(ancestor, new FolderInfo(directParent, this).getDirectoryEntry());
		}
	}

	final DirectoryEntry getParentId(long entryId)
	{
		DirectoryEntry parent = storage.findParent(entryId);
		return parent;
	}

	/**
	 * Returns a lazy enumerator; hierarchy entries become FolderInfo objects only as hasNext is
	 * called and are filtered by the query, if one is given.
	 */
	final IGenericEnumerable<FolderInfo> enumerateFolders2(DirectoryEntry folderId, MailQuery query, int type)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// type is passed on unchanged to the reader's hierarchy lookup.
		IGenericEnumerator enumerator = storage.getHierarchyEntries(folderId, type);
		return new FolderInfoEnumerator(enumerator, this, query);
	}

	final IGenericEnumerable<MessageInfo> enumerateMessages(DirectoryEntry folderId)
	{
		return enumerateMessagesRange(folderId, 0, -1, null, 1);
	}

	/**
	 * Lazy counterpart of listMessagesRange for a single content type; the encryption key is
	 * captured when the enumerator is built.
	 */
	final IGenericEnumerable<MessageInfo> enumerateMessagesRange(DirectoryEntry folderId, int start, int count, MailQuery query,
			int type)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// start and count go to the reader unchanged; the query is applied per item in
		// MessageInfoEnumerator.
		IGenericEnumerator enumerator = storage.getContentsEntries(folderId, start, count, type);
		return new MessageInfoEnumerator(folderId, enumerator, encryptionKey, query, this);
	}

	/**
	 * Yields MessageObject values assembled from raw object properties, without building a
	 * MapiMessage.
	 */
	final IGenericEnumerable<MessageObject> enumerateMessageObjects(DirectoryEntry folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// All message ids of the folder are requested by passing -1.
		IGenericEnumerator enumerator = storage.getMessageIds(folderId, -1);
		return new MessageObjectEnumerator(enumerator, this);
	}

	final IGenericEnumerable<MapiMessage> enumerateMapiMessages(DirectoryEntry folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator enumerator = storage.getMessageIds(folderId, -1);
		return new MapiMessageEnumerator(enumerator, this);
	}

	/**
	 * Yields each message's entry ID as a hex string built with the store's encryption key.
	 */
	final IGenericEnumerable<String> enumerateMessageEntryIds(DirectoryEntry folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator enumerator = storage.getMessageIds(folderId, -1);
		// The key is read once in the EntryIdEnumerator constructor.
		return new EntryIdEnumerator(enumerator, this);
	}

	final void deleteMessage(DirectoryEntry entryId)
	{
		storage.deleteMessage(entryId);
	}

	final void deleteFolder(DirectoryEntry entryId)
	{
		storage.deleteFolder(entryId);
	}

	final void writeFolderProperties(DirectoryEntry entryId, MapiPropertyCollection props)
	{
		storage.writeFolderProperties(entryId, props);
	}

	/**
	 * Writes the folder's own properties, then updates its row in the parent's hierarchy table
	 * with the same collection.
	 */
	final void writeFolderPropertiesWithParent(DirectoryEntry entryId, MapiPropertyCollection props)
	{
		writeFolderProperties(entryId, props);
		DirectoryEntry parentId = this.getParentId(entryId.getId());
		IGenericList list = new List<Long>();
		list.addItem(entryId.getId());
		// The one-item list holds the folder id as a Long, which is what writeHierarchyRows
		// receives.
		storage.writeHierarchyRows(parentId, list, props);
	}

	/**
	 * Copies a message's properties from another store into the destination node, then adds a
	 * contents row for it so it shows up in the destination's listing.
	 */
	final MapiPropertyCollection copyProperties(MapiMessageStore sourceMessageStore, long storeSourceId,
			DirectoryEntry entryDestId)
	{
		MapiPropertyCollection properties = storage.copyProperties(sourceMessageStore, storeSourceId, entryDestId);
		storage.addContentsRow(entryDestId, properties);

		return properties;
	}

	/**
	 * Stores a MapiMessage in a folder and returns its entry ID built with the encryption key.
	 */
	final byte[] serializeMessage(DirectoryEntry folderId, MapiMessage data)
	{
		// A message that reports its store isn't Unicode-ok is converted first; otherwise the same
		// object is used.
		MapiMessage messageData = !data.isStoreUnicodeOk() ? data.toUnicodeFormat() : data;

		MapiPropertyCollection headerData = ByteArrays.getHeaderProperties(messageData);
		DirectoryEntry messageStoreId =
				storage.createMessage(folderId, headerData, messageData.getAttachments(), messageData.getRecipients());

		// The contents row uses the same header properties as the message node, so listings show
		// what was stored.
		storage.addContentsRow(folderId, headerData);

		return ByteArrays.createEntryId(messageStoreId, encryptionKey);
	}

	/**
	 * Creates the folder node, adds a row to the parent's hierarchy table, and commits at once
	 * (header update, then flush).
	 */
	final DirectoryEntry createFolder(DirectoryEntry parentId, MapiPropertyCollection properties)
	{
		DirectoryEntry entryId = storage.createFolder(parentId, properties);

		storage.addHierarchyRow(parentId, properties);
		commit();

		return entryId;
	}

	/**
	 * Creates a folder and, when propTagName is nonzero, stores the new folder's entry ID under
	 * that tag so it can later be found as a special folder.
	 */
	final DirectoryEntry createFolderWithProperty(DirectoryEntry parentId, MapiPropertyCollection properties,
			long propTagName, MessageStore messageStore)
	{
		DirectoryEntry entryId = this.createFolder(parentId, properties);

		// With tag 0 nothing records the entry ID; the folder is registered with the reader
		// instead.
		if (propTagName != 0)
		{
			byte[] messageStoreBytes = ByteArrays.createEntryId(entryId, encryptionKey);
			MapiProperty messageStoreProperty = new MapiProperty(propTagName, messageStoreBytes);

			// These two tags are stored on the MessageStore object; getSpecialFolderId reads
			// 904003842 and 904134914 for ids 2 and 3.
			if (propTagName == 904003842L || propTagName == 904134914L)
			{
				messageStore.setProperty(messageStoreProperty);
			}
			else
			{
				// Any other tag goes onto node 290, where getSpecialFolderId looks for ids 4 to 9.
				FolderInfo rootFolderUser = new FolderInfo(new DirectoryEntry(290L), this);
				MapiPropertyCollection collection = new MapiPropertyCollection();

				rootFolderUser.getProperties().add(propTagName, messageStoreProperty);
				collection.add(propTagName, messageStoreProperty);

				// The user root folder receives only the tag property, because the empty 805371935
				// entry is added to collection afterwards and so reaches node 290 alone.
				DirectoryEntry userRootEntryId = getSpecialFolderId(0, messageStore.getProperties());
				if (userRootEntryId != null)
				{
					FolderInfo userRootFolder = new FolderInfo(userRootEntryId, this);
					userRootFolder.getProperties().add(propTagName, messageStoreProperty);
					this.writeFolderProperties(userRootFolder.getDirectoryEntry(), collection);
				}

				// Node 290 gets an empty 805371935 only when it has none, so an existing value is
				// kept.
				if (!rootFolderUser.getProperties().containsKey(805371935L))
				{
					MapiProperty subjectProp = new MapiProperty(805371935L, new byte[0]);
					rootFolderUser.getProperties().add(subjectProp.getTag(), subjectProp);
					collection.add(subjectProp.getTag(), subjectProp);
				}

				this.writeFolderProperties(rootFolderUser.getDirectoryEntry(), collection);
			}
		}
		else
		{
			// The second argument is true here, while initRootFolders passes false for its null
			// entry.
			storage.registerFolder(entryId, true);
		}

		return entryId;
	}

	final void updateProperties(DirectoryEntry entryId, MapiPropertyCollection properties)
	{
		storage.updateProperties(entryId, properties);
	}

	/**
	 * Links a child to its parent through tag 1743912963, the same tag the search-folder property
	 * builders fill with a fixed node id.
	 */
	final void setParentProperty(DirectoryEntry childId, MapiPropertyCollection props, DirectoryEntry parentId)
	{
		// An existing value is kept; otherwise the low 32 bits of the parent id are stored, e.g.
		// 0x100008022 gives 32802.
		if (!props.containsKey(1743912963L))
		{
			props.add(1743912963L,
					MapiProperty.createMapiPropertyFromLong(1743912963L, parentId.getId() & 0xffffffffL));
		}

		storage.updateMessageProperties(childId, props);
	}

	final void addChildFolders(DirectoryEntry parentId, IGenericList<DirectoryEntry> folders)
	{
		storage.addChildFolders(parentId, folders);
	}

	/**
	 * Wraps a single folder in a list so the reader's batch method can be used.
	 */
	final void addChildFolder(DirectoryEntry parentId, DirectoryEntry item)
	{
		IGenericList list = new List<DirectoryEntry>();
		list.addItem(item);

		storage.addChildFolders(parentId, list);
	}

	final boolean removeChildFolders(DirectoryEntry parentId, IGenericList<DirectoryEntry> folders)
	{
		return storage.removeChildFolders(parentId, folders);
	}

	/**
	 * The boolean result of the batch removal is not returned here.
	 */
	final void removeChildFolder(DirectoryEntry parentId, DirectoryEntry item)
	{
		IGenericList list = new List<DirectoryEntry>();
		list.addItem(item);

		storage.removeChildFolders(parentId, list);
	}

	final void updateMessageList(DirectoryEntry entryId, IGenericList<Long> messageStoreIds,
			MapiPropertyCollection props)
	{
		storage.writeContentsRows(entryId, messageStoreIds, props);
	}

	final void moveFolder(DirectoryEntry sourceId, DirectoryEntry destId)
	{
		storage.moveFolder(sourceId, destId);
	}

	final void moveMessage(DirectoryEntry sourceId, DirectoryEntry destId)
	{
		storage.moveMessage(sourceId, destId);
	}

	final void clearFolder(DirectoryEntry folderId)
	{
		storage.clearFolder(folderId);
	}

	final void purgeFolder(DirectoryEntry folderId)
	{
		storage.purgeFolder(folderId);
	}

	final void saveRootProperties(MapiPropertyCollection properties)
	{
		storage.saveRootProperties(properties);
	}

	/**
	 * Writes the properties to node 33, saves the search state and commits, so the change is
	 * persisted at once.
	 */
	final void saveSearchProperties(MapiPropertyCollection props)
	{
		writeFolderProperties(new DirectoryEntry(33L), props);
		storage.saveSearchState();
		this.commit();
	}

	final void setStorageName(String name)
	{
		storage.setName(name);
	}

	/**
	 * The header is updated before the flush so that the flushed data includes the new header.
	 */
	final void commit()
	{
		storage.updateHeader();
		storage.flush();
	}

	/**
	 * Closing on error is the same as a full dispose.
	 */
	final void closeOnError()
	{
		dispose();
	}

	/**
	 * After this, storage is null; a second call finds null and skips disposing the reader.
	 */
	public final void dispose()
	{
		releaseStorage(true);

		DisposeHelper.suppressFinalize(this);
	}

	/**
	 * With disposing false the reader is only dropped, not disposed.
	 */
	protected final void releaseStorage(boolean disposing)
	{
		if (disposing && storage != null)
		{
			storage.dispose();
		}

		storage = null;
	}

	/**
	 * Resolves a special-folder id for format 0: id 0 is the reader's root, 1 to 3 come from the
	 * given props, 4 to 9 from node 290, 10 gives null and any other id throws.
	 */
	private DirectoryEntry getSpecialFolderId(int id, MapiPropertyCollection props)
	{
		MapiProperty prop = null;
		switch (id)
		{
			// The root id needs no property lookup and returns straight away.
			case 0:
				return storage.getRootFolderId();

			case 1:
				prop = props.get_Item(904069378L);

				break;

			case 2:
				prop = props.get_Item(904003842L);
				break;

			case 3:
				prop = props.get_Item(904134914L);
				break;

			// Each of the cases 4 to 9 re-reads node 290's properties through a fresh FolderInfo.
			case 4:
				prop = new FolderInfo(new DirectoryEntry(290L), this).getProperties()
						.get_Item(919601410L);
				break;

			case 5:
				prop = new FolderInfo(new DirectoryEntry(290L), this).getProperties()
						.get_Item(919666946L);
				break;

			case 6:
				prop = new FolderInfo(new DirectoryEntry(290L), this).getProperties()
						.get_Item(920060162L);
				break;

			case 7:
				prop = new FolderInfo(new DirectoryEntry(290L), this).getProperties()
						.get_Item(919732482L);
				break;

			case 8:
				prop = new FolderInfo(new DirectoryEntry(290L), this).getProperties()
						.get_Item(919798018L);
				break;

			case 9:
				prop = new FolderInfo(new DirectoryEntry(290L), this).getProperties()
						.get_Item(919863554L);
				break;

			case 10:
				// Id 10 is accepted but never resolves to a folder.
				return null;

			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		// The property's bytes are parsed as an entry ID into a node id; a missing property yields
		// null.
		return prop != null ? new DirectoryEntry(ByteArrays.parseEntryId(prop.getData())) : null;
	}

	/**
	 * Reads the same tags as ids 4 to 9 of getSpecialFolderId, but from node 8578, and returns the
	 * raw entry-ID bytes; ids 0 to 3 throw here, so getSpecialFolder handles them first.
	 */
	private byte[] getSpecialFolderEntryId(int id)
	{
		MapiProperty prop = null;

		FolderInfo rootFolderUser = new FolderInfo(new DirectoryEntry(8578L), this);
		switch (id)
		{
			case 4:
				prop = rootFolderUser.getProperties().get_Item(919601410L);
				break;

			case 5:
				prop = rootFolderUser.getProperties().get_Item(919666946L);
				break;

			case 6:
				prop = rootFolderUser.getProperties().get_Item(920060162L);
				break;

			case 7:
				prop = rootFolderUser.getProperties().get_Item(919732482L);
				break;

			case 8:
				prop = rootFolderUser.getProperties().get_Item(919798018L);
				break;

			case 9:
				prop = rootFolderUser.getProperties().get_Item(919863554L);
				break;

			case 10:
				return null;

			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return prop != null ? prop.getData() : null;

	}

	/**
	 * Finds the folder whose stored UID matches the one inside an entry ID, or returns null when
	 * none does.
	 */
	private FolderInfo findFolderByEntryId(byte[] folderId)
	{
		// The entry ID must hold at least 46 bytes, because 8 bytes are read from offset 38.
		long providedUid = BitConverter.toInt64(folderId, 38);

		// Only the folders returned by enumerateFolders on node 8514 are compared, and the first
		// match wins.
		FolderInfo rootFolder = new FolderInfo(new DirectoryEntry(8514L), this);

		for (FolderInfo folder : rootFolder.enumerateFolders())
		{
			FolderInfo subFolder = new FolderInfo(folder.getDirectoryEntry(), this);
			long folderUid = 0;

			// Folders without tag 1744044052 are passed over.
			if (subFolder.getProperties().containsKey(1744044052L))
			{
				folderUid = subFolder.getProperties().get_Item(1744044052L).getLong();
				folderUid = (folderUid >> 16) & 0xffffffffffffL; // Take only lower 6 bytes

				// For example, a stored 0x1122334455667788 shifts and masks to 0x112233445566,
				// which matches only if the 8 bytes at offset 38 read as that value, top two bytes
				// zero.
				if (providedUid == folderUid)
				{
					return subFolder;
				}
			}
		}
		return null;
	}

	/**
	 * Sorts records for writing: null or data-less records are skipped, named records go into
	 * props for later remapping, body records go through writeBodyEntry, and all others are
	 * written as they are.
	 */
	private void readEntries(IGenericEnumerator<MapiPropertyRecord> enumerator, MapiPropertyCollection props,
			MapiPropertyCollection flatEntries, MapiPropertyWriter writer, MessageFolder target)
	{
		while (enumerator.hasNext())
		{
			MapiPropertyRecord entry = enumerator.next();
			if (entry == null || entry.getData() == null)
			{
				continue;
			}

			// Named records are held back, not written, because buildNamedProperties must give
			// them new tags first.
			if (AttachmentFormatHelper.isNamedPropertyTag(entry.getTag()))
			{
				props.add(entry.getTag(), entry.toDefaultProperty());
				continue;
			}

			// Tags 3604510 and 3604511 hold encoded bodies that writeBodyEntry splits into several
			// body tags.
			if (entry.getTag() == 3604510L || entry.getTag() == 3604511L)
			{
				writeBodyEntry(entry, target, flatEntries, writer);
			}
			else
			{
				writer.writeRecordProperty(entry, target, flatEntries);
			}
		}
	}

	/**
	 * Writes an embedded message found inside an attachment as a nested property tree under
	 * target, following the same order as writeMessage but without body normalization or
	 * multi-value conversion.
	 */
	private void writeEmbeddedMessage(TaggedValue entryId, DirectoryEntry attachId, MapiPropertyWriter writer,
			MessageFolder target)
	{
		MapiPropertyCollection props = new MapiPropertyCollection();
		MapiPropertyCollection flatEntries = new MapiPropertyCollection();

		// Each TaggedValue is passed as a copy, and the one handed in is not changed.
		IGenericEnumerator<MapiPropertyRecord> enumerator = storage.getAttachmentEntries(entryId.copy(), attachId);
		readEntries(enumerator, props, flatEntries, writer, target);

		// Same version rule as writeMessage: 265849 for revision 0, otherwise 134777.
		writer.writeTaggedProperty(873267203L, BitConverter.getBytesInt64(getRevision() == 0 ? 265849L : 134777L), target, flatEntries);

		// Tag 236912651 is written as 1 only when tag 269025538 was written by readEntries.
		if (flatEntries.get_Item(269025538L) != null)
		{
			writer.writeTaggedProperty(236912651L, BitConverter.getBytesInt64(1L), target, flatEntries);
		}

		//write named properties
		for (MapiProperty currentProperty : buildNamedProperties(props).getValues())
		{
			// Only named properties that carry data are written; no type-4354 conversion happens
			// here.
			MapiNamedProperty prop = (MapiNamedProperty)currentProperty;
			if (prop.getData() != null)
			{
				writer.writeTaggedProperty(prop.getTag(), prop.getData(), target, flatEntries);
			}
		}

		// Recipients and attachments of the embedded message are found under its own attachment
		// entry, not the outer message's.
		TaggedValue msgEntry = storage.getAttachmentEntry(entryId.copy(), attachId).copy();

		// Nested recipients and attachments go under target, so their subfolders are nested inside
		// the embedded message's folder.
		int recipIndex = writeRecipients(msgEntry.copy(), writer, target);
		int attachIndex = writeAttachments(msgEntry.copy(), writer, target);

		MapiMessagePropertyStream propertyStream = new MapiMessagePropertyStream(flatEntries);
		byte[] streamData = propertyStream.save(recipIndex, attachIndex).toArray();
		// For a 100-byte stream, bytes 0 to 23 and 32 to 99 are kept, giving 92 bytes.
		byte[] data = new byte[streamData.length - 8];

		// copy the stream without the 8 bytes at offset 24
		ArrayCopyUtil.copy(Array.boxing(streamData), 0, Array.boxing(data), 0, 24);
		ArrayCopyUtil.copy(Array.boxing(streamData), 32, Array.boxing(data), 24, streamData.length - 32);
		writer.writeStreamProperty(data, target);
	}

	/**
	 * Remaps named properties into this store's tag sequence, using the name-to-id records of node
	 * 97; any RuntimeException yields an empty collection, so named properties are then silently
	 * dropped.
	 */
	private MapiPropertyCollection buildNamedProperties(MapiPropertyCollection props)
	{
		try
		{
			MapiPropertyCollection list = new MapiPropertyCollection();
			PropertyGuid guid = new PropertyGuid();

			// Node 97 holds the GUID buffer, the name index and the string-name buffer that are
			// read below.
			IGenericEnumerator<MapiPropertyRecord> enumerator = storage.getEntries(97L, true);

			byte[] nameIndex = null;
			byte[] guidBuffer = null;
			byte[] nameBuffer = null;
			int padSize = 0;

			while (enumerator.hasNext())
			{
				// Each record's type tells what the following record holds: type 2 gives the GUID
				// buffer, 3 the index, 4 the string names.
				switch (((MapiPropertyRecord)enumerator.next()).getType())
				{
				case 2:
					guidBuffer = ((MapiPropertyRecord)enumerator.next()).getData();
					break;
				case 3:
					nameIndex = ((MapiPropertyRecord)enumerator.next()).getData();
					break;
				case 4:
					nameBuffer = ((MapiPropertyRecord)enumerator.next()).getData();
					break;
				}
			}

			// A missing index or GUID buffer throws, and the catch below turns that into an empty
			// result.
			if (nameIndex == null)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
			if (guidBuffer == null)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			// property names
			List<byte[]> intNames = new List<byte[]>();
			// Starting each list with the previous buffer lets entries from earlier calls build
			// up; a null first item is what ByteUtils.concat gets when nothing was stored yet.
			intNames.addItem(namesBuffer);

			// property names dictionary
			List<byte[]> strNames = new List<byte[]>();
			strNames.addItem(stringsBuffer);

			// New string offsets begin at the end of the existing strings buffer, so offsets
			// written earlier stay valid.
			int bufferOffset = stringsBuffer == null ? 0 : stringsBuffer.length;

			for (MapiProperty currentProp : props.getValues())
			{
				MapiNamedProperty nameProp = new MapiNamedProperty();

				// The index holds 8 bytes per property; tag 0x80050003 gives (0x8005 - 0x8000) * 8
				// = 40.
				int offset = (int)((currentProp.getTag() >> 16) - 32768L) * 8;
				if (offset >= nameIndex.length)
				{
					// A property beyond the index ends the whole loop, so later properties are not
					// remapped.
					break;
				}

				nameProp.readFromBytes(nameIndex, offset);

				// Indexes 1 and 2 use a fixed GUID built from a constant string instead of
				// guidBuffer.
				if (nameProp.propertyIndex == 1 || nameProp.propertyIndex == 2)
				{
					guid = new PropertyGuid(StringDecoder.decode(new byte[]{}));
				}
				else if (nameProp.propertyIndex >= 3)
				{
					// An index of 3 or more reads 16 bytes at (index - 3) * 16, so index 5 reads
					// bytes 32 to 47.
					byte[] guidBytes = new byte[16];
					Array.copy(Array.boxing(guidBuffer), (nameProp.propertyIndex - 3) * 16, Array.boxing(guidBytes), 0, guidBytes.length);
					guid = new PropertyGuid(guidBytes);

					if (!this.namedPropertyKeys.containsItem(guid.copy()))
					{
						this.namedPropertyKeys.addItem(guid.copy());
					}

					// Renumbered by first appearance: if index 5's GUID is the first new one seen,
					// it becomes index 3.
					nameProp.propertyIndex = this.namedPropertyKeys.indexOfItem(guid.copy()) + 3;
				}

				// The entry's propertyType field receives the running counter, which also decides
				// the new tag below.
				nameProp.propertyType = nextPropertyIndex;

				String propertyName;

				// Kind 0 turns the numeric id into the name; other kinds read a string from
				// nameBuffer.
				if (nameProp.getKind() == 0)
				{
					propertyName = StringFormatUtil.format(nameProp.propertyId, "");
				}
				else
				{
					if (nameBuffer == null)
					{
						throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
					}

					// propertyId is the byte offset of a 4-byte length, followed by that many
					// bytes of text.
					int offsetString = (int)(nameProp.propertyId & 0xffffffffL);
					int len = BitConverter.toInt32(nameBuffer, offsetString);
					// Names are padded to a multiple of 4: length 10 gives pad 2 and a 12-byte
					// copy, while length 8 gives no pad.
					padSize = len % 4 > 0 ? 4 - (len % 4) : 0;

					byte[] propName = new byte[len + padSize];
					ArrayCopyUtil.copy(Array.boxing(nameBuffer), offsetString + 4, Array.boxing(propName), 0, len);
					propertyName = StringEncoder.getUnicode().decodeRange(propName, 0, len);

					// The id is rewritten to the string's offset in the new strings buffer; e.g.
					// with 20 existing bytes and a 10-byte name, it becomes 20 and bufferOffset
					// moves to 36.
					nameProp.propertyId = bufferOffset;
					byte[] lenBytes = BitConverter.getBytesInt32(len);
					bufferOffset += lenBytes.length;

					strNames.addItem(lenBytes);
					bufferOffset += propName.length;

					strNames.addItem(propName);
				}

				// The new tag combines 32768 plus the low 16 bits of the counter with the original
				// data type, masked to 32 bits.
				long tagName = ByteArrays.makeTag(32768 + (nextPropertyIndex & 0xffff), currentProp.getDataType()) & 0xffffffffL;
				String tagNameString = ByteArrays.getPropertyName(tagName);

				MapiProperty property = new MapiProperty(tagNameString, tagName, 6L, currentProp.getData());
				nameProp.initialize2(guid.copy(), propertyName, property);
				nameProp.addAllEntries(currentProp.getMVEntries());
				intNames.addItem(nameProp.toBytes());
				list.add(nameProp.getTag(), nameProp);
				// Each property goes both into the returned list and into the shared
				// namedProperties used for the mapping.
				namedProperties.add(nameProp.getTag(), nameProp);

				// The counter keeps rising across calls until reset2, so embedded messages and
				// attachments continue the numbering.
				nextPropertyIndex++;
			}

			// Both buffers are replaced by their concatenated lists and carry into the next call.
			stringsBuffer = ByteUtils.concat(strNames);
			namesBuffer = ByteUtils.concat(intNames);

			// padSize still holds the padding of the most recent string-named property, e.g. 2 for
			// a 10-byte name, and that many bytes are cut from the end.
			if (padSize != 0)
			{
				// the last name needs no trailing padding
				byte[] tmp = new byte[stringsBuffer.length - padSize];
				ArrayCopyUtil.copy(Array.boxing(stringsBuffer), 0, Array.boxing(tmp), 0, tmp.length);

				stringsBuffer = tmp;
			}

			return list;
		}
		catch (RuntimeException e)
		{
			// Any failure discards this call's result, although state changed before the failure
			// stays in the fields.
			return new MapiPropertyCollection();
		}
	}

	/**
	 * Turns records into a MapiMessage: reads properties, adjusts tag 236912651 for revision 1,
	 * adds the version tag, normalizes body variants, then builds the message.
	 */
	private MapiMessage buildMessage(IGenericEnumerator<MapiPropertyRecord> entries)
	{
		MapiPropertyCollection props = readProperties(entries);

		// For revision 1 with tag 269680898 present, tag 236912651 is set to 1, updating an
		// existing property or adding a new one.
		if (getRevision() == 1 && props.containsKey(269680898L))
		{
			if (props.containsKey(236912651L))
			{
				props.get_Item(236912651L).setLongValue(1L);
			}
			else
			{
				props.add(236912651L,
						MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
			}
		}

		// Same version rule as on the write path: 265849 for revision 0, otherwise 134777.
		props.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L,
				getRevision() == 0 ? 265849 : 134777, 0L));

		// Normalization runs after every record is read, so it sees all body variants at once.
		normalizeBodyProperties(props);

		MapiMessage result = MapiMessage.fromPropertyCollection(props, false);
		return result;
	}

	/**
	 * Reads all records into one collection; body records are split into several tags, data-less
	 * results are dropped, and named ones are remapped and merged back.
	 */
	final MapiPropertyCollection readProperties(IGenericEnumerator<MapiPropertyRecord> enumerator)
	{
		MapiPropertyCollection props = new MapiPropertyCollection();
		MapiPropertyCollection flatEntries = new MapiPropertyCollection();

		while (enumerator.hasNext())
		{
			MapiPropertyRecord entry = enumerator.next();

			String tag = ByteArrays.getPropertyName(entry.getTag());
			// Body tags 3604510 and 3604511 are expanded by writeBodyProperties, not converted
			// directly.
			switch ((int)entry.getTag())
			{
				case 3604510:
				case 3604511:
					writeBodyProperties(props, entry.getData());
					break;

				default:
					MapiProperty prop = entry.toMapiProperty(tag, 6L);
					// A record whose conversion yields no property or no data is not kept.
					if (prop == null || prop.getData() == null)
					{
						continue;
					}

					// Named properties are held aside because their tags only become valid in this
					// store after remapping.
					if (prop.isNamed())
					{
						flatEntries.add(prop.getTag(), prop);
					}
					else
					{
						props.add(prop.getTag(), prop);
					}
					break;
			}
		}

		// Every call advances the shared named-property counter and buffers through
		// buildNamedProperties.
		for (MapiProperty currentProp : buildNamedProperties(flatEntries).getValues())
		{
			if (currentProp.getData() != null)
			{
				props.add(currentProp.getTag(), currentProp);
			}
		}

		return props;
	}

	/**
	 * Reads an attachment table into MapiAttachment objects, replacing properties of data type 13
	 * with embedded messages or object data.
	 */
	private MapiAttachmentCollection readAttachments(TaggedValue attachId)
	{
		MapiAttachmentCollection list = new MapiAttachmentCollection();

		// Passing true makes readAttachmentMap apply file names to each attachment.
		Dictionary<DirectoryEntry, MapiAttachment> attachRanks = readAttachmentMap(attachId.copy(), true);

		for (KeyValuePair<DirectoryEntry, MapiAttachment> entry : attachRanks)
		{
			DirectoryEntry attachEntryId = entry.getKey();
			MapiProperty msgProp;
			MapiAttachment attachment = entry.getValue();
			list.addMapiAttachment(attachment);
			// Iterates over a copied list because set_Item replaces values in the same collection
			// during the loop.
			for (MapiProperty prop : new List<MapiProperty>(attachment.getProperties().getValues()))
			{
				if (prop.getDataType() != 13)
				{
					continue;
				}

				// The first 4 bytes of the property name a node; its type decides how the node is
				// read.
				DirectoryEntry entryId = new DirectoryEntry(BitConverter.toUInt32(prop.getData(), 0));
				TaggedValue dirAttach = storage.getAttachmentEntry(attachId.copy(), attachEntryId).copy();

				// Type 4 is read as a full embedded MapiMessage, including its own attachments and
				// recipients, which recurses into this method.
				if (entryId.getType() == 4)
				{

					MapiMessage msg = buildMessage(storage.getAttachmentEntries(dirAttach.copy(), entryId));

					TaggedValue msgEntry = storage.getAttachmentEntry(dirAttach.copy(), entryId).copy();

					addAttachmentsFrom(msgEntry.copy(), msg);
					addRecipients(msgEntry.copy(), msg);

					msgProp = new MapiObjectProperty(msg);

					attachment.getProperties().set_Item(prop.getTag(), msgProp);
				}
				else if (entryId.getType() == 9)
				{

					byte[] propData = storage.readObjectData(dirAttach.copy());
					// Type 9 with no object data leaves the original property untouched.
					if (propData == null)
					{
						continue;
					}

					msgProp = createObjectProperty(prop.getTag(), propData);
					attachment.getProperties().set_Item(prop.getTag(), msgProp);
				}
			}
		}

		return list;
	}

	/**
	 * Maps attachment node ids to MapiAttachment objects; a zero attachId gives an empty map.
	 */
	private Dictionary<DirectoryEntry, MapiAttachment> readAttachmentMap(TaggedValue attachId, boolean finalize)
	{
		Dictionary<DirectoryEntry, MapiAttachment> attachments = new Dictionary<DirectoryEntry, MapiAttachment>();

		// A zero entry means the message has no attachment table.
		if (attachId.isZero())
		{
			return attachments;
		}

		IGenericEnumerator iterator = storage.getAttachmentIds(attachId.copy());
		while (iterator.hasNext())
		{
			MapiAttachment obj = new MapiAttachment();
			DirectoryEntry entryId = new DirectoryEntry(((Long) iterator.next()).longValue());

			IGenericEnumerator<MapiPropertyRecord> entries = storage.getAttachmentEntries(attachId.copy(), entryId);
			MapiPropertyCollection props = readProperties(entries);
			for (MapiProperty prop : props.getValues())
			{
				obj.setProperty(prop);
			}

			// Tag 237043715 holds the attachment's position, the map size before insertion, so the
			// third attachment gets 2.
			obj.setLongProperty(237043715L, attachments.size());

			// The read path passes true; writeAttachments passes false, so written attachments
			// keep their stored names.
			if (finalize)
			{
				AttachmentUtil.applyFileNames(obj, getRevision() == 0);
			}

			attachments.addItem(entryId, obj);

			// Stops after 3 attachments when EvaluationLimits reports state 0.
			if (attachments.size() == 3 && EvaluationLimits.getLicenseState() == 0)
			{
				break;
			}
		}

		return attachments;
	}

	/**
	 * Wraps object data in a MapiObjectProperty that keeps the raw bytes and, when the data can be
	 * parsed, exposes each root stream as a sub-property.
	 */
	private static MapiObjectProperty createObjectProperty(long tag, byte[] data)
	{
		MapiObjectProperty property = new MapiObjectProperty(tag);

		// Raw bytes are kept first, so they survive even when parsing fails.
		property.setRawData(data);

		long idx = 0;
		OleMessageSerializer serial = null;

		try
		{
			// A parse failure leaves serial null and selects the unknown format below.
			serial = new OleMessageSerializer(new MemoryStream(data));
		}
		// ignore this error
		catch (InvalidOperationException e)
		{
		}

		if (serial != null)
		{
			// Root entries that aren't MemoryStreams are skipped, and the streams that remain are
			// numbered 0, 1, 2 in key order.
			for (String key : serial.getRootStorage().getKeys())
			{
				MemoryStream source = Bits.asType(serial.getRootStorage().get(key), MemoryStream.class);
				if (source == null)
				{
					continue;
				}

				byte[] propData = source.toArray();
				MapiProperty objProp = new MapiProperty(key, idx, 6L, null);
				objProp.setRawData(propData);
				property.getProperties().add(idx, objProp);

				idx++;
			}

			// The format comes from the root storage's class id.
			property.setFormat(new OleDocumentFormat(serial.getRootStorage().getClassId().copy()));
		}
		else
		{
			property.setFormat(OleDocumentFormat.getUnknown());
		}
		return property;
	}

	/**
	 * Appends every attachment of the node to the message's collection.
	 */
	private void addAttachments(DirectoryEntry entryId, MapiMessage message)
	{
		for (MapiAttachment attachment : getAttachments(entryId))
		{
			message.getAttachments().addMapiAttachment(attachment);
		}
	}

	/**
	 * Same as addAttachments, but starts from an already resolved entry instead of a node id.
	 */
	private void addAttachmentsFrom(TaggedValue msgEntry, MapiMessage message)
	{
		for (MapiAttachment attachment : readAttachments(msgEntry))
		{
			message.getAttachments().addMapiAttachment(attachment);
		}
	}

	/**
	 * Writes one child folder per attachment and returns the number written; the attachment's
	 * property stream is written last in each folder.
	 */
	private int writeAttachments(TaggedValue msgEntry, MapiPropertyWriter writer, MessageFolder parent)
	{
		int count = 0;
		for (KeyValuePair<DirectoryEntry, MapiAttachment> entry : readAttachmentMap(msgEntry.copy(), false))
		{
			// Folder names come from writer.getPropertyName with the running count, so they follow
			// the map's order.
			MessageFolder attachFolder = writer.addChildFolder(writer.getPropertyName(count), parent);

			DirectoryEntry attachEntry = entry.getKey();
			MapiAttachment attach = entry.getValue();

			for (MapiProperty prop : (IGenericCollection<MapiProperty>) attach.getProperties().getValues())
			{
				// Tag 922812429 is only written when it points to a type-4 node, as a nested
				// embedded message; other values of that tag are not written.
				if (prop.getTag() == 922812429L)
				{
					String name = StringDecoder.decode(new byte[]{});
					DirectoryEntry atnEntry = new DirectoryEntry(BitConverter.toUInt32(prop.getData(), 0));

					if (atnEntry.getType() == 4)
					{
						MessageFolder attachFolder2 = writer.addChildFolder(name, attachFolder);
						// The value is updated with these two constants before the embedded
						// message is written.
						prop.updateValue(4294967295L, 16777216L);
						writeEmbeddedMessage(storage.getAttachmentEntry(msgEntry.copy(), attachEntry).copy(), atnEntry, writer, attachFolder2);
					}
				}
				else
				{
					writer.writeStreamedProperty(prop.getTag(), prop.getData(), attachFolder);
				}
			}

			// The cast assumes getContent returns a MemoryStream.
			MemoryStream content = (MemoryStream) attach.getPropertyStream().getContent();
			writer.writeStreamProperty(content.toArray(), attachFolder);

			count++;
		}

		// Returns the attachment count, 0 when there are none.
		return count != 0 ? count : 0;
	}

	/**
	 * Reads each recipient row into a MapiRecipient and adds it to the message; a zero address
	 * means there is no recipient table.
	 */
	private void addRecipients(TaggedValue pMsgEntry, MapiMessage message)
	{
		if (pMsgEntry.getAddress() == 0)
		{
			return;
		}

		IGenericEnumerator iterator = storage.getRecipientRows(pMsgEntry);
		while (iterator.hasNext())
		{
			MapiRecipient rec = new MapiRecipient();
			// Each recipient takes the message's code page before any property is set.
			rec.codePage = message.getCodePage();

			for (MapiPropertyRecord entry : (Iterable<MapiPropertyRecord>) iterator.next())
			{
				// Record types 26610 and 26611, compared on their low 16 bits, are left out along
				// with data-less records.
				if ((entry.getType() & 0xffff) == 26610)
				{
					continue;
				}

				if ((entry.getType() & 0xffff) == 26611)
				{
					continue;
				}

				if (entry.getData() == null)
				{
					continue;
				}

				rec.setProperty(entry.toMapiProperty(ByteArrays.getPropertyName(entry.getTag()), 6L));
			}

			// Tag 267780354 gets size * 3 + 2399141888, so the third recipient (size 2) gets
			// 2399141894.
			rec.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, AttachmentFormatHelper.toBytes(
					message.getRecipients().size() * 3 + 2399141888L)));

			// Tag 805306371 gets the recipient's zero-based position, equal to the current size.
			rec.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, message
					.getRecipients().size(), 0L));

			message.getRecipients().addMapiRecipient(rec);
		}

		// Recipient types are registered only after every row is read.
		for (MapiRecipient recipient : message.getRecipients())
		{
			message.addRecipientType(recipient.getRecipientType());
		}
	}

	/**
	 * Writes one child folder per recipient row and returns the number written; props builds up
	 * across all recipients and feeds each recipient's property stream.
	 */
	private int writeRecipients(TaggedValue msgEntry, MapiPropertyWriter writer, MessageFolder parent)
	{
		// A zero address writes nothing and returns 0.
		if (msgEntry.getAddress() != 0)
		{
			MapiPropertyCollection props = new MapiPropertyCollection();

			int count = 0;
			IGenericEnumerator enumerator = storage.getRecipientRows(msgEntry);
			while (enumerator.hasNext())
			{
				// Folder names come from writer.getMultiValueName with the running count.
				MessageFolder next = writer.addChildFolder(writer.getMultiValueName(count), parent);

				for (MapiPropertyRecord entry : (Iterable<MapiPropertyRecord>) enumerator.next())
				{
					if ((entry.getType() & 0xffff) == 26610)
					{
						continue;
					}

					if ((entry.getType() & 0xffff) == 26611)
					{
						continue;
					}

					StoreEntry storeEntry = (StoreEntry) enumerator.next();
					if (storeEntry.getValue() == null)
					{
						continue;
					}

					if (entry.getData() == null)
					{
						continue;
					}

					writer.writeTaggedProperty(entry.getTag(), entry.getData(), next, props);
				}

				// Here the values are count + 3 + 2399141888 and count + 1, so the first recipient
				// gets 2399141891 and 1.
				writer.writeTaggedProperty(267780354L,
						AttachmentFormatHelper.toBytes(count + 3 + 2399141888L), next, props);
				writer.writeTaggedProperty(805306371L, BitConverter.getBytesInt64(count + 1L), next, props);

				// The stream is built from the props collected so far, which include earlier
				// recipients' properties.
				MapiRecipientPropertyStream propertyStream = new MapiRecipientPropertyStream(props);
				MemoryStream content = (MemoryStream) propertyStream.getContent();
				writer.writeStreamProperty(content.toArray(), next);

				count++;
			}

			// Returns the recipient count, 0 when there are none.
			return count != 0 ? count : 0;
		}

		return 0;
	}

	/**
	 * Wraps the current named-property state; the buffers are passed as they are, so they must
	 * come from the same session as namedProperties.
	 */
	private MapiNamedPropertyMappingStorage getNamedPropertyMapping()
	{
		return new MapiNamedPropertyMappingStorage(this.namedProperties, this.namedPropertyKeys, this.namesBuffer, this.stringsBuffer);
	}

	/**
	 * Fills in missing body variants from those present, decoding text with the codec from
	 * getStringCodec.
	 */
	private void normalizeBodyProperties(MapiPropertyCollection collections)
	{
		// The presence of tag 269025538 alone sets tag 236912651 to 1.
		if (collections.get_Item(269025538L) != null)
		{
			collections.add(236912651L, new MapiProperty(236912651L,
					6L, BitConverter.getBytesInt64(1L)));
		}

		// With none of 269680898, 269680670 or 268435486 present there is nothing more to derive.
		if (collections.get_Item(269680898L) == null && collections.get_Item(269680670L) == null
				&& collections.get_Item(268435486L) == null)
		{
			return;
		}

		// bodyTag is 268435486 for revision 1 and 268435487 otherwise.
		long bodyTag = 268435486L + (this.getRevision() == 1 ? 0 : 1);
		// The codec is chosen once and used for every text conversion below.
		StringEncoder codec = getStringCodec(collections);

		// Only 268435486 is present: if bodyTag exists and 269025538 is missing,
		// HtmlTextExtractor's plain-text output of 268435486 is stored under 269025538.
		if (collections.get_Item(269680898L) == null && collections.get_Item(269680670L) == null)
		{
			// For revision 1 the codec produces the bytes; otherwise Unicode is used.
			if (!collections.containsKey(269025538L) && collections.containsKey(bodyTag))
			{
				String s1 = new HtmlTextExtractor().toPlainText(codec.getString(collections.get_Item(268435486L).getData()));
				byte[] data8 = this.getRevision() == 1 ? codec.getBytes(s1) : StringEncoder.getUnicode().getBytes(s1);
				collections.add(269025538L, new StringPropertyValue(data8));
			}
		}
		else
		{
			// Text comes from 269680898 when that property exists, even with no data (the text
			// then stays empty); only otherwise from 269680670.
			String htmlText = StringHelper.EMPTY;

			MapiProperty mp = collections.get_Item(269680898L);
			MapiProperty mp2 = collections.get_Item(269680670L);

			if (mp != null)
			{
				if (mp.getData() != null)
				{
					htmlText = codec.getString(mp.getData());
				}
			}
			else if (mp2 != null && mp2.getData() != null)
			{
				htmlText = codec.getString(mp2.getData());
			}

			// A missing bodyTag is filled with HtmlTextExtractor's plain-text output of the text
			// found above.
			if (!collections.containsKey(bodyTag))
			{
				String s1 = new HtmlTextExtractor().toPlainText(htmlText);
				collections.add(bodyTag, MapiProperty.createMapiPropertyFromBytes(bodyTag,
						this.getRevision() == 1 ? codec.getBytes(s1) : StringEncoder.getUnicode().getBytes(s1)));
			}

			// A missing 269025538 gets the text itself, and 236912651 is set to 0 when 269680898
			// exists, 1 otherwise, unless it is already present.
			if (!collections.containsKey(269025538L))
			{
				collections.add(269025538L, new StringPropertyValue(htmlText));

				if (!collections.containsKey(236912651L))
				{
					byte[] data = BitConverter.getBytesInt64(collections.get_Item(269680898L) != null ? 0 : 1);
					collections.add(236912651L, new MapiProperty(236912651L, 6L, data));
				}
			}
			else if (!collections.containsKey(236912651L))
			{
				// When 269025538 was already present, a missing 236912651 defaults to 0.
				collections.add(236912651L, new MapiProperty(236912651L,
						6L, BitConverter.getBytesInt64(0L)));
			}
		}
	}

	/**
	 * Picks the text encoder from the code-page tags, falling back to the default encoder.
	 */
	private static StringEncoder getStringCodec(MapiPropertyCollection collections)
	{
		StringEncoder codec = null;

		// Tag 1071513603 gives the code page; without it the default encoder is used.
		if (collections.get_Item(1071513603L) != null)
		{
			long outlookCharset = collections.get_Item(1071513603L).getLong();
			// A value of 50000 defers to tag 1073545219; if that tag is missing, the default
			// encoder is used.
			if (outlookCharset == 50000L)
			{
				if (collections.get_Item(1073545219L) != null)
				{
					codec = EncodingFactory.getEncoding((int) collections.get_Item(1073545219L).getLong());
				}
			}
			else
			{
				// An unsupported code page is caught and leaves codec null.
				try
				{
					codec = EncodingFactory.getEncoding((int)outlookCharset);
				}
				catch (RuntimeException ex)
				{
					// unsupported code page, the default encoding is used
				}
			}
		}

		// Every path without a usable code page ends here with the default encoder.
		if (codec == null)
		{
			codec = StringEncoder.getDefault();
		}

		return codec;
	}

	/**
	 * Checks the id and message before reading the node's attachments into the message.
	 */
	private void readAttachmentsById(long entryId, MapiMessage message)
	{
		if ((entryId & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		addAttachments(new DirectoryEntry(entryId), message);
	}

	private int writeAttachmentsById(long entryId, MapiPropertyWriter writer)
	{
		if ((entryId & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (writer == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Attachments are found through the message node's subnode entry.
		TaggedValue msgEntry = storage.getSubnodeEntry(new DirectoryEntry(entryId));

		return writeAttachments(msgEntry, writer, writer.getRootNode());
	}

	private void readRecipientsById(long entryId, MapiMessage message)
	{
		if ((entryId & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Recipients are found through the node's recipient-table entry.
		TaggedValue msg = storage.getRecipientTableEntry(new DirectoryEntry(entryId));

		addRecipients(msg, message);
	}

	private int writeRecipientsById(long entryId, MapiPropertyWriter writer)
	{
		if ((entryId & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (writer == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Recipient rows go directly under the writer's root node.
		TaggedValue msgEntry = storage.getRecipientTableEntry(new DirectoryEntry(entryId));
		return writeRecipients(msgEntry, writer, writer.getRootNode());
	}

	/**
	 * Splits a body record into body tags: revision 0 adds 1 to each tag, so 3604511, 3997727 and
	 * 236781599 replace 3604510, 3997726 and 236781598.
	 */
	private void writeBodyProperties(MapiPropertyCollection props, byte[] bodyData)
	{
		int offset = 0;
		if (getRevision() == 0)
		{
			offset = 1;
		}

		String nameA = GenderFormatter.format(30 + offset, "");
		// A null decode result means no body tags are added.
		byte[] value = ByteArrays.decodeBody(bodyData, getRevision());
		if (value == null)
		{
			return;
		}

		// The whole decoded body is stored first, then read back as a string to look for the
		// pattern.
		props.add(3604510L + offset, new MapiProperty(StringHelper.concat(new String[] { }), 3604510L
				+ offset, 6L, value));
		String prefix = StringDecoder.decode(new byte[]{});

		String bodyA = props.get_Item(3604510L + offset).getString();
		if (StringHelper.isNullOrEmpty(bodyA))
		{
			return;
		}

		// On a match, the matched part goes to 3997726 plus offset and the rest to 236781598 plus
		// offset.
		if (StringCompareUtil.isMatch(bodyA, prefix))
		{
			StringSplitResult recepient = StringCompareUtil.match(bodyA, prefix);
			byte[] data;
			if (offset == 1)
			{
				data = StringEncoder.getUnicode().getBytes(recepient.getValue());
			}
			else
			{
				data = StringEncoder.getDefault().getBytes(recepient.getValue());
			}
			props.add(3997726L + offset, new MapiProperty(StringHelper.concat(new String[] { }), 3997726L
					+ offset, 6L, data));

			// Offset 1 encodes the split parts with Unicode; otherwise the default encoder is
			// used.
			if (offset == 1)
			{
				// The rest starts at the match length and runs to the end; a 30-character body
				// with a 12-character match leaves 18 characters.
				data = StringEncoder.getUnicode().getBytes(StringHelper.substring(bodyA, recepient.getValue().length(), bodyA.length()
						- recepient.getValue().length()));
			}
			else
			{
				data = StringEncoder.getDefault().getBytes(StringHelper.substring(bodyA, recepient.getValue().length(), bodyA.length()
						- recepient.getValue().length()));
			}
			props.add(236781598L + offset, new MapiProperty(StringHelper.concat(new String[] { }), 236781598L
					+ offset, 6L, data));
		}
		else
		{
			// Without a match, the whole decoded body goes under 236781598 plus offset.
			props.add(236781598L + offset, new MapiProperty(StringHelper.concat(new String[] { }), 236781598L
					+ offset, 6L, value));
		}
	}

	/**
	 * Write-path counterpart of writeBodyProperties: the same tag split, but sent through the
	 * writer.
	 */
	private void writeBodyEntry(MapiPropertyRecord entry, MessageFolder msg, MapiPropertyCollection flatEntries,
			MapiPropertyWriter writer)
	{
		// The same offset rule applies: revision 0 adds 1 to each tag.
		int offset = getRevision() == 0 ? 1 : 0;

		// The encoder also decodes the body text here, instead of going through
		// MapiProperty.getString.
		StringEncoder encoding = offset == 1 ? StringEncoder.getUnicode()
				: StringEncoder.getDefault();
		byte[] value = ByteArrays.decodeBody(entry.getData(), getRevision());
		if (value == null)
		{
			return;
		}

		writer.writeTaggedProperty(3604510L + offset, value, msg, flatEntries);
		String prefix = StringDecoder.decode(new byte[]{});

		// The text is decoded with the same encoder that encodes the split parts below.
		String bodyA = encoding.getString(value);
		if (StringHelper.isNullOrEmpty(bodyA))
		{
			return;
		}

		// Both parts are re-encoded with the same encoder before being written.
		if (StringCompareUtil.isMatch(bodyA, prefix))
		{
			StringSplitResult recepient = StringCompareUtil.match(bodyA, prefix);
			writer.writeTaggedProperty(3997726L + offset, encoding.getBytes(recepient.getValue()), msg, flatEntries);
			writer.writeTaggedProperty(236781598L + offset, encoding.getBytes(StringHelper.substring(bodyA, recepient.getValue().length(),
					bodyA.length() - recepient.getValue().length())), msg, flatEntries);
		}
		else
		{
			// Without a match, the decoded bytes are written unchanged under 236781598 plus
			// offset.
			writer.writeTaggedProperty(236781598L + offset, value, msg, flatEntries);
		}
	}

	/**
	 * Registers the table templates 1549 to 1552 and 1682 and template 1649 before any folder node
	 * exists; later createTable calls refer to 1549 to 1551.
	 */
	private void initRootFolders()
	{
		storage.createHierarchyTableTemplate(1549L);
		storage.createContentsTableTemplate(1550L);
		storage.createAssocContentsTableTemplate(1551L);
		storage.createSearchContentsTableTemplate(1552L);
		storage.createTombstoneTableTemplate(1682L);

		storage.createSmpTemplate(1649L);
		// The null entry with false is registered before any folder node exists.
		storage.registerFolder((DirectoryEntry) null, false);
		storage.saveNodes();
	}

	/**
	 * Writes folder node 8739 with the non-search root properties, passing 290 as the second id.
	 */
	private void initSpecialFolders()
	{
		MapiPropertyCollection rootProps = createRootProperties(false);
		storage.writeFolderNode(rootProps, 8739L, 290L);
		storage.saveNodes();
	}

	/**
	 * Writes table node 32802 of kind 2, then builds its three tables from templates 1549, 1550
	 * and 1551 with kinds 13, 14 and 15.
	 */
	private void initMessageFolders()
	{
		MapiPropertyCollection props = createMessageProperties(false);
		storage.writeTableNode(props, (short) 2, 32802L);
		storage.createTable(1549L, (short) 13);
		storage.createTable(1550L, (short) 14);
		storage.createTable(1551L, (short) 15);
		storage.saveNodes();
	}

	/**
	 * Same table set as initMessageFolders, built from the contact properties and written with
	 * 290.
	 */
	private void initContactFolders()
	{
		MapiPropertyCollection props = createContactProperties(false);
		storage.writeTableNode(props, (short) 2, 290L);

		storage.createTable(1549L, (short) 13);
		storage.createTable(1550L, (short) 14);
		storage.createTable(1551L, (short) 15);
		storage.saveNodes();
	}

	/**
	 * Same as the other table folders, but the table from template 1549 gets one row: the search
	 * variant of the message properties, which points at 32866.
	 */
	private void initCalendarFolders()
	{
		MapiPropertyCollection props = createFolderProperties(false);

		storage.writeTableNode(props, (short) 2, 290L);

		// The row collection is built before the tables are created from their templates.
		IGenericList children = new List<MapiPropertyCollection>();
		children.addItem(createMessageProperties(true));

		storage.createTableWithRows(1549L, (short) 13, children);

		storage.createTable(1550L, (short) 14);
		storage.createTable(1551L, (short) 15);

		storage.saveNodes();
	}

	/**
	 * Writes folder node 290, then builds its tables as nodes 301, 302 and 303 from templates
	 * 1549, 1550 and 1551.
	 */
	private void initSearchFolders()
	{
		// An empty name is passed for this folder node.
		MapiPropertyCollection props = ByteArrays.buildFolderProperties(StringHelper.EMPTY, true, null);
		storage.writeFolderNode(props, 290L, 290L);

		// The three rows point at 32802, 32834 and 8739 through the search variants of the
		// property builders.
		IGenericList children = new List<MapiPropertyCollection>();
		children.addItem(createFolderProperties(true));
		children.addItem(createContactProperties(true));
		children.addItem(createRootProperties(true));

		// Only the table from template 1549 gets rows; 302 and 303 start empty.
		storage.createTableFromTemplateWithRows(1549L, 301L, children);
		storage.createTableFromTemplate(1550L, 302L);
		storage.createTableFromTemplate(1551L, 303L);

		storage.saveNodes();
	}

	/**
	 * Search variants add tag 1743912963 with a fixed node (here 32802) and tag 1743978499 with
	 * the low 32 bits of the store node id.
	 */
	private MapiPropertyCollection createFolderProperties(boolean isSearchFolder)
	{
		MapiPropertyCollection result = ByteArrays.buildFolderProperties(StringDecoder.decode(new byte[]{}), true, null);

		if (isSearchFolder)
		{
			// Tag 1743912963 is the same tag setParentProperty uses for a parent id.
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(
					1743912963L, 32802L));
			// The store node id is masked to its low 32 bits.
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(
					1743978499L, storage.getStoreNodeId() & 0xffffffffL));
		}

		return result;
	}

	/**
	 * Same as createFolderProperties, but the search variant points at 32866 and false is passed
	 * to buildFolderProperties.
	 */
	private MapiPropertyCollection createMessageProperties(boolean isSearchFolder)
	{
		MapiPropertyCollection result = ByteArrays.buildFolderProperties(StringDecoder.decode(new byte[]{}), false, null);
		if (isSearchFolder)
		{
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(
					1743912963L, 32866L));
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(
					1743978499L, storage.getStoreNodeId() & 0xffffffffL));
		}

		return result;
	}

	/**
	 * Same pattern as the other builders; the search variant points at 32834.
	 */
	private MapiPropertyCollection createContactProperties(boolean isSearchFolder)
	{
		MapiPropertyCollection result = ByteArrays.buildFolderProperties(StringDecoder.decode(new byte[]{}), false, null);

		if (isSearchFolder)
		{
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(
					1743912963L, 32834L));
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(
					1743978499L, storage.getStoreNodeId() & 0xffffffffL));
		}

		return result;
	}

	/**
	 * Same pattern as the other builders; the search variant points at 8739.
	 */
	private MapiPropertyCollection createRootProperties(boolean isSearchFolder)
	{
		MapiPropertyCollection result = ByteArrays.buildFolderProperties(StringDecoder.decode(new byte[]{}), false, null);

		if (isSearchFolder)
		{
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(
					1743912963L, 8739L));
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(
					1743978499L, storage.getStoreNodeId() & 0xffffffffL));
		}

		return result;
	}

	/**
	 * Creates the header and allocation map, then saves them as nodes.
	 */
	private void initStorage()
	{
		storage.createHeader();
		storage.createAllocationMap();
		storage.saveNodes();
	}

	/**
	 * Writes store-level properties to node 33, the node getRootEntries and saveSearchProperties
	 * use.
	 */
	private void initDefaultProperties()
	{
		MapiPropertyCollection props = new MapiPropertyCollection();

		// A new random GUID goes under tag 267976962 and is also built into the three entry IDs
		// below.
		byte[] messageClass = PropertyGuid.newGuid().toByteArray();
		props.add(267976962L, new MapiProperty(267976962L, messageClass));

		byte[] sData = StringEncoder.getUnicode().getBytes(StringDecoder.decode(new byte[]{}));
		props.add(805371935L, new MapiProperty(805371935L, sData));

		// Entry IDs for nodes 32802, 32866 and 32834 go under 903872770, 904069378 and 904331522;
		// getSpecialFolderId reads 904069378 for id 1.
		byte[] folderId = ByteArrays.createEntryId(new DirectoryEntry(32802L), messageClass);
		props.add(903872770L, new MapiProperty(903872770L, folderId));

		folderId = ByteArrays.createEntryId(new DirectoryEntry(32866L), messageClass);
		props.add(904069378L, new MapiProperty(904069378L, folderId));

		folderId = ByteArrays.createEntryId(new DirectoryEntry(32834L), messageClass);
		props.add(904331522L, new MapiProperty(904331522L, folderId));
		// Tag 1744764931 starts at 0.
		props.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));

		// Node 33 is written with 0 as the second id.
		storage.writeFolderNode(props, 33L, 0L);
		storage.saveNodes();
	}

	/**
	 * Fills the named-property tables through NamedPropertyInitializer, then saves the nodes.
	 */
	private void initNamedProperties()
	{
		NamedPropertyInitializer initializer = new NamedPropertyInitializer(storage);
		initializer.initialize();
		storage.saveNodes();
	}

	/**
	 * Acts as both iterable and iterator: iterator returns itself, so it can be walked once, and
	 * next only returns what the last hasNext found, so hasNext must be called before each next.
	 */
	private static class MessageInfoEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator
	{
		private final MapiMessageStore store;

		private final DirectoryEntry folderId;

		private final byte[] key;
		private final MailQuery query;
		private RecordFilter filter;
		private MessageInfo current;

		/**
		 * Supplies raw entries that become MessageInfo objects one at a time.
		 */
		private final IGenericEnumerator<StoreEntry> entries;

		public MessageInfoEnumerator(DirectoryEntry folderId, IGenericEnumerator<StoreEntry> entries, byte[] key,
				MailQuery query, MapiMessageStore storage)
		{
			this.key = key;
			this.query = query;
			this.store = storage;
			this.entries = entries;
			this.folderId = folderId;

			// The query is written to an in-memory record document, reloaded, and the node picked
			// by the formatted path becomes the filter.
			if (query != null)
			{
				String format =
						StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[] { QueryFieldNames.rootElement, QueryFieldNames.itemElement });

				RecordReader reader = new RecordReader();
				{
					MemoryStream queryFields = new MemoryStream();
					try
					{
						RecordWriter writer = RecordWriter.create(queryFields);
						{
							writer.writeStartElement(QueryFieldNames.rootElement);
							query.populate(writer);
							writer.writeEndElement();
							writer.flush();

							// Rewinds to the start so the reader loads the document just written.
							queryFields.seek(0L, 0);
							reader.load(queryFields);

							writer.close();
						}
					}
					finally
					{
						if (queryFields != null)
						{
							queryFields.dispose();
						}
					}
				}

				// Without a query the filter stays null and every entry is returned.
				filter = reader.selectNode(format);
			}
		}

		public final MessageInfo getCurrent()
		{
			return current;
		}

		/**
		 * Fetches entries until one matches the filter or the entries run out; running out returns
		 * false and leaves current at the previous item.
		 */
		public final boolean hasNext()
		{
			MessageInfo item;
			while (true)
			{
				item = fetchNext();

				// The body is filled in before matching so the filter can test it.
				if (filter != null)
				{
					applyBody(item);
					if (item == null || item.matches(filter))
					{
						break;
					}
				}
				else
				{
					break;
				}
			}

			// current changes only when an item was found.
			if (item != null)
			{
				current = item;
				return true;
			}

			return false;
		}

		/**
		 * When the query text equals a fixed string (ignoring case), loads the full message to
		 * fill in the body; each such load also runs reset2 on the store.
		 */
		private void applyBody(MessageInfo item)
		{
			if (item != null && query != null)
			{
				// Other queries match only on the data MessageInfo already holds.
				if (StringHelper.equalsIgnoreCase(query.getQueryText(), StringDecoder.decode(new byte[]{})))
				{
					item.setBody(store.loadMessage(item.getDirectoryEntry().getId()).getBody());
				}
			}
		}

		/**
		 * Returns null when entries are exhausted; the filter is passed to the MessageInfo.
		 */
		private MessageInfo fetchNext()
		{
			if (entries.hasNext())
			{
				StoreEntry entry = entries.next();
				return new MessageInfo(entry, folderId, key, filter);
			}

			return null;
		}

		/**
		 * A consumed enumerator can't be rewound; a new one has to be requested from the store.
		 */
		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		/**
		 * Returns itself, so a second loop over the same object continues where the first stopped.
		 */
		public IGenericEnumerator<MessageInfo> iterator()
		{
			return this;
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Returns the item found by the last hasNext; two calls in a row return the same item.
		 */
		public Object next()
		{
			return getCurrent();
		}

	}

	/**
	 * Folder counterpart of MessageInfoEnumerator, with the same single-pass, hasNext-before-next
	 * rules.
	 */
	private static class FolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator
	{
		private final MapiMessageStore store;
		private RecordFilter filter;
		private FolderInfo current;

		private final IGenericEnumerator<StoreEntry> entries;

		/**
		 * The filter is built just as in MessageInfoEnumerator before the fields are set.
		 */
		public FolderInfoEnumerator(IGenericEnumerator<StoreEntry> entries, MapiMessageStore storage, MailQuery query)
		{
			if (query != null)
			{
				String format =
						StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[] { QueryFieldNames.rootElement, QueryFieldNames.itemElement });

				RecordReader reader = new RecordReader();
				{
					MemoryStream queryFields = new MemoryStream();
					try
					{
						RecordWriter writer = RecordWriter.create(queryFields);
						{
							writer.writeStartElement(QueryFieldNames.rootElement);
							query.populate(writer);
							writer.writeEndElement();
							writer.flush();

							queryFields.seek(0L, 0);
							reader.load(queryFields);

							writer.close();
						}
					}
					finally
					{
						if (queryFields != null)
						{
							queryFields.dispose();
						}
					}
				}

				filter = reader.selectNode(format);
			}

			this.store = storage;
			this.entries = entries;
		}

		/**
		 * Same loop as in MessageInfoEnumerator, but without loading message bodies.
		 */
		public final boolean hasNext()
		{
			FolderInfo item;
			while (true)
			{
				item = fetchNext();
				if (filter != null)
				{
					// Matching wraps the filter's DOM node in the query-package RecordFilter and
					// calls ByteArrays.matches.
					if (item == null || ByteArrays.matches(new com.aspose.email.internal.query.RecordFilter(filter.getDomNode()), item))
					{
						break;
					}
				}
				else
				{
					break;
				}
			}

			if (item != null)
			{
				current = item;
				return true;
			}

			return false;
		}

		/**
		 * Each StoreEntry becomes a FolderInfo bound to this store.
		 */
		private FolderInfo fetchNext()
		{
			if (entries.hasNext())
			{
				StoreEntry entry = entries.next();
				return new FolderInfo(entry, store);
			}

			return null;
		}

		/**
		 * Holds the last match, or the previous one after hasNext returns false.
		 */
		public final FolderInfo getCurrent()
		{
			return current;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public IGenericEnumerator<FolderInfo> iterator()
		{
			return this;
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		public Object next()
		{
			return getCurrent();
		}

	}

	/**
	 * Builds MessageObject values from the reader's raw object properties, with attachments and
	 * recipients, without going through MapiMessage.
	 */
	private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator
	{
		private final MapiMessageStore store;

		private MessageObject current;
		/**
		 * Data type used for every property this enumerator adds.
		 */
		private final int dataType = 6;

		private final IGenericEnumerator<Long> entries;

		public MessageObjectEnumerator(IGenericEnumerator<Long> entries, MapiMessageStore storage)
		{
			this.store = storage;
			this.entries = entries;
		}

		public final MessageObject getCurrent()
		{
			return current;
		}

		/**
		 * Each call reads the next message's properties; attachments and recipients are read only
		 * when the subnode entry has a nonzero address.
		 */
		public final boolean hasNext()
		{
			if (entries.hasNext())
			{
				MessageObjectPropertiesCollection props = store.storage.readMessageObjectProperties(entries.next().longValue(), null);
				// Same version rule as elsewhere: 265849 for revision 0, otherwise 134777.
				int version = store.getRevision() == 0 ? 265849 : 134777;

				// The version is added only when the stored properties lack it.
				if (!props.containsKey(873267203L))
				{
					props.addItem(new MessageObjectProperty(873267203L, dataType, Integer.valueOf(version)));
				}

				MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
				MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
				TaggedValue msgEntry = store.storage.getSubnodeEntry(new DirectoryEntry(entries.next().longValue()));
				// A zero address leaves both collections empty.
				if (msgEntry.getAddress() != 0)
				{
					IGenericEnumerator attachEntries = store.storage.getAttachmentIds(msgEntry);
					while (attachEntries.hasNext())
					{
						MessageObjectPropertiesCollection attachProps = store.storage.readAttachmentObjectProperties(msgEntry,
								new DirectoryEntry(((Long) attachEntries.next()).longValue()));
						attachments.addItem(new MessageObjectAttachmentEntity(attachProps));
					}

					IGenericEnumerator recipientEntries = store.storage.getRecipientRows(msgEntry);
					while (recipientEntries.hasNext())
					{
						MessageObjectPropertiesCollection recipientProps = store.storage.readRecipientObjectProperties(
								(StoreEntry) recipientEntries.next());
						// Same numbering as addRecipients: size * 3 + 2399141888, and tag
						// 805306371 gets the current size.
						byte[] data8000 = AttachmentFormatHelper.toBytes(recipients.size() * 3 + 2399141888L);
						recipientProps.addItem(new MessageObjectProperty(267780354L, dataType, data8000));
						recipientProps.addItem(new MessageObjectProperty(805306371L, dataType, Integer.valueOf(recipients
								.size())));

						recipients.addItem(new MessageObjectRecipientEntity(recipientProps));
					}
				}

				// current is replaced only when an entry was read.
				current = new MessageObject(props, recipients, attachments);
				return true;
			}

			return false;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public IGenericEnumerator<MessageObject> iterator()
		{
			return this;
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		public Object next()
		{
			return getCurrent();
		}

	}

	/**
	 * Yields a fully built MapiMessage per message id by calling getMessage.
	 */
	private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
	{
		private final MapiMessageStore store;

		private MapiMessage current;

		private final IGenericEnumerator<Long> entries;

		public MapiMessageEnumerator(IGenericEnumerator<Long> entries, MapiMessageStore storage)
		{
			this.store = storage;
			this.entries = entries;
		}

		public final MapiMessage getCurrent()
		{
			return current;
		}

		/**
		 * Each call loads a complete message with recipients and attachments; exceptions from
		 * getMessage propagate to the caller.
		 */
		public final boolean hasNext()
		{
			if (entries.hasNext())
			{
				// getMessage runs loadMessage, which resets the store's named-property state for
				// every message.
				current = store.getMessage(entries.next().longValue());
				return true;
			}

			return false;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public IGenericEnumerator<MapiMessage> iterator()
		{
			return this;
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		public Object next()
		{
			return getCurrent();
		}

	}

	/**
	 * Yields each message's entry ID as a hex string.
	 */
	private static class EntryIdEnumerator implements IGenericEnumerable<String>, IGenericEnumerator
	{
		private String current;

		private final IGenericEnumerator<Long> entries;
		/**
		 * Holds the key array the store had when the enumerator was built.
		 */
		private final byte[] key;

		public EntryIdEnumerator(IGenericEnumerator<Long> entries, MapiMessageStore storage)
		{
			this.entries = entries;
			// The reference is copied once, so a later setEncryptionKey that swaps the array does
			// not affect this enumerator.
			this.key = storage.encryptionKey;
		}

		public final String getCurrent()
		{
			return current;
		}

		public final boolean hasNext()
		{
			if (entries.hasNext())
			{
				// Each entry ID is built with ByteArrays.createEntryId and converted with
				// ConversionHelper.toHexString.
				current = ConversionHelper.toHexString(ByteArrays.createEntryId(new DirectoryEntry(entries.next().longValue()), key));
				return true;
			}

			return false;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public IGenericEnumerator<String> iterator()
		{
			return this;
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		public Object next()
		{
			return getCurrent();
		}

	}
}
