/*
 * Serialises MapiProperty data into a sector-based structure written to a caller's stream. Each
 * named stream goes through writeStream, which appends it to the main stream in header-sized
 * sectors or to an in-memory buffer in 64-byte blocks and extends the matching chain list. A
 * MessageFolder tree rooted at rootNode records where each stream lives. finish must come last: it
 * flattens the tree into directory records, writes the small-block buffer and its chain, then the
 * directory and the chain records, then the header at position zero, and clears the root.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.text.StringEncoder;

final class MapiPropertyWriter
{
    public final MessageFolder getRootNode()
    {
        return rootNode;
    }

    public final void setRootNode(MessageFolder value)
    {
        rootNode = value;
    }

    /**
     * Tree of folders and stream nodes; finish sets it to null, so no write may follow finish.
     */
    private MessageFolder rootNode;
    static final String rootName = StringDecoder.decode(new byte[] {});
    static final String endMarkerName = StringDecoder.decode(new byte[] {});
    static final String streamName = StringDecoder.decode(new byte[] {});
    private static final String propertyNameFormat = StringDecoder.decode(new byte[] {});
    private static final String multiValueNameFormat = StringDecoder.decode(new byte[] {});
    private static final String offsetNameFormat = StringDecoder.decode(new byte[] {});

    private final Stream stream;
    private final HeaderBlock header;
    private final StreamRecordIO blockWriter;
    /**
     * Chain for 64-byte blocks, held in memory until finish writes it into main sectors.
     */
    private final ChainList smallBlockChain;
    /**
     * Small-block data collects here; finish copies it into the main stream.
     */
    private final MemoryStream tempStream;

    public MapiPropertyWriter(Stream stm)
    {
        Arguments.requireNotNull(stm, StringDecoder.decode(new byte[] {}));

        stream = stm;
        header = new HeaderBlock();
        // Reserves room for the header so sectors start after it; finish rewinds to zero to write
        // the header there.
        stream.setPosition(header.getSectorLayout().getSize());
        blockWriter = new StreamRecordIO(stream, header);
        smallBlockChain = new ChainList();
        tempStream = new MemoryStream();
        setRootNode(new MessageFolder(MapiPropertyWriter.rootName));
    }

    final String getPropertyName(int propertyId)
    {
        return StringHelper.format(MapiPropertyWriter.propertyNameFormat, new Object[] { propertyId });
    }

    final String getMultiValueName(int multiValueIndex)
    {
        return StringHelper.format(MapiPropertyWriter.multiValueNameFormat, new Object[] { multiValueIndex });
    }

    final void writeStreamProperty(byte[] data, MessageFolder currentFolder)
    {
        writeNamedStream(MapiPropertyWriter.streamName, new MemoryStream(data), currentFolder);
    }

    /**
     * Stored as a stream named from the tag, inside the folder whose name is currentDirectory.
     */
    final void writeProperty(MapiProperty property, String currentDirectory)
    {
        writeNamedBytes(property.getTag(), property.getData(), currentDirectory);
    }

    final void writeEndMarker()
    {
        // Adds an empty folder directly under the root, since the root's own name is passed as the
        // parent.
        addNamedFolder(MapiPropertyWriter.endMarkerName, MapiPropertyWriter.rootName);
    }

    final void writeTaggedProperty(long tag, byte[] data, MessageFolder currentFolder,
                                   MapiPropertyCollection propertyTable)
    {
        // Every tag is recorded in the table, but writeStreamedProperty writes a stream only for
        // certain types.
        propertyTable.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
        writeStreamedProperty(tag, data, currentFolder);
    }

    final void writeStreamedProperty(long tag, byte[] data, MessageFolder currentFolder)
    {
        // Only the property type in the low 16 bits is checked; for any value not listed nothing
        // is written.
        switch ((int)(tag & 65535))
        {
            case 0x001E:
            case 0x001F:
            case 0x0102:
            case 0x1003:
                writeStreamNode(tag, data, currentFolder);
                break;
        }
    }

    final void writePropertyWithEntries(MapiProperty property, MessageFolder currentFolder,
                                        MapiPropertyCollection propertyTable)
    {
        MapiProperty writeMapiProperty = MapiProperty.createMapiPropertyFromBytes(property.getTag(), property.getData()); // create a local copy

        propertyTable.add(writeMapiProperty.getTag(), writeMapiProperty);

        // Only this type gets streams: one for the whole value, then one per multi-value entry
        // named from the tag's stream name and the entry index; the local copy collects the same
        // entries.
        if ((int)(property.getTag() & 65535) == 0x1102)
        {
            writeStreamNode(property.getTag(), property.getData(), currentFolder);

            for (int i = 0; i < property.getMVEntries().size(); i++)
            {
                byte[] data = (byte[]) property.getMVEntries().get_Item(i);
                String fileName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getStreamName(property.getTag()), com.aspose.email.internal.util.Bits.toString(i) });
                MemoryStream stream = new MemoryStream(data);

                writeNamedStream(fileName, stream, currentFolder);
                writeMapiProperty.getMVEntries().addItem(data);
            }
        }
    }

    final void writeRecordProperty(MapiPropertyRecord property, MessageFolder currentFolder,
                                   MapiPropertyCollection propertyTable)
    {
        writeTaggedProperty(property.getTag(), property.getData(), currentFolder, propertyTable);
    }

    final void finish()
    {
        NodeList2 entryList = new NodeList2();
        // Flattening comes first because the root's record, at index 0, receives the small-block
        // buffer's start sector and size.
        buildEntries(getRootNode(), entryList, true);
        setRootNode(null);

        int[] count = { 0 };

        int position = 0;
        // The small-block buffer is itself stored in main sectors (makeLargeOnZero is true), and
        // its chain follows; with no small data the header gets the chain-end value instead.
        if (tempStream.getLength() > 0)
        {
            entryList.get_Item(0).startSector = writeStream(tempStream, true, count);
            position = count[0];
            entryList.get_Item(0).streamSize = tempStream.getLength();

            count[0] = header.miniFatSectorCount;
            header.miniFatStart = writeStream(smallBlockChain.toStream(), true, count);
            header.miniFatSectorCount = count[0];
        }
        else
        {
            header.miniFatStart = 4294967294L;
        }

        count[0] = position;
        // The serialised directory records go into main sectors, and their start sector is stored
        // in header.transactionSignature.
        header.transactionSignature = writeStream(entryList.serialize(header.getSectorLayout()), true, count);
        position = count[0];

        // Chain records are written after all data so every sector index is known; only then is
        // the header written over the space reserved at the start.
        blockWriter.writeRecords();
        stream.setPosition(0);
        header.write(
            new com.aspose.email.internal.io.BinaryWriter(stream, com.aspose.email.internal.text.StringEncoder.getEncoding()));
        stream.setPosition(stream.getLength());
    }

    /**
     * Copies dataStream into the chosen target, pads it to a whole block and extends the chain
     * with one entry per block, returning the first block's index. An empty stream writes nothing,
     * sets count to 0 and returns the chain-end value. Example: 100 bytes in 64-byte blocks
     * starting at index 10 give count 2 and chain entries 11, then chain-end.
     */
    private long writeStream(MemoryStream dataStream, boolean makeLargeOnZero, int[] count)
    {
        boolean large;
        int blocksize;
        count[0] = 0;

        if (dataStream.getLength() == 0)
        {
            return 4294967294L;
        }

        // large streams go to the main block chain, small ones to the 64-byte block chain
        large = header.isLargeStream(dataStream.getLength()) || makeLargeOnZero;
        ChainList targetChain = (large) ? (blockWriter) : (smallBlockChain);
        Stream targetStream = (large) ? (stream) : (tempStream);
        blocksize = (large) ? (header.getSectorLayout().getSize()) : (64);

        // The start index comes from the target's position before the copy.
        long position = header.getSectorLayout().toSectorId(targetStream.getPosition(), large);

        dataStream.setPosition(0);
        CharsetCloner.copyStream(dataStream, targetStream);
        Alignment.alignStream(targetStream, blocksize);

        count[0] = Alignment.divideRoundUp(dataStream.getLength(), blocksize);

        // Indexes are handled as unsigned 32-bit values; each block's entry names the next block,
        // and the last block's entry is the chain-end value.
        for (long i = 1; (i & 0xffffffffL) < count[0]; i++)
        {
            targetChain.addItem((position & 0xffffffffl) + (i & 0xffffffffL));
        }

        targetChain.addItem(4294967294L);

        return position;
    }

    private String getStreamName(long tag)
    {
        return StringHelper.format(MapiPropertyWriter.offsetNameFormat, new Object[] { tag });
    }

    private void writeNamedBytes(long tag, byte[] data, String currentDirectory)
    {
        String fileName = getStreamName(tag);
        MemoryStream stream = new MemoryStream(data);
        writeStreamInFolder(fileName, stream, currentDirectory);
    }

    private void writeStreamNode(long attrName, byte[] data, MessageFolder currentFolder)
    {
        writeNamedStream(getStreamName(attrName), new MemoryStream(data), currentFolder);
    }

    /**
     * The data is written first, but a node is added only if the folder has no child of that name
     * yet, so a repeated name keeps the first node.
     */
    private void writeNamedStream(String name, MemoryStream stream, MessageFolder currentFolder)
    {
        int[] temp = { 0 };
        long position = writeStream(stream, false, temp);
        int count = temp[0];

        MessageFolder node = new MessageFolder(name, position, stream.getLength());

        if (currentFolder.getChildren().containsKey(name) == false)
        {
            currentFolder.getChildren().addItem(name, node);
        }
    }

    /**
     * Unlike writeNamedStream, the parent is found by name: the root itself when currentDirectory
     * equals its name, otherwise a child located with findChild.
     */
    private void writeStreamInFolder(String name, MemoryStream stream, String currentDirectory)
    {
        int[] temp = { 0 };
        long position = writeStream(stream, false, temp);
        int count = temp[0];

        MessageFolder node = new MessageFolder(name, position, stream.getLength());

        if (StringHelper.areEqual(getRootNode().getName(), currentDirectory))
        {
            getRootNode().getChildren().addItem(name, node);
        }
        else
        {
            getRootNode().findChild(currentDirectory).getChildren().addItem(name, node);
        }
    }

    final void addNamedFolder(String folderName, String currentDirectory)
    {
        MessageFolder node = new MessageFolder(folderName);

        if (StringHelper.areEqual(getRootNode().getName(), currentDirectory))
        {
            getRootNode().getChildren().addItem(folderName, node);
        }
        else
        {
            getRootNode().findChild(currentDirectory).getChildren().addItem(folderName, node);
        }
    }

    /**
     * Returns the new folder so callers can write streams into it directly.
     */
    final MessageFolder addChildFolder(String folderName, MessageFolder parent)
    {
        MessageFolder node = new MessageFolder(folderName);
        parent.getChildren().addItem(folderName, node);

        return node;
    }

    /**
     * Depth-first and pre-order: each node's record is appended before its children, so a record's
     * index is its position in the list. childId points to the record right after the parent,
     * which is its first child; rightSiblingId points to the record after a node's subtree unless
     * it is its parent's last child. Nodes with entry index -1 recurse; others become one record
     * of kind 2. Example: a root holding folder A (with stream s), then stream B, gives root 0
     * (child 1), A 1 (child 2, sibling 3), s 2 and B 3.
     */
    private void buildEntries(MessageFolder currentNode, NodeList2 entries, boolean lastPassNode)
    {
        int index = 0;
        boolean isRoot = rootName.equals(currentNode.getName());
        // Only the root gets a class id built from a string; all other records use
        // PropertyGuid.NONE's.
        com.aspose.email.internal.lang.PropertyGuid guid = isRoot
                                                            ? new com.aspose.email.internal.lang.PropertyGuid(
                                                                StringDecoder.decode(
                                                                    new byte[] {}))
                                                            : com.aspose.email.internal.lang.PropertyGuid.NONE.getClsid();

        EntryRecord entry = new EntryRecord(currentNode.getName(), isRoot, guid.getClsid());

        entries.addItem(entry);

        if (currentNode.getChildren().size() > 0)
        {
            entry.childId = entries.size();
        }

        for (MessageFolder node : currentNode.getChildren().getValues())
        {
            if (node.getEntryIndex() == -1)
            {
                buildEntries(node, entries, index == currentNode.getChildren().size() - 1);
            }
            else
            {
                EntryRecord newEntry = new EntryRecord(node.getName(), 2, node.getEntryIndex());
                newEntry.startSector = node.getEntrySize();
                entries.addItem(newEntry);

                if (index < currentNode.getChildren().size() - 1)
                {
                    newEntry.rightSiblingId = entries.size();
                }
            }

            index++;
        }

        if (lastPassNode == false)
        {
            entry.rightSiblingId = entries.size();
        }
    }
}
