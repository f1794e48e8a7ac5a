/*
 * Gives read access to the segment of a TextBuffer2 that the buffer's shared position currently
 * points at. Each getter indexes source.segments by source.position.segmentIndex, so results
 * follow the position at call time. The segment's kind decides whether characters come straight
 * from the buffer's char array or are derived from the segment depth by TextBuffer2 helpers.
 * Cursors made by copy or copyTo share one buffer object, so a read through one moves them all.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

/// <summary>
/// The cursor.
/// </summary>
class BufferCursor extends Struct
{

    /**
     * Every getter reads this shared buffer. It stays null after the no-argument constructor until
     * another cursor's copyTo assigns it.
     */
    private TextBuffer2 source;

    public BufferCursor()
    {
    }

    BufferCursor(TextBuffer2 source)
    {
        this.source = source;
    }

    public final long getValue()
    {
        return source.segments[source.position.segmentIndex].getValue();
    }

    /**
     * The kind is compared with two fixed constants. A segment that matches neither constant is
     * neither direct nor indirect.
     */
    public final boolean isDirect()
    {
        return source.segments[source.position.segmentIndex].getKind() == 2147483648L;
    }

    public final boolean isIndirect()
    {
        return source.segments[source.position.segmentIndex].getKind() == 3221225472L;
    }

    public final char[] getChars()
    {
        return source.chars;
    }

    public final int getOffset()
    {
        return source.position.offset;
    }

    public final int getLength()
    {
        return source.segments[source.position.segmentIndex].getLength();
    }

    /// <summary>
    /// Gets the depth.
    /// </summary>
    /// <value>The depth.</value>
    public final int getDepth()
    {
        return source.segments[source.position.segmentIndex].getDepth();
    }

    /// <summary>
    /// Gets the pointer.
    /// </summary>
    /// <value>The pointer.</value>
    public final long getPointer()
    {
        return source.segments[source.position.segmentIndex].getPointer();
    }

    /// <summary>
    /// Gets the size.
    /// </summary>
    /// <value>The size.</value>
    public final int getSize()
    {
        return getDepth();
    }

    /**
     * A direct segment reports its stored length. An indirect one derives its length from the
     * depth through TextBuffer2.charLengthOf. Any other kind counts as zero characters.
     */
    public final int getCharLength()
    {
        if (isDirect())
        {
            return getLength();
        }
        else if (isIndirect())
        {
            return TextBuffer2.charLengthOf(getSize());
        }

        return 0;
    }

    /**
     * Unlike getCharLength, every kind except indirect reads from the char array at the current
     * offset, including kinds that match neither constant.
     */
    public final char getFirstChar()
    {
        if (!isIndirect())
        {
            return getChars()[getOffset()];
        }

        return TextBuffer2.firstCharOf(getSize());
    }

    public final char getLastChar()
    {
        if (!isIndirect())
        {
            return getChars()[getOffset() + getLength() - 1];
        }

        return TextBuffer2.lastCharOf(getSize());
    }

    public final boolean isShort()
    {
        return getValue() <= 536870912L;
    }

    /**
     * The position travels in a one-element array so that source.read can return an updated
     * Position. That Position is copied back into source.position, and readCount grows by the
     * returned count; for example, a return of 5 adds 5.
     */
    public final int read(char[] buffer, int offset, int count)
    {
        TextBuffer2.Position[] position = new TextBuffer2.Position[]
        {
            source.position
        };
        int pointer = source.read(position, buffer, offset, count);
        position[0].copyTo(source.position);
        source.position.readCount += pointer;

        return pointer;
    }

    /**
     * Only the buffer reference is shared. Both cursors then see the same position, so reading
     * through either one moves both.
     */
    public void copyTo(BufferCursor target)
    {
        target.source = source;
    }

    public BufferCursor copy()
    {
        BufferCursor buffer = new BufferCursor();
        this.copyTo(buffer);

        return buffer;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameSource(BufferCursor other)
    {
        return ObjectHelper.referenceOrEquals(other.source, source);
    }

    @Override
    public int hashCode()
    {
        // The hash depends only on source, which keeps it consistent with equals, since equals
        // compares sources only.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((source == null) ? 0 : source.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert(obj != null);

        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof BufferCursor))
        {
            return false;
        }

        BufferCursor other = (BufferCursor) obj;

        return this.sameSource(other);
    }

    /**
     * These Struct-style entry points delegate to copy and copyTo. CloneTo casts its argument, so
     * the target must be a BufferCursor.
     */
    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((BufferCursor) target);
    }
}
