package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Provides generic representation of a byte-list.
 */
final class ReadOnlyByteStream extends CharsetCloner {
    /**
     * Initializes a new instance of the <see cref="ReadOnlyByteStream"/> class.
     */
    public ReadOnlyByteStream() {
        this(16);
    }

    /**
     * Initializes a new instance of the <see cref="ReadOnlyByteStream"/> class.
     *
     * @param size The capacity size.
     */
    public ReadOnlyByteStream(int size) {
        if (size < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        buffer = new TextBuilder(size);
    }

    public ReadOnlyByteStream(TextBuilder buffer) {
        this.buffer = buffer;
    }

    /**
     * Converts the byte-list to string representation.
     *
     * @return The message string.
     */
    @Override
    public String toString() {
        return buffer.toString();
    }

    /**
     * When overridden in a derived class, gets a value indicating whether the
     * current stream supports reading.
     *
     * @return if the stream supports reading; otherwise <c>false</c>.
     */
    @Override
    public boolean canRead() {
        if (getPosition() >= getLength()) {
            return false;
        }

        return true;
    }

    /**
     * When overridden in a derived class, gets a value indicating whether the
     * current stream supports seeking.
     *
     * @return if the stream supports seeking; otherwise <c>false</c>.
     */
    @Override
    public boolean canSeek() {
        return true;
    }

    /**
     * When overridden in a derived class, gets a value indicating whether the
     * current stream supports writing.
     *
     * @return if the stream supports writing; otherwise <c>false</c>.
     */
    @Override
    public boolean canWrite() {
        return false;
    }

    /**
     * When overridden in a derived class, gets the length in bytes of the
     * stream.
     *
     * @return A long value representing the length of the stream in bytes.
     */
    @Override
    public long getLength() {
        return buffer.length();
    }

    /**
     * Gets the position.
     *
     * @return The position.
     */
    @Override
    public long getPosition() {
        return position;
    }

    /**
     * Sets the position.
     *
     * @param value The value.
     */
    @Override
    public void setPosition(long value) {
        if (value < 0 || value > buffer.length()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        position = (int) value;
    }

    /**
     * When overridden in a derived class, reads a sequence of bytes from
     * current stream and advances the position within the
     * stream by the number of bytes read.
     *
     * @param buffer The buffer.
     * @param offset The offset in <paramref name="buffer"/> at which to begin
     *        storing the data read from the current stream.
     * @param count The maximum number of bytes to read from the current stream.
     * @return total number of bytes read into the buffer. This can be less than
     *         the number of bytes requested if necessary or if
     *         the end of the stream.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        if (buffer.length - offset < count) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (position >= getLength()) {
            return 0;
        }

        int index = 0;

        while (index < count) {
            if (position >= getLength()) {
                return index;
            }

            buffer[offset + index] = (byte) this.buffer.charAt(position);
            setPosition(getPosition() + 1);
            index++;
        }

        return index;
    }

    /**
     * When overridden in a derived class, sets the position within the current
     * stream.
     *
     * @param offset A byte offset relative to the origin parameter.
     * @param origin A value of type <see cref="com.aspose.email.SeekOrigin"/>
     *        indicating the reference point used to obtain the new
     *        position.
     * @return The new position within the current stream.
     */
    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
        case 0:
            setPosition(offset);
            break;

        case 1:
            position += (int) offset;
            break;

        case 2:
            position = buffer.length() + (int) offset;
            break;
        }

        return getPosition();
    }

    /**
     * When overridden in a derived class, sets the length of the current
     * stream.
     *
     * @param value The desired length of the current stream in bytes.
     */
    @Override
    public void setLength(long value) {
        if (value < 0 || value > buffer.length()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        buffer.setLength((int) value);
    }

    /**
     * When overridden in a derived class, clears all buffers for this stream
     * and causes any buffered data to be written to the underlying device.
     */
    @Override
    public void flush() {
        // not supported
    }

    /**
     * When overridden in a derived class, writes a sequence of bytes to the
     * current stream and advances the current position within this
     * stream by the number of bytes written.
     *
     * @param buffer An array of bytes. This method copies
     *        <paramref name="count"/> bytes from <paramref name="buffer"/> to
     *        the current stream.
     * @param offset The zero-based byte offset in <paramref name="buffer"/> at
     *        which to begin copying bytes to the current stream.
     * @param count The number of bytes to be written to the current stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new InvalidOperationException();
    }

    private final TextBuilder buffer;
    private int position;

}
