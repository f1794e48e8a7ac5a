/*
 * Reads and writes a compound storage file as a tree of PropertyStreamCollection storages holding
 * MemoryStream streams. Loading reads the header, the FAT records, the mini FAT, the directory and
 * the root's mini stream. It then walks the directory breadth-first through two paired queues to
 * build the tree. Saving writes every stream after a one-sector gap, then the mini stream, mini
 * FAT and directory, then the FAT records, and last the header at offset 0, because the header's
 * start fields are known only at the end. The header, fat, miniFat, directory and miniStream
 * fields carry state between these steps and are rebuilt on each load or save.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleMessageSerializer
{
	public OleMessageSerializer(PropertyGuid root)
	{
		this(new PropertyStreamCollection(root.copy()));
	}

	public OleMessageSerializer(PropertyStreamCollection root)
	{
		rootStorage = root;
	}

	public OleMessageSerializer(String fileName)
	{
		loadFile(fileName);
	}

	public OleMessageSerializer(Stream stream)
	{
		load(stream);
	}

	public final void loadFile(String path)
	{
		FileStream stream = FileUtil.openRead(path);
		try
		{
			// load copies every stream's bytes into new memory streams, so the file can be
			// disposed once it returns.
			Metered.track(stream);
			load(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public final void load(Stream stream)
	{
		Logger2.check(stream != null);

		this.stream = stream;

		// The header is always read from offset 0, whatever the incoming position.
		this.stream.setPosition(0);
		header = new HeaderBlock(new BinaryReader(this.stream, StringEncoder.defaultEncoding()));
		fat = new StreamRecordIO(this.stream, header);
		fat.readRecords();

		// readFully is true, so the mini FAT chain is followed through the regular FAT and
		// full-size sectors.
		miniFat = new ChainList(readStream(header.miniFatStart, header.getMiniFatByteSize(), true));

		readDirectory();
		EntryRecord root = directory.get_Item(0);
		// A root start sector of 4294967295 skips reading the mini stream.
		if (root.startSector != 4294967295L)
		{
			miniStream = readStream(root.startSector, (int) (root.streamSize), true);
		}

		// The root entry (directory index 0) is queued with no parent; processQueue turns it into
		// rootStorage.
		queueEntry(root, null);
		processQueue();
	}

	public final void save(Stream stream)
	{
		Logger2.check(stream != null);

		this.stream = stream;
		// header
		header = new HeaderBlock();
		// Leaves the first sector free for the header, which is written last.
		this.stream.setPosition(header.getSectorSize().getSize());
		fat = new StreamRecordIO(this.stream, header);
		miniFat = new ChainList();

		miniStream = new MemoryStream();

		// writing streams recursively. Every stream here is presented as memory stream
		directory = new NodeList2();
		// A null entry makes writeEntries create the root record first, so it becomes directory
		// index 0, which the lines below rely on.
		writeEntries(rootStorage, null);

		if (miniStream.getLength() > 0)
		{
			directory.get_Item(0).startSector = writeStream(miniStream, true);
			directory.get_Item(0).streamSize = miniStream.getLength();
			int[] tmp = new int[] { header.miniFatSectorCount };
			// mini = true places the mini stream and mini FAT in regular sectors; tmp receives the
			// mini FAT's sector count.
			header.miniFatStart = writeStream(miniFat.toStream(), true, tmp);
			header.miniFatSectorCount = tmp[0];
		}
		else
		{
			header.miniFatStart = 4294967294L;
		}

		// The directory's start sector goes into transactionSignature, the field readDirectory
		// starts its walk from.
		header.transactionSignature = writeStream(directory.serialize(header.getSectorSize()), true);

		fat.writeRecords();

		this.stream.setPosition(0);
		header.write(new BinaryWriter(this.stream, StringEncoder.defaultEncoding()));
        this.stream.setPosition(this.stream.getLength());
	}


	private PropertyStreamCollection rootStorage;

	public final PropertyStreamCollection getStorage()
	{
		return rootStorage;
	}

	public final PropertyStreamCollection getRootStorage()
	{
		return rootStorage;
	}

	public final void saveTo(Stream stream)
	{
		save(stream);
	}

	/** Writes the compound file to the stream. */
	public final void write(Stream stream)
	{
		save(stream);
	}

	public final PropertyStreamCollection getRoot()
	{
		return rootStorage;
	}


	private void writeEntries(PropertyStreamCollection storage, EntryRecord entry)
	{
		if (entry == null)
		{
			entry = new EntryRecord(StringDecoder.decode(new byte[]{}), true, storage.getLookup().copy());
			directory.addItem(entry);
		}

		if (storage.size() > 0)
		{
			// childId is the index the first child will receive when it is added next.
			entry.childId = directory.size();
		}

		int i = 0;
		for (String key : storage.getKeys())
		{
			Object child = storage.getValue(key);
			EntryRecord childEntry;

			if (child instanceof PropertyStreamCollection)
			{
				PropertyStreamCollection childProps = Bits.castAs(child, PropertyStreamCollection.class);
				childEntry = new EntryRecord(key, false, childProps.getLookup().copy());
				directory.addItem(childEntry);
				writeEntries(childProps, childEntry);
			}
			else if (child instanceof MemoryStream)
			{
				MemoryStream childStream = Bits.castAs(child, MemoryStream.class);
				childEntry = new EntryRecord(key, 2, childStream.getLength());
				directory.addItem(childEntry);
				childEntry.startSector = writeStream(childStream, false);
			}
			else
			{
				// Only nested storages and memory streams can be written.
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			if (i < storage.size() - 1)
			{
				// Set after the child's whole subtree is added, so it names the next sibling's
				// index. Example: root 0 with storage A (holding X) and stream B gives A = 1, X =
				// 2, A.rightSiblingId = 3, B = 3.
				childEntry.rightSiblingId = directory.size();
			}

			i++;
		}
	}

	private Stream stream;
	private HeaderBlock header;
	private StreamRecordIO fat;
	private ChainList miniFat;
	private NodeList2 directory;
	private MemoryStream miniStream;

	private long writeStream(MemoryStream stream, boolean mini, int[] len)
	{
		len[0] = 0;
		if (stream.getLength() == 0)
			return 4294967294L;

		// Streams that are not large and have mini false go into the mini stream with 64-byte
		// sectors.
		boolean isBig = header.isLargeStream(stream.getLength()) || mini;
		ChainList fatNow = isBig ? fat : miniFat;
		Stream target = isBig ? this.stream : miniStream;
		int szSector = isBig ? header.getSectorSize().getSize() : 1 << 6;

		long begId = header.getSectorSize().toSectorId(target.getPosition(), isBig);

		stream.setPosition(0);

		CharsetCloner.copyStream(stream, target);
		Alignment.alignStream(target, szSector);

		// Example: 1300 bytes with 512-byte sectors gives len 3, so begId+1 and begId+2 are
		// appended, then the end marker.
		len[0] = Alignment.divideRoundUp(stream.getLength(), szSector);
		for (long i = 1; (i & 0xffffffffL) < len[0]; i++)
		{
			fatNow.addItem((begId & 0xffffffffL) + (i & 0xffffffffL));
		}

		fatNow.addItem(4294967294L);
		return begId;
	}

	private long writeStream(MemoryStream stream, boolean mini)
	{
		return writeStream(stream, mini, new int[] { 0 });
	}

	private void readDirectory()
	{
		Logger2.checkWithMessage(header != null, StringDecoder.decode(new byte[]{}));
		Logger2.checkWithMessage(fat != null, StringDecoder.decode(new byte[]{}));

		directory = new NodeList2();
		BinaryReader read = new BinaryReader(stream, StringEncoder.defaultEncoding());
		// Each directory record is 128 bytes, so a 512-byte sector holds 4.
		int recPerSector = header.getSectorSize().getSize() / 128;
		// Capping the walk at the file's sector count stops a cyclic chain.
		long maxSectors = stream.getLength() / header.getSectorSize().getSize() + 1;
		long sectorCount = 0;
		for (long sec = header.transactionSignature; sec != 4294967294L; sec = fat.getEntry(sec))
		{
			if (++sectorCount > maxSectors)
			{
				break;
			}
			stream.setPosition(header.getSectorSize().toOffset(sec, true));
			for (int i = 0; i < recPerSector; i++)
			{
				directory.addItem(new EntryRecord(read));
			}

			// A sector whose FAT entry points to itself also ends the walk.
			if (fat.getEntry(sec) == sec)
			{
				break;
			}
		}
	}

	private MemoryStream readStream(long beginSector, int len, boolean readFully)
	{
		boolean isBigStream = header.isLargeStream(len) || readFully;
		ChainList readFat = isBigStream ? fat : miniFat;
		Stream origin = isBigStream ? stream : miniStream;
		if (origin != null && len > origin.getLength())
		{
			// Clamps len to the source length so the buffer is never filled past what exists.
			len = (int) origin.getLength();
		}
		MemoryStream res = new MemoryStream(len);
		res.setLength(len);

		int szSect = isBigStream ? header.getSectorSize().getSize() : 1 << 6;

		int outPtr = 0;
		long pos = origin.getPosition();
		for (long sect = beginSector; sect != 4294967294L; sect = readFat.getEntry(sect))
		{
			long desired = header.getSectorSize().toOffset(sect, isBigStream);
			// Seeks only when the next sector's offset differs and lies inside the source;
			// otherwise reading continues from the current position.
			if (pos != desired && desired < origin.getLength())
			{
				pos = desired;
				origin.setPosition(pos);
			}

			int left = len - outPtr;
			// Stops once len bytes are filled, even if the chain goes on.
			if (left == 0)
			{
				break;
			}

			int toRead = MathHelper.min(szSect, left);
			// A short read only logs a warning; the output offset still advances by a full toRead.
			if (origin.read(res.getBuffer(), outPtr, toRead) != toRead)
			{
				DebugLog.warn(StringDecoder.decode(new byte[]{}));
			}

			outPtr += toRead;
			pos += toRead;
		}

		return res;
	}

	/**
	 * Entries and their parent storages are enqueued and dequeued together, so the two queues stay
	 * aligned.
	 */
	private final Queue<EntryRecord> pendingEntries = new Queue<EntryRecord>();
	private final Queue<PropertyStreamCollection> pendingStorages =
			new Queue<PropertyStreamCollection>();

	private void queueEntry(EntryRecord entry, PropertyStreamCollection parentStorage)
	{
		pendingEntries.enqueue(entry);
		pendingStorages.enqueue(parentStorage);
	}

	private void processQueue()
	{
		while (pendingEntries.size() != 0)
		{
			EntryRecord entry = pendingEntries.dequeue();
			PropertyStreamCollection parentStream = pendingStorages.dequeue();

			// Meeting an already visited entry logs a warning and ends the whole walk, leaving the
			// tree partial.
			if (entry.dirty)
			{
				DebugLog.warn(StringDecoder.decode(new byte[]{}));
				return;
			}

			entry.dirty = true;
			// the right sibling must be proceed with the same parent storage.
			EntryRecord nextEntry = directory.findEntry(entry.rightSiblingId);
			if (nextEntry != null)
			{
				queueEntry(nextEntry, parentStream);
			}

			// the left sibling same.
			nextEntry = directory.findEntry(entry.leftSiblingId);
			if (nextEntry != null)
			{
				queueEntry(nextEntry, parentStream);
			}

			PropertyStreamCollection nextDir;
			switch (entry.objectType)
			{
				case 1:
				case 5:
					// Type 5 becomes rootStorage and type 1 is nested under its parent; both queue
					// their child with the new storage as parent.
					nextDir = new PropertyStreamCollection(entry.classId.copy());
					if (entry.objectType == 5)
					{
						rootStorage = nextDir;
					}
					else
					{
						parentStream.addNested(entry.name, nextDir);
					}

					nextEntry = directory.findEntry(entry.childId);

					if (nextEntry != null)
					{
						queueEntry(nextEntry, nextDir);
					}
					break;
				case 2:
					// When a name repeats within a storage, the first stream is kept.
					if (parentStream.getValue(entry.name) == null)
					{
						parentStream.addStream(entry.name, readStream(entry.startSector, (int) entry.streamSize, false));
					}
					break;
				// Any other object type aborts loading.
				default:
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
	}
}
