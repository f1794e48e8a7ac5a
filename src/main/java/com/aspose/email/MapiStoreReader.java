/*
 * Reads and writes the messaging layer of a PST store on top of PstFile's nodes and blocks.
 * Folders, messages and attachments are property contexts: a BTH of property id to type and value,
 * in a heap with client signature 0xBC. Hierarchy, contents, recipient and attachment lists are
 * table contexts, with signature 0x7C. Reading builds a Heap from a node's bytes, walks its BTH or
 * row matrix, and resolves HNIDs to heap items or subnodes. Writing collects values into sorted
 * maps, builds a NodeImage with HeapBuilder and hands it to putNode with a subnode tree. Tables
 * are always read whole, changed in memory and rewritten. Column templates and folder parents are
 * cached in maps for the reader's life.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The messaging layer of a PST file ([MS-PST] 2.3 and 2.4) over the node and block layer of PstFile:
 * heap-on-node, property contexts, table contexts, folders, messages, recipients and attachments.
 */
class MapiStoreReader implements IDisposable
{
    // well-known node ids and node types ([MS-PST] 2.2.2.1, 2.4.1)
    static final long NID_MESSAGE_STORE = 0x21L;
    static final long NID_NAME_TO_ID_MAP = 0x61L;
    static final long NID_ROOT_FOLDER = 0x122L;
    static final long NID_ATTACHMENT_TABLE = 0x671L;
    static final long NID_RECIPIENT_TABLE = 0x692L;
    static final long TEMPLATE_HIERARCHY = 0x60DL;
    static final long TEMPLATE_CONTENTS = 0x60EL;
    static final long TEMPLATE_ASSOC_CONTENTS = 0x60FL;
    static final long TEMPLATE_SEARCH_CONTENTS = 0x610L;

    /**
     * Every table built here carries these two columns; buildTable always lays them out first, at
     * offsets 0 and 4 of each row.
     */
    static final long TAG_LTP_ROW_ID = 0x67F20003L;
    static final long TAG_LTP_ROW_VER = 0x67F30003L;
    static final long TAG_CONTENT_COUNT = 0x36020003L;
    static final long TAG_CONTENT_UNREAD = 0x36030003L;
    static final long TAG_SUBFOLDERS = 0x360A000BL;
    static final long TAG_MESSAGE_FLAGS = 0x0E070003L;
    static final long TAG_IPM_SUBTREE_ENTRY_ID = 0x35E00102L;
    static final long TAG_ROW_ID = 0x30000003L;
    static final long TAG_ATTACH_DATA_OBJECT = 0x3701000DL;

    /**
     * BLOCK_DATA is the stride of heap blocks and row-matrix pages: block n starts at n * 8176 in
     * the node data. MAX_ALLOC caps one heap allocation; longer values and row matrices go to a
     * subnode.
     */
    private static final int BLOCK_DATA = 8176;
    private static final int MAX_ALLOC = 3580;

    /**
     * Columns of the tables created from each template. createTemplate caches them by template
     * node id, so templateTable can copy them without reading the template node back.
     */
    private static final long[] HIERARCHY_COLUMNS = {0x0E300003L, 0x0E330014L, 0x0E340102L, 0x0E380003L, 0x3001001FL,
            0x36020003L, 0x36030003L, 0x360A000BL, 0x3613001FL, 0x66330003L, 0x66340003L, TAG_LTP_ROW_ID, TAG_LTP_ROW_VER};
    private static final long[] CONTENTS_COLUMNS = {0x00170003L, 0x001A001FL, 0x00360003L, 0x0037001FL, 0x00390040L,
            0x0042001FL, 0x0057000BL, 0x0058000BL, 0x0070001FL, 0x00710102L, 0x0E03001FL, 0x0E04001FL, 0x0E060040L,
            0x0E070003L, 0x0E080003L, 0x0E170003L, 0x0E300003L, 0x0E330014L, 0x0E340102L, 0x0E380003L, 0x0E3C0102L,
            0x0E3D0102L, 0x10970003L, 0x30080040L, 0x65C60003L, TAG_LTP_ROW_ID, TAG_LTP_ROW_VER};
    private static final long[] ASSOC_COLUMNS = {0x001A001FL, 0x0E070003L, 0x0E170003L, 0x3001001FL, 0x6800001FL,
            0x6803000BL, 0x68051003L, 0x70030003L, 0x70040102L, 0x70050102L, 0x7006001FL, 0x70070003L,
            TAG_LTP_ROW_ID, TAG_LTP_ROW_VER};
    private static final long[] RECIPIENT_COLUMNS = {0x0C150003L, 0x0E0F000BL, 0x0FF90102L, 0x0FFE0003L, 0x0FFF0102L,
            0x3001001FL, 0x3002001FL, 0x3003001FL, 0x300B0102L, 0x39000003L, 0x39FF001FL, 0x3A40000BL,
            TAG_LTP_ROW_ID, TAG_LTP_ROW_VER};
    private static final long[] ATTACHMENT_COLUMNS = {0x0E200003L, 0x3704001FL, 0x37050003L, 0x370B0003L,
            TAG_LTP_ROW_ID, TAG_LTP_ROW_VER};

    /**
     * Besides feeding PstFile, the stream gives the store size and is flushed directly, and
     * isSameFile compares its file name.
     */
    private final Stream stream;
    private final PstFile pst;
    /**
     * Set by writeFolderNode. createTableWithRows derives a table's node id from it, so a folder
     * must be written before its tables are created that way.
     */
    private long currentFolder;
    private final Map<Long, long[]> templates = new HashMap<Long, long[]>();
    /**
     * Folder to parent ids known without asking PstFile. findParent reads this map first, so it
     * must be updated whenever a folder is written, moved (reparent) or deleted.
     */
    private final Map<Long, Long> folderParents = new HashMap<Long, Long>();

    /** Opens an existing store. */
    MapiStoreReader(Stream stream)
    {
        if (stream == null)
        {
            // A null stream fails at once with ArgumentNullException, before PstFile is created.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.stream = stream;
        this.pst = new PstFile(stream);
    }

    /** Creates a new store in the stream, in the given format (0 Unicode, 1 ANSI). */
    MapiStoreReader(Stream stream, int outlookMode)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.stream = stream;
        // Unlike the one-argument constructor, this one passes the layout mode to PstFile.
        this.pst = new PstFile(stream, outlookMode);
    }

    //
    // store level
    //

    /** 0 for a personal store, 1 for an offline store (client magic "SO"). */
    int getFormat()
    {
        // 0x4F53 is the client magic read as a little-endian 16-bit value; any other value counts
        // as a personal store.
        return pst.getHeader().getMagicClient() == 0x4F53 ? 1 : 0;
    }

    /** 0 for the Unicode layout, 1 for the ANSI layout. */
    int getRevision()
    {
        return pst.getFormatType();
    }

    long getSize()
    {
        return stream.getLength();
    }

    PstFile getPstFile()
    {
        return pst;
    }

    PstFile getOutput()
    {
        return pst;
    }

    /** Saves the store under the file name (a copy, when it is not the file the store is read from). */
    void setName(String value)
    {

        // Nothing is saved when the name is null, when PstFile already has an output stream, or
        // when the name is that of the file being read, so the store is never copied onto itself.
        // The header is written and the stream flushed before saveToFile runs.
        if (value != null && pst.outputStream == null && !isSameFile(value))
        {
            pst.writeHeader();
            stream.flush();
            pst.saveToFile(value);
        }
    }

    long getStoreNodeId()
    {
        return NID_MESSAGE_STORE;
    }

    /** The folder named by the IPM subtree entry id of the message store, or null. */
    DirectoryEntry getRootFolderId()
    {
        // Values shorter than 24 bytes, or a missing value, give null. The node id is the unsigned
        // 32-bit value at byte 20, after the 4 flag bytes and the 16-byte uid that come first in
        // entry ids such as the one MapiRecipient builds.
        byte[] entryId = readProperty(NID_MESSAGE_STORE, TAG_IPM_SUBTREE_ENTRY_ID);
        if (entryId == null || entryId.length < 24)
        {
            return null;
        }
        return new DirectoryEntry(BitConverter.toUInt32(entryId, 20));
    }

    void createHeader()
    {
        // The counter is raised before the header is written, so the header written here carries
        // the new count.
        pst.incrementCounter();
        pst.writeHeader();
    }

    void createAllocationMap()
    {
        // the header write flushes the allocation maps of the blocks written so far
        pst.writeHeader();
    }

    void saveNodes()
    {
        pst.writeHeader();
    }

    void updateHeader()
    {
        // Only raises the counter; the change reaches the file with the next writeHeader, for
        // example from flush.
        pst.incrementCounter();
    }

    void saveSearchState()
    {
        pst.writeHeader();
    }

    void flush()
    {
        // The header is written before the stream is flushed, so the flush pushes out the header
        // as well.
        pst.writeHeader();
        stream.flush();
    }

    private boolean isSameFile(String fileName)
    {
        // Compares names exactly, so a different spelling of the same path counts as another file
        // and is saved to.
        return stream instanceof com.aspose.email.system.io.FileStream
                && fileName.equals(((com.aspose.email.system.io.FileStream) stream).getName());
    }

    public void dispose()
    {
        pst.dispose();
    }

    //
    // reading
    //

    IGenericEnumerator<MapiPropertyRecord> getEntries(long nodeId, boolean register)
    {
        DirectoryEntry id = new DirectoryEntry(nodeId);
        if (pst.getNodeRecord(id) == null)
        {
            // An unknown node is an error here with InvalidOperationException, while readProperty
            // returns null for it.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // The node bytes become a Heap, which checks the 0xEC signature, and readPc then requires
        // client signature 0xBC. Values kept outside the heap are fetched from the node's subnode
        // tree.
        Heap heap = new Heap(pst.getNodeBytes(id));
        return toEnumerator(readPc(heap, new SubnodeSource(pst, pst.getSubnodeRef(id)), register));
    }

    IGenericEnumerator<MapiPropertyRecord> enumerateProperties(long nodeId, boolean register)
    {
        return getEntries(nodeId, register);
    }

    byte[] readProperty(long nodeId, long tag)
    {
        DirectoryEntry id = new DirectoryEntry(nodeId);
        if (pst.getNodeRecord(id) == null)
        {
            return null;
        }
        Heap heap = new Heap(pst.getNodeBytes(id));
        // Reads the whole property context and returns the first record whose tag matches under
        // sameTag, so asking for 0x001F also finds a stored 0x001E value.
        for (MapiPropertyRecord record : readPc(heap, new SubnodeSource(pst, pst.getSubnodeRef(id)), false))
        {
            if (sameTag(record.getTag(), tag))
            {
                return record.getData();
            }
        }
        return null;
    }

    DirectoryEntry findParent(long nodeId)
    {
        // The cached parent wins over what PstFile reports, so folders moved in this session
        // resolve to their new parent.
        Long known = folderParents.get(nodeId);
        if (known != null)
        {
            return new DirectoryEntry(known);
        }
        return pst.getParentNodeId(new DirectoryEntry(nodeId));
    }

    TaggedValue getSubnodeEntry(DirectoryEntry entryId)
    {
        return pst.getSubnodeRef(entryId);
    }

    TaggedValue getRecipientTableEntry(DirectoryEntry entryId)
    {
        return pst.getSubnodeRef(entryId);
    }

    IGenericEnumerator getHierarchyEntries(DirectoryEntry folderId, int type)
    {
        // The type argument is not used: the hierarchy table is always the folder id with 0x0D in
        // the low five bits. All rows are returned.
        return rowsOf(readTable(tableNode(folderId, 0x0D)), 0, -1);
    }

    IGenericEnumerator getContentsEntries(DirectoryEntry folderId, int start, int count, int type)
    {
        // Bit 1 of type selects the associated contents table (0x0F), otherwise the normal one
        // (0x0E). For example, types 2 and 3 read 0x0F, and types 0 and 1 read 0x0E.
        int tableType = (type & 2) == 2 ? 0x0F : 0x0E;
        return rowsOf(readTable(tableNode(folderId, tableType)), start, count);
    }

    IGenericEnumerator getMessageIds(DirectoryEntry folderId, int count)
    {
        java.util.List<Long> ids = new ArrayList<Long>();
        Table table = readTable(tableNode(folderId, 0x0E));
        for (Row row : table.rows)
        {
            // A negative count means no limit, and a count of 0 gives an empty list. Ids come in
            // table row order.
            if (count >= 0 && ids.size() == count)
            {
                break;
            }
            ids.add(row.id);
        }
        return new ItemEnumerator<Long>(ids);
    }

    List<DirectoryEntry> listMessageEntries(DirectoryEntry folderId)
    {
        List<DirectoryEntry> list = new List<DirectoryEntry>();
        for (Row row : readTable(tableNode(folderId, 0x0E)).rows)
        {
            list.addItem(new DirectoryEntry(row.id));
        }
        return list;
    }

    IGenericEnumerator getRecipientRows(TaggedValue subnodeRef)
    {
        return rowsOf(readSubTable(subnodeRef, NID_RECIPIENT_TABLE), 0, -1);
    }

    IGenericEnumerator getAttachmentIds(TaggedValue subnodeRef)
    {
        java.util.List<Long> ids = new ArrayList<Long>();
        for (Row row : readSubTable(subnodeRef, NID_ATTACHMENT_TABLE).rows)
        {
            ids.add(row.id);
        }
        return new ItemEnumerator<Long>(ids);
    }

    /** The properties of the object stored in the subnode of the given subnode tree. */
    IGenericEnumerator<MapiPropertyRecord> getAttachmentEntries(TaggedValue subnodeRef, DirectoryEntry entryId)
    {
        // The attachment's subnode is found by id in the message's subnode tree. Its key address
        // is the data block of the attachment's property context, and its value address is the
        // attachment's own subnode tree.
        LeafRecord record = findSubnode(subnodeRef, entryId.getId());
        if (record == null)
        {
            return toEnumerator(new ArrayList<MapiPropertyRecord>());
        }
        Heap heap = new Heap(pst.getBlockBytes(record.getKeyAddress()));
        return toEnumerator(readPc(heap, new SubnodeSource(pst, record.getValueAddress()), true));
    }

    /** The subnode tree of the object stored in the subnode of the given subnode tree. */
    TaggedValue getAttachmentEntry(TaggedValue subnodeRef, DirectoryEntry entryId)
    {
        LeafRecord record = findSubnode(subnodeRef, entryId.getId());
        // Gives a copy of the subnode tree reference, or an empty one when no subnode has that id,
        // so callers never get null.
        return record == null ? TaggedValue.empty() : record.getValueAddress().copy();
    }

    /** The raw data of the object (a subnode of the given tree). */
    byte[] readObjectData(TaggedValue entry)
    {
        if (entry == null || entry.isEmpty())
        {
            return null;
        }
        return pst.getBlockBytes(entry);
    }

    MessageObjectPropertiesCollection readMessageObjectProperties(long nodeId, MapiPropertyCollection filter)
    {
        return toObjectProperties(getEntries(nodeId, true), filter);
    }

    MessageObjectPropertiesCollection readAttachmentObjectProperties(TaggedValue subnodeRef, DirectoryEntry entryId)
    {
        return toObjectProperties(getAttachmentEntries(subnodeRef, entryId), null);
    }

    MessageObjectPropertiesCollection readRecipientObjectProperties(StoreEntry row)
    {
        return toObjectProperties(row.iterator(), null);
    }

    private static MessageObjectPropertiesCollection toObjectProperties(IGenericEnumerator<MapiPropertyRecord> records,
            MapiPropertyCollection filter)
    {
        MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();
        while (records.hasNext())
        {
            MapiPropertyRecord record = records.next();
            // Records without data are skipped. With a filter, only tags the filter contains
            // exactly are kept, so a string stored under the other string type is left out. Each
            // kept value carries the flags value 6, as MapiPropertyStream writes.
            if (record == null || record.getData() == null || (filter != null && !filter.containsKey(record.getTag())))
            {
                continue;
            }
            result.addItem(new MessageObjectProperty(record.getTag(), 6, record.getData()));
        }
        return result;
    }

    //
    // creating the store
    //

    void createHierarchyTableTemplate(long nodeId)
    {
        createTemplate(nodeId, HIERARCHY_COLUMNS);
    }

    void createContentsTableTemplate(long nodeId)
    {
        createTemplate(nodeId, CONTENTS_COLUMNS);
    }

    void createAssocContentsTableTemplate(long nodeId)
    {
        createTemplate(nodeId, ASSOC_COLUMNS);
    }

    void createSearchContentsTableTemplate(long nodeId)
    {
        createTemplate(nodeId, CONTENTS_COLUMNS);
    }

    /** The template at 0x692 is the one of the recipient tables. */
    void createTombstoneTableTemplate(long nodeId)
    {
        createTemplate(nodeId, RECIPIENT_COLUMNS);
    }

    /** The template at 0x671 is the one of the attachment tables. */
    void createSmpTemplate(long nodeId)
    {
        createTemplate(nodeId, ATTACHMENT_COLUMNS);
    }

    private void createTemplate(long nodeId, long[] columns)
    {
        // The template is cached before the node is written, so templateTable serves it from
        // memory even before the node is read back.
        templates.put(nodeId, columns);
        Table table = new Table();
        for (long tag : columns)
        {
            table.addColumn(tag);
        }
        // A template is stored as a table with columns and no rows, under parent 0.
        writeTableNode(nodeId, 0L, table);
    }

    /** Writes a property context node of the given id and makes it the current folder. */
    void writeFolderNode(MapiPropertyCollection properties, long nodeId, long parentId)
    {
        // Folders are written without subnodes, so any subnodes the node had before are not kept.
        writePcNode(nodeId, parentId, toMap(properties), null);
        currentFolder = nodeId;
        // The low five bits of a node id are its type. Only ids whose type bits are 2 (the type
        // createFolder allocates) or 3 get a cached parent.
        if ((nodeId & 0x1F) == 2 || (nodeId & 0x1F) == 3)
        {
            folderParents.put(nodeId, parentId);
        }
    }

    /** Writes a new folder node of the given type under the parent and makes it the current folder. */
    void writeTableNode(MapiPropertyCollection properties, short type, long parentId)
    {
        long nodeId = allocateNodeId(type);
        writeFolderNode(properties, nodeId, parentId);
    }

    void createTable(long templateId, short type)
    {
        createTableWithRows(templateId, type, new List<MapiPropertyCollection>());
    }

    void createTableWithRows(long templateId, short type, IGenericList<MapiPropertyCollection> rows)
    {
        // Keeps the index bits of the current folder and puts the given type in the low five bits.
        // For example, folder 0x122 with type 0x0E gives 0x12E.
        createTableFromTemplateWithRows(templateId, ((currentFolder >> 5) << 5) | type, rows);
    }

    void createTableFromTemplate(long templateId, long nodeId)
    {
        createTableFromTemplateWithRows(templateId, nodeId, new List<MapiPropertyCollection>());
    }

    void createTableFromTemplateWithRows(long templateId, long nodeId, IGenericList<MapiPropertyCollection> rows)
    {
        Table table = templateTable(templateId);
        for (MapiPropertyCollection row : rows)
        {
            // Rows get the template columns only (addColumns false), so values with no matching
            // column are dropped. Each collection must hold TAG_LTP_ROW_ID, or rowIdOf throws.
            table.putRow(rowIdOf(row), toMap(row), false);
        }
        writeTableNode(nodeId, 0L, table);
    }

    /** Makes sure the root folder has its hierarchy table and knows it has subfolders. */
    void prepareRootHierarchy()
    {
        // The root folder 0x122 has its hierarchy table at 0x12D. A missing one is created empty
        // from the hierarchy template.
        DirectoryEntry hierarchy = tableNode(new DirectoryEntry(NID_ROOT_FOLDER), 0x0D);
        if (pst.getNodeRecord(hierarchy) == null)
        {
            writeTableNode(hierarchy.getId(), 0L, templateTable(TEMPLATE_HIERARCHY));
        }
        Table table = readTable(hierarchy);
        // The subfolder flag is one byte, 1 when the hierarchy table has any row and 0 otherwise;
        // setFolderValue skips the write when the stored value already matches.
        setFolderValue(NID_ROOT_FOLDER, TAG_SUBFOLDERS, new byte[]{(byte) (table.rows.isEmpty() ? 0 : 1)});
    }

    /** Makes sure the root folder has its contents tables and counts its messages. */
    void prepareRootContents()
    {
        DirectoryEntry root = new DirectoryEntry(NID_ROOT_FOLDER);
        if (pst.getNodeRecord(tableNode(root, 0x0E)) == null)
        {
            // Missing contents tables are created empty from their templates; tables that already
            // exist are left untouched before the counts are recomputed.
            writeTableNode(tableNode(root, 0x0E).getId(), 0L, templateTable(TEMPLATE_CONTENTS));
        }
        if (pst.getNodeRecord(tableNode(root, 0x0F)) == null)
        {
            writeTableNode(tableNode(root, 0x0F).getId(), 0L, templateTable(TEMPLATE_ASSOC_CONTENTS));
        }
        updateCounts(root);
    }

    /** Tracks the parent of a folder; a null folder forgets what was tracked. */
    void registerFolder(DirectoryEntry folderId, boolean isNew)
    {
        if (folderId == null)
        {
            // A null folder clears every cached parent, including those of folders written in this
            // session.
            folderParents.clear();
            return;
        }
        DirectoryEntry parent = pst.getParentNodeId(folderId);
        if (parent != null)
        {
            folderParents.put(folderId.getId(), parent.getId());
        }
        if (isNew)
        {
            // Only new folders get their counts recomputed; for existing folders only the parent
            // is cached.
            updateCounts(folderId);
        }
    }

    /** Writes the properties of a new node (the name-to-id map among them). */
    void createProperties(MapiPropertyCollection properties, long nodeId, long parentId)
    {
        writePcNode(nodeId, parentId, toMap(properties), null);
    }

    /** Replaces the given properties of an existing node. */
    void saveProperties(MapiPropertyCollection properties, DirectoryEntry entryId)
    {
        // Only the given properties change; the other stored values and the node's table and
        // attachment subnodes are kept.
        updateProperties(entryId, properties);
    }

    void saveRootProperties(MapiPropertyCollection properties)
    {
        updateProperties(new DirectoryEntry(NID_MESSAGE_STORE), properties);
    }

    //
    // folders
    //

    DirectoryEntry createFolder(DirectoryEntry parentId, MapiPropertyCollection properties)
    {
        // Folder node ids are allocated with node type 2.
        long nodeId = allocateNodeId((short) 2);
        // The row id goes into the caller's collection so it can later become the folder's row in
        // the parent's hierarchy table through addHierarchyRow. It is removed again from the
        // values stored in the folder's own node.
        properties.set_Item(TAG_LTP_ROW_ID, MapiProperty.createMapiPropertyFromLong(TAG_LTP_ROW_ID, nodeId));
        // Counts and the subfolder flag are set only when the caller gave none. The containsKey
        // check in setDefault is needed because add throws on a tag that is already present.
        setDefault(properties, TAG_CONTENT_COUNT, BitConverter.getBytesInt32(0));
        setDefault(properties, TAG_CONTENT_UNREAD, BitConverter.getBytesInt32(0));
        setDefault(properties, TAG_SUBFOLDERS, new byte[]{0});

        Map<Long, byte[]> values = toMap(properties);
        values.remove(TAG_LTP_ROW_ID);
        writePcNode(nodeId, parentId.getId(), values, null);
        // The parent is cached so findParent and updateCounts see it before PstFile is asked.
        folderParents.put(nodeId, parentId.getId());

        DirectoryEntry folder = new DirectoryEntry(nodeId);
        // Each new folder gets empty hierarchy, contents and associated contents tables from the
        // templates, at the folder's index bits with types 0x0D, 0x0E and 0x0F.
        writeTableNode(tableNode(folder, 0x0D).getId(), 0L, templateTable(TEMPLATE_HIERARCHY));
        writeTableNode(tableNode(folder, 0x0E).getId(), 0L, templateTable(TEMPLATE_CONTENTS));
        writeTableNode(tableNode(folder, 0x0F).getId(), 0L, templateTable(TEMPLATE_ASSOC_CONTENTS));
        return folder;
    }

    void addHierarchyRow(DirectoryEntry parentId, MapiPropertyCollection properties)
    {
        DirectoryEntry tableId = tableNode(parentId, 0x0D);
        Table table = readTable(tableId);
        // The row id comes from the properties' TAG_LTP_ROW_ID; without it an
        // InvalidOperationException is thrown. Unknown tags add columns to the table (addColumns
        // true).
        table.putRow(rowIdOf(properties), toMap(properties), true);
        writeTableNode(tableId.getId(), 0L, table);
        // After adding a row the parent always has a subfolder, so the flag is set to 1 without
        // reading the table again.
        setFolderValue(parentId.getId(), TAG_SUBFOLDERS, new byte[]{1});
    }

    void writeHierarchyRows(DirectoryEntry parentId, IGenericList<Long> ids, MapiPropertyCollection properties)
    {
        DirectoryEntry tableId = tableNode(parentId, 0x0D);
        Table table = readTable(tableId);
        Map<Long, byte[]> values = toMap(properties);
        for (Long id : ids)
        {
            // Ids not in the table are skipped, and only tags matching an existing column are
            // written; the row id cell never changes.
            table.updateRow(id, values);
        }
        writeTableNode(tableId.getId(), 0L, table);
    }

    void writeFolderProperties(DirectoryEntry entryId, MapiPropertyCollection properties)
    {
        updateProperties(entryId, properties);
    }

    /** Moves folders under the parent: their rows go to the parent's hierarchy table. */
    void addChildFolders(DirectoryEntry parentId, IGenericList<DirectoryEntry> folders)
    {
        DirectoryEntry tableId = tableNode(parentId, 0x0D);
        Table table = readTable(tableId);
        for (DirectoryEntry folder : folders)
        {
            // Each moved folder's row is built from its own property context values. putRow
            // replaces a row with the same id instead of adding a second one.
            Map<Long, byte[]> values = readPcMap(folder.getId());
            table.putRow(folder.getId(), values, true);
            // Reparenting rewrites the folder node with the new parent and updates the cache, so
            // the old parent must already have dropped its row.
            reparent(folder, parentId);
        }
        writeTableNode(tableId.getId(), 0L, table);
        setFolderValue(parentId.getId(), TAG_SUBFOLDERS, new byte[]{(byte) (table.rows.isEmpty() ? 0 : 1)});
    }

    boolean removeChildFolders(DirectoryEntry parentId, IGenericList<DirectoryEntry> folders)
    {
        DirectoryEntry tableId = tableNode(parentId, 0x0D);
        Table table = readTable(tableId);
        boolean removed = false;
        for (DirectoryEntry folder : folders)
        {
            // The non-short-circuit |= calls removeRow for every folder, even after one has been
            // removed.
            removed |= table.removeRow(folder.getId());
        }
        if (removed)
        {
            // The table and flag are rewritten only when a row was actually removed; otherwise
            // nothing is written.
            writeTableNode(tableId.getId(), 0L, table);
            setFolderValue(parentId.getId(), TAG_SUBFOLDERS, new byte[]{(byte) (table.rows.isEmpty() ? 0 : 1)});
        }
        return removed;
    }

    void moveFolder(DirectoryEntry sourceId, DirectoryEntry destId)
    {
        // The old parent is looked up before the move. Its row is removed first, and then
        // addChildFolders adds the row to the destination and reparents the node.
        DirectoryEntry oldParent = findParent(sourceId.getId());
        IGenericList<DirectoryEntry> list = new List<DirectoryEntry>();
        list.addItem(sourceId);
        if (oldParent != null)
        {
            removeChildFolders(oldParent, list);
        }
        addChildFolders(destId, list);
    }

    void deleteFolder(DirectoryEntry entryId)
    {
        // Depth first: every subfolder is deleted, with its own subfolders, before this folder's
        // messages and tables. The recursion is as deep as the folder nesting.
        for (Row row : readTable(tableNode(entryId, 0x0D)).rows)
        {
            deleteFolder(new DirectoryEntry(row.id));
        }
        clearFolder(entryId);
        DirectoryEntry parent = findParent(entryId.getId());
        // A parent equal to the folder itself is skipped, so a folder is never removed from its
        // own hierarchy table.
        if (parent != null && parent.getId() != entryId.getId())
        {
            IGenericList<DirectoryEntry> list = new List<DirectoryEntry>();
            list.addItem(entryId);
            removeChildFolders(parent, list);
        }
        for (int type : new int[]{0x0D, 0x0E, 0x0F})
        {
            // The three table nodes go first, then the folder node, then the cached parent; nodes
            // that are already absent are skipped.
            removeIfPresent(tableNode(entryId, type));
        }
        removeIfPresent(entryId);
        folderParents.remove(entryId.getId());
    }

    /** Deletes the messages of the folder. */
    void clearFolder(DirectoryEntry folderId)
    {
        DirectoryEntry tableId = tableNode(folderId, 0x0E);
        Table table = readTable(tableId);
        for (Row row : table.rows)
        {
            // Every message node listed in the contents table is removed. The table is then
            // emptied and rewritten, so the counts set afterwards are 0 and 0.
            removeIfPresent(new DirectoryEntry(row.id));
        }
        table.rows.clear();
        writeTableNode(tableId.getId(), 0L, table);
        updateCounts(folderId);
    }

    /** Deletes the messages and the subfolders of the folder. */
    void purgeFolder(DirectoryEntry folderId)
    {
        for (Row row : readTable(tableNode(folderId, 0x0D)).rows)
        {
            // Subfolders are deleted but the folder itself stays. The rows iterated here come from
            // a table read once, so deleteFolder's own rewrites of that hierarchy table do not
            // disturb the loop.
            deleteFolder(new DirectoryEntry(row.id));
        }
        clearFolder(folderId);
    }

    //
    // messages
    //

    DirectoryEntry createMessage(DirectoryEntry folderId, MapiPropertyCollection properties,
            MapiAttachmentCollection attachments, MapiRecipientCollection recipients)
    {
        // Message node ids are allocated with node type 4.
        long nodeId = allocateNodeId((short) 4);
        java.util.List<LeafRecord> subnodes = new ArrayList<LeafRecord>();
        // Named properties must get their store ids before toMap reads the properties below;
        // otherwise they would be stored under their unassigned tags.
        assignNamedProperties(properties);

        // The recipient table is written even when there are no recipients, as a table with only
        // template columns.
        Table recipientTable = templateTable(NID_RECIPIENT_TABLE);
        int index = 0;
        if (recipients != null)
        {
            for (MapiRecipient recipient : recipients)
            {
                Map<Long, byte[]> values = toMap(recipient.getProperties());
                // A recipient's row id is its index, and it is also stored as TAG_ROW_ID. For
                // example, the third recipient gets row 2. Unknown tags add columns (addColumns
                // true).
                values.put(TAG_ROW_ID, BitConverter.getBytesInt32(index));
                recipientTable.putRow(index, values, true);
                index++;
            }
        }
        subnodes.add(writeSubnode(NID_RECIPIENT_TABLE, buildTable(recipientTable)));

        if (attachments != null && attachments.size() > 0)
        {
            Table attachmentTable = templateTable(NID_ATTACHMENT_TABLE);
            index = 0;
            for (MapiAttachment attachment : attachments)
            {
                // Attachment subnode ids are the 1-based index shifted left by five with type 5:
                // the first is 0x25 and the second 0x45.
                long attachId = ((long) (index + 1) << 5) | 0x05;
                Map<Long, byte[]> values = toMap(attachment.getProperties());
                // The attachment data object tag is left out of both the attachment's property
                // context and its row.
                values.remove(TAG_ATTACH_DATA_OBJECT);
                subnodes.add(writeSubnode(attachId, buildPc(values)));
                // Attachment rows keep only the template columns, while the subnode above holds
                // all of the attachment's values.
                attachmentTable.putRow(attachId, values, false);
                index++;
            }
            subnodes.add(writeSubnode(NID_ATTACHMENT_TABLE, buildTable(attachmentTable)));
        }

        Map<Long, byte[]> values = toMap(properties);
        values.remove(TAG_LTP_ROW_ID);
        // The recipient table, attachment and attachment table subnodes go in with the message's
        // value subnodes, and writeSubnodeTree sorts them all by id.
        writePcNode(nodeId, folderId.getId(), values, subnodes);
        // The row id is set in the caller's collection only after writing, so it is not stored in
        // the message node. It lets addContentsRow use the collection as the message's contents
        // row.
        properties.set_Item(TAG_LTP_ROW_ID, MapiProperty.createMapiPropertyFromLong(TAG_LTP_ROW_ID, nodeId));
        return new DirectoryEntry(nodeId);
    }

    /** Gives the named properties the ids of the store's name-to-id map, adding the names it lacks. */
    private void assignNamedProperties(MapiPropertyCollection properties)
    {
        for (MapiProperty property : properties.getValues())
        {
            // Runs at most once per message, and only if some property is a MapiNamedProperty. The
            // whole collection is then given ids and the name map is saved.
            if (property instanceof MapiNamedProperty)
            {
                NamedPropertyInitializer names = new NamedPropertyInitializer(this);
                names.load();
                names.assignNamedPropertyIds(properties);
                names.save();
                return;
            }
        }
    }

    void addContentsRow(DirectoryEntry folderId, MapiPropertyCollection properties)
    {
        DirectoryEntry tableId = tableNode(folderId, 0x0E);
        Table table = readTable(tableId);
        // Contents rows keep template columns only (addColumns false). The counts are recomputed
        // after every change to the contents table.
        table.putRow(rowIdOf(properties), toMap(properties), false);
        writeTableNode(tableId.getId(), 0L, table);
        updateCounts(folderId);
    }

    void writeContentsRows(DirectoryEntry folderId, IGenericList<Long> ids, MapiPropertyCollection properties)
    {
        DirectoryEntry tableId = tableNode(folderId, 0x0E);
        Table table = readTable(tableId);
        Map<Long, byte[]> values = toMap(properties);
        for (Long id : ids)
        {
            table.updateRow(id, values);
        }
        writeTableNode(tableId.getId(), 0L, table);
        updateCounts(folderId);
    }

    void updateProperties(DirectoryEntry entryId, MapiPropertyCollection properties)
    {
        // Merges into the stored values. Each new value first removes any stored tag with the same
        // id and a compatible type, so writing a Unicode subject drops a stored 8-bit subject.
        // Value subnodes are rebuilt by buildPc, and the node's other subnodes are kept.
        Map<Long, byte[]> values = readPcMap(entryId.getId());
        for (Map.Entry<Long, byte[]> e : toMap(properties).entrySet())
        {
            removeSameId(values, e.getKey());
            values.put(e.getKey(), e.getValue());
        }
        values.remove(TAG_LTP_ROW_ID);
        DirectoryEntry parent = pst.getParentNodeId(entryId);
        writePcNode(entryId.getId(), parent == null ? 0L : parent.getId(), values, keptSubnodes(entryId));
    }

    void updateMessageProperties(DirectoryEntry entryId, MapiPropertyCollection properties)
    {
        updateProperties(entryId, properties);
        DirectoryEntry folder = pst.getParentNodeId(entryId);
        if (folder != null)
        {
            IGenericList<Long> ids = new List<Long>();
            ids.addItem(entryId.getId());
            // The folder's contents row gets the same values, limited to its existing columns.
            writeContentsRows(folder, ids, properties);
        }
    }

    void deleteMessage(DirectoryEntry entryId)
    {
        DirectoryEntry folder = pst.getParentNodeId(entryId);
        if (folder != null)
        {
            DirectoryEntry tableId = tableNode(folder, 0x0E);
            Table table = readTable(tableId);
            if (table.removeRow(entryId.getId()))
            {
                writeTableNode(tableId.getId(), 0L, table);
            }
            updateCounts(folder);
        }
        // The node itself is removed last, whether or not the folder's table held a row for it.
        removeIfPresent(entryId);
    }

    void moveMessage(DirectoryEntry sourceId, DirectoryEntry destId)
    {
        DirectoryEntry folder = pst.getParentNodeId(sourceId);
        Map<Long, byte[]> row = null;
        if (folder != null)
        {
            DirectoryEntry tableId = tableNode(folder, 0x0E);
            Table table = readTable(tableId);
            Row old = table.find(sourceId.getId());
            // The old row values are moved as they are when a row existed; otherwise the row is
            // built from the message's property context.
            row = old == null ? null : old.values;
            if (table.removeRow(sourceId.getId()))
            {
                writeTableNode(tableId.getId(), 0L, table);
            }
            updateCounts(folder);
        }
        pst.replaceNodeId(sourceId, destId);
        DirectoryEntry tableId = tableNode(destId, 0x0E);
        Table table = readTable(tableId);
        // The row keeps the source id, so the message stays addressable by its id in the
        // destination's contents table.
        table.putRow(sourceId.getId(), row == null ? readPcMap(sourceId.getId()) : row, false);
        writeTableNode(tableId.getId(), 0L, table);
        updateCounts(destId);
    }

    /** Copies a message of another store into the folder; returns its properties with the new row id. */
    MapiPropertyCollection copyProperties(MapiMessageStore source, long messageId, DirectoryEntry folderId)
    {
        MapiMessage message = source.getMessage(messageId);
        MapiPropertyCollection properties = new MapiPropertyCollection();
        for (MapiProperty property : message.getProperties().getValues())
        {
            // Properties without data are dropped. The remaining MapiProperty objects go into the
            // new collection as they are, without copies.
            if (property.getData() != null)
            {
                properties.set_Item(property.getTag(), property);
            }
        }
        createMessage(folderId, properties, message.getAttachments(), message.getRecipients());
        return properties;
    }

    //
    // helpers: nodes
    //

    private long allocateNodeId(short type)
    {
        pst.incrementNextId(type);
        return pst.nextNodeId(type).getId();
    }

    private static DirectoryEntry tableNode(DirectoryEntry folder, int type)
    {
        // Replaces the low five type bits of the folder id with the table type. For example, 0x122
        // with 0x0E gives 0x12E.
        return new DirectoryEntry(((folder.getId() >> 5) << 5) | type);
    }

    private void removeIfPresent(DirectoryEntry id)
    {
        // Removing a node that does not exist does nothing, so deletes can be repeated.
        if (pst.getNodeRecord(id) != null)
        {
            pst.removeNode(id);
        }
    }

    private void reparent(DirectoryEntry folder, DirectoryEntry parent)
    {
        Map<Long, byte[]> values = readPcMap(folder.getId());
        // The folder keeps its values and its non-value subnodes; only the parent it is stored
        // under changes.
        writePcNode(folder.getId(), parent.getId(), values, keptSubnodes(folder));
        folderParents.put(folder.getId(), parent.getId());
    }

    private void writePcNode(long nodeId, long parentId, Map<Long, byte[]> values, java.util.List<LeafRecord> subnodes)
    {
        NodeImage image = buildPc(values);
        if (subnodes != null)
        {
            // Table and attachment subnodes are put ahead of the value subnodes; the order does
            // not matter because writeSubnodeTree sorts them.
            image.subnodes.addAll(0, subnodes);
        }
        putNode(nodeId, parentId, image);
    }

    private void writeTableNode(long nodeId, long parentId, Table table)
    {
        putNode(nodeId, parentId, buildTable(table));
    }

    private void putNode(long nodeId, long parentId, NodeImage image)
    {
        DirectoryEntry id = new DirectoryEntry(nodeId);
        // The subnode tree is written before the node, so its reference can be stored with the
        // node data.
        TaggedValue subnodes = writeSubnodeTree(image.subnodes);
        if (pst.getNodeRecord(id) != null)
        {
            pst.addNode(image.data, id, new DirectoryEntry(parentId), subnodes);
        }
        else
        {
            pst.setNodeData(image.data, id, new DirectoryEntry(parentId), subnodes);
        }
    }

    private TaggedValue writeSubnodeTree(java.util.List<LeafRecord> subnodes)
    {
        // A node without subnodes gets an empty reference instead of a tree.
        if (subnodes.isEmpty())
        {
            return TaggedValue.empty();
        }
        // Sorted by the unsigned 32-bit subnode id before writeEntries builds the tree. The sort
        // works on the caller's list in place.
        Collections.sort(subnodes, (a, b) -> Long.compare(a.getId().getId() & 0xFFFFFFFFL, b.getId().getId() & 0xFFFFFFFFL));
        List<LeafRecord> list = new List<LeafRecord>();
        for (LeafRecord record : subnodes)
        {
            list.addItem(record);
        }
        return pst.writeEntries(list, null);
    }

    /** Writes the data of a subnode (with its own subnodes) and returns its entry. */
    private LeafRecord writeSubnode(long subnodeId, NodeImage image)
    {
        // The subnode's data block and its own subnode tree are written first; the record binds
        // the id to both addresses.
        TaggedValue data = pst.writeBlock(image.data);
        TaggedValue sub = writeSubnodeTree(image.subnodes);
        return new LeafRecord(subnodeId, data.getValue(), sub.getValue(), pst.getFormatType());
    }

    /** The subnodes of the node that are not values of its property context (tables, attachments). */
    private java.util.List<LeafRecord> keptSubnodes(DirectoryEntry nodeId)
    {
        java.util.List<LeafRecord> kept = new ArrayList<LeafRecord>();
        TaggedValue ref = pst.getSubnodeRef(nodeId);
        if (!ref.isEmpty())
        {
            for (LeafRecord record : ((TreeNode) pst.loadBlock(ref)).getAllRecords(pst))
            {
                // Ids whose type bits are 0x1F are value subnodes, made by storeValue and
                // buildTable. They are left out because the next buildPc writes them anew.
                if ((record.getId().getId() & 0x1F) != 0x1F)
                {
                    kept.add(record);
                }
            }
        }
        return kept;
    }

    private LeafRecord findSubnode(TaggedValue subnodeRef, long subnodeId)
    {
        if (subnodeRef == null || subnodeRef.isEmpty())
        {
            return null;
        }
        for (LeafRecord record : ((TreeNode) pst.loadBlock(subnodeRef)).getAllRecords(pst))
        {
            // Compares only the low 32 bits of both ids.
            if ((record.getId().getId() & 0xFFFFFFFFL) == (subnodeId & 0xFFFFFFFFL))
            {
                return record;
            }
        }
        return null;
    }

    private Map<Long, byte[]> readPcMap(long nodeId)
    {
        Map<Long, byte[]> values = new TreeMap<Long, byte[]>();
        DirectoryEntry id = new DirectoryEntry(nodeId);
        if (pst.getNodeRecord(id) == null)
        {
            return values;
        }
        Heap heap = new Heap(pst.getNodeBytes(id));
        for (MapiPropertyRecord record : readPc(heap, new SubnodeSource(pst, pst.getSubnodeRef(id)), false))
        {
            values.put(record.getTag(), record.getData());
        }
        return values;
    }

    private void setFolderValue(long folderId, long tag, byte[] value)
    {
        DirectoryEntry id = new DirectoryEntry(folderId);
        if (pst.getNodeRecord(id) == null)
        {
            return;
        }
        Map<Long, byte[]> values = readPcMap(folderId);
        byte[] old = values.get(tag);
        // Skips the write when the stored value already starts with the new bytes. For example, a
        // stored 4-byte {1,0,0,0} and a new {1} compare equal, so the folder node is not
        // rewritten.
        if (old != null && java.util.Arrays.equals(old.length > value.length ? java.util.Arrays.copyOf(old, value.length) : old, value))
        {
            return;
        }
        values.put(tag, value);
        DirectoryEntry parent = pst.getParentNodeId(id);
        // The folder is rewritten under its current parent, with its table and attachment subnodes
        // kept.
        writePcNode(folderId, parent == null ? 0L : parent.getId(), values, keptSubnodes(id));
    }

    /** Sets the message counts of the folder from its contents table. */
    private void updateCounts(DirectoryEntry folderId)
    {
        Table table = readTable(tableNode(folderId, 0x0E));
        int unread = 0;
        for (Row row : table.rows)
        {
            byte[] flags = row.values.get(TAG_MESSAGE_FLAGS);
            // Bit 0 of the first flags byte counts a message as read. Rows without flags count as
            // unread, so a contents table of 3 rows with one flagged gives count 3 and unread 2.
            if (flags == null || flags.length < 1 || (flags[0] & 1) == 0)
            {
                unread++;
            }
        }
        setFolderValue(folderId.getId(), TAG_CONTENT_COUNT, BitConverter.getBytesInt32(table.rows.size()));
        setFolderValue(folderId.getId(), TAG_CONTENT_UNREAD, BitConverter.getBytesInt32(unread));

        // the folder's row in its parent's hierarchy table carries the counts too
        DirectoryEntry parent = findParent(folderId.getId());
        if (parent != null && parent.getId() != folderId.getId())
        {
            DirectoryEntry hierarchy = tableNode(parent, 0x0D);
            Table rows = readTable(hierarchy);
            // The counts are copied into the parent's hierarchy row only when such a row exists; a
            // folder that is its own parent is skipped.
            if (rows.find(folderId.getId()) != null)
            {
                Map<Long, byte[]> counts = new TreeMap<Long, byte[]>();
                counts.put(TAG_CONTENT_COUNT, BitConverter.getBytesInt32(table.rows.size()));
                counts.put(TAG_CONTENT_UNREAD, BitConverter.getBytesInt32(unread));
                rows.updateRow(folderId.getId(), counts);
                writeTableNode(hierarchy.getId(), 0L, rows);
            }
        }
    }

    private Table templateTable(long templateId)
    {
        Table table = new Table();
        // Cached columns win. Otherwise the stored template node is read and its rows are dropped,
        // and a template with neither a cache entry nor a node gives a table with no columns.
        long[] columns = templates.get(templateId);
        if (columns != null)
        {
            for (long tag : columns)
            {
                table.addColumn(tag);
            }
            return table;
        }
        Table stored = readTable(new DirectoryEntry(templateId));
        stored.rows.clear();
        return stored;
    }

    private Table readTable(DirectoryEntry nodeId)
    {
        // A missing table node reads as an empty table with no columns and no rows, so callers can
        // add rows without checking first.
        if (pst.getNodeRecord(nodeId) == null)
        {
            return new Table();
        }
        return parseTable(new Heap(pst.getNodeBytes(nodeId)), new SubnodeSource(pst, pst.getSubnodeRef(nodeId)));
    }

    private Table readSubTable(TaggedValue subnodeRef, long subnodeId)
    {
        LeafRecord record = findSubnode(subnodeRef, subnodeId);
        if (record == null)
        {
            return new Table();
        }
        return parseTable(new Heap(pst.getBlockBytes(record.getKeyAddress())), new SubnodeSource(pst, record.getValueAddress()));
    }

    private static long rowIdOf(MapiPropertyCollection properties)
    {
        MapiProperty id = properties.get_Item(TAG_LTP_ROW_ID);
        if (id == null)
        {
            // A collection without TAG_LTP_ROW_ID cannot become a table row, and
            // InvalidOperationException is thrown.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // The id is read as an unsigned 32-bit value.
        return id.getInt32() & 0xFFFFFFFFL;
    }

    private static void setDefault(MapiPropertyCollection properties, long tag, byte[] value)
    {
        if (!properties.containsKey(tag))
        {
            properties.add(tag, new MapiProperty(tag, value));
        }
    }

    private static Map<Long, byte[]> toMap(MapiPropertyCollection properties)
    {
        Map<Long, byte[]> values = new TreeMap<Long, byte[]>();
        if (properties != null)
        {
            for (MapiProperty property : properties.getValues())
            {
                if (property != null && property.getData() != null)
                {
                    // Tags are masked to 32 bits, and properties with null data are dropped. The
                    // map is sorted by tag, and a later property with the same tag replaces an
                    // earlier one.
                    values.put(property.getTag() & 0xFFFFFFFFL, property.getData());
                }
            }
        }
        return values;
    }

    private static void removeSameId(Map<Long, byte[]> values, long tag)
    {
        // Removes every key equal to the tag under sameTag, through the iterator so the map can be
        // changed while it is walked.
        java.util.Iterator<Long> it = values.keySet().iterator();
        while (it.hasNext())
        {
            long key = it.next();
            if (sameTag(key, tag))
            {
                it.remove();
            }
        }
    }

    /** Same property id and the same type, the two string types counting as one. */
    private static boolean sameTag(long a, long b)
    {
        if ((a >>> 16) != (b >>> 16))
        {
            return false;
        }
        int ta = (int) (a & 0xFFFF);
        int tb = (int) (b & 0xFFFF);
        // The ids must be equal. For example, 0x0037001E and 0x0037001F match, as do 0x101E and
        // 0x101F multi-valued strings, but 0x0037001F and 0x00370102 do not.
        return ta == tb || ((ta == 0x1F || ta == 0x1E) && (tb == 0x1F || tb == 0x1E))
                || ((ta == 0x101F || ta == 0x101E) && (tb == 0x101F || tb == 0x101E));
    }

    private static IGenericEnumerator<MapiPropertyRecord> toEnumerator(java.util.List<MapiPropertyRecord> records)
    {
        return new ItemEnumerator<MapiPropertyRecord>(records);
    }

    private static IGenericEnumerator rowsOf(Table table, int start, int count)
    {
        java.util.List<StoreEntry> list = new ArrayList<StoreEntry>();
        // A negative start is treated as 0, and a negative count means no limit. For example,
        // start 5 and count 10 on a 12-row table give rows 5 to 11.
        for (int i = Math.max(0, start); i < table.rows.size(); i++)
        {
            if (count >= 0 && list.size() == count)
            {
                break;
            }
            Row row = table.rows.get(i);
            java.util.List<MapiPropertyRecord> records = new ArrayList<MapiPropertyRecord>();
            for (Map.Entry<Long, byte[]> e : row.values.entrySet())
            {
                // Each cell becomes a record, so a row reads like a property set in which only
                // present cells appear.
                records.add(new MapiPropertyRecord(e.getKey(), e.getValue(), true));
            }
            list.add(new TableRow(row.id, records));
        }
        return new ItemEnumerator<StoreEntry>(list);
    }

    //
    // property sizes ([MS-PST] 2.3.3.3, 2.3.4.2)
    //

    private static int fixedSize(int type)
    {
        // Returns 0 for every type not listed, including strings, binaries and multi-valued types;
        // callers treat 0 as variable-size, stored through an HNID.
        switch (type)
        {
            case 0x0002:
                return 2;
            case 0x0003:
            case 0x0004:
            case 0x000A:
                return 4;
            case 0x000B:
                return 1;
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x0014:
            case 0x0040:
                return 8;
            default:
                return 0;
        }
    }

    private static boolean isInline(int type)
    {
        // Only 1-, 2- and 4-byte types fit the 4 value bytes of a property context record. The
        // 8-byte fixed types are not inline and go through the heap.
        return type == 0x0002 || type == 0x0003 || type == 0x0004 || type == 0x000A || type == 0x000B;
    }

    //
    // property context ([MS-PST] 2.3.3)
    //

    private static java.util.List<MapiPropertyRecord> readPc(Heap heap, SubnodeSource subnodes, boolean register)
    {
        java.util.List<MapiPropertyRecord> records = new ArrayList<MapiPropertyRecord>();
        if (heap.getClientSignature() != 0xBC)
        {
            // Any heap other than a property context (0xBC) is rejected with
            // InvalidOperationException.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        for (byte[][] entry : readBth(heap, heap.getUserRoot()))
        {
            // Each BTH entry has a 2-byte id key and 6 data bytes: the 2-byte type, then 4 bytes
            // holding either the inline value or an HNID.
            int id = BitConverter.toUInt16(entry[0], 0);
            int type = BitConverter.toUInt16(entry[1], 0);
            byte[] data;
            if (isInline(type))
            {
                // Inline values are returned as all 4 stored bytes, even for 1- and 2-byte types.
                data = java.util.Arrays.copyOfRange(entry[1], 2, 6);
            }
            else
            {
                data = readHnid(heap, subnodes, BitConverter.toUInt32(entry[1], 2));
            }
            records.add(new MapiPropertyRecord(((long) id << 16) | type, data, register));
        }
        return records;
    }

    private NodeImage buildPc(Map<Long, byte[]> values)
    {
        HeapBuilder heap = new HeapBuilder(0xBC);
        NodeImage image = new NodeImage();
        // Keyed by property id, so entries come out sorted by id as the BTH needs. A second tag
        // with the same id but another type replaces the first.
        TreeMap<Long, byte[]> records = new TreeMap<Long, byte[]>();
        for (Map.Entry<Long, byte[]> e : values.entrySet())
        {
            long tag = e.getKey();
            int type = (int) (tag & 0xFFFF);
            long id = (tag >>> 16) & 0xFFFF;
            byte[] value = e.getValue();
            byte[] record = new byte[6];
            record[0] = (byte) type;
            record[1] = (byte) (type >> 8);
            if (isInline(type))
            {
                // Booleans are stored as 0 or 1 in one byte. Other inline types copy up to 4 bytes
                // of the value, so a 2-byte short copies 2 bytes and leaves the rest zero.
                int n = type == 0x000B ? 1 : Math.min(4, value.length);
                if (type == 0x000B)
                {
                    record[2] = (byte) (value.length > 0 && value[0] != 0 ? 1 : 0);
                }
                else
                {
                    System.arraycopy(value, 0, record, 2, n);
                }
            }
            else
            {
                // Non-inline values, including the 8-byte fixed types, are stored by storeValue,
                // and the record holds the returned HNID.
                putUInt32(record, 2, storeValue(heap, image, value));
            }
            records.put(id, record);
        }
        java.util.List<byte[][]> entries = new ArrayList<byte[][]>();
        for (Map.Entry<Long, byte[]> e : records.entrySet())
        {
            entries.add(new byte[][]{BitConverter.getBytesUInt16((int) (long) e.getKey()), e.getValue()});
        }
        // The property BTH uses 2-byte keys and 6-byte data, and its header becomes the heap's
        // user root.
        heap.setUserRoot(writeBth(heap, 2, 6, entries));
        image.data = heap.toBytes();
        return image;
    }

    /** Stores a variable-size value in the heap, or in a subnode when it is too large; returns its HNID. */
    private long storeValue(HeapBuilder heap, NodeImage image, byte[] value)
    {
        if (value.length == 0)
        {
            // An empty value is stored as HNID 0, which readHnid turns back into an empty array.
            return 0L;
        }
        if (value.length <= MAX_ALLOC)
        {
            return heap.allocate(value);
        }
        // Subnode ids count up from 0x401 with type 0x1F: the first is 0x803F and the second
        // 0x805F. buildTable uses the same scheme on the same image, so ids stay unique within one
        // node.
        long subnodeId = ((long) (0x400 + image.subnodes.size() + 1) << 5) | 0x1F;
        image.subnodes.add(new LeafRecord(subnodeId, pst.writeBlock(value).getValue(), 0L, pst.getFormatType()));
        return subnodeId;
    }

    private static byte[] readHnid(Heap heap, SubnodeSource subnodes, long hnid)
    {
        if (hnid == 0)
        {
            // HNID 0 reads as an empty array, not null.
            return new byte[0];
        }
        // Low five bits of zero mean a HID into this heap; any other value is a subnode id.
        if ((hnid & 0x1F) == 0)
        {
            return heap.read(hnid);
        }
        return subnodes.read(hnid);
    }

    //
    // BTree-on-heap ([MS-PST] 2.3.2)
    //

    private static java.util.List<byte[][]> readBth(Heap heap, long headerId)
    {
        java.util.List<byte[][]> entries = new ArrayList<byte[][]>();
        byte[] header = heap.read(headerId);
        // The BTH header is 8 bytes: signature 0xB5, key size, data size, index levels and the
        // root HID. A missing or bad header reads as no entries.
        if (header == null || header.length < 8 || (header[0] & 0xFF) != 0xB5)
        {
            return entries;
        }
        int keySize = header[1] & 0xFF;
        int dataSize = header[2] & 0xFF;
        collectBth(heap, BitConverter.toUInt32(header, 4), header[3] & 0xFF, keySize, dataSize, entries);
        return entries;
    }

    private static void collectBth(Heap heap, long hid, int level, int keySize, int dataSize, java.util.List<byte[][]> out)
    {
        if (hid == 0)
        {
            return;
        }
        byte[] node = heap.read(hid);
        // Index levels hold a key and a 4-byte child HID; leaves hold a key and data.
        int size = level > 0 ? keySize + 4 : keySize + dataSize;
        for (int at = 0; at + size <= node.length; at += size)
        {
            if (level > 0)
            {
                // Walks children in stored order, so leaf entries come out in key order.
                collectBth(heap, BitConverter.toUInt32(node, at + keySize), level - 1, keySize, dataSize, out);
            }
            else
            {
                out.add(new byte[][]{java.util.Arrays.copyOfRange(node, at, at + keySize),
                        java.util.Arrays.copyOfRange(node, at + keySize, at + size)});
            }
        }
    }

    /** Writes a BTH of the sorted entries into the heap and returns the HID of its header. */
    private static long writeBth(HeapBuilder heap, int keySize, int dataSize, java.util.List<byte[][]> entries)
    {
        // Builds bottom-up: entries are packed into nodes of at most MAX_ALLOC bytes, and each
        // node passes its first key and HID to the level above until one node remains. For
        // example, 1000 property entries of 8 bytes fill 3 leaves (447 each) under one index node,
        // so levels is 1.
        int levels = 0;
        long root = 0;
        if (!entries.isEmpty())
        {
            java.util.List<byte[][]> level = entries;
            int size = keySize + dataSize;
            while (true)
            {
                int perNode = MAX_ALLOC / size;
                java.util.List<byte[][]> parents = new ArrayList<byte[][]>();
                for (int i = 0; i < level.size(); i += perNode)
                {
                    int end = Math.min(level.size(), i + perNode);
                    byte[] node = new byte[(end - i) * size];
                    for (int j = i; j < end; j++)
                    {
                        System.arraycopy(level.get(j)[0], 0, node, (j - i) * size, keySize);
                        // The data part is size - keySize bytes, so on index levels it copies the
                        // 4-byte child HID.
                        System.arraycopy(level.get(j)[1], 0, node, (j - i) * size + keySize, size - keySize);
                    }
                    byte[] hid = new byte[4];
                    putUInt32(hid, 0, heap.allocate(node));
                    parents.add(new byte[][]{level.get(i)[0], hid});
                }
                if (parents.size() == 1)
                {
                    root = BitConverter.toUInt32(parents.get(0)[1], 0);
                    break;
                }
                level = parents;
                size = keySize + 4;
                levels++;
            }
        }
        byte[] header = new byte[8];
        header[0] = (byte) 0xB5;
        header[1] = (byte) keySize;
        header[2] = (byte) dataSize;
        header[3] = (byte) levels;
        putUInt32(header, 4, root);
        return heap.allocate(header);
    }

    //
    // table context ([MS-PST] 2.3.4)
    //

    private static Table parseTable(Heap heap, SubnodeSource subnodes)
    {
        Table table = new Table();
        if (heap.getClientSignature() != 0x7C)
        {
            // Any heap other than a table context (0x7C) is rejected with
            // InvalidOperationException.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        byte[] info = heap.read(heap.getUserRoot());
        // The table info gives the column count at byte 1, the four 16-bit group ends at bytes 2
        // to 9 (the last is the row size), the row index HID at 10, the row matrix HNID at 14, and
        // 8-byte column descriptors from byte 22: tag, offset, size and presence bit.
        int columnCount = info[1] & 0xFF;
        int rowSize = BitConverter.toUInt16(info, 8);
        long rowIndex = BitConverter.toUInt32(info, 10);
        long rowsId = BitConverter.toUInt32(info, 14);
        int[][] columns = new int[columnCount][];
        for (int i = 0; i < columnCount; i++)
        {
            int at = 22 + i * 8;
            long tag = BitConverter.toUInt32(info, at);
            table.addColumn(tag);
            columns[i] = new int[]{BitConverter.toUInt16(info, at + 4), info[at + 6] & 0xFF, info[at + 7] & 0xFF};
        }
        if (rowsId == 0 || rowSize == 0)
        {
            // A table with no row matrix, or with a zero row size, has its columns but no rows.
            return table;
        }
        byte[] rows = readHnid(heap, subnodes, rowsId);
        // A row matrix kept in a subnode is paged: each 8176-byte block holds a whole number of
        // rows. For example, a row size of 100 gives 81 rows per block, and row 81 starts at 8176.
        boolean inSubnode = (rowsId & 0x1F) != 0;
        int perBlock = inSubnode ? BLOCK_DATA / rowSize : Integer.MAX_VALUE;
        java.util.List<byte[][]> index = readBth(heap, rowIndex);
        TreeMap<Long, Long> byIndex = new TreeMap<Long, Long>();
        for (byte[][] entry : index)
        {
            // Index entries map a row id to a row number, stored in 4 or 2 bytes.
            long rowNumber = entry[1].length >= 4 ? BitConverter.toUInt32(entry[1], 0) : BitConverter.toUInt16(entry[1], 0);
            // Keyed by row number, so rows come back in matrix order rather than id order.
            byIndex.put(rowNumber, BitConverter.toUInt32(entry[0], 0));
        }
        for (Map.Entry<Long, Long> e : byIndex.entrySet())
        {
            long n = e.getKey();
            long offset = inSubnode ? (n / perBlock) * BLOCK_DATA + (n % perBlock) * rowSize : n * rowSize;
            if (offset + rowSize > rows.length)
            {
                // Rows that would run past the end of the matrix are skipped.
                continue;
            }
            Map<Long, byte[]> values = new TreeMap<Long, byte[]>();
            int rowStart = (int) offset;
            int cebStart = rowStart + BitConverter.toUInt16(info, 6);
            for (int i = 0; i < columnCount; i++)
            {
                int bit = columns[i][2];
                // Presence bits count from the most significant bit of each byte. Absent cells are
                // left out of the row's values.
                if ((rows[cebStart + bit / 8] & (0x80 >> (bit % 8))) == 0)
                {
                    continue;
                }
                long tag = table.columns.get(i);
                int type = (int) (tag & 0xFFFF);
                byte[] cell = java.util.Arrays.copyOfRange(rows, rowStart + columns[i][0], rowStart + columns[i][0] + columns[i][1]);
                if (fixedSize(type) == 0)
                {
                    // Variable-size cells hold an HNID, which is resolved to the value bytes.
                    cell = readHnid(heap, subnodes, BitConverter.toUInt32(cell, 0));
                }
                values.put(tag, cell);
            }
            table.rows.add(new Row(e.getValue(), values));
        }
        return table;
    }

    private NodeImage buildTable(Table table)
    {
        HeapBuilder heap = new HeapBuilder(0x7C);
        NodeImage image = new NodeImage();

        // column layout: row id and row version first, then the 8/4-byte, 2-byte and 1-byte cells, then the CEB
        java.util.List<Long> ordered = new ArrayList<Long>(table.columns);
        // The row id and version are pulled out so they always come first. The other columns are
        // sorted by tag and then grouped by cell size: 8, 4, 2, then 1 byte, with variable columns
        // counted as 4-byte HNIDs.
        ordered.remove(TAG_LTP_ROW_ID);
        ordered.remove(TAG_LTP_ROW_VER);
        Collections.sort(ordered);
        java.util.List<Long> layout = new ArrayList<Long>();
        layout.add(TAG_LTP_ROW_ID);
        layout.add(TAG_LTP_ROW_VER);
        for (int size : new int[]{8, 4, 2, 1})
        {
            for (long tag : ordered)
            {
                int cell = cellSize((int) (tag & 0xFFFF));
                if (cell == size)
                {
                    layout.add(tag);
                }
            }
        }
        int count = layout.size();
        Map<Long, int[]> place = new HashMap<Long, int[]>();
        int offset = 0;
        int[] ends = new int[4];
        for (int i = 0; i < count; i++)
        {
            long tag = layout.get(i);
            int size = cellSize((int) (tag & 0xFFFF));
            place.put(tag, new int[]{offset, size, i});
            offset += size;
            if (size >= 4)
            {
                ends[0] = offset;
            }
            // ends[0] closes the 4- and 8-byte cells, ends[1] the 2-byte cells, ends[2] the 1-byte
            // cells, and ends[3] the presence bitmap, one bit per column. For example, id,
            // version, one 8-byte, one 2-byte and one 1-byte column give 16, 18, 19 and a row size
            // of 20.
            ends[1] = size >= 2 ? offset : ends[1];
            ends[2] = offset;
        }
        // When a size group is empty its end equals the previous end, so the four ends never
        // decrease.
        ends[1] = Math.max(ends[1], ends[0]);
        ends[2] = Math.max(ends[2], ends[1]);
        ends[3] = ends[2] + (count + 7) / 8;
        int rowSize = ends[3];

        // the row matrix
        int perBlock = BLOCK_DATA / rowSize;
        java.util.List<byte[]> rowData = new ArrayList<byte[]>();
        java.util.List<byte[][]> index = new ArrayList<byte[][]>();
        for (int r = 0; r < table.rows.size(); r++)
        {
            Row row = table.rows.get(r);
            byte[] data = new byte[rowSize];
            putUInt32(data, 0, row.id);
            // Bit 0 is the row id column, which is always present.
            setBit(data, ends[2], 0);
            for (Map.Entry<Long, byte[]> e : row.values.entrySet())
            {
                int[] at = findPlace(place, e.getKey());
                // Values with no matching column are skipped, and the row id was already written
                // at offset 0.
                if (at == null || e.getKey() == TAG_LTP_ROW_ID)
                {
                    continue;
                }
                byte[] value = e.getValue();
                int type = (int) (layout.get(at[2]) & 0xFFFF);
                if (fixedSize(type) == 0)
                {
                    putUInt32(data, at[0], storeValue(heap, image, value));
                }
                else if (type == 0x000B)
                {
                    data[at[0]] = (byte) (value.length > 0 && value[0] != 0 ? 1 : 0);
                }
                else
                {
                    System.arraycopy(value, 0, data, at[0], Math.min(at[1], value.length));
                }
                setBit(data, ends[2], at[2]);
            }
            rowData.add(data);
            byte[] key = new byte[4];
            byte[] value = new byte[4];
            putUInt32(key, 0, row.id);
            // Index keys are row ids and values are row numbers. The index is sorted by row id for
            // the BTH, while the matrix keeps table order.
            putUInt32(value, 0, r);
            index.add(new byte[][]{key, value});
        }
        Collections.sort(index, (a, b) -> Long.compare(BitConverter.toUInt32(a[0], 0), BitConverter.toUInt32(b[0], 0)));

        long rowsId = 0;
        if (!rowData.isEmpty())
        {
            int total = rowData.size() * rowSize;
            // Small matrices fit one heap allocation. Larger ones go to a paged subnode: for
            // example, 200 rows of 20 bytes is 4000 bytes, which is over 3580, so they go into one
            // page of 4000 bytes.
            if (total <= MAX_ALLOC)
            {
                byte[] all = new byte[total];
                for (int r = 0; r < rowData.size(); r++)
                {
                    System.arraycopy(rowData.get(r), 0, all, r * rowSize, rowSize);
                }
                rowsId = heap.allocate(all);
            }
            else
            {
                int blocks = (rowData.size() + perBlock - 1) / perBlock;
                // Only the last page is short: it holds just its own rows and is not padded to
                // 8176.
                byte[] all = new byte[(blocks - 1) * BLOCK_DATA + (rowData.size() - (blocks - 1) * perBlock) * rowSize];
                for (int r = 0; r < rowData.size(); r++)
                {
                    System.arraycopy(rowData.get(r), 0, all, (r / perBlock) * BLOCK_DATA + (r % perBlock) * rowSize, rowSize);
                }
                rowsId = ((long) (0x400 + image.subnodes.size() + 1) << 5) | 0x1F;
                image.subnodes.add(new LeafRecord(rowsId, pst.writeBlock(all).getValue(), 0L, pst.getFormatType()));
            }
        }
        long rowIndex = writeBth(heap, 4, 4, index);

        java.util.List<Long> described = new ArrayList<Long>(layout);
        // Column descriptors are listed by property id, while the cells are laid out by size.
        Collections.sort(described, (a, b) -> Long.compare((a >>> 16) & 0xFFFF, (b >>> 16) & 0xFFFF));
        byte[] info = new byte[22 + 8 * count];
        info[0] = 0x7C;
        info[1] = (byte) count;
        for (int i = 0; i < 4; i++)
        {
            // Writes the four group ends as little-endian 16-bit values at bytes 2 to 9.
            info[2 + 2 * i] = (byte) ends[i];
            info[3 + 2 * i] = (byte) (ends[i] >> 8);
        }
        putUInt32(info, 10, rowIndex);
        putUInt32(info, 14, rowsId);
        for (int i = 0; i < count; i++)
        {
            long tag = described.get(i);
            int[] at = place.get(tag);
            int p = 22 + 8 * i;
            putUInt32(info, p, tag);
            // Each descriptor holds the 16-bit cell offset, the 1-byte size and the 1-byte
            // presence bit index.
            info[p + 4] = (byte) at[0];
            info[p + 5] = (byte) (at[0] >> 8);
            info[p + 6] = (byte) at[1];
            info[p + 7] = (byte) at[2];
        }
        heap.setUserRoot(heap.allocate(info));
        image.data = heap.toBytes();
        return image;
    }

    private static int cellSize(int type)
    {
        int size = fixedSize(type);
        // Variable-size columns take 4 bytes, room for an HNID.
        return size == 0 ? 4 : size;
    }

    private static int[] findPlace(Map<Long, int[]> place, long tag)
    {
        int[] at = place.get(tag);
        // When no column has the exact tag, the first column matching under sameTag is used, so
        // 8-bit and Unicode strings share a column.
        if (at == null)
        {
            for (Map.Entry<Long, int[]> e : place.entrySet())
            {
                if (sameTag(e.getKey(), tag))
                {
                    return e.getValue();
                }
            }
        }
        return at;
    }

    private static void setBit(byte[] row, int cebStart, int bit)
    {
        // Bit 0 is 0x80 of the first bitmap byte, bit 9 is 0x40 of the second.
        row[cebStart + bit / 8] |= (byte) (0x80 >> (bit % 8));
    }

    private static void putUInt32(byte[] buffer, int at, long value)
    {
        // Little-endian; only the low 32 bits of value are kept.
        buffer[at] = (byte) value;
        buffer[at + 1] = (byte) (value >> 8);
        buffer[at + 2] = (byte) (value >> 16);
        buffer[at + 3] = (byte) (value >> 24);
    }

    //
    // inner types
    //

    /** A table read into memory: its columns and rows (row id and cell values by tag). */
    private static final class Table
    {
        final java.util.List<Long> columns = new ArrayList<Long>();
        final java.util.List<Row> rows = new ArrayList<Row>();

        /**
         * Columns stay unique, so adding a known tag again does nothing.
         */
        void addColumn(long tag)
        {
            if (!columns.contains(tag))
            {
                columns.add(tag);
            }
        }

        Row find(long id)
        {
            // Linear search by id, so every lookup walks the rows.
            for (Row row : rows)
            {
                if (row.id == id)
                {
                    return row;
                }
            }
            return null;
        }

        /** Adds or replaces a row; the values are kept for the table's columns (new columns if addColumns). */
        void putRow(long id, Map<Long, byte[]> values, boolean addColumns)
        {
            // Any row put into a table makes sure the row id and version columns exist.
            addColumn(TAG_LTP_ROW_ID);
            addColumn(TAG_LTP_ROW_VER);
            Map<Long, byte[]> kept = new TreeMap<Long, byte[]>();
            for (Map.Entry<Long, byte[]> e : values.entrySet())
            {
                // Each value is kept under the tag of an existing column that matches it, so a
                // Unicode value lands in an 8-bit column. Unmatched values add a column when
                // addColumns is true, and are dropped otherwise.
                long column = columnFor(e.getKey());
                if (column == -1 && addColumns)
                {
                    addColumn(e.getKey());
                    column = e.getKey();
                }
                if (column != -1)
                {
                    kept.put(column, e.getValue());
                }
            }
            // The row id cell is always rewritten from id, whatever the values held.
            kept.put(TAG_LTP_ROW_ID, BitConverter.getBytesUInt32(id));
            Row old = find(id);
            if (old != null)
            {
                // Replacing keeps the row's position in the table.
                rows.set(rows.indexOf(old), new Row(id, kept));
            }
            else
            {
                rows.add(new Row(id, kept));
            }
        }

        void updateRow(long id, Map<Long, byte[]> values)
        {
            Row row = find(id);
            if (row == null)
            {
                return;
            }
            for (Map.Entry<Long, byte[]> e : values.entrySet())
            {
                long column = columnFor(e.getKey());
                // Updates never change the row id, and they skip tags with no matching column.
                if (column != -1 && column != TAG_LTP_ROW_ID)
                {
                    row.values.put(column, e.getValue());
                }
            }
        }

        boolean removeRow(long id)
        {
            Row row = find(id);
            return row != null && rows.remove(row);
        }

        private long columnFor(long tag)
        {
            for (long column : columns)
            {
                if (sameTag(column, tag))
                {
                    return column;
                }
            }
            return -1;
        }
    }

    private static final class Row
    {
        final long id;
        final Map<Long, byte[]> values;

        Row(long id, Map<Long, byte[]> values)
        {
            // The id is stored as unsigned 32-bit, matching how ids are compared elsewhere.
            this.id = id & 0xFFFFFFFFL;
            this.values = values;
        }
    }

    /** The bytes of a node (its heap) and the subnodes its values need. */
    private static final class NodeImage
    {
        byte[] data;
        final java.util.List<LeafRecord> subnodes = new ArrayList<LeafRecord>();
    }

    /** Reads the values a node keeps in its subnodes. */
    private static final class SubnodeSource
    {
        private final PstFile pst;
        private final TaggedValue ref;

        SubnodeSource(PstFile pst, TaggedValue ref)
        {
            this.pst = pst;
            this.ref = ref;
        }

        byte[] read(long subnodeId)
        {
            // A node without a subnode tree reads every subnode value as empty.
            if (ref == null || ref.isEmpty())
            {
                return new byte[0];
            }
            // Loads the tree and scans all of its records on each read.
            for (LeafRecord record : ((TreeNode) pst.loadBlock(ref)).getAllRecords(pst))
            {
                if ((record.getId().getId() & 0xFFFFFFFFL) == (subnodeId & 0xFFFFFFFFL))
                {
                    return pst.getBlockBytes(record.getKeyAddress());
                }
            }
            return new byte[0];
        }
    }

    /** A heap-on-node read from the data of a node ([MS-PST] 2.3.1); the blocks follow each other every 8176 bytes. */
    private static final class Heap
    {
        private final byte[] data;

        Heap(byte[] data)
        {
            // The data must be at least 12 bytes long and carry 0xEC at byte 2; otherwise
            // InvalidOperationException is thrown.
            if (data == null || data.length < 12 || (data[2] & 0xFF) != 0xEC)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            this.data = data;
        }

        int getClientSignature()
        {
            return data[3] & 0xFF;
        }

        long getUserRoot()
        {
            return BitConverter.toUInt32(data, 4);
        }

        byte[] read(long hid)
        {
            if (hid == 0)
            {
                return null;
            }
            // A HID holds the block index in its high 16 bits and the allocation index in bits 5
            // to 15. For example, 0x00010040 is block 1, allocation 2.
            int block = (int) (hid >>> 16);
            int index = (int) ((hid >> 5) & 0x7FF);
            int base = block * BLOCK_DATA;
            if (base + 2 > data.length)
            {
                return null;
            }
            // Each block starts with the offset of its page map. The map holds the allocation
            // count, then from byte 4 the start offsets, so allocation i spans from entry i-1 to
            // entry i.
            int map = base + BitConverter.toUInt16(data, base);
            int allocations = BitConverter.toUInt16(data, map);
            if (index < 1 || index > allocations)
            {
                // Index 0, or an index past the count, gives null.
                return null;
            }
            int start = BitConverter.toUInt16(data, map + 4 + 2 * (index - 1));
            int end = BitConverter.toUInt16(data, map + 4 + 2 * index);
            return java.util.Arrays.copyOfRange(data, base + start, base + end);
        }
    }

    /** Builds the blocks of a heap-on-node. */
    private static final class HeapBuilder
    {
        private final int clientSignature;
        private final java.util.List<java.util.List<byte[]>> blocks = new ArrayList<java.util.List<byte[]>>();
        private final java.util.List<Integer> used = new ArrayList<Integer>();
        private long userRoot;

        HeapBuilder(int clientSignature)
        {
            this.clientSignature = clientSignature;
            addBlock();
        }

        private static int headerSize(int block)
        {
            if (block == 0)
            {
                // Block 0 has a 12-byte header; blocks 8, 136, 264 and so on have 66 bytes, and
                // all others have 2.
                return 12;
            }
            return (block - 8) % 128 == 0 && block >= 8 ? 66 : 2;
        }

        private void addBlock()
        {
            blocks.add(new ArrayList<byte[]>());
            used.add(headerSize(blocks.size() - 1));
        }

        long allocate(byte[] value)
        {
            int last = blocks.size() - 1;
            int count = blocks.get(last).size();
            // Counts the used bytes, the value, one alignment byte, the map header and the offsets
            // with this allocation included. A new block also starts at 0x7FF allocations, the
            // most an 11-bit index holds.
            int need = used.get(last) + value.length + 1 + 4 + 2 * (count + 2);
            if (need > BLOCK_DATA || count >= 0x7FF)
            {
                addBlock();
                last++;
                count = 0;
            }
            blocks.get(last).add(value);
            used.set(last, used.get(last) + value.length);
            // The HID is built as the reader decodes it. For example, the third allocation of
            // block 0 gives 0x60.
            return ((long) last << 16) | ((long) (count + 1) << 5);
        }

        void setUserRoot(long hid)
        {
            userRoot = hid;
        }

        byte[] toBytes()
        {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int b = 0; b < blocks.size(); b++)
            {
                java.util.List<byte[]> allocations = blocks.get(b);
                int header = headerSize(b);
                int end = used.get(b);
                // The page map starts at an even offset.
                int map = end + (end & 1);
                byte[] block = new byte[map + 4 + 2 * (allocations.size() + 1)];
                block[0] = (byte) map;
                block[1] = (byte) (map >> 8);
                if (b == 0)
                {
                    block[2] = (byte) 0xEC;
                    block[3] = (byte) clientSignature;
                    // Only the first block carries the heap signature, the client signature and
                    // the user root.
                    putUInt32(block, 4, userRoot);
                }
                int at = header;
                block[map] = (byte) allocations.size();
                block[map + 1] = (byte) (allocations.size() >> 8);
                for (int i = 0; i < allocations.size(); i++)
                {
                    block[map + 4 + 2 * i] = (byte) at;
                    block[map + 5 + 2 * i] = (byte) (at >> 8);
                    System.arraycopy(allocations.get(i), 0, block, at, allocations.get(i).length);
                    at += allocations.get(i).length;
                }
                // One offset more than there are allocations marks the end of the last one.
                block[map + 4 + 2 * allocations.size()] = (byte) at;
                block[map + 5 + 2 * allocations.size()] = (byte) (at >> 8);
                out.write(block, 0, block.length);
                if (b < blocks.size() - 1)
                {
                    // Every block but the last is padded to 8176 bytes, so the reader's block *
                    // BLOCK_DATA addressing finds it.
                    out.write(new byte[BLOCK_DATA - block.length], 0, BLOCK_DATA - block.length);
                }
            }
            return out.toByteArray();
        }
    }

    /**
     * Walks a list the way the store's callers walk enumerators: hasNext moves to the next item,
     * next (and getCurrent) give the item moved to.
     */
    private static final class ItemEnumerator<T> implements IGenericEnumerator<T>
    {
        private final java.util.List<T> items;
        private int position = -1;

        ItemEnumerator(java.util.List<T> items)
        {
            this.items = items;
        }

        public boolean hasNext()
        {
            // hasNext moves forward, so next without a preceding true hasNext gives null. Once
            // past the end, the position stays at the size until reset.
            if (position + 1 < items.size())
            {
                position++;
                return true;
            }
            position = items.size();
            return false;
        }

        public T getCurrent()
        {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        public T next()
        {
            return getCurrent();
        }

        public void reset()
        {
            position = -1;
        }

        public void dispose()
        {
        }

        public void remove()
        {
            // Items cannot be removed through the enumerator.
            throw new UnsupportedOperationException();
        }
    }

    /** A row of a table, read as the records of its cells; the row id is the item count of the entry. */
    private static final class TableRow extends StoreEntry
    {
        private final java.util.List<MapiPropertyRecord> records;
        private int position = -1;

        TableRow(long rowId, java.util.List<MapiPropertyRecord> records)
        {
            super(BitConverter.getBytesUInt32(rowId), null);
            this.records = records;
        }

        @Override
        public boolean hasNext()
        {
            // Unlike ItemEnumerator, the position stays on the last record after the end, so
            // getCurrent keeps returning it until reset.
            if (position + 1 < records.size())
            {
                position++;
                return true;
            }
            return false;
        }

        @Override
        public MapiPropertyRecord getCurrent()
        {
            return position >= 0 && position < records.size() ? records.get(position) : null;
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }

        @Override
        public void reset()
        {
            position = -1;
        }

        @Override
        public MapiPropertyRecord getItem(long tag)
        {
            // Returns the first cell matching under sameTag, so a Unicode request finds an 8-bit
            // cell; null when no cell matches.
            for (MapiPropertyRecord record : records)
            {
                if (sameTag(record.getTag(), tag))
                {
                    return record;
                }
            }
            return null;
        }
    }
}
