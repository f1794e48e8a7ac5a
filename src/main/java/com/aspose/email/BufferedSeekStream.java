/*
 * Each view keeps its own position and, before every read, moves the shared source to it, then
 * advances only its own counter; seeking only changes that counter. duplicate copies the position
 * into a view that does not own the source, so only a view created with ownsSource true closes it
 * on dispose.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A read-only view of a seekable stream with its own position, so that several views can
 * read the same source independently. Views made by {@link #duplicate()} share the source.
 */
class BufferedSeekStream extends StreamBase implements Duplicable {
    private final Stream source;
    private final boolean ownsSource;
    private long position;

    /** @param ownsSource close the source when this view is disposed */
    BufferedSeekStream(Stream source, boolean ownsSource) {
        if (source == null) {
            throw new AsposeArgumentNullException("source");
        }
        if (!source.canSeek()) {
            throw new AsposeNotSupportedException("The source stream must support seeking.");
        }
        this.source = source;
        this.ownsSource = ownsSource;
        // Starts at the source's current position rather than zero.
        this.position = source.getPosition();
    }

    @Override
    public Stream duplicate() {
        BufferedSeekStream copy = new BufferedSeekStream(source, false);
        copy.position = position;
        return copy;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkDisposed();
        // Needed because another view may have moved the shared source since this view last read;
        // without it data would come from that view's position.
        source.setPosition(position);
        int read = source.read(buffer, offset, count);
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public long seek(long offset, int origin) {
        // Any origin other than begin or current counts from the end: with length 100, seek(-10,
        // end) gives 90; positions past the end are accepted.
        long target = origin == SEEK_BEGIN ? offset : origin == SEEK_CURRENT ? position + offset : getLength() + offset;
        if (target < 0) {
            throw new AsposeArgumentOutOfRangeException("offset");
        }
        position = target;
        return position;
    }

    @Override
    public boolean canRead() {
        return !isDisposed();
    }

    @Override
    public boolean canSeek() {
        return !isDisposed();
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        return source.getLength();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        seek(value, SEEK_BEGIN);
    }

    @Override
    public void flush() {
        // read-only: nothing buffered to write
    }

    @Override
    public void setLength(long value) {
        throw new AsposeNotSupportedException("setLength");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new AsposeNotSupportedException("write");
    }

    @Override
    protected void dispose(boolean disposing) {
        // The isDisposed check keeps a second dispose from closing the source again.
        if (disposing && ownsSource && !isDisposed()) {
            source.close();
        }
        super.dispose(disposing);
    }
}
