/*
 * Keeps an ordered list of byte segments with a running count and a running total byte length. The
 * first segment lives in its own field. From the second add on, a Chunk array appears whose slot 0
 * is a header (offset holds the count, length the total bytes), slots 1 to 4095 store segments
 * inline, and slots from 4096 hold blocks of 4096 segments. appendMerged grows the last segment in
 * place when the new one continues it.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.system.Array;

class SegmentedByteList {

    /**
     * data holds a byte array when the chunk stores a segment inline, or a ByteSegment array when
     * it holds a block; the header slot uses only offset and length.
     */
    static class Chunk {
        Chunk() {
        }
        int getOffset() {
            return offset;
        }
        void setOffset(int value) {
            offset = value;
        }
        int getLength() {
            return length;
        }
        void setLength(int value) {
            length = value;
        }

        ByteSegment toSegment()
        {
            return new ByteSegment((byte[]) data, offset, (long) length);
        }
        void assign(ByteSegment segment)
        {
            data = segment.getBuffer();
            offset = segment.getOffset();
            // Keeping the low 32 bits retains the flags, which toSegment passes back through the
            // unvalidated long constructor.
            length = (int)(segment.getRawLengthAndFlags() & 0xffffffffL);
        }

        ByteSegment[] getChunk() {
            return (ByteSegment[]) data;
        }
        void setChunk(ByteSegment[] value) {
            data = value;
            offset = 0;
            length = 0;
        }

        boolean tryAppend(ByteSegment segment) {
            ByteSegment merge = toSegment();
            if (!merge.appendIfContiguous(segment))
                return false;
            assign(merge);
            return true;
        }

        /**
         * Copies the fields only, so a block array or byte array stays shared with the source.
         */
        static Chunk copyOf(Chunk source)
        {
            Chunk retVal = new Chunk();
            retVal.data = source.data;
            retVal.offset = source.offset;
            retVal.length = source.length;
            return retVal;
        }

        private Object data;
        private int offset;
        private int length;
    }

    SegmentedByteList(byte[] buffer, int offset, int length) {
        first = new ByteSegment(buffer, offset, length);
        chunks = null;
    }

    SegmentedByteList() {
    }

    /**
     * Without chunks, a first segment with no buffer means empty and anything else means one
     * entry.
     */
    int size() {
        if (chunks != null)
            return chunks[0].getOffset();
        if (first.getBuffer() == null)
            return 0;
        return 1;
    }


    ByteSegment getSegment(int index)
    {
        if (index == 0)
            return ByteSegment.duplicate(first);
        if (index < 4096)
            return chunks[index].toSegment();
        // Indexes from 4096 map to block 4096 + index/4096 - 1 at position index % 4096; for
        // example, 5000 goes to block 4096, position 904, and 8192 goes to block 4097, position 0.
        return ByteSegment.duplicate(chunks[4096 + (index / 4096) - 1].getChunk()[index % 4096]);
    }


    void add(ByteSegment segment)
    {
        int length = segment.getLength();
        // Empty segments are dropped, so they are neither counted nor given an index.
        if (length == 0)
            return;

        int size = size();
        if (size == 0) {
            first = ByteSegment.duplicate(segment);
            if (chunks != null) {
                chunks[0].setOffset(chunks[0].getOffset() + 1);
                chunks[0].setLength(chunks[0].getLength() + segment.getLength());
            }
        }
        else if (size < 4096) {
            if (chunks == null) {
                // Created on the second entry with capacity 8; the header starts with a count of 1
                // and the first segment's length.
                chunks = new Chunk[8];
                for (int i = 0; i < chunks.length; i++)
                    chunks[i] = new Chunk();
                chunks[0].setOffset(1);
                chunks[0].setLength(first.getLength());
            }
            else if (size == chunks.length) {
                // Capacity doubles 8, 16 … 2048; the next step would reach 4096, so it jumps to
                // 4128, leaving 32 block slots that cover indexes 4096 to 135167.
                int newCapacity = size * 2;
                if (newCapacity >= 4096)
                    newCapacity = 4096 + 32;

                Chunk[] newChunks = new Chunk[newCapacity];
                Array.copy(Array.boxing(chunks), 0, Array.boxing(newChunks), 0, chunks.length);
                for (int i = chunks.length; i < newCapacity; i++)
                    newChunks[i] = new Chunk();
                chunks = newChunks;
            }

            // The slot index equals the current count because the first segment is index 0 and
            // slot 0 is the header.
            chunks[size].assign(segment);

            chunks[0].setOffset(chunks[0].getOffset() + 1);
            chunks[0].setLength(chunks[0].getLength() + segment.getLength());
        }
        else {
            int bufferIndex = 4096 + (size / 4096) - 1;
            int segmentIndex = size % 4096;
            // A block is allocated the first time an index lands in it.
            if (chunks[bufferIndex].getChunk() == null) {
                ByteSegment[] buffer = new ByteSegment[4096]; // arrays are always initialized with null
                for (int i = 0; i < 1000; i++)
                    buffer[i] = new ByteSegment();
                chunks[bufferIndex].setChunk(buffer);
            }

            chunks[bufferIndex].getChunk()[segmentIndex] = ByteSegment.duplicate(segment);

            chunks[0].setOffset(chunks[0].getOffset() + 1);
            chunks[0].setLength(chunks[0].getLength() + segment.getLength());
        }

    }

    void appendMerged(ByteSegment segment) {
        int size = size();
        if (size != 0) {
            // This is the last entry's index; merging into it only adds to the header's byte total
            // and leaves the count unchanged.
            --size;
            if (size == 0) {
                if (first.appendIfContiguous(segment)) {
                    if (chunks != null)
                        chunks[0].setLength(chunks[0].getLength() + segment.getLength());
                    return;
                }
            }
            else if (size < 4096) {
                if (chunks[size].tryAppend(segment)) {
                    chunks[0].setLength(chunks[0].getLength() + segment.getLength());
                    return;
                }
            }
            else {
                if (chunks[4096 + (size / 4096) - 1].getChunk()[size % 4096].appendIfContiguous(segment)) {
                    chunks[0].setLength(chunks[0].getLength() + segment.getLength());
                    return;
                }
            }
        }

        // When the list is empty or the segment does not continue the last one, it becomes a new
        // entry.
        add(segment);
    }

    SegmentedByteList copy(boolean deep) {
        SegmentedByteList result = new SegmentedByteList();
        result.first = ByteSegment.duplicate(first);
        if (!deep) {
            // When chunks exist, a shallow copy shares the same Chunk objects, header included, so
            // adds through either list update the count and total the other sees.
            result.chunks = chunks;
        }
        else if (chunks != null && chunks[0].getOffset() > 1) {
            result.chunks = new Chunk[chunks.length];
            int chunkCount = MathHelper.min(size(), 4096);
            for (int i = 0; i < chunkCount; i++)
                result.chunks[i] = Chunk.copyOf(chunks[i]);
            for (int i = chunkCount; i < result.chunks.length; i++)
                result.chunks[i] = new Chunk();

            if (size() <= 4096)
                return result;

            int index = 4096;
            int remaining = 4096;
            while (remaining < size()) {
                result.chunks[index].setChunk(new ByteSegment[4096]);
                int localSize = MathHelper.min(size() - remaining, 4096);
                for (int i = 0; i < localSize; i++)
                    result.chunks[index].getChunk()[i] = ByteSegment.duplicate(chunks[index].getChunk()[i]);
                for (int i = localSize; i < 1000; i++)
                    result.chunks[index].getChunk()[i] = new ByteSegment();
                remaining += 4096;
                ++index;
            }
        }
        return result;
    }


    private static final SegmentedByteList EMPTY_LIST = new SegmentedByteList();

    private Chunk[] chunks;
    private ByteSegment first = new ByteSegment();
}
