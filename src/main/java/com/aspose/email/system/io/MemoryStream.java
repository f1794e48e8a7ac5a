/*
 * Implements Stream over a byte array using absolute indices: origin is where the stream starts,
 * position and length are absolute array indices, and each public getter subtracts origin. A
 * stream built without an array owns a buffer that can grow. A stream built over a caller's array
 * keeps using that array, with capacity fixed at index + count. Writes past length go through
 * ensureCapacity, which may replace the buffer, and they zero-fill any gap between the old length
 * and the position. After dispose, members that call checkOpen throw, while getBuffer and toArray
 * still answer.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Stream over a byte array. Made empty or with a capacity it grows as needed; made over a given
 * array it uses that array in place and cannot grow past it. Positions past the end are allowed:
 * a write there fills the gap with zeros.
 */
public class MemoryStream extends Stream {
    private byte[] buffer;
    /**
     * The array index of stream position 0; it is nonzero only for the constructors that take an
     * index.
     */
    private final int origin;
    private int position;
    /**
     * The absolute index one past the last stream byte, so the visible length is length - origin.
     */
    private int length;
    /**
     * The absolute limit of usable bytes: buffer.length for owned buffers, and index + count for
     * wrapped ones.
     */
    private int capacity;
    private final boolean expandable;
    private final boolean writable;
    private boolean open = true;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Capacity must be non-negative.");
        }
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.origin = 0;
        this.expandable = true;
        this.writable = true;
    }

    public MemoryStream(byte[] buffer) {
        this(buffer, true);
    }

    public MemoryStream(byte[] buffer, boolean writable) {
        this(buffer, 0, buffer == null ? 0 : buffer.length, writable);
    }

    public MemoryStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true);
    }

    public MemoryStream(byte[] buffer, int index, int count, boolean writable) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        }
        if (buffer.length - index < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        // For example, a 10-byte buffer with index 2 and count 5 gives origin 2, position 2,
        // length 7 and capacity 7; bytes 7 to 9 are never reached.
        this.length = index + count;
        this.capacity = index + count;
        this.expandable = false;
        this.writable = writable;
    }

    private void checkOpen() {
        if (!open) {
            throw new ObjectDisposedException("Cannot access a closed Stream.");
        }
    }

    @Override
    public boolean canRead() {
        return open;
    }

    @Override
    public boolean canSeek() {
        return open;
    }

    @Override
    public boolean canWrite() {
        return open && writable;
    }

    /** The backing array (it may be longer than the stream). */
    public byte[] getBuffer() {
        return buffer;
    }

    public int getCapacity() {
        checkOpen();
        return capacity - origin;
    }

    public void setCapacity(int value) {
        checkOpen();
        if (value < getLength()) {
            throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
        }
        // A fixed buffer accepts only its current capacity; any other value, larger or smaller,
        // throws.
        if (!expandable) {
            if (value != getCapacity()) {
                throw new NotSupportedException("Memory stream is not expandable.");
            }
            return;
        }
        // Copies indices 0 to length-1, which is the whole content because origin is 0 for
        // expandable streams. Bytes past length in the new array start as zero.
        if (value != capacity) {
            byte[] grown = new byte[value];
            System.arraycopy(buffer, 0, grown, 0, length);
            buffer = grown;
            capacity = value;
        }
    }

    @Override
    public long getLength() {
        checkOpen();
        return length - origin;
    }

    @Override
    public long getPosition() {
        checkOpen();
        return position - origin;
    }

    @Override
    public void setPosition(long value) {
        checkOpen();
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }
        // This bounds the absolute index to the int range. A position beyond length is allowed and
        // has an effect only on the next write.
        if (value > Integer.MAX_VALUE - origin) {
            throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        position = origin + (int) value;
    }

    @Override
    public void flush() {
        // all data is already in the array
    }

    @Override
    public int read(byte[] dest, int offset, int count) {
        validateBufferArguments(dest, offset, count);
        checkOpen();
        // n is negative when the position lies past length; that case and a zero count both return
        // 0.
        int n = Math.min(length - position, count);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(buffer, position, dest, offset, n);
        position += n;
        return n;
    }

    @Override
    public int readByte() {
        checkOpen();
        if (position >= length) {
            return -1;
        }
        // The mask keeps the result in 0..255, so a stored byte 0xFF is not mistaken for the end
        // marker -1.
        return buffer[position++] & 0xFF;
    }

    /**
     * The parameter origin hides the field, so the stream's start is read as this.origin. Only int
     * overflow is checked above the start. For example, base 100 with offset 50 on a 120-byte
     * stream puts the position at 150, past the end.
     */
    @Override
    public long seek(long offset, int origin) {
        checkOpen();
        long base;
        switch (origin) {
            case 0:
                base = this.origin;
                break;
            case 1:
                base = position;
                break;
            case 2:
                base = length;
                break;
            default:
                throw new ArgumentException("Invalid seek origin.");
        }
        long target = base + offset;
        if (target < this.origin) {
            throw new IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        if (target > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        position = (int) target;
        return position - this.origin;
    }

    @Override
    public void setLength(long value) {
        checkOpen();
        checkWritable();
        if (value < 0 || value > Integer.MAX_VALUE - origin) {
            throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        int newLength = origin + (int) value;
        // Capacity is ensured before filling, so the fill range below always lies inside the
        // array.
        ensureCapacity(newLength);
        if (newLength > length) {
            // Growing exposes bytes that may still hold data from an earlier shrink, so they are
            // zeroed; shrinking only moves length and clamps the position.
            java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
        }
        length = newLength;
        if (position > newLength) {
            position = newLength;
        }
    }

    private void checkWritable() {
        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }

    private void ensureCapacity(int needed) {
        if (needed <= capacity) {
            return;
        }
        if (!expandable) {
            throw new NotSupportedException("Memory stream is not expandable.");
        }
        // Growth rule: at least 256 and at least double the current capacity. For example,
        // capacity 300 needing 310 grows to 600, and capacity 0 needing 10 grows to 256.
        int grown = Math.max(needed, 256);
        if (grown < capacity * 2) {
            grown = capacity * 2;
        }
        // If doubling overflows to a negative value or exceeds the array limit, only the exact
        // need is allocated.
        if (grown < 0 || grown > Integer.MAX_VALUE - 8) {
            grown = needed;
        }
        setCapacity(grown);
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        validateBufferArguments(source, offset, count);
        checkOpen();
        checkWritable();
        // A negative end means position + count overflowed int.
        int end = position + count;
        if (end < 0) {
            throw new IOException("Stream was too long.");
        }
        if (end > length) {
            ensureCapacity(end);
            // A write that starts past length zero-fills the gap first. For example, length 4,
            // position 6 and count 2 zero indices 4 and 5 and set length to 8.
            if (position > length) {
                java.util.Arrays.fill(buffer, length, position, (byte) 0);
            }
            length = end;
        }
        // A write that lies inside the current length overwrites bytes in place and leaves length
        // unchanged.
        System.arraycopy(source, offset, buffer, position, count);
        position = end;
    }

    @Override
    public void writeByte(byte value) {
        checkOpen();
        checkWritable();
        // The single-byte version of write's growth path: it grows, zero-fills any gap, extends
        // length by one, and otherwise overwrites in place.
        if (position >= length) {
            int end = position + 1;
            ensureCapacity(end);
            if (position > length) {
                java.util.Arrays.fill(buffer, length, position, (byte) 0);
            }
            length = end;
        }
        buffer[position++] = value;
    }

    /** A copy of the stream's bytes (works after close too). */
    public byte[] toArray() {
        // Does not call checkOpen, and dispose keeps the array, which is why this still works
        // after close.
        byte[] copy = new byte[length - origin];
        System.arraycopy(buffer, origin, copy, 0, copy.length);
        return copy;
    }

    /** Writes the whole content to another stream. */
    public void writeTo(Stream stream) {
        checkOpen();
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // Hands the live array slice from origin to length directly to the target stream, with no
        // intermediate copy.
        stream.write(buffer, origin, length - origin);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only the open flag changes; the array is kept, so getBuffer and toArray keep working.
        open = false;
        super.dispose(disposing);
    }
}
