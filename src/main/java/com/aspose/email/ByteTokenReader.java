package com.aspose.email;

/**
 * Reads the bytes of a segmented byte list one by one, with one byte of look-back, and reads
 * tokens (runs of atext characters) and white space (and, if asked, comments) of header text.
 */
class ByteTokenReader
{
    private final SegmentedByteList source;
    private int segment;
    private int position;
    private ByteSegment current;
    private int lastSegment = -1;
    private int lastPosition;

    ByteTokenReader(SegmentedByteList source)
    {
        this.source = source;
        // With no segments, current is null and every read returns 0.
        this.current = source.size() > 0 ? source.getSegment(0) : null;
    }

    /** Moves past empty segments; false at the end of the list. */
    private boolean ensure()
    {
        // Loops so that zero-length segments are skipped too.
        while (current != null && position >= current.getLength())
        {
            segment++;
            position = 0;
            current = segment < source.size() ? source.getSegment(segment) : null;
        }
        return current != null;
    }

    /** The next byte, or 0 at the end. */
    byte readByte()
    {
        if (!ensure())
        {
            // A real zero byte also reads as 0, so callers cannot tell it from the end.
            return 0;
        }
        // Saved before the increment, so unread can go back one byte, even into the previous
        // segment.
        lastSegment = segment;
        lastPosition = position;
        return current.getBuffer()[current.getOffset() + position++];
    }

    /** Steps back over the byte read last. */
    void unread()
    {
        // Only one step back is possible: a second unread without a read in between does nothing.
        if (lastSegment < 0)
        {
            return;
        }
        if (lastSegment != segment)
        {
            segment = lastSegment;
            current = source.getSegment(segment);
        }
        position = lastPosition;
        lastSegment = -1;
    }

    /** The run of atext bytes at the current position (empty when there is none). */
    ByteSegment readToken()
    {
        java.io.ByteArrayOutputStream token = new java.io.ByteArrayOutputStream();
        while (true)
        {
            byte b = readByte();
            // Stops at the end, and also at a zero byte.
            if (b == 0)
            {
                break;
            }
            if (!MimeCharClassifier.isAtext(b))
            {
                // Puts the stopping byte back for the next call.
                unread();
                break;
            }
            token.write(b);
        }
        return new ByteSegment(token.toByteArray());
    }

    /**
     * Skips spaces, tabs and line breaks (and, when skipComments is set, parenthesized comments,
     * which may nest); the skipped bytes are appended to skipped.
     */
    void skipWhitespace(boolean skipComments, SegmentedByteList skipped)
    {
        java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
        int depth = 0;
        while (true)
        {
            byte b = readByte();
            if (b == 0)
            {
                break;
            }
            // Inside a comment every byte is skipped. At depth 0, a ')' stops the skip like any
            // other non-space byte.
            boolean space = b == ' ' || b == '\t' || b == '\r' || b == '\n';
            // '(' opens a comment only when skipComments is set; otherwise it stops the skip.
            if (skipComments && b == '(')
            {
                depth++;
            }
            else if (depth > 0 && b == ')')
            {
                depth--;
            }
            else if (depth == 0 && !space)
            {
                unread();
                break;
            }
            text.write(b);
        }
        // skipped may be null, and an empty run is never added.
        if (text.size() > 0 && skipped != null)
        {
            skipped.add(new ByteSegment(text.toByteArray()));
        }
    }
}
