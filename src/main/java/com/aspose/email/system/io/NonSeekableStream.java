package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A stream read or written in one pass: it cannot seek and has no length or position, so those
 * members throw NotSupportedException.
 */
public abstract class NonSeekableStream extends Stream {
    /**
     * Subclasses supply reading or writing and their canRead and canWrite answers.
     */
    protected NonSeekableStream() {
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public long getLength() {
        // This is thrown without a message, so the exception's own text is used.
        throw new NotSupportedException();
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }
}
