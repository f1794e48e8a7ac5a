package com.aspose.email.internal.graphics;

/**
 * Link record that points at another record and holds an integer mode.
 */
public final class LinkRecord extends ObjectRecord
{
	/**
	 * linked record
	 */
	private RecordBase target;
	/**
	 * Gets the linked record.
	 */
	public final RecordBase getTarget(){return this.target;}
	/**
	 * Sets the linked record.
	 */
	public final void setTarget(RecordBase value){this.target = value;}

	/**
	 * object state
	 */
	private int mode;
	/**
	 * Sets the object state
	 */
	public final void setMode(int value){this.mode = value;}

	/**
	 * Gets the object state
	 */public final int getMode(){return this.mode;}

	public LinkRecord()
	{
		super();
	}
}
