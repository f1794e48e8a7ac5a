/*
 * Keeps a PST file's on-disk structures in one seekable stream, read through a BinaryReader and
 * written through an optional BinaryWriter: a header, two B-trees of 512-byte pages, data blocks
 * that end in padding and a trailer, and allocation map pages. To read, a node id is looked up in
 * the node-record tree to get a FileRecord, its block reference is looked up in the descriptor
 * tree to get offset and size, and readBlock parses the bytes there by their leading type bytes.
 * To write, PageAllocator hands out space, the block is written with padding and trailer, its
 * descriptor is inserted, and the changed node record is saved. Tree pages are never changed in
 * place: each change writes new pages up to a new root, and commit frees the old pages and stores
 * the root in the in-memory header. writeHeader must run to put counters, roots and map state into
 * the file and to recompute the header CRCs.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.DeflateStream;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.helpers.DecimalValue;
import com.aspose.email.internal.lang.DisposeHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.runtime.ObjectFactory;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/// <summary>
/// Reads and writes the header, the block and node B-trees and the
/// allocation maps of a PST file.
/// </summary>
///
class PstFile implements IDisposable {
    /**
     * Tree whose pages have type 0x80 and whose leaf entries are PageHeaders keyed by block
     * reference; getDescriptor looks block ids up here to learn a block's offset, size and
     * reference count.
     */
    private NodeTree descriptorTree;
    /**
     * Tree whose pages have type 0x81 and whose leaf entries are FileRecords keyed by node id;
     * getNodeRecord and listNodeIds search it, and updatePageMap stores its root as the header's
     * node tree reference.
     */
    private NodeTree blockTree;
    /**
     * Null when the stream cannot be written; flushAllocator checks for null, while the write
     * paths call allocate on it directly.
     */
    private PageAllocator allocator;
    /**
     * Reader and writer wrap the same stream, so a seek through either one moves the position the
     * other sees.
     */
    private BinaryReader reader;
    private BinaryWriter writer;
    /**
     * Counters, next ids and tree roots are changed on this object by the write paths and reach
     * the file only when writeHeader runs.
     */
    private PstHeader header;

    // Destination that receives a copy of the underlying stream when
    // this file is disposed.
    OutputStream outputStream;

    /// Create a new PST file in the specified stream.
    ///

    public PstFile(Stream stream, int formatType) {
        // Null and unreadable streams are rejected before any reader or writer is created.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // Several methods rely on this sharing: they write through writer, then seek back through
        // reader to checksum exactly the bytes just written.
        this.reader = new BinaryReader(stream);
        if (stream.canWrite()) {
            this.writer = new BinaryWriter(stream);
        }

        // A new file is laid out in this order: the header at offset 0, two 512-byte pages, zero
        // padding up to 0x4200, the header page, two more pages, then 0x3DC00 zero bytes. Format
        // type 0 writes 64-bit fields and format type 1 writes 32-bit ones.
        writeFileHeader(formatType);

        // header is still null here, so writePageHeader writes only the page bytes; for these two
        // types it would not touch the free-space counter anyway.
        writePageHeader(0x82, formatType);
        writePageHeader(0x85, formatType);

        // pad with zeros up to offset 0x4200
        while (writer.getBaseStream().getPosition() != 0x4200) {
            writer.writeByte((byte) 0);
        }

        // The padding loop above stops exactly at 0x4200 (17408), which is also the position
        // writeHeaderPage stores in its own trailer and the base PageAllocator uses for map pages.
        writeHeaderPage(formatType);
        // header is still null, so the 512-byte deduction from AMapFree inside writePageHeader is
        // skipped for these two pages.
        writePageHeader(0x84, formatType);
        writePageHeader(0x83, formatType);
        // The root values written by writeRootPage give a file end of 271360, which is 17408 +
        // 253952, the end of the first allocation-map section.
        ByteUtils.writeZeros(writer.getBaseStream(), 0x3DC00);

        //initial commit
        incrementCounter();
        // incrementCounter on the line above does nothing while header is null, and writeHeader
        // then skips its field patches and the allocator flush; it only computes the two header
        // CRCs over the bytes just written.
        writeHeader();
        // Rewinds so readHeader parses the header from offset 0.
        stream.seek(0L, 0);

        // The header must be read before the allocator is built, because PageAllocator takes the
        // map count from the root's AMapLast.
        this.header = readHeader();
        if (stream.canWrite()) {
            this.allocator = new PageAllocator(this);
        }

        // Each tree constructor writes an empty leaf page and a level-1 page pointing to it, which
        // needs the allocator created above; 0x80 and 0x81 here are page types, not formats.
        this.descriptorTree = new NodeTree(this, 0x80);
        this.blockTree = new NodeTree(this, 0x81);
    }

    public PstFile(Stream stream) {
        // If any step of initialize throws, the reader, the writer and the caller's stream are
        // closed and the fields are cleared before the exception is rethrown.
        try {
            initialize(stream);
        } catch (RuntimeException we) {
            if (this.reader != null) {
                this.reader.close();
            }
            if (this.writer != null) {
                this.writer.close();
            }
            if (stream != null) {
                stream.dispose();
            }
            this.reader = null;
            this.writer = null;
            throw we;
        }
    }

    /**
     * 0 selects 64-bit on-disk fields and 1 selects 32-bit ones; every format-dependent branch in
     * this class tests this value.
     */
    int getFormatType() {
        return this.header.getFormatType();
    }

    int getEncryptionType() {
        return this.header.getEncryptionType();
    }

    /**
     * Follows node id to FileRecord to data block reference, then reads the bytes through the
     * block cache.
     */
    byte[] getNodeBytes(DirectoryEntry nodeId) {
        // cached by the node's data block: a node that is written again names a new block
        return getBlockBytes(getNodeRecord(nodeId).getDataRef());
    }

    /**
     * Maps block reference keys to block contents; this class only adds entries, so a node
     * rewritten into a new block is read under its new key.
     */
    private final BlockCache<Long, byte[]> blockContentCache = new BlockCache<>();

    /**
     * On the first request for a key the block is parsed through loadBlock and asked for its
     * content; later requests for that key skip the file.
     */
    byte[] getBlockBytes(TaggedValue ref) {
        byte[] contents = blockContentCache.get(ref.getKey());
        if (contents != null) {
            return contents;
        }
        contents = loadBlock(ref).readContent(this);
        blockContentCache.put(ref.getKey(), contents);
        return contents;
    }

    /**
     * Looks the subnode id up in the tree block named by ref, then reads the data block that entry
     * names.
     */
    byte[] getSubnodeBytes(TaggedValue ref, DirectoryEntry nodeId) {
        LeafRecord leafNode = findEntry(ref, nodeId);
        return getBlockBytes(leafNode.getDataRef());
    }

    /**
     * ref must name a tree block, since the parsed block is cast to TreeNode.
     */
    public LeafRecord findEntry(TaggedValue ref, DirectoryEntry nodeId) {
        TreeNode leafBlock = (TreeNode) loadBlock(ref);
        return leafBlock.findEntry(nodeId, this);
    }

    /**
     * The index is resolved against the block's entries by TreeNode.getEntryAt.
     */
    public LeafRecord getEntryAt(TaggedValue ref, int index) {
        TreeNode leafNode = (TreeNode) loadBlock(ref);
        return leafNode.getEntryAt(index, this);
    }

    /**
     * Two steps: the descriptor tree gives offset and size for the block id, then readBlock seeks
     * there and parses the block by its type bytes.
     */
    Configurable loadBlock(TaggedValue ref) {
        PageHeader descriptor = getDescriptor(ref);
        return readBlock(descriptor);
    }

    /**
     * A node whose subnode reference value is 0 has no subnode tree and yields an empty list
     * without loading a block.
     */
    IGenericList<LeafRecord> getChildEntries(DirectoryEntry nodeId) {
        TaggedValue subnodeRef = getSubnodeRef(nodeId);
        if (subnodeRef.getValue() != 0L) {
            TreeNode subnode = (TreeNode) loadBlock(subnodeRef);
            return subnode.getEntries(this);
        }
        return new List<>();
    }

    /**
     * A node that is not in the tree yields an empty reference rather than null, so callers can
     * test isEmpty.
     */
    TaggedValue getDataRef(DirectoryEntry nodeId) {
        FileRecord fileNode = getNodeRecord(nodeId);
        if (fileNode != null) {
            return fileNode.getDataRef();
        }
        return TaggedValue.empty();
    }

    TaggedValue getSubnodeRef(DirectoryEntry nodeId) {
        FileRecord fileNode = getNodeRecord(nodeId);
        if (fileNode != null) {
            return fileNode.getSubnodeRef();
        }
        return TaggedValue.empty();
    }

    // Retrieve the parent node ID of a given node
    //

    DirectoryEntry getParentNodeId(DirectoryEntry nodeId) {
        // Stays null when the node record is absent.
        DirectoryEntry parentNid = null;
        FileRecord node = getNodeRecord(nodeId);
        if (node != null) {
            parentNid = node.getParentId();
        }
        return parentNid;
    }

    /// List all block references pointed to by a given blockref.
    ///

    IGenericList<TaggedValue> listBlockRefs(TaggedValue ref, DirectoryEntry nodeId) {
        List<TaggedValue> refs = new List<>();
        // The loaded block appends its own references to refs, so the list keeps the order in
        // which that block reports them.
        loadBlock(ref).listBlockRefs(nodeId, this, refs);
        return refs;
    }

    /// The data blocks of a subnode, in order (the blocks a data tree names, or the one block).
    ///

    IGenericList<TaggedValue> getBlocks(TaggedValue subnodeRef, DirectoryEntry subnodeId) {
        List<TaggedValue> refs = new List<>();
        // An id absent from the subnode tree yields an empty list.
        LeafRecord record = findEntry(subnodeRef, subnodeId);
        if (record != null) {
            collectDataBlocks(record.getDataRef(), refs);
        }
        return refs;
    }

    /**
     * Depth-first walk: a DataTreeBlock is expanded child by child in order, and any other block
     * is itself a data block, so nested trees yield their data blocks left to right.
     */
    private void collectDataBlocks(TaggedValue ref, List<TaggedValue> refs) {
        Configurable block = loadBlock(ref);
        if (block instanceof DataTreeBlock) {
            for (TaggedValue child : ((DataTreeBlock) block).getBlockRefs()) {
                collectDataBlocks(child, refs);
            }
        } else {
            refs.addItem(ref);
        }
    }

    /**
     * This method and the four after it are aliases for getBlockBytes, getSubnodeBytes,
     * getNodeBytes, allocateEntry and writeNode, with no added behavior.
     */
    byte[] readBlock(TaggedValue ref) {
        return getBlockBytes(ref);
    }

    byte[] readData(TaggedValue subnodeRef, DirectoryEntry subnodeId) {
        return getSubnodeBytes(subnodeRef, subnodeId);
    }

    byte[] readStream(DirectoryEntry nodeId) {
        return getNodeBytes(nodeId);
    }

    LeafRecord allocateRecord(byte[] bytes) {
        return allocateEntry(bytes);
    }

    KeyValuePair<DirectoryEntry, TaggedValue> writeData(byte[] bytes) {
        return writeNode(bytes);
    }

    /**
     * Only lowers the block's reference count through releaseNode; the block's space is not
     * released here.
     */
    void release(TaggedValue ref) {
        releaseNode(ref.getValue());
    }

    /// Adds records to the subnode tree of the node.
    ///

    void addRecords(IGenericList<LeafRecord> records, TaggedValue root, DirectoryEntry nodeId, DirectoryEntry reference) {
        // Existing subnode entries come first and the new records follow; the combined list is
        // written as a new subnode block and writeEntries repoints the node to it, without freeing
        // the previous block.
        IGenericList<LeafRecord> all = new List<>();
        for (LeafRecord record : getChildEntries(nodeId)) {
            all.addItem(record);
        }
        for (LeafRecord record : records) {
            all.addItem(record);
        }
        writeEntries(all, nodeId);
    }

    void writeRecords(IGenericList<LeafRecord> records, DirectoryEntry nodeId) {
        writeEntries(records, nodeId);
    }

    /**
     * Advances the counter for the type without returning an id; allocateId reads the counter as
     * it stands, so reserveId followed by allocateId yields the id just reserved.
     */
    void reserveId(short nodeType) {
        incrementNextId(nodeType);
    }

    DirectoryEntry allocateId(short nodeType) {
        return nextNodeId(nodeType);
    }

    /// The format the records of this file are written in (0 Unicode, 1 ANSI).
    ///

    int getCurrentId() {
        return getFormatType();
    }

    /// List all node ids for the given parent node that have the given
    /// nodeType
    ///

    IGenericList<DirectoryEntry> listNodeIds(DirectoryEntry parentId, short nodeType) {
        // Walks every leaf of the node-record tree; a null parentId returns all nodes of the type.
        return blockTree.listNodeIds(parentId, nodeType);
    }

    /// Find the block reference for the subnode at a given index.
    ///

    TaggedValue getBlockRefAt(TaggedValue ref, int index) {
        AbstractCipher leafBlock = (AbstractCipher) loadBlock(ref);
        return leafBlock.createParams(index, this);
    }

    /// Retrieve the descriptor record for the block with the given ID.
    ///

    PageHeader getDescriptor(TaggedValue ref) {
        // Bits.tryCast yields null when the id is absent, so callers see null for unknown blocks.
        return Bits.tryCast(descriptorTree.findItem(ref.getValue()), PageHeader.class);
    }

    /// Retrieve the file node record for the node with the specified
    /// ID.
    ///

    FileRecord getNodeRecord(DirectoryEntry nodeId) {
        // Only the id part of the DirectoryEntry is used as the key; null is returned when no
        // record has it.
        return Bits.tryCast(blockTree.findItem(nodeId.getId()), FileRecord.class);
    }

    /**
     * Up to 8176 bytes go into one block, which with its 16-byte trailer is 8192 bytes; larger
     * arrays are handed to XBlock.write, and arrays over 8347696 bytes to XXBlock.write. Example:
     * 5000 bytes take the single-block branch, 10000 bytes the XBlock branch.
     */
    TaggedValue writeBlock(byte[] bytes) {
        if (bytes.length > 8176) {
            if (bytes.length > 8347696) {
                return XXBlock.write(bytes, this).getBlockRef();
            } else {
                return XBlock.write(bytes, this).getBlockRef();
            }
        } else {
            // writeBytes receives a deep clone, so the caller's array is never the one that gets
            // encoded; the descriptor records the original length.
            ContextToken info =
                    writeBytes((byte[]) (byte[]) Array.unboxing((Array) Array.boxing(bytes).deepClone()),
                            true);
            PageHeader descriptor =
                    new PageHeader(info, Array.boxing(bytes).getLength(), 2);
            // Inserting the descriptor is what makes the returned reference resolvable by
            // getDescriptor and loadBlock.
            saveDescriptor(descriptor);
            return info.getBlockRef();
        }
    }

    /// Write a single leaf node as a DataBlock.
    /// Return a KeyValuePair(DirectoryEntryID, TaggedBlockRef)
    ///
    KeyValuePair<DirectoryEntry, TaggedValue> writeNode(byte[] bytes) {
        // Writes the bytes as a data block, wraps a fresh record for it in a one-entry leaf-record
        // block, and returns the record's id with that block's reference; passing null to
        // writeEntries means no node record is repointed.
        IGenericList<LeafRecord> entries = new List<>();
        LeafRecord entry = allocateEntry(bytes);
        entries.addItem(entry);
        TaggedValue ref = writeEntries(entries, null);
        return new KeyValuePair<>(entry.getNodeId(), ref);
    }

    /// Create a new leaf record pointing to a block containing the
    /// bytes passed in as a parameter to the method.
    ///

    LeafRecord allocateEntry(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        TaggedValue ref = writeBlock(bytes);
        // Every record made here uses type 0x1F; createEntry advances that type's counter before
        // taking the id.
        return createEntry(ref, TaggedValue.empty(), (short) 0x1F);
    }

    /// Write one or more leaf entries to a data block.  Convenience
    /// that allows the caller to create and write new leaf entries
    /// and their related referenced blocks in one operation.
    ///

    TaggedValue writeEntries(IGenericList<LeafRecord> records, DirectoryEntry nodeId) {
        // writeBlockRecord splits more than 0x133 records into several blocks under one branch
        // block, and the reference returned is then the branch block's.
        ContextToken info = writeBlockRecord(new LeafNode(records));

        // A new leaf block has been written, notify its parent
        // node
        if (nodeId != null) {
            // The node must exist in the node-record tree; its subnode reference is replaced and
            // the record saved, which rewrites the tree path up to a new root.
            FileRecord node = getNodeRecord(nodeId);
            node.setSubnodeRef(info.getBlockRef());
            saveNode(node);
        }
        return info.getBlockRef();
    }

    /// Create a new valid in-memory leaf entry object.
    ///

    LeafRecord createEntry(TaggedValue blockRef, TaggedValue entryId, short nodeType) {
        // The counter is incremented before nextNodeId reads it. Example: a counter of 5 for the
        // type becomes 6, and the record gets the id built from the type and 6.
        if (blockRef.isEmpty()) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        incrementNextId(nodeType);
        DirectoryEntry parentRef = nextNodeId(nodeType);
        return new LeafRecord(parentRef.getId(), blockRef.getKey(), entryId.getKey(), getFormatType());
    }

    // Replaces an existing node. If the cleanup flag is set, the
    // blocks orphaned by this operation are freed.
    //

    void replaceNode(byte[] data, DirectoryEntry id, DirectoryEntry parentId, TaggedValue entryId, boolean cleanup) {
        // With cleanup, the old record is fetched before addNode replaces it, so its old data and
        // subnode blocks can still be freed afterwards; fetching after addNode would return the
        // new references.
        if (cleanup) {
            FileRecord node = getNodeRecord(id);

            addNode(data, id, parentId, entryId);

            // Free stale data blocks from the file
            freeBlocks(node.getDataRef(), node.getSubnodeRef());
        } else {
            // Just set the new data block and leave orphaned blocks
            // in the tree.
            setNodeData(data, id, parentId, entryId);
        }
    }

    /**
     * Writes the data block and inserts a record for it through addNodeWithParent, leaving any
     * previous blocks in place.
     */
    void setNodeData(byte[] data, DirectoryEntry nodeId, DirectoryEntry parentId, TaggedValue subnodes) {
        TaggedValue blockRef = writeBlock(data);
        addNodeWithParent(nodeId, blockRef, subnodes, parentId);
    }

    void addNode(byte[] data, DirectoryEntry id, DirectoryEntry parentId, TaggedValue entryId) {
        TaggedValue dataValue = writeBlock(data);
        // A null parent is stored as id 0; entryId is passed as the record's subnode reference by
        // raw value.
        if (parentId == null) {
            parentId = new DirectoryEntry(0L);
        }

        FileRecord fileNode = new FileRecord(id, dataValue, entryId.getValue(), parentId, getFormatType());
        // saveNode goes through updateItem, which replaces an entry with the same key; a record
        // whose id is not already in the tree is not added by it.
        saveNode(fileNode);
    }

    /**
     * With an old block, the change is delegated to that block's createTransform variants, chosen
     * by whether ref is set; with none, the data is written as one fresh block with its own
     * descriptor.
     */
    TaggedValue writeNodeData(DirectoryEntry nodeId, TaggedValue oldRef, TaggedValue ref, byte[] data) {
        if (!oldRef.isEmpty()) {
            AbstractCipher oldLeaf = (AbstractCipher) loadBlock(oldRef);
            if (!ref.isEmpty()) {
                return oldLeaf.createTransform(nodeId, ref, data, this).getBlockRef();
            } else {
                return oldLeaf.createTransformNoParams(nodeId, data, this).getBlockRef();
            }
        } else {
            ContextToken info = writeBytes(data, true);
            PageHeader descriptor =
                    new PageHeader(info, Array.boxing(data).getLength(), 2);
            saveDescriptor(descriptor);
            return info.getBlockRef();
        }
    }

    /// Write an in-memory block record to file and return a
    /// new block reference.  The calculated checksum from the added
    /// data is set before saving the block to file.
    ///

    ContextToken writeBlockRecord(Configurable record) {
        ContextToken info = null;
        int len = 0;
        int padding = 0;
        long checksum = 0L;
        // Types handled: 0 raw data, delegated to writeBytes; 1 and 2 data-tree blocks; 3
        // leaf-record blocks; 4 branch blocks. Every other case allocates len + padding + 16
        // bytes, writes the body at that offset, then seeks back len bytes to take the CRC of what
        // was written.
        switch (record.getBlockType()) {
            case 0:
                return writeBytes(((ByteDataBlock) record).getData(), true);
            case 1: {
                DataTreeBlock leafBlock = (DataTreeBlock) record;
                len = leafBlock.getLength();
                // Example: len 40 gives padding 8, because 40 + 16 = 56 rounds up to 64, and
                // allocate then reserves 64 bytes.
                padding = computePadding(len);
                long offset = allocator.allocate(len + padding + 0x10);
                writer.getBaseStream().seek(offset, 0);
                writer.writeByte((byte) leafBlock.getSignatureType());
                writer.writeByte((byte) leafBlock.getLevel());
                writer.writeUInt16(leafBlock.getEntryCount());
                writer.writeUInt32(leafBlock.getTotalSize());
                for (TaggedValue ref : leafBlock.getBlockRefs()) {
                    writer.writeUInt64(ref.getValue());
                }
                // The reader shares the writer's stream, so stepping back len bytes from the
                // writer's position lands on the first byte of the block body.
                reader.getBaseStream().seek(-len, 1);
                checksum = ByteArrays.computeCrc(reader.readBytes(len));
                // The reference is the header's next block id plus 2, while writeBytes uses the
                // next id unchanged; bumpFileSize later advances the counter by 4.
                info = new ContextToken(header.getNextBlockId() + 2L, offset, header.getFormatType());
            }
            break;
            case 2: {
                DataTreeBlock leafBlock = (DataTreeBlock) record;
                len = leafBlock.getLength();
                padding = computePadding(len);
                long offset = allocator.allocate(len + padding + 0x10);
                writer.getBaseStream().seek(offset, 0);
                writer.writeByte((byte) leafBlock.getSignatureType());
                writer.writeByte((byte) leafBlock.getLevel());
                writer.writeUInt16(leafBlock.getEntryCount());
                writer.writeUInt32(leafBlock.getTotalSize());
                for (TaggedValue ref : leafBlock.getBlockRefs()) {
                    writer.writeUInt64(ref.getValue());
                }
                reader.getBaseStream().seek(-len, 1);
                checksum = ByteArrays.computeCrc(reader.readBytes(len));
                info = new ContextToken(header.getNextBlockId() + 2L, offset, header.getFormatType());
            }
            break;
            case 3: {
                LeafNode leafBlock = (LeafNode) record;
                // 0x133 (307) is the most records this method places in one block; at 24 bytes per
                // record that is 7368 bytes plus the 8-byte block header.
                if (leafBlock.getEntries().size() > 0x133) {
                    // Too many entries for one block: write them in
                    // sections and reference the sections from an
                    // intermediate block.
                    int step = 0x133;
                    IGenericList<BranchEntry> intermediateRecords = new List<>();
                    // Ceiling division. Example: 700 records give (700 + 306) / 307 = 3 sections
                    // of 307, 307 and 86 records.
                    int iterations = (leafBlock.getEntries().size() + step - 1) / step;

                    for (int i = 0; i < iterations; i++) {
                        IGenericList<LeafRecord> sectionRecords = new List<>();
                        int size = (i == iterations - 1)
                                ? leafBlock.getEntries().size() - (step * i)
                                : step;

                        for (int j = i * step; j < (i * step) + size; j++) {
                            sectionRecords.addItem(
                                    (LeafRecord) leafBlock.getEntries().get_Item(j));
                        }

                        // Each section holds no more than 307 records, so the recursive call takes
                        // the single-block branch.
                        ContextToken sectionInfo = writeBlockRecord(new LeafNode(sectionRecords));
                        // Each branch entry is keyed by the node id of the first record in its
                        // section and points at that section's block.
                        intermediateRecords.addItem(
                                new BranchEntry(((LeafRecord) leafBlock.getEntries().get_Item(i * step)).getNodeId().getId(),
                                        sectionInfo.getBlockRef().getKey(), 0));
                    }

                    // The branch block goes through this same method as type 4, so it gets its own
                    // trailer and descriptor.
                    return writeBlockRecord(new BranchNode(intermediateRecords));
                } else // We have few enough entries to fit into one
                {
                    len = leafBlock.getLength();
                    padding = computePadding(len);
                    long offset = allocator.allocate(len + padding + 0x10);
                    writer.getBaseStream().seek(offset, 0);
                    writer.writeByte((byte) leafBlock.getSignatureType());
                    writer.writeByte((byte) leafBlock.getLevel());
                    writer.writeUInt16(leafBlock.getEntries().size());
                    // Type, level, count and these four zero bytes make an 8-byte block header
                    // before the 24-byte records.
                    writer.writeInt32(0);
                    for (LeafRecord leafRecord : leafBlock.getEntries()) {
                        // Node ids are masked to their low 32 bits but written in 8 bytes; the
                        // data and subnode references are written as full keys.
                        writer.writeUInt64(leafRecord.getNodeId().getId() & 0xFFFFFFFFL);
                        writer.writeUInt64(leafRecord.getDataRef().getKey());
                        writer.writeUInt64(leafRecord.getSubnodeRef().getKey());
                    }
                    reader.getBaseStream().seek(-len, 1);
                    checksum = ByteArrays.computeCrc(reader.readBytes(len));
                    info = new ContextToken(header.getNextBlockId() + 2L, offset, header.getFormatType());
                }
            }
            break;
            case 4: {
                BranchNode subnodeBlock = (BranchNode) record;
                len = subnodeBlock.getLength();
                padding = computePadding(len);
                long offset = allocator.allocate(len + padding + 0x10);
                writer.getBaseStream().seek(offset, 0);
                writer.writeByte((byte) subnodeBlock.getSignatureType());
                writer.writeByte((byte) subnodeBlock.getLevel());
                writer.writeUInt16(subnodeBlock.getEntries().size());
                writer.writeInt32(0);
                // Branch entries are 16 bytes: the key masked to 32 bits, then the child block's
                // key.
                for (BranchEntry subnodeRecord : subnodeBlock.getEntries()) {
                    writer.writeUInt64(subnodeRecord.getNodeId().getId() & 0xFFFFFFFFL);
                    writer.writeUInt64(subnodeRecord.getBlockRef().getKey());
                }
                reader.getBaseStream().seek(-len, 1);
                checksum = ByteArrays.computeCrc(reader.readBytes(len));
                info = new ContextToken(header.getNextBlockId() + 2L, offset, header.getFormatType());
            }
            break;
            default:
                break;
        }
        // After the body the writer stands at offset + len, so the padding and then the trailer
        // (size, signature, CRC, block id) follow the body directly.
        if (info != null) {
            writer.writeBytes(new byte[padding]);
            record.setTrailer(new Descriptor(record.getLength(),
                    ByteArrays.computeBlockSignature(info.getOffset(), info.getBlockRef()), checksum,
                    info.getBlockRef()));
            writer.writeUInt16(record.getTrailer().getSize());
            writer.writeUInt16(record.getTrailer().getSignature());
            writer.writeUInt32(record.getTrailer().getCrc());
            // The block id in the trailer takes the format's width: 8 bytes in format 0, 4 in
            // format 1.
            writeFileOffset(record.getTrailer().getBlockRef().getValue());
            // Advances the header's next block id by 4 once per block written.
            bumpFileSize();

            // Cache the descriptor
            if (record.getBlockType() == 3 || record.getBlockType() == 4) {
                // Only leaf-record and branch blocks get a descriptor from this method; the
                // data-tree types 1 and 2 are returned without one.
                PageHeader descriptor =
                        new PageHeader(info, len, 2);
                saveDescriptor(descriptor);
            }
        } else {
            // Nothing was written for this record type; zero the
            // region instead.
            writer.seek(-len, 1);
            writer.writeBytes(new byte[len]);
        }
        writer.flush();
        return info;
    }

    /// Writes a set of raw bytes to the file, returning a block
    /// reference to the block written.
    ///

    ContextToken writeBytes(byte[] bytes, boolean allowCompression) {
        // Example: 100 bytes make 100 + 16 = 116, which rounds up to 128, so padding is 12 and 128
        // bytes are allocated.
        int size = bytes.length + computePadding(bytes.length) + 0x10;
        long offset = allocator.allocate(size);
        writeBytesAt(bytes, new ContextToken(header.getNextBlockId(), offset, header.getFormatType()),
                allowCompression);

        // The returned reference is built from the same next block id that writeBytesAt wrote into
        // the trailer.
        TaggedValue ref =
                TaggedValue.fromMaskedLong(header.getNextBlockId(), header.getFormatType());
        ContextToken info = new ContextToken(ref.getValue(), offset, header.getFormatType());
        // The counter is advanced only after the trailer has been written with the current value.
        bumpFileSize();
        return info;
    }

    /// Writes an in-memory bytestream to the specified location
    /// in PST file, followed by its padding and trailer.
    ///

    void writeBytesAt(byte[] bytes, ContextToken info, boolean allowCompression) {
        TaggedValue ref = info.getBlockRef();
        long offset = info.getOffset();
        writer.getBaseStream().seek(offset, 0);
        // Encoding works in place, so the array is cloned whenever a crypt method is set; with
        // allowCompression false or method 0 the bytes are written as given.
        if (allowCompression && header.getCryptMethod() != 0) {
            bytes = bytes.clone(); // the caller's data stays plain
        }
        if (allowCompression) {
            // Method 1 permutes the bytes; method 2 cycles them keyed by the low 32 bits of the
            // block id, so equal data encodes differently in different blocks. loadDataBlock
            // applies the matching calls when reading.
            switch (header.getCryptMethod()) {
                case 1:
                    ByteArrays.permute(bytes, true);
                    break;
                case 2:
                    ByteArrays.cycle(bytes, ref.getValue() & 0xFFFFFFFFL);
                    break;
                default:
                    break;
            }
        }
        // The CRC is taken over the encoded bytes, the ones actually stored.
        long checksum = ByteArrays.computeCrc(bytes);
        writer.writeBytes(bytes);
        writer.writeBytes(new byte[computePadding(Array.boxing(bytes).getLength())]);
        // The size field holds the data length without padding; readers derive the padding back
        // from it.
        writer.writeUInt16(Array.boxing(bytes).getLength());
        writer.writeUInt16(ByteArrays.computeBlockSignature(offset, ref));
        writer.writeUInt32(checksum);
        writeFileOffset(ref.getValue());
        writer.flush();
    }

    /**
     * The new record keeps the node id, data and subnode references of the old one and stores
     * newNodeId in the parent position.
     */
    void replaceNodeId(DirectoryEntry oldNodeId, DirectoryEntry newNodeId) {
        FileRecord node = getNodeRecord(oldNodeId);
        FileRecord nodeNew = new FileRecord(node.getNodeId(), node.getDataRef(),
                node.getSubnodeRef().getValue(), newNodeId, 0);
        saveNode(nodeNew);
    }

    /**
     * Exchanges contents, not ids or parents: each id keeps its own parent but takes the other
     * node's data and subnode references, and each of the two saves rewrites a tree path.
     */
    void swapNodes(DirectoryEntry nodeId1, DirectoryEntry nodeId2) {
        FileRecord node1 = getNodeRecord(nodeId1);
        FileRecord node2 = getNodeRecord(nodeId2);

        FileRecord nodeNew1 = new FileRecord(nodeId1, node2.getDataRef(),
                node2.getSubnodeRef().getValue(), node1.getParentId(), getFormatType());
        FileRecord nodeNew2 = new FileRecord(nodeId2, node1.getDataRef(),
                node1.getSubnodeRef().getValue(), node2.getParentId(), getFormatType());

        saveNode(nodeNew1);
        saveNode(nodeNew2);
    }

    /**
     * Points nodeId1 at nodeId2's data block and subnode tree while keeping nodeId1's parent, then
     * raises the block's reference count so that releasing one node leaves the block in place for
     * the other.
     */
    void copyNodeDescriptor(DirectoryEntry nodeId1, DirectoryEntry nodeId2) {
        FileRecord node1 = getNodeRecord(nodeId1);
        FileRecord node2 = getNodeRecord(nodeId2);

        PageHeader dec2 = getDescriptor(node2.getDataRef());
        FileRecord node2New =
                new FileRecord(nodeId1, dec2.getLocation().getBlockRef(),
                        node2.getSubnodeRef().getValue(), node1.getParentId(), getFormatType());
        saveNode(node2New);
        incrementRefCount(dec2);
    }

    /**
     * The fresh id is the target and parentRef the source node passed to updateNodeEntry, so the
     * new record shares the source node's data block.
     */
    void addNodeEntry(short nodeType, long blockRef, long subNodeRef, long parentRef) {
        incrementNextId(nodeType);
        updateNodeEntry(parentRef, nextNodeId(nodeType).getId(), blockRef,
                subNodeRef);
    }

    /**
     * The target record reuses the source node's data block, incrementRefCount records the extra
     * user of that block, and saveNodeList inserts the record as new.
     */
    void updateNodeEntry(long srcNodeId, long tgtNodeId, long blockRef, long parentRef) {
        PageHeader srcBlock = getDescriptor(getNodeRecord(new DirectoryEntry(srcNodeId)).getDataRef());
        FileRecord tgtNode = new FileRecord(tgtNodeId,
                srcBlock.getLocation().getBlockRef().getValue(), parentRef, blockRef, header.getFormatType());
        saveNodeList(tgtNode);
        incrementRefCount(srcBlock);
    }

    /**
     * entryId becomes the data reference of the new record; the id returned carries the counter
     * value after the increment.
     */
    DirectoryEntry createNode(TaggedValue entryId, short nodeType, DirectoryEntry parentId, long subnodes) {
        incrementNextId(nodeType);

        DirectoryEntry id = nextNodeId(nodeType);
        FileRecord fileNode =
                new FileRecord(id, entryId, subnodes, parentId, header.getFormatType());
        saveNodeList(fileNode);
        return id;
    }

    /**
     * dataRef must already have a descriptor; the node is saved with the new references before the
     * old data block is released, so the record no longer names the block being released.
     */
    void setNodeRefs(DirectoryEntry nodeId, TaggedValue dataRef, TaggedValue subnodeRef) {
        PageHeader newBlock = getDescriptor(dataRef);
        FileRecord node = getNodeRecord(nodeId);
        PageHeader oldBlock = getDescriptor(node.getDataRef());
        node.setDataRef(newBlock.getLocation().getBlockRef());
        node.setSubnodeRef(subnodeRef);
        saveNode(node);
        // writeDescriptorBlock only lowers the count while other users remain, and frees and
        // zeroes the space otherwise.
        writeDescriptorBlock(oldBlock, oldBlock.getSize(),
                computePadding(oldBlock.getSize() & 0xFFFF));
    }

    /**
     * An empty data reference is stored as a reference built from 0 and a null parent as id 0; the
     * record is inserted, not updated.
     */
    void addNodeWithParent(DirectoryEntry nodeId, TaggedValue dataRef, TaggedValue subnodes, DirectoryEntry parentNodeId) {
        if (parentNodeId == null) {
            parentNodeId = new DirectoryEntry(0L);
        }
        FileRecord node = new FileRecord(nodeId,
                dataRef.isEmpty() ? TaggedValue.fromMaskedLong(0L, getFormatType()) : dataRef,
                subnodes.getValue(), parentNodeId, getFormatType());
        saveNodeList(node);
    }

    /**
     * The blocks are freed before the record is deleted, because freeBlocks needs the references
     * the record holds.
     */
    void removeNode(DirectoryEntry nodeId) {
        FileRecord node = getNodeRecord(nodeId);
        freeBlocks(node.getDataRef(), node.getSubnodeRef());
        removeNodeRecord(nodeId.getId());
    }

    /**
     * Only frees the entry's data and subnode blocks; the entry itself is not written anywhere.
     */
    void writeEntry(LeafRecord entry) {
        freeBlocks(entry.getDataRef(), entry.getSubnodeRef());
    }

    /**
     * The node is repointed and saved first; replaceDescriptor then releases the old block and
     * saves the new descriptor with count 2.
     */
    void updateNodeDescriptor(DirectoryEntry id, PageHeader newDescriptor) {
        FileRecord node = getNodeRecord(id);
        PageHeader oldDescriptor = getDescriptor(node.getDataRef());
        node.setDataRef(newDescriptor.getLocation().getBlockRef());
        saveNode(node);
        replaceDescriptor(oldDescriptor, newDescriptor);
    }

    /**
     * Unlike updateNodeDescriptor, the previous data block is neither released nor dereferenced
     * here.
     */
    void setNodeDescriptor(DirectoryEntry id, PageHeader descriptor) {
        FileRecord node = getNodeRecord(id);
        node.setDataRef(descriptor.getLocation().getBlockRef());
        saveNode(node);
        saveDescriptor(descriptor);
    }

    /**
     * writeDescriptorBlock treats a count of 2 or less as the last reference, so the new
     * descriptor starts at that value.
     */
    void replaceDescriptor(PageHeader oldBlock, PageHeader newBlock) {
        writeDescriptorBlock(oldBlock, oldBlock.getSize(),
                computePadding(oldBlock.getSize() & 0xFFFF));
        newBlock.setRefCount(2);
        saveDescriptor(newBlock);
    }

    /**
     * updateItem replaces the entry with the same key and writes new pages up to a new root;
     * commit then frees the replaced pages and stores the root in the header.
     */
    void saveNode(FileRecord node) {
        blockTree.updateItem(node);
        blockTree.commit();
    }

    /**
     * insertItems places the entry in key order, splitting a page that overflows.
     */
    void saveDescriptor(PageHeader descriptor) {
        IGenericList<TreeEntry> recs = new List<>();
        recs.addItem(descriptor);
        descriptorTree.insertItems(recs);
        descriptorTree.commit();
    }

    /**
     * All descriptors go into one insertItems call, so consecutive ones that land in the same leaf
     * share one page write, and commit runs once.
     */
    void saveDescriptors(IGenericList<PageHeader> decs) {
        IGenericList<TreeEntry> wrappers = new List<>();
        for (PageHeader dec : decs) {
            wrappers.addItem(dec);
        }
        descriptorTree.insertItems(wrappers);
        descriptorTree.commit();
    }

    /**
     * The node's subnode block is parsed; the entry found for parentNodeId is rebuilt with
     * newIndex as its data reference and its old subnode reference, and TreeNode.updateEntries
     * applies it with updatedEntries.
     */
    void updateEntries(IGenericList<LeafRecord> updatedEntries, TaggedValue newIndex, DirectoryEntry nodeId, DirectoryEntry parentNodeId) {
        PageHeader subnode = getDescriptor(getNodeRecord(nodeId).getSubnodeRef());
        TreeNode leaf = (TreeNode) readBlock(subnode);

        LeafRecord oldEntry = leaf.findEntry(parentNodeId, this);
        LeafRecord newEntry = new LeafRecord(oldEntry.getNodeId().getId(),
                newIndex.getKey(), oldEntry.getSubnodeRef().getKey(), getFormatType());
        leaf.updateEntries(nodeId, subnode, newEntry, updatedEntries, this);
    }

    // The parsed header of the PST file
    //

    PstHeader getHeader() {
        return header;
    }

    void writeHeader() {
        // Only fields that change while writing are patched, at offsets the header recorded while
        // reading; the other header bytes stay as they were.
        if (header != null) {
            // Overwrite values that are stale or not already set.
            reader.getBaseStream().seek(40L, 0);
            // The seek is made through the reader, but it also positions the writer, since both
            // use one stream.
            writer.writeUInt32(header.getUnique());
            writer.seek(header.getNextBlockIdOffset(), 0);
            writeFileOffset(header.getNextBlockId());
            writer.getBaseStream().seek(header.getAMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getAMapFree());

            writer.getBaseStream().seek(header.getAMapLastOffset(), 0);
            writer.writeUInt64(header.getRoot().getAMapLast());

            writer.getBaseStream().seek(header.getFileEofOffset(), 0);
            writer.writeUInt64(header.getRoot().getFileEof());

            writer.getBaseStream().seek(header.getPMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getPMapFree());

            writer.seek(header.getNextPageIdOffset(), 0);
            writeFileOffset(header.getNextPageId());

            // Locations of the two B-tree roots
            writer.seek(header.getNodeTreeRefOffset(), 0);
            writeBlockRef(header.getRoot().getNodeTreeRef());
            writer.seek(header.getBlockTreeRefOffset(), 0);
            writeBlockRef(header.getRoot().getBlockTreeRef());

            // Write next indices
            Iterator iterator = com.aspose.email.system.Enum.getValues(Bits.typeOf(NodeIdType.class))
                    .iterator();
            // One 4-byte counter per NodeIdType value, at the counters' offset plus 4 times the
            // value; the enum values serve as array indexes.
            while (iterator.hasNext()) {
                long key = (Long) iterator.next();
                writer.seek(header.getNodeIdCountersOffset() + 4 * (int) key, 0);
                writer.writeUInt32(header.getNodeIdCounters()[(int) key]);
            }
        }

        // flush to disk
        flushAllocator();

        // Recalculate the partial and the full header CRCs
        reader.getBaseStream().seek(8L, 0);
        // flushAllocator above runs first because saving a map page writes the AMapValid byte
        // inside the header, which these CRCs cover. The partial CRC covers 0x1D7 (471) bytes from
        // offset 8 and is stored at 4; the full CRC covers 0x204 (516) bytes from offset 8 and is
        // stored at 0x20C (524), right after its range.
        long crcRoot = ByteArrays.computeCrc(reader.readBytes(0x1D7));
        writer.seek(4, 0);
        writer.writeUInt32(crcRoot);
        writer.flush();

        reader.getBaseStream().seek(8L, 0);
        long crcDb = ByteArrays.computeCrc(reader.readBytes(0x204));
        writer.seek(0x20C, 0);
        writer.writeUInt32(crcDb);
        writer.flush();
    }

    /**
     * Does nothing while header is null, as during construction of a new file.
     */
    void incrementCounter() {
        if (header != null) {
            header.setUnique(header.getUnique() + 1L);
        }
    }

    /**
     * nodeType indexes the 32-entry counter array; a value of 32 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    void incrementNextId(short nodeType) {
        header.getNodeIdCounters()[nodeType] += 1L;
    }

    @Override
    public void dispose() {
        // closeStreams(true) copies the stream to outputStream when one is set, then closes reader
        // and writer.
        closeStreams(true);
        DisposeHelper.suppressFinalize(this);
    }

    /// Save a copy of this PST to disk.
    ///

    void saveToFile(String filename) {
        // Copies from offset 0 whatever the current position is; the new file's stream is disposed
        // even when the copy throws.
        FileStream stream = FileUtil.create(filename);
        try {
            reader.getBaseStream().seek(0L, 0);
            CharsetCloner.copyStream(reader.getBaseStream(), stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    void writeSignature() {
        // Writes 0x4D53 at offset 8 and 0x13 at offset 12, skipping the two bytes between, and
        // mirrors both values in the header object; version 0x24 files are refused.
        if (header.getVersion() == 0x24) {
            throw new NotImplementedException();
        }
        writer.seek(8, 0);
        writer.writeUInt16(0x4D53);
        header.setMagicClient(0x4D53);
        writer.seek(2, 1);
        writer.writeUInt16(0x13);
        header.setClientVersion(0x13);
    }

    int countBlockItems(TaggedValue blockRef) {
        AbstractCipher leaf = (AbstractCipher) loadBlock(blockRef);
        return leaf.getBlockSize(this);
    }

    /**
     * Reads the counter without changing it; pair it with incrementNextId to obtain a fresh id.
     */
    DirectoryEntry nextNodeId(short nodeType) {
        return new DirectoryEntry(nodeType, header.getNodeIdCounters()[nodeType]);
    }

    /**
     * The parsed block decides for itself which blocks to release.
     */
    void freeBlock(TaggedValue ref) {
        Configurable block = loadBlock(ref);
        block.free(this);
    }

    /**
     * The block is read only to learn its trailer size and padding, which writeDescriptorBlock
     * needs to know how many bytes to release and zero.
     */
    void rewriteBlock(TaggedValue refValue) {
        PageHeader descriptor = getDescriptor(refValue);
        if (descriptor != null) {
            Configurable newBlock = readBlock(descriptor);
            writeDescriptorBlock(descriptor, newBlock.getTrailer().getSize(),
                    newBlock.getPadding());
        }
    }

    // Drops one reference to a block; when the last references are
    // gone the block is removed from the block tree, its space is
    // released and zeroed.
    //

    /// Releases the block of a tree node: nothing when the node was never written.
    ///

    boolean writeDescriptorBlock(PageHeader descriptor, boolean unwritten, Descriptor trailer) {
        if (descriptor == null || unwritten) {
            return false;
        }
        // The size comes from the trailer when one is given, else from the low 16 bits of the
        // descriptor's size. Example: size 100 gives padding 12, so 128 bytes are released.
        int size = trailer == null ? descriptor.getSize() & 0xFFFF : trailer.getSize();
        return writeDescriptorBlock(descriptor, size, computePadding(size));
    }

    /// The descriptor of the block with the given id.
    ///

    PageHeader getDataRef(long blockId) {
        // Same lookup as getDescriptor, with the reference built from a raw id and the file's
        // format.
        return getDescriptor(TaggedValue.fromMaskedLong(blockId, getFormatType()));
    }

    ContextToken writeBranch(BranchNode node) {
        return writeBlockRecord(node);
    }

    boolean writeDescriptorBlock(PageHeader descriptor, int bdicFlags, int bdicPadding) {
        // A count above 2 means other users remain: it drops by one and the space stays allocated.
        // Example: 3 becomes 2 and false is returned; a later call with 2 frees the block.
        if ((descriptor.getRefCount() & 0xFFFF) > 2) {
            decrementRefCount(descriptor);
            return false;
        }
        removeDescriptor(descriptor.getLocation().getBlockRef().getValue());

        // The length must be the one allocate reserved, data + padding + 16, so exactly the
        // block's map units are released and its bytes zeroed.
        allocator.setBlockBits((bdicFlags & 0xFFFF) + bdicPadding + 0x10,
                descriptor.getLocation().getOffset());
        writer.getBaseStream().seek(descriptor.getLocation().getOffset(), 0);
        ByteUtils.writeZeros(writer.getBaseStream(),
                (bdicFlags & 0xFFFF) + bdicPadding + 0x10);
        return true;
    }

    private void flushAllocator() {
        if (allocator != null) {
            allocator.flush();
        }
    }

    // Number of bytes needed to pad the data plus its 16-byte trailer
    // to a multiple of 64.
    private static int computePadding(int length) {
        // Example: length 100 makes 116, which rounds up to 128, so padding is 12; length 8176
        // makes 8192, already a multiple of 64, so padding is 0.
        return DecimalValue.toInt32(DecimalValue.multiply(MathHelper.ceiling(
                DecimalValue.divide(DecimalValue.fromInt(length + 16), new DecimalValue("64")).cloneValue()),
                DecimalValue.fromInt(64))) - (length + 16);
    }

    private void closeStreams(boolean clear) {
        // With clear false the streams are only dropped, not closed; with true the writer is
        // flushed before the copy so buffered writes reach outputStream.
        if (clear) {
            if (this.writer != null && this.outputStream != null) {
                this.writer.flush();
                ActionRunner.copyTo(writer.getBaseStream(), this.outputStream);
            }
            if (this.reader != null) {
                reader.close();
            }
            if (this.writer != null) {
                writer.close();
            }
        }
        this.reader = null;
        this.writer = null;
    }

    private BinaryReader getReader() {
        return reader;
    }

    private BinaryWriter getWriter() {
        return writer;
    }

    private void initialize(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // Reader and writer are created only if not already set.
        if (this.reader == null) {
            this.reader = new BinaryReader(stream);
        }
        if (stream.canWrite() && this.writer == null) {
            this.writer = new BinaryWriter(stream);
        }

        // readHeader starts at the stream's current position; the roots it returns are needed to
        // load both trees, so the trees are built after it.
        this.header = readHeader();

        // The descriptor tree is loaded from the header's block tree reference and the node-record
        // tree from the node tree reference; loading reads and checks each root page.
        this.descriptorTree = new NodeTree(this, this.header.getRoot().getBlockTreeRef());

        this.blockTree = new NodeTree(this, this.header.getRoot().getNodeTreeRef());

        if (stream.canWrite()) {
            this.allocator = new PageAllocator(this);
        }
    }

    /**
     * Writes one 512-byte page: an 8-byte header, 0x77 (format 0) or 0x78 (format 1) four-byte
     * entries with 0xF8000000 first, 12 zero bytes, then a trailer of type 0x86 holding the page
     * position 0x4200. Format 0: 8 + 476 + 12 = 496 body bytes plus 16 = 512.
     */
    private void writeHeaderPage(int formatType) {
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 1);
        writer.writeUInt16(0);
        writer.writeInt32(1);

        // number of entries depends on the format type
        int entryCount = (formatType == 0) ? 0x77 : 0x78;

        for (int n = 0; n < entryCount; n++) {
            if (n == 0) {
                writer.writeUInt32(0xF8000000L);
            } else {
                writer.writeInt32(0);
            }
        }

        writer.writeBytes(new byte[12]);

        writer.writeByte((byte) 0x86);
        writer.writeByte((byte) 0x86);
        writer.writeUInt16(0);
        writer.writeInt32(0);
        if (formatType == 0) {
            writer.writeUInt64(0x00004200L);
        } else {
            writer.writeUInt32(0x00004200L);
        }
    }

    /**
     * Every page is 512 bytes: a 496-byte body, prefixed with 4 zero bytes in format 1, then the
     * type twice, a zero signature, the CRC of the body and the page's own position in the
     * format's width.
     */
    private void writePageHeader(int vandorType, int formatType) {
        long position = writer.getBaseStream().getPosition();
        byte[] body = new byte[496];

        if (vandorType == 0x84) {
            // Sets only the first two body bytes to 0xFF; when header is present the free-space
            // counter drops by 512.
            body[0] = -1;
            body[1] = -1;
            if (header != null) {
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
            }
        }

        if (vandorType == 0x83) {
            // All 496 body bytes are set to 0xFF.
            for (int i = 0; i < body.length; i++) {
                body[i] = -1;
            }
            if (header != null) {
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
            }
        }
        // The 4 zero bytes go in front of the body, and the CRC covers them too.
        if (formatType == 1) {
            byte[] padding = new byte[4];
            body = ByteArrays.concat(padding, body);
        }
        long checkSum = ByteArrays.computeCrc(body);

        // Write the body followed by the page trailer: the page type
        // twice, the signature, the checksum and the page position.
        writer.writeBytes(body);
        writer.writeByte((byte) vandorType);
        writer.writeByte((byte) vandorType);
        writer.writeUInt16(0);
        writer.writeUInt32(checkSum);
        if (formatType == 0) {
            writer.writeUInt64(position);
        } else {
            writer.writeUInt32(position);
        }
    }

    /**
     * Root values for a new file, in the order readRootInfo reads them: file end 271360, last map
     * page 17408, free bytes 252928 (241536 in format 1), zero for the other counter, then two
     * zeroed tree references. The first byte after them is the AMapValid value, set to 2.
     */
    private void writeRootPage(int formatType) {
        writer.writeInt32(0);

        if (formatType == 0) {
            writer.writeUInt64(271360L);
            writer.writeUInt64(17408L);
            writer.writeUInt64(252928L);
            writer.writeUInt64(0L);
            writer.writeDecimal(DecimalValue.fromInt(0).cloneValue());
            writer.writeDecimal(DecimalValue.fromInt(0).cloneValue());
        } else {
            writer.writeUInt32(271360L);
            writer.writeUInt32(17408L);
            writer.writeUInt32(241536L);
            writer.writeUInt32(0L);
            writer.writeUInt64(0L);
            writer.writeUInt64(0L);
        }

        writer.writeByte((byte) 2);
        writer.writeByte((byte) 0);
        writer.writeUInt16(0);
    }

    /**
     * The fields are written in the order readHeader reads them back, with widths chosen by the
     * format.
     */
    private void writeFileHeader(int formatType) {
        // header starts at beginning of file
        if (writer.getBaseStream().getPosition() != 0L) {
            writer.seek(0, 0);
        }

        // write magic number
        writer.writeInt32(1313096225);

        // Slot for the partial CRC, which writeHeader fills in at offset 4.
        writer.writeInt32(0);

        writer.writeUInt16(0x4D53);
        // The version written differs by format: 0x17 for format 0 and 0x0F for format 1.
        writer.writeUInt16((formatType == 0) ? 0x0017 : 0x000F);
        writer.writeUInt16(0x13);
        writer.writeByte((byte) 1);
        writer.writeByte((byte) 1);
        writer.writeUInt64(0L);
        if (formatType == 0) {
            // Format 0: 0x100000004 is read back as the unused block id and 2 as the next page id.
            // Format 1: next block id 4 and next page id 2, both 32 bits; the int32 after them is
            // the unique counter.
            writer.writeUInt64(0x100000004L);
            writer.writeUInt64(2L);
        } else {
            writer.writeUInt32(4L);
            writer.writeUInt32(2L);
        }
        writer.writeInt32(0);

        // 32 four-byte counters, 0x400 except in slots 3, 4 and 8; readHeader loads them as the
        // node id counters.
        for (int i = 0; i < 0x20; i++) {
            switch (i) {
                case 0x03:
                    writer.writeInt32(0x4000);
                    break;
                case 0x04:
                    writer.writeInt32(0x10000);
                    break;
                case 0x08:
                    writer.writeInt32(0x8000);
                    break;
                default:
                    writer.writeInt32(0x0400);
                    break;
            }
        }

        // Format 0 has 8 more bytes before the root, which readHeader skips with readUInt64.
        if (formatType == 0) {
            writer.writeInt64(0L);
        }

        // write root page
        writeRootPage(formatType);

        // In format 0 these 4 bytes are read back as the alignment value.
        if (formatType == 0) {
            writer.writeInt32(0);
        }
        // 64 words of 0xFFFFFFFF make the two 128-byte areas that readHeader skips.
        for (int i = 0; i < 64; i++) {
            writer.writeUInt32(0xFFFFFFFFL);
        }

        // Read back as the sentinel byte.
        writer.writeByte((byte) 0x80);
        // bCryptMethod: NDB_CRYPT_NONE (new files are written unencoded; reading honours 1 and 2)
        writer.writeByte((byte) 0);

        writer.writeUInt16(0);

        // Format 0: next block id 4 as 64 bits, then 4 bytes read back as the full CRC, which
        // writeHeader later overwrites at 0x20C.
        if (formatType == 0) {
            writer.writeUInt64(4L);
            writer.writeInt32(0);
        } else {
            writer.writeInt64(0L);
            writer.writeInt32(0);
        }

        for (int i = 0; i < 9; i++) {
            writer.writeInt32(0);
        }
    }

    /**
     * Reads the PST file header and returns it to the caller.
     */
    private PstHeader readHeader() {
        // Fields are read in file order from the current position; formats 0 and 1 differ in field
        // widths and in where the next block id sits.
        PstHeader header = new PstHeader();
        header.setMagic(reader.readUInt32());
        header.setPartialCrc(reader.readUInt32());
        header.setMagicClient(reader.readUInt16());
        header.setVersion(reader.readUInt16());
        header.setClientVersion(reader.readUInt16());
        header.setPlatformCreate(reader.readByte());
        header.setPlatformAccess(reader.readByte());

        // These 8 bytes are skipped; in format 0 the next block id is read further down, after the
        // crypt method.
        reader.readUInt32();
        reader.readUInt32();

        if (header.getFormatType() == 0) {
            header.setUnusedBlockId(reader.readUInt64());
        } else {
            header.setNextBlockId(reader.readUInt32());
        }

        // The mask keeps a 32-bit value unsigned inside a long.
        header.setNextPageId(header.getFormatType() == 0 ? reader.readUInt64() : (reader.readUInt32() & 0xFFFFFFFFL));

        header.setUnique(reader.readUInt32());
        // All 32 counters are read, one per node type index used by incrementNextId and
        // nextNodeId.
        header.setNodeIdCounters(new long[32]);
        for (int i = 0; i < 32; i++) {
            header.getNodeIdCounters()[i] = reader.readUInt32();
        }

        if (header.getFormatType() == 0) {
            reader.readUInt64();
            header.setRoot(readRootInfo(header.getFormatType()));
            header.setAlign(reader.readUInt32());
            reader.readBytes(128);
            reader.readBytes(128);
            header.setSentinel(reader.readByte());
            header.setCryptMethod(reader.readByte() & 0xFF);
            reader.readUInt16();
            header.setNextBlockId(reader.readUInt64());
            header.setFullCrc(reader.readUInt32());
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        } else {
            header.setRoot(readRootInfo(header.getFormatType()));
            reader.readBytes(128);
            reader.readBytes(128);
            header.setSentinel(reader.readByte());
            header.setCryptMethod(reader.readByte() & 0xFF);
            reader.readUInt16();
            reader.readUInt16();
            reader.readBytes(8);

            reader.readUInt32();

            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        }
        // validate receives the reader and may move it, so the position after the header is saved
        // and restored for the caller.
        long offset = reader.getBaseStream().getPosition();
        if (!header.validate(reader)) {
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }

        reader.getBaseStream().seek(offset, 0);
        return header;
    }

    /**
     * Reads the root structure from the input stream and returns
     * it to the caller.
     */
    private RootInfo readRootInfo(int formatType) {
        // The stream positions of the AMapFree and AMapValid fields are recorded so that those
        // fields can be rewritten in place later.
        RootInfo info = new RootInfo();
        reader.readUInt32();
        info.setFileEof(formatType == 0 ? reader.readUInt64() : (reader.readUInt32() & 0xFFFFFFFFL));
        info.setAMapLast(formatType == 0 ? reader.readUInt64() : (reader.readUInt32() & 0xFFFFFFFFL));
        info.setAMapFreeOffset(reader.getBaseStream().getPosition());
        info.setAMapFree(formatType == 0 ? reader.readUInt64() : (reader.readUInt32() & 0xFFFFFFFFL));
        info.setPMapFree(formatType == 0 ? reader.readUInt64() : (reader.readUInt32() & 0xFFFFFFFFL));
        // Each tree reference is two numbers, the reference id and then the page offset, combined
        // with the format into a ContextToken.
        long Ib = formatType == 0 ? reader.readUInt64() : (reader.readUInt32() & 0xFFFFFFFFL);
        long cb = formatType == 0 ? reader.readInt64() : reader.readInt32();
        info.setNodeTreeRef(new ContextToken(Ib, cb, formatType));
        Ib = formatType == 0 ? reader.readUInt64() : (reader.readUInt32() & 0xFFFFFFFFL);
        cb = formatType == 0 ? reader.readInt64() : reader.readInt32();

        info.setBlockTreeRef(new ContextToken(Ib, cb, formatType));
        info.setAMapValidOffset(reader.getBaseStream().getPosition());

        info.setAMapValid(reader.readByte() & 0xFF);

        reader.readByte();
        reader.readUInt16();

        return info;
    }

    /**
     * Reads a page trailer from the input stream and returns
     * it to the caller.
     */
    private BlockInfo readBlockInfo() {
        // Reads a page trailer: type, repeated type, signature, then CRC and block reference, CRC
        // first in format 0 and reference first in format 1.
        BlockInfo descriptor = new BlockInfo();

        descriptor.setPageType(reader.readByte() & 0xFF);
        // the repeated page type
        reader.readByte();
        descriptor.setSignature(reader.readUInt16());

        if (header.getFormatType() == 0) {
            descriptor.setCrc(reader.readUInt32());
            descriptor.setBlockRef(new TaggedValue(reader.readUInt64()));
        } else {
            descriptor.setBlockRef(new TaggedValue(reader.readUInt32()));
            descriptor.setCrc(reader.readUInt32());
        }
        return descriptor;
    }

    private Descriptor readBlockTrailer() {
        // The two 16-bit values come in the order writeBytesAt writes them, size then signature,
        // and are passed to Descriptor in that order.
        int wSig = reader.readUInt16();
        int fileOffsetPrimary = reader.readUInt16();
        TaggedValue bref;
        long it;
        if (header.getFormatType() == 0) {
            it = reader.readUInt32();
            bref = new TaggedValue(reader.readUInt64());
        } else {
            bref = new TaggedValue(reader.readUInt32());
            it = reader.readUInt32();
        }
        return new Descriptor(wSig, fileOffsetPrimary, it, bref);
    }

    /**
     * Keyed by block reference key; both the stored and the returned blocks come from copy(), so
     * the block handed out is not the cached object.
     */
    private final BlockCache<Long, ByteDataBlock> decodedBlockCache = new BlockCache<>();

    private ByteDataBlock loadDataBlock(PageHeader dec) {
        // The reader must already sit at the block's offset, as readBlock arranges.
        ByteDataBlock content = decodedBlockCache.get(dec.getLocation().getBlockRef().getKey());
        if (content != null) {
            return content.copy();
        }
        // The size is the low 16 bits of the descriptor's size field.
        byte[] payload = reader.readBytes(dec.getSize() & 0xFFFF);

        if (header.getCryptMethod() == 1) {
            ByteArrays.permute(payload, false);
        } else if (header.getCryptMethod() == 2) {
            ByteArrays.cycle(payload, dec.getLocation().getBlockRef().getValue() & 0xFFFFFFFFL);
        }

        // Calculate the amount of padding after the data
        int padding;
        // The trailer takes 16 bytes in format 0 and 12 in format 1. Example, size 100: format 0
        // gives 116, padding 128 − 116 = 12; format 1 gives 112, padding 128 − 112 = 16. Reading
        // the padding and trailer leaves the stream after the block.
        int b = getFormatType() == 0 ? 16 : 12;
        if ((((dec.getSize() & 0xFFFF) + b) % 0x40) != 0) {
            padding = ((((dec.getSize() & 0xFFFF) + b) / 0x40) + 1)
                    * 0x40 - ((dec.getSize() & 0xFFFF) + b);
        } else {
            padding = 0;
        }
        reader.readBytes(padding);
        Descriptor descriptor = readBlockTrailer();
        ByteDataBlock d = new ByteDataBlock(payload, padding, descriptor);
        decodedBlockCache.put(dec.getLocation().getBlockRef().getKey(), d.copy());

        return d;
    }

    static {
        // Registers a factory through which Bits creates empty TaggedValue instances by type.
        Bits.registerFactory(TaggedValue.class, new ObjectFactory() {
            public TaggedValue createTaggedValue() {
                return new TaggedValue();
            }

            @Override
            public Object createInstance() {
                return createTaggedValue();
            }
        });
    }

    /**
     * One read call fills a buffer of the uncompressed size; both streams are disposed in finally
     * blocks even when reading throws.
     */
    private byte[] decompress(byte[] payload, int size) {
        MemoryStream ms = new MemoryStream(payload);
        byte[] result;
        try {
            DeflateStream compstream =
                    new DeflateStream(ms, 1, true);
            try {
                byte[] uncompressed = new byte[size];
                compstream.read(uncompressed, 0,
                        uncompressed.length);
                result = uncompressed;
            } finally {
                if (compstream != null) {
                    compstream.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
        return result;
    }

    /**
     * The entry count is at byte 2, the total size at byte 4 and the references from byte 8, 8
     * bytes each in format 0 and 4 in format 1. Example: count 3 in format 1 reads references at
     * 8, 12 and 16. The reader already sits after the body, so padding and trailer follow.
     */
    private XBlock parseLeafBlock(PageHeader dec, byte[] cmpData) {
        XBlock leafBlock = new XBlock();
        leafBlock.setEntryCount(BitConverter.toUInt16(cmpData, 2));
        leafBlock.setTotalSize(BitConverter.toUInt32(cmpData, 4));

        TaggedValue[] refs = new TaggedValue[leafBlock.getEntryCount()];
        if (header.getFormatType() == 0) {
            for (int i = 0; i < refs.length; i++) {
                refs[i] = new TaggedValue(BitConverter.toUInt64(cmpData, 8 + (i * 8)));
            }
        } else if (header.getFormatType() == 1) {
            for (int i = 0; i < refs.length; i++) {
                refs[i] = new TaggedValue(BitConverter.toUInt32(cmpData, 8 + (i * 4)));
            }
        }
        leafBlock.getBlockRefs().addRange(Array.toGenericList(refs));

        leafBlock.setPadding(computeBlockPadding(dec));

        reader.readBytes(leafBlock.getPadding());

        leafBlock.setTrailer(readBlockTrailer());
        return leafBlock;
    }

    /**
     * Same layout and reading steps as parseLeafBlock; only the class produced differs.
     */
    private XXBlock parseIntermediateBlock(PageHeader dec, byte[] cmpData) {
        XXBlock leafBlock = new XXBlock();
        leafBlock.setEntryCount(BitConverter.toUInt16(cmpData, 2));
        leafBlock.setTotalSize(BitConverter.toUInt32(cmpData, 4));

        TaggedValue[] refs = new TaggedValue[leafBlock.getEntryCount()];
        if (header.getFormatType() == 0) {
            for (int i = 0; i < refs.length; i++) {
                refs[i] = new TaggedValue(BitConverter.toUInt64(cmpData, 8 + (i * 8)));
            }
        } else if (header.getFormatType() == 1) {
            for (int i = 0; i < refs.length; i++) {
                refs[i] = new TaggedValue(BitConverter.toUInt32(cmpData, 8 + (i * 4)));
            }
        }
        leafBlock.getBlockRefs().addRange(Array.toGenericList(refs));

        leafBlock.setPadding(computeBlockPadding(dec));

        reader.readBytes(leafBlock.getPadding());

        leafBlock.setTrailer(readBlockTrailer());
        return leafBlock;
    }

    /**
     * Plain descriptors pad size + 16 up to a multiple of 64; CompressedPageHeader blocks pad size
     * + 24 up to a multiple of 512. Example, size 1000: plain 1016 rounds to 1024, padding 8;
     * compressed 1024 is already a multiple of 512, padding 0.
     */
    private int computeBlockPadding(PageHeader dec) {
        if ((CompressedPageHeader) Bits.tryCast(dec, CompressedPageHeader.class) == null) {
            if ((((dec.getSize() & 0xFFFF) + 0x10) % 0x40) != 0) {
                return ((((dec.getSize() & 0xFFFF) + 0x10) / 0x40) + 1)
                        * 0x40 - ((dec.getSize() & 0xFFFF) + 0x10);
            }
        } else if ((((dec.getSize() & 0xFFFF) + 0x10 + 0x08) % 0x200) != 0) {
            return ((((dec.getSize() & 0xFFFF) + 0x10 + 0x08) / 0x200) + 1)
                    * 0x200 - ((dec.getSize() & 0xFFFF) + 0x10 + 0x08);
        }
        return 0;
    }

    /**
     * Format 0 entries take 24 bytes, with the id read as 32 bits at offset 8 and the two 64-bit
     * references at 16 and 24 from the entry's start, matching case 3 of writeBlockRecord; format
     * 1 entries take 12 bytes, read at +4, +8 and +12.
     */
    private LeafNode parseEntryBlock(PageHeader dec, byte[] cmpData) {
        LeafNode leafBlock = new LeafNode();
        leafBlock.setEntryCount(BitConverter.toUInt16(cmpData, 2));

        if (header.getFormatType() == 0) {
            for (int i = 0; i < leafBlock.getEntryCount(); i++) {
                int baseOffset = i * 0x18; // size of an entry (64-bit)
                long key = BitConverter.toUInt32(cmpData, baseOffset + 8);
                long child1 = BitConverter.toUInt64(cmpData, baseOffset + 16);
                long child2 = BitConverter.toUInt64(cmpData, baseOffset + 24);
                leafBlock.addEntry(new LeafRecord(key, child1, child2, 0));
            }
        } else if (header.getFormatType() == 1) {
            for (int i = 0; i < leafBlock.getEntryCount(); i++) {
                int baseOffset = i * 0x0C;
                long key = BitConverter.toUInt32(cmpData, baseOffset + 4);
                long child1 = BitConverter.toUInt32(cmpData, baseOffset + 8);
                long child2 = BitConverter.toUInt32(cmpData, baseOffset + 12);
                leafBlock.addEntry(new LeafRecord(key, child1, child2, 1));
            }
        }
        leafBlock.setPadding(computeBlockPadding(dec));

        reader.readBytes(leafBlock.getPadding());
        leafBlock.setTrailer(readBlockTrailer());
        return leafBlock;
    }

    /**
     * Format 0 entries take 16 bytes, key at +8 and child at +16, matching case 4 of
     * writeBlockRecord; format 1 entries take 8 bytes, key at +4 and child at +8.
     */
    private BranchNode parseSubnodeBlock(PageHeader dec, byte[] cmpData) {
        BranchNode subnodeBlock = new BranchNode();
        subnodeBlock.setEntryCount(BitConverter.toUInt16(cmpData, 2));

        for (int i = 0; i < subnodeBlock.getEntryCount(); i++) {
            long key;
            long recordId;

            if (header.getFormatType() == 0) {
                int baseOffset = i * 16;
                key = BitConverter.toUInt32(cmpData, baseOffset + 8);
                recordId = BitConverter.toUInt64(cmpData, baseOffset + 16);
            } else {
                int baseOffset = i * 8;
                key = BitConverter.toUInt32(cmpData, baseOffset + 4);
                recordId = BitConverter.toUInt32(cmpData, baseOffset + 8);
            }
            BranchEntry subnodeRecord = new BranchEntry(key, recordId, header.getFormatType());
            subnodeBlock.addChild(subnodeRecord);
        }

        subnodeBlock.setPadding(computeBlockPadding(dec));

        reader.readBytes(subnodeBlock.getPadding());
        subnodeBlock.setTrailer(readBlockTrailer());

        return subnodeBlock;
    }

    /// Helper method to write a file offset in the width of the
    /// current format.
    ///

    private void writeFileOffset(long index) {
        if (header.getFormatType() == 0) {
            writer.writeUInt64(index);
        } else {
            writer.writeUInt32(index);
        }
    }

    /// Helper method to write a count in the width of the current
    /// format.
    ///

    private void writeCount(long count) {
        if (header.getFormatType() == 0) {
            writer.writeInt64(count);
        } else {
            writer.writeInt32((int) count);
        }
    }

    /// Helper method to write a blockref in the width of the current
    /// format.
    ///

    private void writeBlockRef(ContextToken info) {
        // Writes a tree root as the reference id followed by the offset, the order readRootInfo
        // reads them back.
        if (header.getFormatType() == 0) {
            writer.writeUInt64(info.getBlockRef().getValue());
            writer.writeInt64(info.getOffset());
        } else {
            writer.writeInt32((int) info.getBlockRef().getValue());
            writer.writeInt32((int) info.getOffset());
        }
    }

    /**
     * Advances the header's next block id by 4; each block write calls this once.
     */
    private void bumpFileSize() {
        header.setNextBlockId(header.getNextBlockId() + 4L);
    }

    /**
     * Reads the stored bytes, inflates them when the stored size is below the uncompressed size,
     * then skips padding to a 512-byte boundary counted over size + 24 and reads the trailer.
     */
    private ByteDataBlock loadPaddedBlock(CompressedPageHeader dec) {
        byte[] payload = reader.readBytes(dec.getSize() & 0xFFFF);
        int b = 16;
        if (dec.getSize() < dec.getUncompressedSize()) {
            payload = decompress(payload, dec.getUncompressedSize() & 0xFFFF);
        }

        // Calculate the amount of padding after the data
        int padding;
        if ((((dec.getSize() & 0xFFFF) + b + 8) % 0x200) != 0) {
            padding = ((((dec.getSize() & 0xFFFF) + b + 8) / 0x200) + 1)
                    * 0x200 - ((dec.getSize() & 0xFFFF) + b + 8);
        } else {
            padding = 0;
        }
        reader.readBytes(padding);

        Descriptor descriptor = readBlockTrailer();
        return new ByteDataBlock(payload, padding, descriptor);
    }

    /// Handy helper method to read a block from the PST file.
    ///

    private Configurable readBlock(PageHeader dec) {
        byte[] payload;
        // Internal blocks are parsed by their first two type bytes; other blocks come back as data
        // blocks with their padding and trailer consumed.
        reader.getBaseStream().seek(dec.getLocation().getOffset(), 0);

        CompressedPageHeader blockDescriptor = Bits.tryCast(dec, CompressedPageHeader.class);
        if (blockDescriptor != null) {
            if (dec.getLocation().getBlockRef().isInternal()) {
                payload = reader.readBytes(dec.getSize() & 0xFFFF);
                if (blockDescriptor.getSize() < blockDescriptor.getUncompressedSize()) {
                    payload = decompress(payload, blockDescriptor.getUncompressedSize() & 0xFFFF);
                }
            } else {
                return loadPaddedBlock(blockDescriptor);
            }
        } else {
            if (dec.getLocation().getBlockRef().isInternal()) {
                payload = reader.readBytes(dec.getSize() & 0xFFFF);
            } else {
                return loadDataBlock(dec);
            }
        }
        // Type pairs: (1,1) → parseLeafBlock, (1,2) → parseIntermediateBlock, (2,0) →
        // parseEntryBlock, (2,1) → parseSubnodeBlock; any other pair yields null.
        byte pageType = payload[0];
        byte pageTypeRepeat = payload[1];
        if (pageType == 0x01) {
            if (pageTypeRepeat == 0x01) {
                return parseLeafBlock(dec, payload);
            } else if (pageTypeRepeat == 0x02) {
                return parseIntermediateBlock(dec, payload);
            }
        } else if (pageType == 0x02) {
            if (pageTypeRepeat == 0x0) {
                return parseEntryBlock(dec, payload);
            } else if (pageTypeRepeat == 0x1) {
                return parseSubnodeBlock(dec, payload);
            }
        }
        return null;
    }

    private void removeDescriptor(long id) {
        // Removal rewrites the path to a new root, and commit frees the old pages and stores that
        // root in the header.
        descriptorTree.removeItem(id);
        descriptorTree.commit();
    }

    private void removeNodeRecord(long id) {
        blockTree.removeItem(id);
        blockTree.commit();
    }

    /**
     * The count is changed on the descriptor object and written back through updateItem, which
     * rewrites the tree path to a new root.
     */
    private void incrementRefCount(PageHeader descriptor) {
        descriptor.setRefCount(descriptor.getRefCount() + 1);
        saveDescriptorEntry(descriptor);
    }

    private void decrementRefCount(PageHeader descriptor) {
        descriptor.setRefCount(descriptor.getRefCount() - 1);
        saveDescriptorEntry(descriptor);
    }

    /** Drops one reference to the block (of a subnode tree) with the given id. */
    void releaseNode(long blockId) {
        // Unknown ids are ignored; unlike writeDescriptorBlock, this never releases the block's
        // space, whatever the count becomes.
        PageHeader descriptor = getDescriptor(TaggedValue.fromMaskedLong(blockId, getFormatType()));
        if (descriptor != null) {
            decrementRefCount(descriptor);
        }
    }

    private void saveDescriptorEntry(PageHeader descriptor) {
        descriptorTree.updateItem(descriptor);
        descriptorTree.commit();
    }

    private void saveNodeList(FileRecord node) {
        IGenericList<TreeEntry> recs = new List<>();
        recs.addItem(node);
        blockTree.insertItems(recs);
        blockTree.commit();
    }

    /**
     * The data block is always loaded and asked to free itself; the subnode block only when its
     * reference is set.
     */
    private void freeBlocks(TaggedValue dataRef, TaggedValue subnodeRef) {
        loadBlock(dataRef).free(this);
        if (!subnodeRef.isEmpty()) {
            loadBlock(subnodeRef).free(this);
        }
    }

    /// B-tree stored in the PST file. Page type 0x80 holds block
    /// descriptors, page type 0x81 holds node records.
    ///
    private static class NodeTree {

        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstFile owner;
        // offsets of pages that were rewritten and are released on commit
        private final List<Long> pendingFrees = new List<>();
        /**
         * Top page of the tree; every change writes new pages and replaces root and rootRef, so
         * pages read before a change are no longer part of the tree.
         */
        private TreePage root;
        /**
         * Reference to root; commit and createRoot store it in the header.
         */
        private ContextToken rootRef;

        /**
         * The integer is used as the page type of the pages createRoot writes, 0x80 or 0x81 in
         * this class.
         */
        public NodeTree(PstFile parent, int formatType) {
            this.owner = parent;
            this.reader = parent.getReader();
            this.writer = parent.getWriter();
            createRoot(formatType);
        }

        /**
         * Loads and checks the existing root page; its own page type later decides which header
         * field commit updates.
         */
        public NodeTree(PstFile parent, ContextToken ref) {
            this.owner = parent;
            this.reader = parent.getReader();
            this.writer = parent.getWriter();
            this.rootRef = ref;
            this.root = loadCachedNode(rootRef);
        }

        // cache of looked-up items, reset on every change to the tree
        private BlockCache<Long, TreeEntry> itemCache = new BlockCache<>();

        /**
         * A result is cached as a copy, so the first call returns the tree's own entry and later
         * calls return the cached copy.
         */
        public TreeEntry findItem(long nodeId) {
            TreeEntry item = itemCache.get(nodeId);
            if (item == null) {
                item = findRecord(root, nodeId);
                itemCache.put(nodeId, item == null ? null
                        : item.copy());
            }

            return item;
        }

        /**
         * The item cache is emptied before the tree changes; version 0x24 trees are not modified.
         */
        public void removeItem(long nodeId) {
            this.itemCache = new BlockCache<>();

            if (owner.header.getVersion() == 0x24) {
                throw new NotImplementedException();
            }
            TreePage[] path = findPathById(nodeId);
            removeFromPath(path, nodeId);
        }

        void insertItems(IGenericList<TreeEntry> items) {
            this.itemCache = new BlockCache<>();

            if (owner.header.getVersion() == 0x24) {
                throw new NotImplementedException();
            }

            // The root's page type is given to every page created by a split, so both halves stay
            // in the same tree.
            int type = root.getPageInfo().getPageType();

            for (int j = 0; j < items.size(); j++) {
                // findPath fills path with the leaf at index 0 and the root at the last index.
                TreePage[] path = findPathById(items.get_Item(j).getKey());

                boolean inserted = false;
                ContextToken newChildRef = null;
                ContextToken origChildRef = null;
                TaggedValue childRef = TaggedValue.empty();
                BranchRecord entry = null;
                byte level = 0;
                // Walks from the leaf up to the root. Once a level has absorbed the change, each
                // higher level only repoints its entry to the rewritten child and is rewritten
                // too, since pages are never changed in place.
                for (; (level & 0xFF) < path.length; level++) {
                    TreePage node = path[level];

                    if (inserted) {
                        int count = node.getEntryCount() & 0xFF;
                        for (int i = 0; i < count; i++) {
                            BranchRecord e = (BranchRecord) node.getEntries().get_Item(i);
                            if (e.getChildRef().getBlockRef().getKey() ==
                                    childRef.getKey()) {
                                e.setChildRef(newChildRef);
                                break;
                            }
                        }
                        newChildRef = writeNode(node);
                        // The old page's space is released at commit, after the new root has been
                        // recorded.
                        pendingFrees.addItem(node.getLocation().getOffset());
                    } else {
                        // origChildRef is set after a split below: the entry for the old child is
                        // first repointed to the first half before the second half's entry is
                        // inserted.
                        if (origChildRef != null) {
                            int count = node.getEntryCount() & 0xFF;
                            for (int i = 0; i < count; i++) {
                                BranchRecord e = (BranchRecord) node.getEntries().get_Item(i);
                                if (e.getChildRef().getBlockRef().getKey() ==
                                        childRef.getKey()) {
                                    e.setChildRef(newChildRef);
                                    break;
                                }
                            }
                        }

                        // At the leaf, further items go into the same page while it has room and
                        // their keys route through the same pages (isChainValid); j is then
                        // stepped back to the last item taken, so the outer increment moves to the
                        // next one.
                        if ((level & 0xFF) == 0) {
                            // insert as many consecutive items as fit
                            // into the same leaf
                            do {
                                inserted = insertSorted(node, items.get_Item(j++));
                            } while (inserted && j < items.size() &&
                                    isChainValid(items.get_Item(j).getKey(), path));
                            j--;
                        } else {
                            // At a branch level, the entry describing the second half of the split
                            // child is inserted.
                            inserted = insertSorted(node, entry);
                        }

                        // A page that still fits is rewritten to a new location and the change
                        // moves up as a repointing.
                        if (inserted) {
                            newChildRef = writeNode(node);
                            pendingFrees.addItem(node.getLocation().getOffset());
                        } else {
                            // Split the node
                            TreePage n1 = new TreePage(type, level,
                                    owner.getFormatType());
                            TreePage n2 = new TreePage(type, level,
                                    owner.getFormatType());

                            // The first count / 2 entries go to n1 and the rest to n2. Example: 21
                            // entries give 10 and 11. n1 takes the old child's slot in the parent,
                            // and entry, keyed by n2's first key, is inserted one level up.
                            int count = node.getEntryCount() & 0xFF;
                            for (int i = 0; i < count; i++) {
                                if (i < count / 2) {
                                    n1.getEntries().addItem(node.getEntries().get_Item(i));
                                } else {
                                    n2.getEntries().addItem(node.getEntries().get_Item(i));
                                }
                            }

                            // generate info for updating parent entry
                            newChildRef = writeNode(n1);
                            pendingFrees.addItem(node.getLocation().getOffset());
                            origChildRef = writeNode(n2);
                            entry = new BranchRecord(((TreeEntry) n2.getEntries().get_Item(0)).getKey(), origChildRef);

                            // A new root is added only when the split page is a branch at the top
                            // of the path; it holds two entries, for n1 and n2.
                            if ((level & 0xFF) != 0) { // not a leaf
                                if ((level & 0xFF) == ((byte) (path.length - 1))) {
                                    // the root was split, add a new root
                                    TreePage root = new TreePage(type,
                                            (byte) ((level & 0xFF) + 1), owner.getFormatType());
                                    root.getEntries().addItem(new BranchRecord(
                                            ((TreeEntry) node.getEntries().get_Item(0)).getKey(),
                                            newChildRef));
                                    root.getEntries().addItem(entry);
                                    newChildRef = writeNode(root);
                                }
                            }
                        }
                    }
                    // The old page's reference lets the next level find the entry to repoint.
                    childRef = node.getPageInfo().getBlockRef();
                }
                // update the root reference.
                this.rootRef = newChildRef;
                // After each item the root moves to the top page written last and is reloaded, so
                // the next item's findPathById walks the updated tree.
                this.root = loadCachedNode(rootRef);
            }
        }

        // Releases the pages replaced since the last commit and saves
        // the root reference in the header
        //

        public void commit() {
            // Old pages are released only here, so until commit the previous pages stay allocated
            // in the file; each release covers one 512-byte page.
            for (long ref : pendingFrees) {
                owner.allocator.setBlockBits(0x200,
                        ref);
            }
            pendingFrees.clear();
            updatePageMap(rootRef);
        }

        public List<DirectoryEntry> listNodeIds(DirectoryEntry parentNodeId, short nodeType) {
            List<DirectoryEntry> subNodes = new List<>();
            collectNodeIds(root, parentNodeId, nodeType, subNodes);
            return subNodes;
        }

        // Finds the branch entry with the given key or, failing that,
        // the one with the largest key below it.
        private static BranchRecord findEntryForKey(TreePage node, long key) {
            // Example: start keys 4, 100 and 300 with key 150 give the entry for 100; key 2 gives
            // null, as no start key is at or below it.
            BranchRecord entry = null;
            for (TreeEntry whtItem : node.getEntries()) {
                BranchRecord e = (BranchRecord) whtItem;
                if (e.getStartKey() == key) {
                    entry = e;
                    break;
                } else if (e.getStartKey() < key) {
                    if (entry == null || e.getStartKey() > entry.getStartKey()) {
                        entry = e;
                    }
                }
            }
            return entry;
        }

        /**
         * Inserts before the first larger key or appends, so an equal key goes after existing
         * ones. The entry is added even when the page then overflows; the result tells whether the
         * count is still within getMaxEntries, leaving any split to the caller.
         */
        private boolean insertSorted(TreePage node, TreeEntry entry) {
            boolean inserted = false;
            for (int i = 0; i < (node.getEntryCount() & 0xFF); i++) {
                if (((TreeEntry) node.getEntries().get_Item(i)).getKey() > entry.getKey()) {
                    inserted = true;
                    node.getEntries().insertItem(i, entry);
                    break;
                }
            }
            if (!inserted) {
                node.getEntries().addItem(entry);
            }

            return (node.getEntryCount() & 0xFF) <= (node.getMaxEntries() & 0xFF);
        }

        /**
         * Checks, from the root down, that key would be routed through the same pages as path; a
         * child offset that differs means the next item needs its own path.
         */
        private boolean isChainValid(long key, TreePage[] path) {
            for (int i = path.length - 1; i > 0; i--) {
                BranchRecord entry = findEntryForKey(path[i], key);

                if (entry == null) {
                    return false;
                } else if (entry.getChildRef().getOffset() !=
                        (path[i - 1].getLocation().getOffset())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * An empty leaf plus a level-1 page with one entry pointing to it; the entry's start key
         * is 4 for page type 0x80 and 33 for others. The new root reference is stored in the
         * header right away.
         */
        private void createRoot(int type) {
            TreePage root1 = new TreePage(type, (byte) 0, owner.getFormatType());
            ContextToken rootRef1 = writeNode(root1);

            TreePage parent = new TreePage(type, (byte) 1,
                    owner.getFormatType());
            parent.getEntries().addItem(new BranchRecord(
                    (type == 0x80) ? 4L : 33L, rootRef1));
            this.rootRef = writeNode(parent);
            this.root = loadCachedNode(rootRef);

            updatePageMap(rootRef);
        }

        /**
         * The item must already exist: when no leaf entry has its key, the leaf is rewritten
         * unchanged and the item is not added.
         */
        public void updateItem(TreeEntry item) {
            this.itemCache = new BlockCache<>();

            TreePage[] path = findPathById(item.getKey());
            TreePage leaf = path[0];
            for (int i = 0; i < (leaf.getEntryCount() & 0xFF); i++) {
                if (((TreeEntry) leaf.getEntries().get_Item(i))
                        .getKey() == item.getKey()) {
                    leaf.getEntries().set_Item(i, item);
                    break;
                }
            }
            // Each parent entry is found by the old child's reference key and repointed to the new
            // copy, climbing until the root.
            TaggedValue ref = leaf.getLocation().getBlockRef();
            ContextToken newRef = writeNode(leaf);
            pendingFrees.addItem(leaf.getLocation().getOffset());

            for (byte i = 1; (i & 0xFF) < path.length; i++) {
                TreePage parent = path[i];
                for (int j = 0; j < (parent.getEntryCount() & 0xFF); j++) {
                    if (((BranchRecord) parent.getEntries().get_Item(j))
                            .getChildRef().getBlockRef().getKey() == ref.getKey()) {
                        ((BranchRecord) parent.getEntries().get_Item(j))
                                .setChildRef(newRef);
                        break;
                    }
                }
                ref = parent.getLocation().getBlockRef();
                newRef = writeNode(parent);
                pendingFrees.addItem(parent.getLocation().getOffset());
            }
            this.rootRef = newRef;
            this.root = loadCachedNode(rootRef);
        }

        /**
         * Advances the next page id by at least one until it is even. Example: 6 goes to 7 and
         * then 8; 7 goes to 8.
         */
        private void alignToEven() {
            do {
                owner.header.setNextPageId(owner.header.getNextPageId() + 1L);
            } while (owner.header.getNextPageId() != (owner.header.getNextPageId() & (~1L)));
        }

        private final BlockCache<Long, TreePage> nodeCache = new BlockCache<>();
        /**
         * Largest stream length seen so far; the real length is queried only when an offset goes
         * past it.
         */
        private long fileSizeHint;

        /**
         * Pages are cached by offset; since writeNode places every rewritten page at a fresh
         * offset and drops any cache entry for it, a cached page matches the file.
         */
        private TreePage loadCachedNode(ContextToken ref) {
            TreePage leaf = nodeCache.get(ref.getOffset());
            if (leaf != null) {
                return leaf;
            }
            if (owner.header.getVersion() == 0x24) {
                return readNodeFromFile(ref);
            }
            // Short-circuit order: the length is fetched only when the offset exceeds the known
            // length, and the assignment inside the condition updates the hint.
            if (ref.getOffset() > fileSizeHint
                    && ref.getOffset() > (fileSizeHint = reader.getBaseStream().getLength())) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }

            int formatType = owner.header.getFormatType();
            // Page metadata starts at 0x1E8 (488) in format 0 and 0x1EC (492) in format 1; the
            // buffer holds the page body, 0x1F0 or 0x1F4 bytes, leaving the stream at the trailer.
            int trailerOffset = formatType == 0 ? 0x1E8 : 0x1EC;
            reader.getBaseStream().seek(ref.getOffset(), 0);
            byte[] buf = reader.readBytes(formatType == 0 ? 0x1F0 : 0x1F4);

            long offset = ref.getOffset();
            int ofs = trailerOffset;
            byte entryCount = buf[ofs++];
            byte maxEntries = buf[ofs++];
            byte entrySize = buf[ofs++];
            byte level = buf[ofs++];

            // Some files store these fields one byte later; if the values
            // do not look like a valid page, read them from there
            if ((entrySize & 0xFF) < 12 || (entryCount & 0xFF) > 41 || (maxEntries & 0xFF) > 41) {
                entryCount = buf[ofs++];
                maxEntries = buf[ofs++];
                entrySize = buf[ofs++];
                level = buf[ofs];
            }
            // The reader now sits right after the body, where readBlockInfo reads the trailer.
            BlockInfo info = owner.readBlockInfo();
            leaf = new TreePage(info.getPageType(), level,
                    owner.getFormatType());
            leaf.setLocation(ref);
            leaf.getPageInfo().setBlockRef(info.getBlockRef());
            leaf.getPageInfo().setCrc(info.getCrc());
            leaf.getPageInfo().setSignature(info.getSignature());

            byte[] body = new byte[entrySize & 0xFF];

            // Entries are cut from buf at multiples of entrySize; tmpSize shortens the last copy
            // so that it ends at the metadata offset.
            for (int key = 0; key < (entryCount & 0xFF) *
                    (entrySize & 0xFF);
                 key += (entrySize & 0xFF)) {
                int tmpSize = trailerOffset - key < (entrySize & 0xFF)
                        ? trailerOffset - key
                        : (entrySize & 0xFF);
                ArrayCopyUtil.copy(Array.boxing(buf), key, Array.boxing(
                        body), 0,
                        tmpSize);
                // Leaf pages hold FileRecords (type 0x81) or PageHeaders (type 0x80) and higher
                // levels hold BranchRecords; each FileRecord keeps its absolute file offset.
                if (level == 0) {
                    if (info.getPageType() == 0x81) {
                        FileRecord fileNode = new FileRecord(body, formatType);
                        fileNode.setFileOffset(offset + key);
                        leaf.getEntries().addItem(fileNode);
                    } else if (info.getPageType() == 0x80) {
                        PageHeader d = new PageHeader(body, formatType);
                        leaf.getEntries().addItem(d);
                    }
                } else if ((level & 0xFF) > 0) {
                    BranchRecord e = new BranchRecord(body, formatType);
                    leaf.getEntries().addItem(e);
                }
            }

            // The parsed page is checked against the stored count, capacity, entry size, the CRC
            // of the body and, when the reference key is not 0, the offset-based signature; any
            // mismatch is logged and throws.
            if (entryCount != leaf.getEntryCount()) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{leaf.getEntryCount(), entryCount}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (maxEntries != leaf.getMaxEntries()) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{leaf.getMaxEntries(), maxEntries}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (entrySize != leaf.getEntrySize()) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{leaf.getEntrySize(), entrySize}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            long dwCRC = ByteArrays.computeCrc(buf);
            if (leaf.getPageInfo().getCrc() != dwCRC) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{leaf.getPageInfo().getCrc(), dwCRC}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            int sig = ByteArrays.computeSignature(
                    ref.getOffset(), leaf.getPageInfo().getBlockRef().getKey());
            if ((sig != leaf.getPageInfo().getSignature()) ? (leaf.getPageInfo().getBlockRef()
                    .getKey() != 0L) : false) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{leaf.getPageInfo().getSignature(), sig}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            // Only pages that passed every check are cached.
            nodeCache.put(ref.getOffset(), leaf);
            return leaf;
        }

        // Reads a page in the layout of format version 0x24.
        private TreePage readNodeFromFile(ContextToken ref) {
            // Version 0x24 page: a 4056-byte body, then 16 bytes of count, signature, entry size,
            // level and padding, then the trailer; the CRC covers the body and those 16 bytes.
            // Leaf descriptors here are CompressedPageHeaders, and these pages are not cached.
            if (ref.getOffset() > reader.getBaseStream().getLength()) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            int fileSize = 4056;
            reader.getBaseStream().seek(ref.getOffset(), 0);
            byte[] dwCRCValue = reader.readBytes(fileSize + 0x10);
            reader.getBaseStream().seek(ref.getOffset(), 0);

            long ofsStart = reader.getBaseStream().getPosition();
            byte[] body = reader.readBytes(fileSize);
            int entryCount = reader.readUInt16();
            int sig = reader.readUInt16();
            byte cbEntry = reader.readByte();
            byte level = reader.readByte();
            reader.readBytes(10);
            BlockInfo info = owner.readBlockInfo();
            TreePage leaf = new TreePage(info.getPageType(), level,
                    owner.getFormatType());
            leaf.setLocation(ref);
            leaf.getPageInfo().setBlockRef(info.getBlockRef());
            leaf.getPageInfo().setCrc(info.getCrc());
            leaf.getPageInfo().setSignature(info.getSignature());

            byte[] body2 = new byte[cbEntry];
            for (int key = 0; key < entryCount * (cbEntry & 0xFF);
                 key += (cbEntry & 0xFF)) {
                int tmpSize = body.length - key < (cbEntry & 0xFF)
                        ? body.length - key
                        : (cbEntry & 0xFF);
                ArrayCopyUtil.copy(Array.boxing(body), key, Array.boxing(
                        body2), 0,
                        tmpSize);
                if ((level & 0xFF) == 0) {
                    if (info.getPageType() == 0x81) {
                        FileRecord fileNode = new FileRecord(body2,
                                owner.header.getFormatType());
                        fileNode.setFileOffset(ofsStart + key);
                        leaf.getEntries().addItem(fileNode);
                    } else if (info.getPageType() == 0x80) {
                        CompressedPageHeader d = new CompressedPageHeader(body2,
                                owner.header.getFormatType());
                        leaf.getEntries().addItem(d);
                    }
                } else if ((level & 0xFF) > 0) {
                    BranchRecord e = new BranchRecord(body2,
                            owner.header.getFormatType());
                    leaf.getEntries().addItem(e);
                }
            }

            if (entryCount != (leaf.getEntryCount() & 0xFF)) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{
                                        Bits.boxByte(leaf.getEntryCount()),
                                        Bits.boxInt(entryCount)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            // The stored signature field must be 0xA9 or 0x7E.
            if (sig != 0xA9 && sig != 0x7E) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{
                                        Bits.boxInt(fileSize / (cbEntry & 0xFF)),
                                        Bits.boxInt(sig)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (cbEntry != leaf.getEntrySize()) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{
                                        Bits.boxByte(leaf.getEntrySize()),
                                        Bits.boxByte(cbEntry)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            long dwCRC = ByteArrays.computeCrc(dwCRCValue);
            if (leaf.getPageInfo().getCrc() != dwCRC) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{
                                        Bits.boxLong(leaf.getPageInfo().getCrc()),
                                        Bits.boxLong(dwCRC)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            int rnid = ByteArrays.computeSignature(
                    ref.getOffset(), leaf.getPageInfo().getBlockRef().getKey());
            if ((rnid != leaf.getPageInfo().getSignature()) ? (leaf.getPageInfo().getBlockRef()
                    .getKey() != 0L) : false) {
                DebugLog.write(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{
                                        Bits.boxInt(leaf.getPageInfo().getSignature()),
                                        Bits.boxInt(rnid)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            return leaf;
        }

        /**
         * Descends from subj by start key, storing each page at the index of its level, so path[0]
         * is the leaf; the array is sized from the first branch's level + 1, and a branch with no
         * entry at or below nodeId throws.
         */
        private TreePage[] findPath(TreePage subj, long nodeId) {
            TreePage[] path = null;
            TreePage node = subj;
            while (node.getPageInfo().getPageType() == 0x81 ||
                    node.getPageInfo().getPageType() == 0x80) {
                if ((node.getLevel() & 0xFF) > 0) {
                    BranchRecord entry = findEntryForKey(node, nodeId);
                    if (entry != null) {
                        if (path == null) {
                            path = new TreePage[node.getLevel() + 1];
                        }
                        path[node.getLevel()] = node;
                        node = loadCachedNode(entry.getChildRef());
                    } else {
                        throw new AsposeException(StringDecoder.decode(new byte[]{}));
                    }
                } else if (node.getLevel() == 0) {
                    if (path == null) {
                        path = new TreePage[1];
                    }
                    path[0] = node;
                    break;
                }
            }
            return path;
        }

        private TreePage[] findPathById(long nodeId) {
            return findPath(root, nodeId);
        }

        // Writes a page to a newly allocated location and returns its
        // reference.
        private ContextToken writeNode(TreePage node) {
            // Each write takes a fresh 512-byte page, which is what makes tree changes
            // copy-on-write; the page id is the header's next page id, which is then advanced to
            // the next even value.
            long offset = owner.allocator.allocate(512);
            // Drops any cached page at this offset so loadCachedNode re-reads the new contents.
            nodeCache.remove(offset);
            ContextToken ref = new ContextToken(owner.header.getNextPageId(), offset, owner.header.getFormatType());
            alignToEven();
            writer.getBaseStream().seek(offset, 0);
            int size = node.getEntries().size();
            int entryType = 0;
            if (node.getEntries().size() != 0) {
                entryType = ((TreeEntry) node.getEntries().get_Item(0)).getEntryType();
            }
            // The body is 496 bytes in format 0 and 500 in format 1; entries are serialized by
            // type: 0 branch, 1 node record, 2 block descriptor.
            byte[] body = new byte[(int) (long) (owner.getFormatType() == 0 ? 496 : 500)];
            BinaryWriter pageWriter = new BinaryWriter(new MemoryStream(body));
            for (TreeEntry item : node.getEntries()) {
                switch (item.getEntryType()) {
                    case 0: {
                        BranchRecord branch = (BranchRecord) item;
                        pageWriter.writeUInt64(branch.getStartKey());
                        if (owner.getFormatType() == 0) {
                            pageWriter.writeUInt64(branch.getChildRef().getBlockRef().getKey());
                            pageWriter.writeInt64(branch.getChildRef().getOffset());
                            continue;
                        }
                        pageWriter.writeInt32((int) branch.getChildRef().getBlockRef().getKey());
                        pageWriter.writeInt32((int) branch.getChildRef().getOffset());
                        continue;
                    }
                    case 1: {
                        FileRecord fileNode = (FileRecord) item;
                        if (owner.getFormatType() == 0) {
                            pageWriter.writeUInt64(fileNode.getNodeId().getId() & 0xFFFFFFFFL);
                            pageWriter.writeUInt64(fileNode.getDataRef().getValue());
                            pageWriter.writeUInt64(fileNode.getSubnodeRef().getValue());
                        } else {
                            pageWriter.writeUInt32(fileNode.getNodeId().getId());
                            pageWriter.writeUInt32(fileNode.getDataRef().getValue());
                            pageWriter.writeUInt32(fileNode.getSubnodeRef().getValue());
                        }
                        pageWriter.writeUInt32(fileNode.getParentId().getId());
                        pageWriter.writeUInt32(0L);
                        continue;
                    }
                    case 2: {
                        PageHeader descriptor = (PageHeader) item;
                        if (owner.getFormatType() == 0) {
                            pageWriter.writeUInt64(descriptor.getLocation().getBlockRef().getValue());
                            pageWriter.writeInt64(descriptor.getLocation().getOffset());
                        } else {
                            pageWriter.writeInt32((int) descriptor.getLocation().getBlockRef().getValue());
                            pageWriter.writeInt32((int) descriptor.getLocation().getOffset());
                        }
                        pageWriter.writeUInt16(descriptor.getSize());
                        pageWriter.writeUInt16(descriptor.getRefCount());
                        pageWriter.writeUInt32(0L);
                        continue;
                    }
                    default:
                        continue;
                }
            }
            // zero fill up to the page metadata
            int padding = owner.getFormatType() == 0 ? entryType == 1 ? 488 - size * 32 : 488 - size * 24
                    : entryType == 1 ? 492 - size * 16 : 492 - size * 12;
            // The zero padding is sized from the first entry's type and the entry count. Example,
            // format 0 with 10 descriptors of 24 bytes: 488 − 240 = 248 zero bytes, then 8 bytes
            // of metadata make 496.
            ByteUtils.writeZeros(pageWriter.getBaseStream(), padding);
            if (owner.getFormatType() == 0) {
                // Format 0 puts count, capacity, entry size and level before 4 zero bytes; format
                // 1 puts the zero bytes first.
                pageWriter.writeByte(node.getEntryCount());
                pageWriter.writeByte(node.getMaxEntries());
                pageWriter.writeByte(node.getEntrySize());
                pageWriter.writeByte(node.getLevel());
                pageWriter.writeUInt32(0L);
            } else {
                pageWriter.writeUInt32(0L);
                pageWriter.writeByte(node.getEntryCount());
                pageWriter.writeByte(node.getMaxEntries());
                pageWriter.writeByte(node.getEntrySize());
                pageWriter.writeByte(node.getLevel());
            }
            pageWriter.flush();
            writer.writeBytes(body);
            // Trailer: type twice, the signature derived from offset and page id, the CRC of the
            // body, then the page id in the format's width.
            writer.writeByte((byte) node.getPageInfo().getPageType());
            writer.writeByte((byte) node.getPageInfo().getPageType());
            writer.writeUInt16(ByteArrays.computeSignature(offset, ref.getBlockRef().getKey()));
            writer.writeUInt32(ByteArrays.computeCrc(body));
            owner.writeFileOffset(ref.getBlockRef().getKey());
            writer.flush();
            return ref;
        }

        /**
         * The root's page type picks the header field: a 0x81 root becomes the node tree
         * reference, any other type the block tree reference.
         */
        private void updatePageMap(ContextToken ref) {
            if (root.getPageInfo().getPageType() == 0x81) {
                owner.header.getRoot().setNodeTreeRef(ref);
            } else {
                owner.header.getRoot().setBlockTreeRef(ref);
            }
        }

        /**
         * Recursive descent by start key; at the leaf, descriptors match on the full reference
         * value and node records on the id's low 32 bits. null comes back for an empty page, an
         * unknown key or a page of another type.
         */
        private TreeEntry findRecord(TreePage node, long key) {
            if (node.getEntries().size() == 0) {
                return null;
            }
            TreeEntry value = null;
            if (node.getPageInfo().getPageType() == 0x81 ||
                    node.getPageInfo().getPageType() == 0x80) {
                if ((node.getLevel() & 0xFF) > 0) {
                    BranchRecord entry = findEntryForKey(node, key);
                    if (entry != null) {
                        value = findRecord(loadCachedNode(entry.getChildRef()), key);
                    }
                } else if (node.getLevel() == 0) {
                    switch (node.getPageInfo().getPageType()) {
                        case 0x80:
                            for (TreeEntry whtItem : node.getEntries()) {
                                PageHeader descriptor = (PageHeader) whtItem;
                                if (descriptor.getLocation().getBlockRef().getValue() == key) {
                                    value = descriptor;
                                    break;
                                }
                            }
                            break;
                        case 0x81:
                            for (TreeEntry whtItem : node.getEntries()) {
                                FileRecord fileNode = (FileRecord) whtItem;
                                if ((fileNode.getNodeId().getId() & 0xFFFFFFFFL) == key) {
                                    value = fileNode;
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            return value;
        }

        /**
         * True only when the key is present and sits at index 0.
         */
        private boolean isFirstRecord(TreePage node, long nted) {
            boolean result = false;
            for (int i = 0; i < node.getEntries().size(); i++) {
                if (((TreeEntry) node.getEntries().get_Item(i)).getKey() == nted) {
                    result = (i == 0);
                    break;
                }
            }
            return result;
        }

        // When the removed key is the first one of its pages, replaces
        // it in the parent entries by the next key.
        private void fixupRoot(TreePage[] path, long nted) {
            // Climbs while the key is first in each page; the first such page with a second entry
            // supplies the replacement key. Example: leaf [10, 20] under a parent whose first key
            // is 10 gives 20 as the parent's new key.
            long tmp = 0L;
            boolean first = false;
            for (int i = 0; (i & 0xFF) < path.length; i++) {
                first = isFirstRecord(path[i], nted);
                if (!first) {
                    return;
                } else if (path[i].getEntries().size() != 1) {
                    tmp = ((TreeEntry) path[i].getEntries().get_Item(1)).getKey();
                    break;
                }
            }

            // Replaces the key in each ancestor, stopping once it was not first in the page where
            // it was found.
            for (byte j = 1; (j & 0xFF) < path.length; j++) {
                if (!first) {
                    return;
                }

                for (int k = 0; k < path[j].getEntries().size(); k++) {
                    if (((TreeEntry) path[j].getEntries().get_Item(k))
                            .getKey() == nted) {
                        first = (k == 0);
                        ((TreeEntry) path[j].getEntries().get_Item(k))
                                .setKey(tmp);
                        break;
                    }
                }
            }
        }

        /**
         * The key is removed from the leaf, then each ancestor is rewritten; a page left empty is
         * not written and is reported upward as a zero token.
         */
        private void removeFromPath(TreePage[] path, long nted) {
            fixupRoot(path, nted);
            TreePage leaf = path[0];
            removeRecord(leaf, nted);

            ContextToken newRef = leaf.getEntries().size() == 0
                    ? new ContextToken(0L, 0L, owner.header.getFormatType())
                    : writeNode(leaf);
            pendingFrees.addItem(leaf.getLocation().getOffset());

            TaggedValue tmp = leaf.getPageInfo().getBlockRef();
            for (byte i = 1; (i & 0xFF) < path.length; i++) {
                TreePage node = path[i];
                boolean removed = false;
                int j;
                for (j = 0; j < node.getEntries().size(); j++) {
                    if (((BranchRecord) node.getEntries().get_Item(j))
                            .getChildRef().getBlockRef().getKey() == tmp.getKey()) {
                        // A zero token (id 0, offset 0) marks an emptied child, so the parent
                        // drops its entry instead of repointing it.
                        if (newRef.getBlockRef().getValue() == 0L &&
                                newRef.getOffset() == 0L) {
                            removed = true;
                            break;
                        }
                        ((BranchRecord) node.getEntries().get_Item(j))
                                .setChildRef(newRef);
                    }
                }
                if (removed) {
                    // the child page became empty
                    node.getEntries().removeAt(j);
                }
                newRef = node.getEntries().size() == 0
                        ? new ContextToken(0L, 0L, owner.header.getFormatType())
                        : writeNode(node);
                pendingFrees.addItem(node.getLocation().getOffset());
                tmp = node.getPageInfo().getBlockRef();
            }
            // The top page itself emptied, so a fresh two-level tree of the same page type
            // replaces it.
            if (newRef.getBlockRef().getValue() == 0L && newRef.getOffset() == 0L) {
                // the last entry is gone: the tree starts again from an empty leaf
                createRoot(leaf.getPageInfo().getPageType());
                return;
            }
            this.rootRef = newRef;
            this.root = loadCachedNode(rootRef);
        }

        /**
         * Descriptors match on the full reference value and node records on the id's low 32 bits;
         * the cached copy of the page is dropped because the page object changes.
         */
        private void removeRecord(TreePage node, long nted) {
            int index = -1;
            nodeCache.remove(node.getLocation().getOffset());
            switch (node.getPageInfo().getPageType()) {
                case 0x80:
                    for (byte k = 0; (k & 0xFF) < node.getEntries().size(); k++) {
                        if (((PageHeader) node.getEntries().get_Item(
                                k & 0xFF))
                                .getLocation().getBlockRef().getValue() == nted) {
                            index = k & 0xFF;
                            break;
                        }
                    }
                    node.getEntries().removeItem(node.getEntries().get_Item(index));
                    return;
                case 0x81:
                    for (byte k = 0; (k & 0xFF) < node.getEntries().size(); k++) {
                        if ((((FileRecord) node.getEntries().get_Item(
                                k & 0xFF)).getNodeId()
                                .getId() & 0xFFFFFFFFL) == nted) {
                            index = k & 0xFF;
                            break;
                        }
                    }
                    node.getEntries().removeItem(node.getEntries().get_Item(index));
                    return;
                default:
                    break;
            }
            node.getEntries().removeItem(node.getEntries().get_Item(index));
        }

        private void collectNodeIds(TreePage node, DirectoryEntry parentNodeId, short nodeType, List<DirectoryEntry> nodes) {
            // collects the IDs of the nodes of the given type under a
            // parent node
            if (nodes == null) {
                nodes = new List<DirectoryEntry>();
            }
            // Only node-record trees can be listed; a descriptor tree throws.
            if (node.getPageInfo().getPageType() == 0x80) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            if (node.getEntries().size() == 0) {
                return;
            } else if (node.getPageInfo().getPageType() == 0x81) {
                if ((node.getLevel() & 0xFF) > 0) {
                    for (TreeEntry whtItem : node.getEntries()) {
                        BranchRecord e = (BranchRecord) whtItem;
                        collectNodeIds(loadCachedNode(e.getChildRef()), parentNodeId,
                                nodeType, nodes);
                    }
                } else if (node.getLevel() == 0) {
                    for (TreeEntry whtItem : node.getEntries()) {
                        FileRecord fileNode = (FileRecord) whtItem;
                        // Matches on node type first, then on parent id unless parentNodeId is
                        // null.
                        if (fileNode.getNodeId().getType() ==
                                nodeType) {
                            if (parentNodeId == null ||
                                    fileNode.getParentId().getId() ==
                                            parentNodeId.getId()) {
                                nodes.addItem(
                                        fileNode.getNodeId());
                            }
                        }
                    }
                }
            }
        }
    }

    /// Manages the allocation map pages of the PST file
    ///

    private static class PageAllocator {

        /**
         * Shares the owner's reader and writer; the map pages' layout and section arithmetic (base
         * 17408, sections of 253952 bytes) are the same as in the owner's header code.
         */
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstFile owner;

        /// The current map page we're on in the PST file.
        private AllocationMap currentMap;
        /**
         * Number of map pages, one per 253952-byte section starting at offset 17408.
         */
        private long mapCount;
        /**
         * Map pages already read, by index; loadMapPage returns the same object each time, so
         * changes made through currentMap survive switching pages.
         */
        private final Dictionary<Long, AllocationMap> mapCache =
                new Dictionary<>(
                        10000);
        /**
         * Last value written to the AMapValid byte; -1 makes the first writeMapMarker call always
         * write.
         */
        private byte marker = -1;

        public PageAllocator(PstFile owner) {
            this.owner = owner;
            this.reader = this.owner.getReader();
            this.writer = this.owner.getWriter();

            // ibAMapLast is the offset of the last AMap page: count the pages up to it
            mapCount = (this.owner.header.getRoot().getAMapLast() - 17408L) /
                    253952L + 1L;
            // Example: AMapLast 17408 gives 0 / 253952 + 1 = 1 map page; AMapLast 271360 gives 2.
            if (mapCount > 0L) {
                // The last map page becomes current, so new space is first sought in the last
                // section.
                currentMap = loadMapPage(mapCount - 1L);
            }
        }

        /// Allocate a new block of bytes in the PST file.
        ///

        /// @param len Length of the requested assignment
        ///

        long allocate(int len) {
            // Refuses version 0x24 files and throws when AMapValid is 0 or no map page is loaded.
            if (owner.header.getVersion() == 0x24) {
                throw new NotImplementedException();
            }
            if (owner.header.getRoot().getAMapValid() == 0) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            long position;

            if (currentMap == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            // mark the map pages as being modified
            writeMapMarker(0);
            // writeMapMarker(0) above writes 0 to the AMapValid byte before any map changes;
            // saving a map page writes 2 afterwards.
            position = findFreeSpace(len);
            owner.header.getRoot().setAMapFree(
                    owner.header.getRoot().getAMapFree() - len);
            return position;
        }

        /// Releases the space of a block in the allocation map.
        ///

        /// @param len  Length of the block
        /// @param position Beginning point of the block in bytes
        ///

        void setBlockBits(int len, long position) {
            // Example: position 271360 + 640 gives map index (253952 + 640) / 253952 = 1, map
            // start 271360 and start unit 640 / 64 = 10; len 512 releases 8 units.
            long mapPos = (position - 17408L) / 253952L;
            long mapStart = 17408L + mapPos * 253952L;

            // Load the map page covering the position, saving the
            // current one first.
            if (currentMap.getIndex() != mapPos) {
                // The page being left is saved first, since flush writes only currentMap.
                saveMapPage(currentMap);
                currentMap = loadMapPage(mapPos);
            }
            int start = (int) (position - mapStart) / 0x40;
            // Lengths are counted in whole 64-byte units; a remainder below 64 is not released.
            int full = len / 0x40;
            currentMap.release(start, full);
            owner.header.getRoot().setAMapFree(
                    owner.header.getRoot().getAMapFree() + len);
        }

        /// Create a new map page at the end of the PST file.
        ///

        void createMapPage() {
            // the new map page starts the next 253,952-byte section, at the end of the file
            long mapOffset = owner.header.getRoot().getAMapLast() + 253952L;
            // Extra header pages follow the map at some counts: one when the count is a multiple
            // of 8, one at 0x80 and every 0x1F0 after, one at 0x2000 and every 0x7C00 after.
            // Example: mapCount 8 gives two pages, a 0x84 and a 0x83.
            int amapCount = (int) mapCount;
            int vemaining = 1;
            boolean addToPage = false;

            // Some map positions are followed by additional map pages
            if (amapCount % 0x08 == 0) {
                vemaining++;
            }
            if (amapCount == 0x80 ||
                    ((amapCount - 0x80) % 0x1F0) == 0) {
                vemaining++;
            }
            if (amapCount == 0x2000 || ((amapCount - 0x2000) % 0x7C00) == 0) {
                vemaining++;
                addToPage = true;
            }
            writer.getBaseStream().seek(mapOffset, 0);
            // The map page is written with its first vemaining body bytes set to 0xFF.
            writeMapHeader(mapOffset, vemaining, 0x84);
            if (vemaining > 1) {
                writeMapHeader(writer.getBaseStream().getPosition(), 0x1F0, 0x83);
            }
            if (!addToPage && vemaining > 2) {
                writeMapHeader(writer.getBaseStream().getPosition(), 0x1F0, 0x82);
            }
            if (addToPage) {
                writeMapHeader(writer.getBaseStream().getPosition(), 0x1F0, 0x85);
            }
            // Free space grows by the section size minus its 512-byte header pages. Example: one
            // page gives 253952 − 512 = 253440; the file end moves to the end of the zeros.
            int written = 253952 - (0x200 * vemaining);
            ByteUtils.writeZeros(writer.getBaseStream(), written);
            owner.header.getRoot().setFileEof(writer.getBaseStream().getPosition());
            owner.header.getRoot().setAMapLast(mapOffset);
            owner.header.getRoot().setAMapFree(
                    owner.header.getRoot().getAMapFree() + written);
            owner.header.getRoot().setPMapFree(0L);
            writer.flush();
        }

        /// Save the latest copy of the allocation map to file
        ///

        void flush() {
            saveMapPage(currentMap);
        }

        private long findFreeSpace(int len) {
            // Try the current map, then the following existing maps,
            // and append a new map page when none has room.
            long position;
            // Maps before the current one are not tried again; when the last map has no room a new
            // section is appended, and the next pass reaches it through the while loop because
            // mapCount has grown.
            do {
                position = currentMap.allocate(len);
                if (position == -1L) {
                    saveMapPage(currentMap);
                    while (currentMap.getIndex() + 1L < mapCount) {
                        currentMap = loadMapPage(currentMap.getIndex() + 1L);
                        position = currentMap.allocate(len);
                        if (position != -1L) {
                            break;
                        }
                    }
                }
                if (position == -1L) {
                    createMapPage();
                    mapCount++;
                }
            } while (position == -1L);
            return position;
        }

        private void saveMapPage(AllocationMap map) {
            // The map's block reference key serves as its file offset.
            writeMapPage(map.getPageInfo().getBlockRef().getKey(), map.getData(),
                    map.getPageInfo());
        }

        private AllocationMap loadMapPage(long offset) {
            AllocationMap[] item = {null};
            mapCache.tryGetValue(offset, item);
            AllocationMap map = item[0];
            if (map != null) {
                return map;
            }
            // The argument is a map index: the page lives at 17408 + index × 253952. Format 1
            // pages begin with 4 padding bytes, as writeMapHeader writes them.
            reader.getBaseStream().seek(17408L + offset * 253952L, 0);
            if (owner.header.getFormatType() == 1) {
                reader.readUInt32(); // padding
            }
            byte[] body = reader.readBytes(496);
            BlockInfo descriptor = owner.readBlockInfo();
            map = new AllocationMap(body, descriptor, offset);
            mapCache.addItem(offset, map);
            return map;
        }

        private void writeMapPage(long offset, byte[] body, BlockInfo descriptor) {
            // The page is written only when its CRC differs from the stored one; the AMapValid
            // byte is set to 2 in either case.
            long dwCRC = ByteArrays.computeCrc(body);
            if (dwCRC != descriptor.getCrc()) {
                descriptor.setCrc(dwCRC);
                writer.getBaseStream().seek(offset, 0);
                writer.writeBytes(body);

                writer.writeByte((byte) descriptor.getPageType());
                writer.writeByte((byte) descriptor.getPageType());
                writer.writeUInt16(descriptor.getSignature());
                if (owner.header.getFormatType() == 0) {
                    writer.writeUInt32(descriptor.getCrc());
                    writer.writeUInt64(descriptor.getBlockRef().getValue());
                } else {
                    writer.writeInt32((int) descriptor.getBlockRef().getValue());
                    writer.writeUInt32(descriptor.getCrc());
                }
                writer.flush();
            }
            writeMapMarker(2);
        }

        private void writeMapMarker(int id) {
            // Skips the write when the byte already holds the value, so repeated allocate calls
            // write it once.
            byte pti = (byte) id;
            if (marker == pti) {
                return;
            }
            writer.getBaseStream().seek(owner.header.getAMapValidOffset(), 0);
            writer.writeByte(pti);
            writer.flush();
            marker = pti;
        }

        private void writeMapHeader(long offset, int bytes, int id) {
            // Same page shape as writePageHeader: 0x1F0 body bytes (with 4 leading zeros in format
            // 1), the first bytes entries set to 0xFF, the type twice, a zero signature, the CRC
            // and the page offset.
            byte[] header = new byte[0x1F0];
            for (int i = 0; i < bytes; i++) {
                header[i] = (byte) 0xFF;
            }
            if (owner.getFormatType() == 1) {
                byte[] padding = new byte[4];
                header = ByteArrays.concat(padding, header);
            }
            long dwCRC = ByteArrays.computeCrc(header);
            writer.writeBytes(header);
            writer.writeByte((byte) id);
            writer.writeByte((byte) id);
            writer.writeUInt16(0);
            writer.writeUInt32(dwCRC);
            owner.writeCount(offset);
        }
    }

}
