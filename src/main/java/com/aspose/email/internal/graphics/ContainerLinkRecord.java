package com.aspose.email.internal.graphics;

/**
 * Link record with a priority and an associated marker.
 */
public class ContainerLinkRecord extends ObjectRecord
{
	/**
	 * Priority of link
	 */
	private int priority;
	/**
	 * Gets the priority of link
	 */
	public final int getPriority(){return this.priority;}
	/**
	 * Sets the priority of link
	 */
	public final void setPriority(int value){this.priority = value;}

	/**
	 * Associated marker of link
	 */
	private MarkerRecord marker;
	/**
	 * Gets the associated marker of link
	 */
	public final MarkerRecord getMarker(){return this.marker;}
	/**
	 * Sets the associated marker of link
	 */
	public final void setMarker(MarkerRecord value){this.marker = value;}

	public ContainerLinkRecord()
	{
		super();
	}
}
