/*
 * Final graphics record bundling a pen, a raw byte array and a FixedBuffer. Each is a plain
 * reference stored as given, and the pen can only be set, not read back.
 */
package com.aspose.email.internal.graphics;

public final class StreamRecord extends AbstractGraphicsRecord
{
	/**
	 * pen
	 */
	private ArrayRecord pen;

	/**
	 * stream 
	 */
	private byte[] data;
	/**
	 * Gets the stream .
	 */
	public final byte[] getData(){return this.data;}
	/**
	 * Sets the stream .
	 */
	public final void setData(byte[] value){this.data = value;}

	/**
	 * buffer
	 */
	private FixedBuffer buffer;
	/**
	 * A FixedBuffer keeps its own write position, so whoever shares this buffer also shares how
	 * full it is.
	 */
	public final FixedBuffer getBuffer(){return this.buffer;}
	public final void setBuffer(FixedBuffer value){this.buffer = value;}

	public StreamRecord()
	{
		super();
	}
	/**
	 * Sets the pen.
	 */
	public final void setPen(ArrayRecord value){this.pen = value;}
}
