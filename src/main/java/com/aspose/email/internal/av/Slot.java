/*
 * Value type whose position, width, height, depth and flags are set only by the constructor; with
 * private fields and no setters, an instance never changes once built.
 */
package com.aspose.email.internal.av;

public class Slot
{
    private int x;

	private int y;

	private short width;

	private short height;

	private short depth;

	private short slotFlags;

	public Slot(int x, int y, short width, short height, short depth, short slotFlags)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.slotFlags = slotFlags;
	}

    public int getX() { return this.x; }

	public int getY() { return this.y; }

	public short getWidth() { return this.width; }

	public short getHeight() { return this.height; }

	public short getDepth() { return this.depth; }
}
