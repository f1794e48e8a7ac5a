/*
 * Stream held in memory whose contents live as characters in a TextBuilder. write decodes the
 * incoming bytes with the default encoder and appends the text at the end of the buffer, whatever
 * the current position. read turns each character at the position back into a byte. read, write
 * and seek all share the one position field.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class ByteBufferStream  extends CharsetCloner {
	public ByteBufferStream() { this(16); }
	/**
	 * A negative capacity throws, and the no-argument constructor uses 16.
	 */
	public ByteBufferStream(int capacity) {
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		buffer = new TextBuilder(capacity);
	}
	
	/**
	 * Default encoder that write uses to turn bytes into characters.
	 */
	private final StringEncoder converter = StringEncoder.getDefault();
	private final TextBuilder buffer;
	private int position;
	
	@Override
	public String toString() {
		return buffer.toString();
	}

	@Override
	public boolean canRead() {
		// Reading is possible only while the position is before the end of the buffered text.
		if (getPosition() >= getLength()) {
			return false;
		}

		return true; 
	}

	@Override
	public boolean canSeek() {
		return true;
	}

    @Override
    public boolean canWrite() {
    	return true;
    }

    @Override
    public long getLength() {
    	return buffer.length();
    }

    @Override
    public long getPosition() {
    	return position;
    }

    @Override
    public void setPosition(long value) {
		// Accepts positions from 0 up to the buffer's capacity, not its current length.
		if (value < 0 || value > buffer.capacity()) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		position = (int) value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		if (buffer.length - offset < count) {
			throw new ArgumentException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		// At or past the end, read returns 0 and copies nothing.
		if (position >= getLength()) {
			return 0;
		}

		int n = 0;
		for (; n < count; ++n) {
			if (position >= getLength()) {
				break;
			}

			buffer[offset + n] = (byte)this.buffer.charAt(position);

			// The position advances through setPosition, so the capacity bound is checked on every
			// byte.
			setPosition(getPosition() + 1);
		}

		return n;
	}

    @Override
    public long seek(long offset, int origin) {
		// Only origin 0 goes through the bounds check. Origins 1 and 2 assign the position
		// directly, and any other origin leaves it unchanged.
		switch (origin) {
			case 0:            //start of the stream
				setPosition(offset);
				break;
			case 1://current position
				position += (int) offset;
				break;
			case 2://end of the stream
				// Relative to the text length, so with 10 characters seek(-3, 2) gives 7.
				position  = buffer.length() + (int) offset;
				break;
			default:
				break;
		}
		return getPosition();
    }


    @Override
    public void setLength(long value) {
		// Truncates or extends the text, but only within the current capacity.
		if (value < 0 || value > buffer.capacity()) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		this.buffer.setLength((int) value);
    }

    @Override
    public void flush() {
    	// Do nothing
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}
		if (buffer.length - offset < count) {
			throw new ArgumentException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		// Appends at the end of the buffer and ignores where the position currently is.
		this.buffer.append(converter.getString(buffer, offset, count));

		position += count;
    }

}
