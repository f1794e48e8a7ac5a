/*
 * Wraps a stream so that a write passes bytes on only when every byte in the range is at most
 * 0x7F. A higher byte throws FormatException before anything reaches the wrapped stream.
 * isSevenBit checks a whole seekable stream the same way and leaves its position unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;

class SevenBitStream extends StreamWrapper {
	SevenBitStream(Stream stream) {
		super(stream);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		if (buffer == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// The offset must lie inside the buffer, so an empty buffer is always rejected here.
		if ((offset < 0) || (offset >= buffer.length)) {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}

		if (offset + count > buffer.length) {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}

		checkSevenBit(buffer, offset, count);
		return super.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Here the offset may equal the buffer length, which allows a zero-count write at the end.
		if ((offset < 0) || (offset > buffer.length)) {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}

		if (offset + count > buffer.length) {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}

		checkSevenBit(buffer, offset, count);
		super.write(buffer, offset, count);
	}

	private static void checkSevenBit(byte[] buffer, int offset, int count) {
		for (int i = offset; i < (offset + count); i++) {
			if ((buffer[i] & 0xFF) > 0x7F) {
				throw new FormatException("An invalid character was found in the 7-bit stream.");
			}

		}
	}

	static boolean isSevenBit(Stream source) {
		long pos = source.getPosition();

		try {
			// Scanning starts at 0 whatever the current position, and the finally block restores
			// the saved position on both return paths.
			source.setPosition(0);
			while (true) {
				int nextByte = source.readByte();
				// A negative readByte result marks the end of the stream.
				if (nextByte < 0) {
					break;
				}

				if (nextByte > 0x7F) {
					return false;
				}

			}
		} finally {
			source.setPosition(pos);
		}

		return true;
	}
}
