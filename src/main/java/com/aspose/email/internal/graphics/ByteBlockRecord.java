/*
 * Header record holding four byte arrays, each assigned by its own setter. The setters store the
 * caller's array reference directly, so later changes to that array show through here.
 */
package com.aspose.email.internal.graphics;

public class ByteBlockRecord extends AbstractHeader
{
	/**
	 *  head
	 */
	private byte[] head;
	/**
	 *  body
	 */
	private byte[] body;
	/**
	 *  tail
	 */
	private byte[] tail;
	/**
	 *  footer
	 */
	private byte[] footer;

	/**
	 * All four arrays stay null until their setters run.
	 */
	public ByteBlockRecord()
	{
		super();
	}

	/**
	 *  head
	 */
	public final void setHead(byte[] value)
	{
		this.head = value;
	}
	/**
	 *  body
	 */
	public final void setBody(byte[] value)
	{
		this.body = value;
	}
	/**
	 *  tail
	 */
	public final void setTail(byte[] value)
	{
		this.tail = value;
	}
	/**
	 *  footer
	 */
	public final void setFooter(byte[] value)
	{
		this.footer = value;
	}
}
