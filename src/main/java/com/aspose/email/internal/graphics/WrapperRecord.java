package com.aspose.email.internal.graphics;

/**
 * Wrapper record pairing a container link with its order in a queue.
 */
public class WrapperRecord extends BaseRecord
{
	/**
	 * Associated link of wrapper
	 */
	private ContainerLinkRecord link;
	/**
	 * Gets the linked object of wrapper
	 */
	public final ContainerLinkRecord getLink(){return this.link;}
	/**
	 * Sets the linked object of wrapper
	 */
	public final void setLink(ContainerLinkRecord value){this.link = value;}

	/**
	 * Order in queue
	 */
	private int order;
	/**
	 * Gets the order in queue
	 */
	public final int getOrder(){return this.order;}
	/**
	 * Sets the order in queue
	 */
	public final void setOrder(int value){this.order = value;}

	public WrapperRecord()
	{
		super();
	}
}
