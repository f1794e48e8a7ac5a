package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Base of the write-only encoding streams. The encoded bytes go to the inner stream, or, when
 * there is none, where the subclass keeps them. Length and position count the bytes written;
 * reading and seeking are refused. Disposing ends the encoding and closes the inner stream.
 */
abstract class EncodeStreamBase extends StreamBase {
    final Stream inner;
    /**
     * Nothing here advances this counter; the subclass must do so as it writes, because length and
     * position both return it.
     */
    long written;

    EncodeStreamBase(Stream inner) {
        this.inner = inner;
    }

    /** Writes what the encoding holds back; later writes are refused. */
    abstract void finish();

    @Override
    public void flush() {
        // Without an inner stream the subclass keeps the output itself, so there is nothing to
        // flush.
        if (inner != null) {
            inner.flush();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // The disposed check keeps finish from running twice. Finish runs before the inner stream
        // is closed, so the held-back bytes still reach it.
        if (disposing && !isDisposed()) {
            finish();
            if (inner != null) {
                inner.close();
            }
        }
        super.dispose(disposing);
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public long getLength() {
        return written;
    }

    @Override
    public long getPosition() {
        return written;
    }

    @Override
    public void setPosition(long value) {
        throw new AsposeNotSupportedException("setPosition");
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new AsposeNotSupportedException("read");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new AsposeNotSupportedException("seek");
    }

    @Override
    public void setLength(long value) {
        throw new AsposeNotSupportedException("setLength");
    }
}
