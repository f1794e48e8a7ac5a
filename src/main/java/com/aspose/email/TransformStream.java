/*
 * Wraps a source stream and passes its bytes through a BaseDecoder: mode 0 reads from the source
 * and converts the data, and mode 1 converts written data and writes it to the source. Data moves
 * through a 4096-byte internal buffer, and each convert call reports through CodecProgress how
 * many bytes it consumed and produced. Because convert only works forward, a backward seek resets
 * the transform and restarts from source position 0, and a forward seek decodes and discards
 * bytes. The decoded length stays unknown until a duplicate is read to the end or a forward seek
 * reaches end of data. A null source marks the stream closed.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class TransformStream extends Stream implements Duplicable, Cloneable
{
	/**
	 * Mode 0 allows reading and seeking, mode 1 allows writing. The constructor treats any nonzero
	 * mode as writing, but canWrite is true only for 1.
	 */
	private final byte mode;
	private Stream source;
	private BaseDecoder transform;

	/**
	 * In read mode, holds source bytes not yet converted, at bufferOffset with bufferLength bytes.
	 * In write mode, it is scratch space for converted output.
	 */
	private byte[] buffer;
	private int bufferOffset;
	private int bufferLength;
	/**
	 * Set once the source is exhausted and the transform has completed. After that, read returns
	 * 0.
	 */
	private boolean finished;
	/**
	 * Counts bytes produced in read mode, and bytes consumed from the caller in write mode.
	 */
	private long position;
	/**
	 * Long.MAX_VALUE means the length is not known yet.
	 */
	private long knownLength;
	private boolean seekable;

	public TransformStream(Stream source, BaseDecoder transform, byte mode)
	{
		if (source == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (transform == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (mode == 0) // Decode
		{
			if (!source.canRead())
			{
				throw new NotSupportedException();
			}
		}
		else {
			if (!source.canWrite())
				throw new NotSupportedException();
		}
		this.source = source;
		this.transform = transform;
		this.mode = mode;
		this.seekable = true;
		this.knownLength = Long.MAX_VALUE;

		this.buffer = new byte[4096];

	}
	private void checkNotDisposed()
	{
		if (!isOpen())
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decode(new byte[] {}));
		}
	}

	@Override
	public Stream duplicate()
	{
		checkNotDisposed();

		if (1 == mode)
		{
			throw new NotSupportedException();
		}

		// A copy needs its own source. A seekable source that is not Duplicable is wrapped in
		// BufferedSeekStream, replacing this stream's source, so both this stream and the copy can
		// read independently.
		Duplicable dup = Bits.as(source, Duplicable.class);

		if (dup == null && source.canSeek())
		{
			source = new BufferedSeekStream(source, seekable);
			seekable = true;
			dup = Bits.as(source, Duplicable.class);
		}

		if (dup == null)
		{
			throw new NotSupportedException();
		}

		// The clone keeps the position, buffer counters, finished flag and known length, so the
		// copy resumes where this stream stands. The buffer and transform are copied so that the
		// two do not share unread bytes or codec state.
		TransformStream copy = (TransformStream)cloneInternal();
		copy.buffer = Bits.as(Array.boxing(buffer).deepClone(), byte[].class);
		copy.source = dup.duplicate();
		copy.transform = transform.createCopy();

		return copy;
	}

	// IO.Stream

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void close()
	{
		if (isOpen())
		{
			if (canWrite())
			{
				// Pending output is flushed with the last flag before the source is dropped.
				this.flushTransform(true);
			}

			source = null;

			transform.dispose();
			transform = null;

			super.close();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected  void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (source != null)
			{
				source.dispose();

			}

			if (transform != null) transform.dispose();
		}

		source = null;
		transform = null;

		super.dispose(disposing);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void flush()
	{
		checkNotDisposed();

		if (!this.canWrite())
		{
			throw new NotSupportedException();
		}

		flushTransform(true);
		source.flush();
	}

	private  void  flushTransform(boolean last)
	{
		CodecProgress progress = new CodecProgress();

		do {
			// Converts with no input and the last flag, so the transform emits what it holds. The
			// loop repeats while output appears and the transform is not complete, so 6000 pending
			// bytes are written as 4096 and then 1904.
			transform.convert(null, 0, 0, buffer, 0, buffer.length, last, progress);

			source.write(buffer, (int) 0, (int) progress.getBytesProduced());

		} while (0 < progress.getBytesProduced() && !progress.isCompleted());
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int read(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();

		if (!this.canRead())
		{
			throw new NotSupportedException();
		}

		if (buffer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// The range check runs before the negative checks, so a negative offset with a large count
		// can fail here first.
		if (offset + count > buffer.length)
		{
			throw new ArgumentOutOfRangeException();
		}

		if (offset < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(((offset < 0) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {})));
		}

		int copied = 0;
		while (!finished && count != 0)
		{
			CodecProgress progress = new CodecProgress();

			// The buffer is refilled only when empty. A read of 0 from the source means end of
			// data, and that is passed to convert as the last flag.
			if (bufferLength == 0)
			{
				bufferOffset = 0;
				bufferLength = source.read(this.buffer, 0, this.buffer.length);
			}

			transform.convert(this.buffer, bufferOffset, bufferLength, buffer, offset, count,
					bufferLength == 0, progress);

			// End is reached only when the source gives nothing more and the transform reports
			// completion, so trailing output is not lost.
			if (bufferLength == 0 && progress.isCompleted())
			{
				finished = true;
			}

			count -= progress.getBytesProduced();
			offset += progress.getBytesProduced();
			copied += progress.getBytesProduced();

			position += progress.getBytesProduced();

			bufferOffset += progress.getBytesConsumed();
			bufferLength -= progress.getBytesConsumed();
		}

		return copied;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final long seek(long offset, int origin)
	{
		checkNotDisposed();

		if (!this.canSeek())
		{
			throw new NotSupportedException();
		}

		if (origin == 1) // SeekOrigin.Current
		{
			offset += position;
		}
		else if (origin == 2) // SeekOrigin.End
		{
			// Seeking to the end with an unknown length targets Long.MAX_VALUE. The forward skip
			// below then decodes to the end and returns the real position, with no separate length
			// pass.
			if (knownLength == Long.MAX_VALUE && offset == 0)
			{
				offset = Long.MAX_VALUE;
			}
			else {
				offset += getLength();
			}
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		if (offset < position)
		{
			// Rewind: Decoder (and Encoder) can work only in forward direction.
			// Non-seekable streams, alas, neither. We have to rewind
			// everything to the beginning of stream and start from there.

			bufferOffset = 0;
			bufferLength = 0;
			finished = false;

			transform.reset();
			// Restarting from 0 requires a seekable source, which canSeek already checked.
			source.seek(0L, 0);

			position = 0;
		}

		if (offset > position)
		{
			// Fast forward: we can only read (decode) until we reach the required position.

			long skip = offset - position;

			// Skip padding bytes
			byte[] padding = new byte[4096];

			while (skip > 0)
			{
				// Skips in chunks of at most 4096 bytes. A read of 0 means the data ended early:
				// the length is recorded and the actual position is returned, so seeking to 10000
				// in 7000 decoded bytes returns 7000.
				int read = this.read(padding, 0, (int)MathHelper.min(skip, padding.length));

				if (read == 0)
				{
					if (knownLength == Long.MAX_VALUE)
					{
						knownLength = position;
					}

					offset = position;

					break;
				}

				skip -= read;
			}
		}

		return offset;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setLength(long value)
	{
		checkNotDisposed();

		throw new NotSupportedException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void write(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();

		if (!this.canWrite())
		{
			throw new NotSupportedException();
		}

		if (buffer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (count + offset > buffer.length)
		{
			throw new ArgumentException();
		}

		if (offset < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(((offset < 0) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {})));
		}

		while (count != 0)
		{
			CodecProgress progress = new CodecProgress();
			// The last flag is false here, and the final output is emitted only by flushTransform
			// on flush or close. Each pass writes whatever was produced.
			transform.convert(buffer, offset, count, this.buffer, 0, this.buffer.length, false, progress);

			count -= progress.getBytesConsumed();
			offset += progress.getBytesConsumed();

			position += progress.getBytesConsumed();

			source.write(this.buffer, (int) 0, (int) progress.getBytesProduced());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean canRead()
	{
		return mode == 0 && isOpen();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean canSeek()
	{
		return mode == 0 && isOpen() && source.canSeek();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean canWrite()
	{
		return 1 == mode && isOpen();
	}

	private boolean isOpen()
	{
		return null != source;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final long getLength()
	{
		checkNotDisposed();

		if (mode != 0)
		{
			// In write mode, the length equals the bytes accepted so far.
			return position;
		}

		if (Long.MAX_VALUE == knownLength)
		{
			// The length is measured by reading a duplicate to its end, so this stream's position
			// does not move. The result, current position plus remaining bytes, is cached.
			Stream stream = duplicate();

			long length = position;
			byte[] padding = new byte[4096];
			long n;
			do {
				n = stream.read(padding, 0, padding.length);
				length += n;

			} while (n > 0);

			knownLength = length;
		}

		return knownLength;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final long getPosition()
	{
		checkNotDisposed();

		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setPosition(long value)
	{
		checkNotDisposed();

		this.seek(value, 0); // SeekOrigin.Begin
	}

	protected Object cloneInternal()
	{
		try
		{
			// A shallow field copy through Object.clone, which works because the class implements
			// Cloneable. duplicate then replaces the fields that must not be shared.
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

}
