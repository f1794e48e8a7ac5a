/*
 * Pairs a ContainerLinkRecord transform with an integer clip mode, and stores both exactly as
 * given without checks.
 */
package com.aspose.email.internal.graphics;

public class ClipRecord extends BaseRecord
{
	private ContainerLinkRecord transform;

	private int clipMode;

	public final ContainerLinkRecord getTransform()
	{
		return transform;
	}

	public final void setTransform(ContainerLinkRecord value)
	{
		transform = value;
	}

	public final void setClipMode(int value)
	{
		clipMode = value;
	}
}
