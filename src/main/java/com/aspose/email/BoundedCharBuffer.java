/*
 * Collects characters from code points, strings and char ranges into a growable char array whose
 * length is bounded by a fixed capacity, and silently truncates anything past that limit. The
 * inherited state field serves as the count of characters written, and each append writes a zero
 * terminator after the last character. decode hands the whole accumulated array out once and then
 * marks the sink finished. reset rewinds the count for reuse and keeps the array.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.CharUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;

class BoundedCharBuffer extends EncoderBase implements CharBufferSink, TextSink
{
    /**
     * Maximum number of characters kept; appends that would go past it are cut short rather than
     * rejected.
     */
    private final int capacity;

    public BoundedCharBuffer()
    {
        this(32768);
    }
    
    public BoundedCharBuffer(int capacity)
    {
        this.capacity = capacity;
    }
   
    /**
     * Clamps count to the room left below capacity and makes sure the array can hold that many
     * more characters plus one terminator slot, returning the clamped count, which is zero or
     * negative when full. The array is allocated lazily at exactly count + 1 and grows to twice
     * the needed length, capped at capacity. Example: with state 10, count 5 and capacity 100, a
     * 12-slot array is replaced by a 31-slot one.
     */
    private int ensureCapacity(int count)
    {
        if (this.state + count > this.capacity)
        {
            count = this.capacity - this.state;
        }

        if (count > 0)
        {
            if (buffer == null)
            {
                this.buffer = new char[count + 1];
            }
            else
            {
                // The comparison is strict, so one slot past state + count stays free for the
                // terminator.
                if (this.buffer.length > this.state + count)
                {
                    return count;
                }

                // resize
                char[] tempBuffer = this.buffer;

                int increment = 2 * (this.state + count);

                if (increment > this.capacity)
                {
                    // When capped, the new array is capacity + 1 long, which still holds capacity
                    // characters plus the terminator.
                    increment = this.capacity;
                }

                this.buffer = new char[increment + 1];

                if (this.state > 0)
                {
                    // Lengths passed to ArrayCopyUtil for char arrays are given as twice the
                    // character count, as in appendChars.
                    ArrayCopyUtil.copy(Array.boxing(tempBuffer), 0, Array.boxing(this.buffer), 0, this.state * 2);
                }
            }
        }

        return count;
    }
    
    private char[] buffer;    
       
    @Override
    public boolean decode(char[][] buf, int[] index, int[] offset, int[] count)
    {
        // A null slot means the caller has no view yet, so the accumulated text is handed out from
        // index 0 with count equal to the characters written.
        if (buf[0] == null)
        {
            buf[0] = this.buffer;
            index[0] = 0;
            count[0] = this.state;
            offset[0] = 0;

            // With data available it returns without finishing so the caller can read it; an empty
            // buffer, or a later call with buf[0] already set, falls through and marks the sink
            // finished.
            if (count[0] != 0)
            {
                return true;
            }
        }

        this.finished = true;
        return true;
    }
    
    @Override
    public int convert(int offset, int length)
    {
        // Only writes a terminator at offset; state is left unchanged, so the written count does
        // not shrink.
        this.buffer[offset] = 0;
        return offset;
    }   
    
    @Override
    public void consume(int length)
    {
        // we don't consume data
    }
    
    public final void reset()
    {
        // The allocated array is kept, so later appends reuse it.
        this.state = 0;
        this.finished = false;
    }
    
    @Override
    public final void appendChar(int unicode)
    {
        // Code points above 65535 are stored as a surrogate pair and need two slots.
        if (unicode > 65535)
        {
            int length = this.ensureCapacity(2);
            if (length > 0)
            {
                this.buffer[this.state] = CharUtil.highSurrogate(unicode);
                this.buffer[this.state + 1] = CharUtil.lowSurrogate(unicode);
                this.state += length;
                this.buffer[this.state] = 0;
            }
        }
        else if (this.ensureCapacity(1) > 0)
        {
            this.buffer[this.state++] = (char)unicode;
            this.buffer[this.state] = 0;
        }
    }
    
    public final void appendString(String value)
    {
        int length = this.ensureCapacity(value.length());

        if (length > 0)
        {
            // Copies only the clamped length, so a string longer than the remaining room loses its
            // tail.
            StringHelper.copyChars(value, 0, buffer, this.state, length);
            this.state += length;
            this.buffer[this.state] = 0;
        }
    }
    
    @Override
    public final void appendChars(char[] value, int index, int length)
    {
        length = ensureCapacity(length);

        if (length > 0)
        {
            ArrayCopyUtil.copy(
                Array.boxing(value),
                index * 2,
                Array.boxing(this.buffer),
                this.state * 2,
                length * 2);
            
            this.state += length;
            this.buffer[this.state] = 0;
        }
    }
    
    @Override
    public final void writeCodePoint(int codePoint)
    {
        appendChar(codePoint);
    }

    @Override
    public final void writeString(String text)
    {
        appendString(text);
    }

    @Override
    public final void writeChars(char[] data, int start, int length)
    {
        appendChars(data, start, length);
    }

    public final boolean isEmpty()
    {
        return this.state == 0;
    }
    
    @Override 
    public final boolean isFull()
    {
        // True once the written count reaches capacity; from then on every append clamps to zero
        // and writes nothing.
        return this.state >= this.capacity;
    }
}
