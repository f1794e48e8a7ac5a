/*
 * A StreamBase that forwards every read, write, seek, length, position and async call to a wrapped
 * Stream. It adds null-argument checks on endRead and endWrite, and passes close and dispose
 * through to the inner stream.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamBase {
    private Stream stream;
    StreamWrapper(Stream stream) {   
        this.stream = stream;
    }
    /**
     * Leaves the inner stream null; only close and dispose tolerate that, and every other member
     * then throws NullPointerException.
     */
    StreamWrapper() {
    }
    Stream getStream() {
        return stream;
    }

    @Override
    public boolean canRead() {
        return stream.canRead();
    }
    @Override
    public boolean canSeek() {
        return stream.canSeek();
    }
    @Override
    public boolean canWrite() {
        return stream.canWrite();
    }
    @Override
    public long getLength() {
        return stream.getLength();
    }
    @Override
    public long getPosition() {
        return stream.getPosition();
    }
    @Override
    public void setPosition(long value) {
        stream.setPosition(value);
    }
    @Override
    public IAsyncResult beginRead( byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
    { 
        return stream.beginRead( buffer, offset, count, callback, state);
    }
    @Override
    public IAsyncResult beginWrite( byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
    { 
        return stream.beginWrite(buffer, offset, count, callback, state); 
    }
    @Override
    public int endRead( IAsyncResult asyncResult)
    { 
        // A null result is reported as ArgumentNullException before reaching the inner stream.
        if(asyncResult == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        return  stream.endRead(asyncResult); 
    }
    @Override
    public void endWrite( IAsyncResult asyncResult)
    { 
        if(asyncResult == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        stream.endWrite(asyncResult); 
    }

    @Override
    public void close()
    {
        // Closing without an inner stream does nothing.
        if (stream != null)
            stream.close();
    }

    @Override
    protected void dispose( boolean disposing)
    { 
        // The inner stream is disposed only when disposing is true; the base class cleanup runs
        // afterwards in every case.
        if (disposing && stream != null)
            stream.dispose();
        super.dispose(disposing);
    }

    @Override
    public void flush()
    {
        stream.flush();
    }

    @Override
    public int read( byte[] buffer, int offset, int count)
    {
        return stream.read(buffer, offset, count);
    }

    @Override
    public long seek( long offset, int origin)
    { 
        // offset and origin go to the inner stream unchanged, and it returns the resulting
        // position.
        return stream.seek(offset, origin); 
    }

    @Override
    public void setLength( long value)
    {
        stream.setLength(value);
    }

    @Override
    public void write( byte[] buffer, int offset, int count)
    {
        stream.write(buffer, offset, count);
    }
}
