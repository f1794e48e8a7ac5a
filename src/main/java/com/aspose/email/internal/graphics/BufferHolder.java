/*
 * Final graphics record holding one FixedBuffer reference, exposed by getter and setter and null
 * until set.
 */
package com.aspose.email.internal.graphics;

public final class BufferHolder extends AbstractGraphicsRecord
{
	/**
	 * buffer
	 */
	private FixedBuffer buffer;
	/**
	 * Gets the buffer.
	 */
	public final FixedBuffer getBuffer(){return this.buffer;}
	/**
	 * Sets the buffer.
	 */
	public final void setBuffer(FixedBuffer value){this.buffer = value;}

	public BufferHolder()
	{
		super();
	}
}
