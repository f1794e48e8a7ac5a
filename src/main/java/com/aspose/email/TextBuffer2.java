package com.aspose.email;

// The segmented text buffer of a token: the chars of the token and the segments that cut them into
// runs. A direct segment's text is its own chars; an indirect segment's chars are an encoded form
// (an entity, say) of one code point that it keeps, which is one char in the BMP and a surrogate
// pair above it; any other segment carries no text. A TextRef names a unit of the token (a name, a
// value) as a range of segments; a TextPosition is a reading place inside such a range.
class TextBuffer2
{
    // Segment types (the top two bits of a segment).
    static final long DIRECT = 0x80000000L;
    /**
     * Both types set the top bit and INDIRECT also sets bit 30. A type is always compared through
     * the two bits of getKind, never tested by the top bit alone.
     */
    static final long INDIRECT = 0xC0000000L;

    char[] chars;
    Segment[] segments;
    int segmentCount;
    // Place of the run enumeration and of reading the whole token (BufferCursor).
    Position position = new Position();
    byte kindValue;
    // The token's argument (a code page, a count), as its kind gives it.
    int argument;

    final byte getKindValue()
    {
        return kindValue;
    }

    final int getArgument()
    {
        return argument;
    }

    // Puts the place of the whole token back at its start.
    final void rewind()
    {
        position.clear();
        // clear resets segment, offset and inner; readCount exists only in Position and is reset
        // here.
        position.readCount = 0;
    }

    // Steps through the segments of the whole token; current() views the segment it stands on.
    final Enumerator enumerate()
    {
        rewind();
        return new Enumerator(this);
    }

    // True when the text of the whole token is white space only (or none).
    final boolean isWhitespace()
    {
        for (int i = 0; i < segmentCount; i++)
        {
            if (!isBlank(segments[i]))
            {
                return false;
            }
        }
        return true;
    }

    // True when the segment carries no text or white space only.
    static boolean isBlank(Segment segment)
    {
        long textClass = segment.getValue();
        // The text class sits in bits 27-29. SPACE to OTHER_SPACE covers classes 1 to 4; class 0
        // and classes 5 to 7 are not blank.
        return textLength(segment) == 0 || textClass >= SPACE && textClass <= OTHER_SPACE;
    }

    // Writes the text of the whole token to the sink.
    final void writeTo(TextSink sink)
    {
        write(0, 0, segmentCount, sink);
    }

    // Chars of text the segment stands for.
    static int textLength(Segment segment)
    {
        long type = segment.getKind();
        if (type == DIRECT)
        {
            return segment.getLength();
        }
        // An indirect segment's text is its code point, 1 char in the BMP and 2 above it, however
        // many buffer chars encode it. Other types carry none.
        return type == INDIRECT ? charLengthOf(segment.getDepth()) : 0;
    }

    // Char index of the text of a code point: 0 the first, 1 the low surrogate of a pair.
    private static char charOf(int codePoint, int index)
    {
        // For a BMP code point any index gives the char itself.
        return index == 0 ? firstCharOf(codePoint) : lastCharOf(codePoint);
    }

    // Writes the text of the unit to the sink, segment by segment, until the sink is full.
    final void modify(TextRef[] refs, TextSink sink)
    {
        // Only refs[0] is read.
        write(refs[0].segmentIndex, refs[0].start, refs[0].end, sink);
    }

    private void write(int from, int offset, int end, TextSink sink)
    {
        // The sink's fullness is checked only between segments, never within one.
        for (int i = from; i < end && !sink.isFull(); i++)
        {
            Segment segment = segments[i];
            long type = segment.getKind();
            if (type == DIRECT)
            {
                sink.writeChars(chars, offset, segment.getLength());
            }
            else if (type == INDIRECT)
            {
                sink.writeCodePoint(segment.getDepth());
            }
            // The offset grows by every segment's buffer length, indirect ones included, because
            // their encoded chars still take room in chars.
            offset += segment.getLength();
        }
    }

    // Chars of text of the unit.
    final int getLength(TextRef[] refs)
    {
        int length = 0;
        for (int i = refs[0].segmentIndex; i < refs[0].end; i++)
        {
            length += textLength(segments[i]);
        }
        return length;
    }

    final boolean isEmpty(TextRef[] refs)
    {
        return getLength(refs) == 0;
    }

    // True when the unit ends with its first segment, a direct one (or has none): its text is then
    // the chars of that segment as they stand in the buffer.
    final boolean isAtEnd(TextRef[] refs)
    {
        TextRef unit = refs[0];
        if (unit.isEmpty())
        {
            return true;
        }
        for (int i = unit.segmentIndex + 1; i < unit.end; i++)
        {
            if (textLength(segments[i]) != 0)
            {
                return false;
            }
        }
        // For example, a direct segment followed only by textless ones is at its end. A leading
        // indirect segment is not, since its text differs from its buffer chars.
        return segments[unit.segmentIndex].getKind() == DIRECT;
    }

    // Reads the text of the unit from the position on; returns the count of chars read, 0 at the end.
    final int read(TextRef[] refs, TextPosition[] positions, char[] buffer, int base, int count)
    {
        // Only the first element of refs and of positions is used. The position advances by the
        // chars read.
        return read(refs[0].end, positions[0], buffer, base, count);
    }

    // Reads the text of the whole token from the position on.
    final int read(Position[] position, char[] buffer, int offset, int count)
    {
        return read(segmentCount, position[0], buffer, offset, count);
    }

    private int read(int end, TextPosition position, char[] buffer, int offset, int count)
    {
        int done = 0;
        while (done < count && position.segmentIndex < end)
        {
            Segment segment = segments[position.segmentIndex];
            int length = textLength(segment);
            // n is the chars still unread in this segment, capped by the room left. A surrogate
            // pair with inner 1 yields 1 char.
            int n = Math.min(length - position.inner, count - done);
            if (segment.getKind() == INDIRECT)
            {
                for (int i = 0; i < n; i++)
                {
                    buffer[offset + done + i] = charOf(segment.getDepth(), position.inner + i);
                }
            }
            else if (n > 0)
            {
                // offset is the buffer start of the segment; inner skips the chars already read.
                System.arraycopy(chars, position.offset + position.inner, buffer, offset + done, n);
            }
            done += n;
            position.inner += n;
            // The position passes to the next segment only once this one is read out, so the next
            // call resumes mid-segment. A textless segment gives n 0 and is stepped over at once.
            if (position.inner == length)
            {
                position.offset += segment.getLength();
                position.segmentIndex++;
                position.inner = 0;
            }
        }
        return done;
    }

    // The text of the unit, at most maxLength chars.
    final String getString(TextRef[] refs, int maxLength)
    {
        BoundedStringWriter writer = new BoundedStringWriter();
        writer.setLimit(maxLength);
        modify(refs, writer);
        return writer.toString();
    }

    // Compares the text of the unit with the string, ignoring case.
    final boolean matches(TextRef[] refs, String target)
    {
        TextRef unit = refs[0];
        int offset = unit.start;
        int index = 0;
        for (int i = unit.segmentIndex; i < unit.end; i++)
        {
            Segment segment = segments[i];
            int length = textLength(segment);
            // A unit longer than the target cannot match.
            if (index + length > target.length())
            {
                return false;
            }
            for (int k = 0; k < length; k++)
            {
                // An indirect segment is compared through its code point's chars, not its encoded
                // chars. Case is folded char by char, so surrogates compare unchanged.
                char c = segment.getKind() == INDIRECT ? charOf(segment.getDepth(), k) : chars[offset + k];
                if (Character.toLowerCase(c) != Character.toLowerCase(target.charAt(index++)))
                {
                    return false;
                }
            }
            offset += segment.getLength();
        }
        // A unit shorter than the target does not match.
        return index == target.length();
    }

    // Drops the leading segments of the unit that are white space or carry no text.
    final void truncate(TextRef[] refs)
    {
        TextRef unit = refs[0];
        while (unit.segmentIndex < unit.end && isBlank(segments[unit.segmentIndex]))
        {
            // start keeps pointing at the buffer char where the first remaining segment begins.
            unit.start += segments[unit.segmentIndex].getLength();
            unit.segmentIndex++;
        }
    }

    // Text classes of a segment (bits 27-29): text, then the white space classes, then
    // the no-break space and other text.
    static final long SPACE = 0x08000000L;
    static final long OTHER_SPACE = 0x20000000L;

    // One run of the buffer: bits 30-31 its type, bits 27-29 its text class and bits 0-26 its length
    // in the buffer; the second word keeps its kind in the top byte and, for an indirect
    // segment, its code point below.
    static final class Segment
    {
        int lengthAndType;
        int valueAndKind;

        final long getKind()
        {
            // The long mask keeps the result non-negative even though the int is sign-extended, so
            // it compares equal to DIRECT or INDIRECT.
            return lengthAndType & 0xC0000000L;
        }

        final long getValue()
        {
            return lengthAndType & 0x38000000L;
        }

        final int getLength()
        {
            return lengthAndType & 0x07FFFFFF;
        }

        final int getDepth()
        {
            // The low 24 bits hold the code point, which is enough for every code point up to
            // 0x10FFFF.
            return valueAndKind & 0x00FFFFFF;
        }

        final long getPointer()
        {
            return valueAndKind & 0xFF000000L;
        }
    }

    // A unit of the token: segments segmentIndex to end (exclusive), the first starting at
    // char start of the buffer.
    static final class TextRef
    {
        int segmentIndex;
        int start;
        int end;

        final void clear()
        {
            segmentIndex = start = end = 0;
        }

        final boolean isEmpty()
        {
            return segmentIndex >= end;
        }

        final void copyTo(TextRef target)
        {
            target.segmentIndex = segmentIndex;
            target.start = start;
            target.end = end;
        }

        // The reading place at the start of the unit.
        final TextPosition toPosition()
        {
            TextPosition position = new TextPosition();
            position.segmentIndex = segmentIndex;
            position.offset = start;
            return position;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (!(obj instanceof TextRef))
            {
                return false;
            }
            TextRef other = (TextRef) obj;
            return other.segmentIndex == segmentIndex && other.start == start && other.end == end;
        }

        @Override
        public int hashCode()
        {
            // Uses the same three fields as equals, so equal refs hash alike.
            return (segmentIndex * 31 + start) * 31 + end;
        }
    }

    // A reading place: the segment, the buffer offset where it starts and the chars of its
    // text already read.
    static class TextPosition
    {
        int segmentIndex;
        int offset;
        int inner;

        final void set(TextPosition other)
        {
            segmentIndex = other.segmentIndex;
            offset = other.offset;
            inner = other.inner;
        }

        final void clear()
        {
            segmentIndex = offset = inner = 0;
        }
    }

    // The place in the whole token, with the count of chars read through it.
    static final class Position extends TextPosition
    {
        int readCount;

        final void copyTo(Position target)
        {
            target.set(this);
            target.readCount = readCount;
        }
    }

    static final class Enumerator
    {
        private final TextBuffer2 source;
        private boolean started;

        Enumerator(TextBuffer2 source)
        {
            this.source = source;
        }

        final boolean moveNext()
        {
            Position position = source.position;
            // The first call stays on the segment that rewind left at 0. Every later call steps
            // over one segment and adds its buffer length to offset.
            if (started && position.segmentIndex < source.segmentCount)
            {
                position.offset += source.segments[position.segmentIndex].getLength();
                position.segmentIndex++;
                position.inner = 0;
            }
            started = true;
            return position.segmentIndex < source.segmentCount;
        }

        final BufferCursor current()
        {
            return new BufferCursor(source);
        }
    }
    // Number of chars the code point takes (1 or 2).
    static int getCharCount(int codePoint)
    {
        // Code points from 0x10000 up take a surrogate pair.
        return codePoint >= 0x10000 ? 2 : 1;
    }

    static char getHighSurrogate(int codePoint)
    {
        // Example: for 0x1F600, 0xF600 >> 10 is 0x3D, so the high surrogate is 0xD83D. 0xF600 &
        // 0x3FF is 0x200, so the low surrogate is 0xDE00.
        return (char) (((codePoint - 0x10000) >> 10) + 0xD800);
    }

    static char getLowSurrogate(int codePoint)
    {
        return (char) (((codePoint - 0x10000) & 0x3FF) + 0xDC00);
    }

    static int charLengthOf(int codePoint)
    {
        return getCharCount(codePoint);
    }

    // The first char of the code point: the char itself in the BMP, else its high surrogate.
    static char firstCharOf(int codePoint)
    {
        return getCharCount(codePoint) == 1 ? (char) codePoint : getHighSurrogate(codePoint);
    }

    // The last char of the code point: the char itself in the BMP, else its low surrogate.
    static char lastCharOf(int codePoint)
    {
        return getCharCount(codePoint) == 1 ? (char) codePoint : getLowSurrogate(codePoint);
    }
}
