package com.aspose.email.internal.graphics;

/**
 * Path record holding parallel-looking arrays of weights and anchors; their lengths are not
 * checked against each other.
 */
public class PathRecord2 extends BaseRecord
{
	/**
	 * polygon weights
	 */
	private float[] weights;
	/**
	 * Gets the polygon weights.
	 */
	public final float[] getWeights(){return this.weights;}
	/**
	 * Sets the polygon weights.
	 */
	public final void setWeights(float[] value){this.weights = value;}

	/**
	 * polygon anchors
	 */
	private PairRecord2[] anchors;
	/**
	 * Gets the polygon anchors.
	 */
	public final PairRecord2[] getAnchors(){return this.anchors;}
	/**
	 * Sets the polygon anchors.
	 */
	public final void setAnchors(PairRecord2[] value){this.anchors = value;}

	/**
	 * Both arrays stay null until set; the getters return the stored array itself, so changes by a
	 * caller are seen here.
	 */
	public PathRecord2()
	{
		super();
	}
}
