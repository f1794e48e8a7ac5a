package com.aspose.email.internal.graphics;

/**
 * Header record holding three integer vertices; only setters are exposed.
 */
public class TriangleRecord extends AbstractHeader
{
	/**
	 *  vertex A
	 */
	private int vertexA;
	/**
	 *  vertex B
	 */
	private int vertexB;
	/**
	 *  vertex C
	 */
	private int vertexC;

	public TriangleRecord()
	{
		super();
	}

	/**
	 *  vertex A
	 */
	public final void setVertexA(int value)
	{
		this.vertexA = value;
	}
	/**
	 *  vertex B
	 */
	public final void setVertexB(int value)
	{
		this.vertexB = value;
	}
	/**
	 * vertex C
	 */
	public final void setVertexC(int value)
	{
		this.vertexC = value;
	}
}
