package com.aspose.email.internal.graphics;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.errors.InternalException;
import com.aspose.email.system.Array;

/**
 * Byte buffer of fixed length filled by successive appends; it never grows.
 */
public final class FixedBuffer
{
	/**
	 * internal fixed length buffer
	 */
	private final byte[] data;
	public final byte[] getData(){return this.data;}

	/**
	 * position
	 */
	private int position;

	/**
	 * A size of zero gives a buffer that is already full, so the first append throws.
	 */
	public FixedBuffer(int size)
	{
		this.data = new byte[size];
		this.position = 0;
	}


	/**
	 * append bytes to buffer; returns true once the buffer is full
	 */
	public final boolean append(byte[] bytes)
	{
		// Appending to a buffer that is already full is an error, even for an empty array.
		if(this.position >= this.data.length) throw new InternalException("Buffer is filled yet.");
		// Check if too much data.
		if( this.position + bytes.length > this.data.length ) throw new InternalException( "Too much data." );
		{
			// For example, a 10-byte buffer with 6 bytes appended accepts 4 more and then reports
			// full; 5 more would throw.
			ArrayCopyUtil.copy(Array.boxing(bytes), 0, Array.boxing(data), this.position, bytes.length);
			this.position += bytes.length;
		}
		return this.position == this.data.length;
	}
}
