/*
 * Header record holding a two-dimensional int array reference, stored as given without copying.
 */
package com.aspose.email.internal.graphics;

public class GridRecord extends AbstractHeader
{
	/**
	 *  matrix
	 */
	private int[][] matrix;

	public GridRecord()
	{
		super();
	}

	/**
	 *  matrix
	 */
	public final void setMatrix(int[][] value)
	{
		this.matrix = value;
	}
}
