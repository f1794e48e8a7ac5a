/*
 * Stores byte payloads in pages of 0x1FF0 (8176) bytes, which are loaded from and written to a
 * PstFile under the data reference in key. Each Page holds a header (HeaderBlock2 on page 0,
 * NibbleTable on pages 8, 136, 264 and so on, SimpleBlock elsewhere), its segments, and an
 * OffsetTable that bounds each segment. A payload is addressed by a packed index that combines a
 * 1-based slot with a page index. Append fills the last page and starts a new one when it is full.
 * Writing the last page reloads currentPage and pageCount from the store.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class PagedStream
{
    private final DirectoryEntry entry;
    private final PstFile store;
    /**
     * This is replaced by each writeNodeData call, and page blocks are found through it.
     */
    private TaggedValue key;
    private int pageCount;
    private PagedStream.Page currentPage;
    
    PagedStream(DirectoryEntry entry, PstFile store)
    {
        Arguments.requireNotNull(entry, StringDecoder.decode(new byte[]{}));
        if ((entry.getSize() & 0xFFFFFFFFL) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        
        Arguments.requireNotNull(store, StringDecoder.decode(new byte[]{}));
        
        this.entry = entry;
        this.store = store;
        // The reference must be set before reloadCurrentPage, which counts and loads pages through
        // key.
        key = this.store.getDataRef(this.entry);
        currentPage = reloadCurrentPage();
    }
    
    /**
     * Wraps one page already in memory, with an empty key. The bytes are parsed as page 0, so they
     * must begin with the 12-byte root header.
     */
    PagedStream(byte[] data, PstFile store)
    {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        if (store == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        entry = null;
        key = TaggedValue.createEmpty();
        this.store = store;
        pageCount = 1;
        currentPage = parsePage(data, key, 0);
    }
    
    PagedStream(DirectoryEntry entry, TaggedValue blockRef, PstFile store)
    {
        if (store == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        this.entry = entry;
        this.store = store;
        this.key = blockRef;
        this.currentPage = reloadCurrentPage();
    }
    
    /**
     * Starts a new stream holding only a root page, and nothing reaches the store until a persist
     * or commit. For types 0xBC and 0x7C a seed record becomes slot 1 of page 0.
     */
    PagedStream(int pageType, PstFile store)
    {
        if (store == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        entry = null;
        key = TaggedValue.createEmpty();
        this.store = store;
        pageCount = 0;
        currentPage = createRootPage(pageType);
        if (pageType == 0xBC)
            initCompoundHeader();
        else if (pageType == 0x7C)
            initSectorHeader();
    }
    
    public DirectoryEntry getEntry()
    {
        return entry;
    }
    
    /**
     * Scans the entry's records from the start on every call. Returns the data of the first record
     * whose id equals nid, or null.
     */
    public byte[] readStream(long nid)
    {
        RecordScanner.Cursor iterator = new RecordScanner(entry, store).scan(store, false);
        while (iterator.hasNext())
        {
            if (nid == iterator.getId())
            {
                MapiPropertyRecord cell = iterator.getRecord();
                return cell == null ? null : cell.getData();
            }
        }
        return null;
    }
    
    /**
     * A zero value in the low 32 bits yields null. Format code 36 selects the PackedIndexAlt
     * decoding. For the current page the payload comes from memory, uncommitted changes included;
     * for any other page only the stored slot is read.
     */
    byte[] readPage(long packedIndex)
    {
        if ((packedIndex & 0xFFFFFFFFL) == 0)
            return null;
        
        PackedIndex index = store.getHeader().getFormatCode() == 36
            ? new PackedIndexAlt(packedIndex)
            : new PackedIndex(packedIndex);
        
        int slotIndex = index.getSlot();
        return (currentPage.getIndex() == index.getBlock())
            ? currentPage.getSegmentByIndex(slotIndex)
            : readPageData((int)(index.getBlock() & 0xFFFF), slotIndex);
    }
    
    /**
     * If the page lacks room for the payload plus its 2-byte offset, the page is written padded,
     * markFree updates its nibble, and the payload goes to a fresh page.
     */
    long append(byte[] payload)
    {
        if (!currentPage.hasRoom(payload.length))
        {
            persistPage(currentPage, true);
            markFree(currentPage);
            currentPage = createPage();
        }
        
        return currentPage.appendData(payload);
    }
    
    boolean write(long packedIndex, byte[] payload)
    {
        return writeChecked(packedIndex, payload, true);
    }
    
    /**
     * Returns false, with nothing changed, when the page would exceed 8176 bytes after the swap. A
     * change to the current page stays in memory until commit. Any other page is loaded, changed
     * and written at once, and commit chooses padded output.
     */
    boolean writeChecked(long packedIndex, byte[] payload, boolean commit)
    {
        PackedIndex index = store.getHeader().getFormatCode() == 36
            ? new PackedIndexAlt(packedIndex)
            : new PackedIndex(packedIndex);
        
        if (currentPage.getIndex() == index.getBlock())
        {
            if (currentPage.canFit(index, payload.length))
            {
                currentPage.replaceData(index, payload);
                return true;
            }
        }
        else
        {
            Page p_page = getPage((int)(index.getBlock() & 0xFFFF));
            if (p_page.canFit(index, payload.length))
            {
                p_page.replaceData(index, payload);
                persistPage(p_page, commit);
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Writes the current page in compact form, then reloads so currentPage and pageCount match the
     * store. Returns the new data reference.
     */
    TaggedValue commit()
    {
        byte[] data = currentPage.serialize(false);
        key = store.writeNodeData(entry, key, currentPage.getKey(), data);
        currentPage = reloadCurrentPage();
        return key;
    }
    
    void flush()
    {
        // The key field itself keeps its value.
        store.freeBlock(key);
    }
    
    long getStartSector()
    {
        // Page 0 holds the start sector. It is read from memory only when it is the single current
        // page.
        return (pageCount == 1 && (currentPage.getIndex() & 0xFFFF) == 0)
            ? ((HeaderBlock2)currentPage.getHeader()).getStartSector()
            : ((HeaderBlock2)getPage(0).getHeader()).getStartSector();
    }
    
    /** Ends the writing: the current page is committed. */
    void close()
    {
        commit();
    }

    int getLength()
    {
        return getLength4();
    }

    /**
     * Counts each earlier page as a full 0x1FF0 bytes. For example, 3 pages with 100 bytes used on
     * the last give 2 * 8176 + 100 = 16452.
     */
    int getLength4()
    {
        return (pageCount - 1) * 0x1FF0 + currentPage.getUsedSize();
    }
    
    private PagedStream.Page createPage()
    {
        BlockHeader header;
        int pageIndex = pageCount;
        // The remainder is zero for pages 8, 136, 264 and so on. For pages 1 to 7 it is negative,
        // so those pages get a SimpleBlock.
        if ((pageIndex - 8) % 128 != 0)
            header = new SimpleBlock(2);
        else
        {
            NibbleTable nibbles = new NibbleTable(66);
            for (int idx = 0; idx < nibbles.getNibbles().length; idx++)
                nibbles.getNibbles()[idx] = 0;
            
            header = nibbles;
        }
        
        
        OffsetTable table = new OffsetTable(0, 0);
        // The first segment starts right after the header.
        table.getOffsets()[0] = header.getSize();
        ++pageCount;
        return new PagedStream.Page(TaggedValue.createEmpty(), pageIndex, header, table, new List());
    }
    
    private PagedStream.Page createRootPage(int pageType)
    {
        final int headerSize = 12;
        
        // The start sector is set from the bits of packed index (2, 0) for type 0x7C and (1, 0)
        // otherwise. The count starts at 12, the header size, where the page map begins while the
        // page is empty.
        PackedIndex startIndex = (pageType == 0x7C) ? new PackedIndex(2, 0) : new PackedIndex(1, 0);
        HeaderBlock2 header = new HeaderBlock2(startIndex.getBits(), pageType, headerSize);
        OffsetTable table = new OffsetTable(0, 0);
        table.getOffsets()[0] = header.getSize();
        ++pageCount;
        return new PagedStream.Page(TaggedValue.createEmpty(), 0, header, table, new List());
    }
    
    /**
     * The page is padded to 8176 bytes when synchronous is true. If the last page was written,
     * currentPage is reparsed from the stored copy.
     */
    private void persistPage(PagedStream.Page page, boolean synchronous)
    {
        byte[] data = page.serialize(synchronous);
        key = store.writeNodeData(entry, key, page.getKey(), data);
        if ((page.getIndex() & 0xFFFF) == pageCount - 1)
            currentPage = reloadCurrentPage();
    }
    
    private void markFree(PagedStream.Page page)
    {
        int baseIndex;
        // Pages 0 to 7 use page 0's eight nibbles. A later page uses the NibbleTable page that
        // opens its group of 128. For example, page 140 gives 8 + 128 * (132 / 128) = 136, and
        // nibble 140 - 136 = 4 is set.
        int blockIdx = (page.getIndex() & 0xFFFF) < 8
            ? 0
            : 8 + 128 * (((page.getIndex() & 0xFFFF) - 8) / 128);
        
        PagedStream.Page block = getPage(baseIndex = blockIdx & 0xFFFF);
        if ((blockIdx & 0xFFFF) == 0)
        {
            HeaderBlock2 root = (HeaderBlock2)block.getHeader();
            root.getNibbles()[(page.getIndex() & 0xFFFF) - (baseIndex & 0xFFFF)] = 0xF;
            block.setHeader(root);
        }
        else
        {
            NibbleTable nibbles = (NibbleTable)block.getHeader();
            nibbles.getNibbles()[(page.getIndex() & 0xFFFF) - (baseIndex & 0xFFFF)] = 0xF;
            block.setHeader(nibbles);
        }
        
        persistPage(block, true);
    }
    
    private PagedStream.Page reloadCurrentPage()
    {
        // This overwrites pageCount with the store's item count for key, taking the low 16 bits.
        pageCount = store.countBlockItems(key) & 0xFFFF;
        return getPage(pageCount - 1);
    }
    
    PagedStream.Page getPage(int pageIndex)
    {
        // With one page, key is the page's block; otherwise the block is looked up at pageIndex
        // under key.
        TaggedValue blockRef = (pageCount == 1) ? key : store.getBlockRefAt(key, pageIndex);
        return parsePage(store.getBlockBytes(blockRef), blockRef, pageIndex);
    }
    
    /**
     * Reads one slot without parsing the page. The first two bytes give the map offset, and after
     * the map's two 2-byte counts come the offsets; slot position runs from offset position - 1 to
     * offset position. For example, a map at 100 with position 2 reads the start at 106 and the
     * end at 108.
     */
    byte[] readPageData(int pageIndex, int position)
    {
        TaggedValue blockRef = (pageCount == 1) ? key : store.getBlockRefAt(key, pageIndex);
        byte[] block = store.getBlockBytes(blockRef);
        int count = (int)BitConverter.toUInt16(block, 0);
        if (count > block.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        
        int startPos = count + 4 + (position - 1) * 2;
        if (startPos < 0 || startPos + 4 > block.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        
        int start = (int)BitConverter.toUInt16(block, startPos);
        int end = (int)BitConverter.toUInt16(block, startPos + 2);
        if (end < start || end > block.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        
        byte[] page = new byte[end - start];
        ArrayCopyUtil.copy(Array.boxing(block), start, Array.boxing(page), 0, page.length);
        return page;
    }
    
    /**
     * The header's count gives the map offset, and each segment spans two consecutive offsets, so
     * a table of length n yields n segments.
     */
    private PagedStream.Page parsePage(byte[] data, TaggedValue blockRef, int pageIndex)
    {
        int pos = 0;
        BlockHeader header = parseHeader(data, pageIndex);
        OffsetTable table = parseTable(data, header.getCount());
        List payloads = new List();
        int size = table.getLength();
        long offset = table.getOffsets()[pos];
        for (pos = 0; pos < size; ++pos)
        {
            long last = table.getOffsets()[pos + 1];
            // An offset that goes backwards or past the data means the page is corrupt.
            if (last < offset || last > data.length)
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            
            byte[] item = new byte[(int)(last - offset)];
            ArrayCopyUtil.copy(Array.boxing(data), (int)offset, Array.boxing(item), 0, item.length);
            offset = last;
            payloads.add(item);
        }
        return new PagedStream.Page(blockRef, pageIndex, header, table, payloads);
    }
    
    private BlockHeader parseHeader(byte[] data, int pageIndex)
    {
        if (pageIndex == 0)
        {
            // Reads the variant from byte 3, the start sector from bytes 4 to 7, and eight nibbles
            // from the 32-bit word at byte 8, lowest first.
            HeaderBlock2 h2 = new HeaderBlock2(BitConverter.toUInt32(data, 4),
                (int)data[3] & 0xFF,
                (int)BitConverter.toUInt16(data, 0));
            long bits = BitConverter.toUInt32(data, 8);
            for (int pos = 0; pos < h2.getNibbles().length; ++pos)
            {
                h2.getNibbles()[pos] = (int)(bits & 0xFFFFFFFFL & 0xF);
                bits = (bits & 0xFFFFFFFFL) >> 4;
            }
            return h2;
        }
        if (pageIndex != 0 && (pageIndex - 8) % 128 == 0)
        {
            NibbleTable h1 = new NibbleTable((int)BitConverter.toUInt16(data, 0));
            // 128 nibbles = 64 bytes packed two‑to‑a‑byte (low nibble first).
            byte[] tmp = new byte[64];
            ArrayCopyUtil.copy(Array.boxing(data), 2, Array.boxing(tmp), 0, Array.boxing(tmp).getLength());
            // Each byte gives two nibbles, so nib advances twice per pass.
            for (int nib = 0, i = 0; i < tmp.length; ++i, ++nib)
            {
                h1.getNibbles()[nib] = (int)tmp[i] & 0xF;
                tmp[i] = ((byte)(((int)tmp[i] & 0xFF) >> 4));
                h1.getNibbles()[++nib] = (int)tmp[i] & 0xF;
                tmp[i] = ((byte)(((int)tmp[i] & 0xFF) >> 4));
            }
            return h1;
        }
        // Any other page carries only the 2-byte map offset.
        return new SimpleBlock((int)BitConverter.toUInt16(data, 0));
    }
    
    private OffsetTable parseTable(byte[] data, int position)
    {
        if ((position & 0xFFFF) + 4 > data.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        
        // Reads a 2-byte length and then a value kept as firstValue, followed by length + 1
        // two-byte offsets. For example, length 3 at position 200 needs bytes up to 200 + 4 + 4 *
        // 2 = 212.
        OffsetTable map = new OffsetTable((int)BitConverter.toUInt16(data, position + 2),
            (int)BitConverter.toUInt16(data, position));
        if ((long)position + 4 + (long)map.getOffsets().length * 2 > data.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        
        for (int idx = 0; idx < map.getOffsets().length; ++idx)
            map.getOffsets()[idx] = BitConverter.toUInt16(data, position + 4 + idx * 2) & 0xFFFF;
        
        return map;
    }
    
    private void initCompoundHeader()
    {
        // Seeds the new stream with its initial 8-byte record.
        long startIndexNid = new PackedIndex(2, 0).getBits();
        // The packed index returned here is dropped; on the fresh root page it is slot 1.
        append(buildRecord(0xB5, (byte)2, (byte)6, (byte)0, startIndexNid));
    }
    
    private void initSectorHeader()
    {
        // Seeds the new stream with its initial 8-byte record.
        append(buildRecord(0xB5, (byte)4, (byte)4, (byte)0, 96));
    }
    
    private byte[] buildRecord(int marker, byte slot, byte type, byte flags, long value)
    {
        byte[] header = new byte[8];
        header[0] = (byte)marker;
        header[1] = slot;
        header[2] = type;
        header[3] = flags;
        // Bytes 4 to 7 take the four bytes BitConverter produces for value.
        ArrayCopyUtil.copy(Array.boxing(BitConverter.getBytesUInt32(value)), 0, Array.boxing(header), 4, 4);
        return header;
    }
    
    /**
     * Segments are addressed by 1-based slot: offsets[0] is the first segment's start and
     * offsets[i] is the end of slot i. The header count holds the page map offset. remaining is
     * the number of free bytes out of 8176.
     */
    static class Page
    {
        private final List<byte[]> segments;
        private final int index;
        private BlockHeader header;
        private final OffsetTable table;
        
        private int remaining;
        /**
         * The block this page was parsed from, empty for pages built in memory; writeNodeData
         * receives it.
         */
        private final TaggedValue key;
        
        public Page(TaggedValue key, int index, BlockHeader det, OffsetTable sl, List<byte[]> payloads)
        {
            header = det;
            table = sl;
            segments = payloads;
            this.index = index;
            this.key = key;
            updateFreeSpace();
        }
        
        public int getIndex()
        {
            return index;
        }
        
        public BlockHeader getHeader()
        {
            return header;
        }
        
        public void setHeader(BlockHeader value)
        {
            header = value;
        }
        
        public byte[] getSegmentAt(PackedIndex index)
        {
            return getSegmentByIndex(index.getSlot());
        }
        
        public void setSegmentAt(PackedIndex index, byte[] value)
        {
            setSegmentByIndex(index.getSlot(), value);
        }
        
        public byte[] getSegmentByIndex(int index)
        {
            return (byte[])segments.get_Item(index - 1);
        }
        
        public void setSegmentByIndex(int index, byte[] value)
        {
            segments.set_Item(index - 1, (byte[])value);
        }
        
        public void addSegment(byte[] payload)
        {
            segments.addItem(payload);
        }

        public TaggedValue getKey()
        {
            return key;
        }
        
        /**
         * The new end offset is the previous end plus the data length, and the header count moves
         * there, where the map will start. For example, offsets [12] plus 8 bytes give [12, 20],
         * count 20, slot 1. No room check is made; append calls hasRoom first.
         */
        public long appendData(byte[] data)
        {
            addSegment(data);
            table.grow();
            table.getOffsets()[table.getLength() & 0xFFFF] = (((long)table.getOffsets()[(table.getLength() & 0xFFFF) - 1] & 0xFFFFFFFFL) + ((long)Array.boxing(data).getLength()));
            header.setCount((int)((long)table.getOffsets()[table.getLength() & 0xFFFF] & 0xFFFFFFFFL));
            updateFreeSpace();
            return new PackedIndex(segments.size(), index).getBits();
        }
        
        /**
         * Rebuilds every offset from the header size, so later segments shift by the size
         * difference. Values are kept to 16 bits, and writeChecked calls canFit before this.
         */
        public void replaceData(PackedIndex index, byte[] data)
        {
            setSegmentAt(index, data);
            int cursor = header.getSize();
            table.getOffsets()[0] = cursor & 0xFFFF;
            
            for (int slot = 1; (slot & 0xFFFF) <= (table.getLength() & 0xFFFF); ++slot)
            {
                byte[] segment = getSegmentByIndex(slot);
                cursor = (cursor & 0xFFFF) + (Array.boxing(segment).getLength() & 0xFFFF);
                table.getOffsets()[(slot & 0xFFFF) ] = (cursor & 0xFFFF);
            }
            
            header.setCount((int)cursor);
            updateFreeSpace();
        }
        
        public boolean canFit(PackedIndex index, int dataLength)
        {
            // For example, 8000 used with an old payload of 100 and a new one of 250 gives 8176 -
            // 8150 = 26, which fits.
            int availableDel = 8176 - (getUsedSize() - getSegmentAt(index).length + dataLength);
            return availableDel >= 0;
        }

        public boolean hasRoom(int dataLength)
        {
            // The extra 2 bytes are the offset entry each new segment adds to the map.
            return remaining >= dataLength + 2;
        }

        /**
         * Writes the header, segments and map. With commit false the output ends after the map,
         * and an odd count gets one pad byte before it. With commit true the block is filled to
         * 8176 bytes. A single free byte goes before the map; otherwise zeros follow the map, with
         * one pad byte first if the data ends on an odd offset.
         */
        public byte[] serialize(boolean commit)
        {
            final int nibbleCount = 64;
            boolean adjusted = false;
            boolean needPrepadding = false;
            MemoryStream output = new MemoryStream();
            try
            {
                BinaryWriter writer = new BinaryWriter(output);
                if (commit)
                {
                    if (remaining <= 2)
                    {
                        if (remaining == 1)
                            header.setCount((int)((((long)getLastOffset() & 0xFFFFFFFFL)) + 1));
                        else
                            needPrepadding = true;
                    }
                    else
                    {
                        if ((((long)getLastOffset() & 0xFFFFFFFFL)) % 2 != 0)
                        {
                            header.setCount((int)((((long)getLastOffset() & 0xFFFFFFFFL)) + 1));
                            // The pad byte after the segments uses up one free byte.
                            --remaining;
                            adjusted = true;
                            needPrepadding = true;
                        }
                        else
                        {
                            needPrepadding = true;
                        }
                    }
                }
                else if ((header.getCount() & 0xFFFF) % 2 != 0)
                {
                    header.setCount((int)((((long)getLastOffset() & 0xFFFFFFFFL)) + 1));
                    adjusted = true;
                }
                
                // HNHDR / HNPAGEHDR / HNBITMAPHDR: ibHnpm (2 bytes) first
                writer.write((short) header.getCount());
                HeaderBlock2 header2 = TypeCast.tryCast(header, HeaderBlock2.class);
                if (header2 != null)
                {
                    writer.write(header2.getMarker());
                    writer.write((byte)header2.getVariant());
                    writer.write((int) header2.getStartSector());
                    int nibble = 0;
                    byte[] packed = new byte[4];
                    // Each byte takes the even-indexed nibble in its low half and the odd one in
                    // its high half, as parseHeader reads them. For example, nibbles 3 and 0xF
                    // give 0xF3.
                    for (int i = 0; i < packed.length; ++i)
                    {
                        packed[i] |= (byte)header2.getNibbles()[nibble + 1];
                        packed[i] = (byte)((packed[i] & 0xFF) << 4);
                        ++nibble;
                        packed[i] |= (byte)header2.getNibbles()[nibble - 1];
                        ++nibble;
                    }
                    
                    writer.write(packed);
                }
                
                NibbleTable nibbles = TypeCast.tryCast(header, NibbleTable.class);
                if (nibbles != null)
                {
                    int nibble = 0;
                    byte[] packed = new byte[nibbleCount];
                    for (int i = 0; i < packed.length; ++i)
                    {
                        packed[i] |= (byte)nibbles.getNibbles()[nibble + 1];
                        packed[i] = (byte)((packed[i] & 0xFF) << 4);
                        ++nibble;
                        packed[i] |= (byte)nibbles.getNibbles()[nibble - 1];
                        ++nibble;
                    }
                    
                    writer.write(packed);
                }
                
                for (int slot = 1; (slot & 0xFFFF) <= segments.size(); ++slot)
                {
                    byte[] segment = getSegmentByIndex(slot);
                    writer.write(segment);
                }
                
                if (adjusted)
                    writer.write((byte)0);

                // Only the case of exactly one free byte gets here.
                if (commit && !needPrepadding)
                    writer.write(new byte[remaining]);
                
                // HNPAGEMAP: cAlloc, cFree, rgibAlloc (2 bytes each)
                writer.write((short) table.getLength());
                writer.write((short) table.getFirstValue());
                long[] offsets = table.getOffsets();
                for (long offset : offsets)
                    writer.write((short) offset);
                
                if (needPrepadding)
                {
                    // Fills what is left after the map so the block reaches 8176 bytes.
                    remaining = 8176 - ((int)writer.getBaseStream().getLength());
                    writer.write(new byte[remaining]);
                }
                
                writer.flush();
                return output.toArray();
            }
            finally
            {
                if (output != null)
                    output.dispose();
            }
        }
        
        private void updateFreeSpace()
        {
            remaining = 8176 - getUsedSize();
        }
        
        /**
         * Adds the header size, all segments, and the map's 4 bytes of counts plus 2 bytes per
         * offset. For example, a new root page uses 12 + 0 + 4 + 2 = 18 bytes, leaving 8158.
         */
        int getUsedSize()
        {
            int size = header.getSize();
            for (int slot = 0; slot < segments.size(); ++slot)
            {
                size += segments.get_Item(slot).length;
            }
            
            return size + (4 + table.getOffsets().length * 2);
        }
        
        private long getLastOffset()
        {
            return table.getOffsets()[table.getOffsets().length - 1];
        }
    }
}
