/*
 * Switches the inherited transform pair between EMF and EMF+ modes, so that the base transform
 * sits on the side of the active mode. It also keeps two maps keyed by integer: object records by
 * index, and clip regions by saved state. Save calls put an entry in the regions map; release and
 * restore calls apply it and then remove it.
 */
package com.aspose.email.internal.rendering;

import com.aspose.email.internal.graphics.ObjectRecord;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.geometry.ClipRegion;
import com.aspose.email.internal.geometry.ClipData;

import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

/**
 * Renders EMF and EMF+ records, keeping the active transform mode, the stored objects and the saved clip regions.
 */
public class EmfRenderer extends RasterOp 
{

	private enum RenderMode
	{
		EMF, EMF_PLUS
	}

	/**
	 * Starts as null, so the first call to useEmf or useEmfPlus always runs a reset. A later call
	 * resets only when the mode actually changes, so repeated calls keep any transforms built up
	 * in the meantime.
	 */
	private RenderMode mode;

	private Map<Integer, ObjectRecord> objects = new HashMap<Integer, ObjectRecord>();
	private Map<Integer, ClipRegion> regions = new HashMap<Integer, ClipRegion>();

	public EmfRenderer(Graphics graphics, Matrix viewTransform)
	{
		super(graphics, viewTransform);
	}

	public void useEmf()
	{
		if (mode != RenderMode.EMF)
		{
			resetEmfTransforms();
			mode = RenderMode.EMF;
		}
	}

	public void useEmfPlus()
	{
		if (mode != RenderMode.EMF_PLUS)
		{
			resetEmfPlusTransforms();
			mode = RenderMode.EMF_PLUS;
		}
	}

	private void resetEmfTransforms()
	{
		// reset EMF transforms
		this.emfTransform = new AffineTransform(baseTransform); // base transform
		this.emfPlusTransform = new AffineTransform();
		updateTransform();
	}

	private void resetEmfPlusTransforms()
	{
		// reset EMF+ transforms
		this.emfTransform = new AffineTransform();
		this.emfPlusTransform = new AffineTransform(baseTransform); // base transform
		// The clip state's base becomes identity.
		clipState.setBaseTransform(Matrix.IDENTITY.copy());
	}

	public void setObject(int index, ObjectRecord gdiObject)
	{
		// A later object with the same index replaces the earlier one, and getObject returns null
		// for an index that was never set.
		objects.put(index, gdiObject);
	}

	public ObjectRecord getObject(int index)
	{
		return objects.get(index);
	}

	public void resetTransform()
	{
		canvas.setTransform(new AffineTransform());
		apply(Matrix.IDENTITY.copy());
	}

	public void apply(Matrix transform)
	{
		// The argument is changed in place before it becomes the clip transform, so callers pass a
		// fresh copy, as resetTransform does.
		transform.multiply(Matrix.fromAffine(emfPlusTransform), 1);

		clipState.setTransform(transform);

	}

	public void saveClip(int state)
	{
		ClipRegion region = clipState.captureClip();
		// Saving under an existing state number overwrites the earlier region.
		regions.put(state, region);
		resetTransform();
	}

	public void saveClipPath(int state, Rect clipBounds, Rect viewport, int regionMode)
	{
		ClipRegion region = clipState.captureClip(clipBounds, viewport, regionMode);
		regions.put(state, region);
		resetTransform();
	}

	public void releaseClip(int state)
	{
		ClipRegion region = regions.get(state);

		// An unknown state is ignored. Removing the entry after use means each saved region is
		// restored at most once.
		if (region != null)
		{
			clipState.restoreClip(region);
			regions.remove(state);
		}
	}

	public void saveClipState(int state)
	{
		ClipData savedClip = clipState.getClipData();
		// Shares the regions map with saveClip and saveClipPath, so the same state number
		// addresses one entry. Unlike those methods, it does not reset the transform.
		regions.put(state, new ClipRegion(savedClip));
	}

	public void restoreClip(int state)
	{
		ClipRegion savedClip = regions.get(state);

		if (savedClip != null)
		{
			clipState.restoreClip(savedClip.getData());
			regions.remove(state);
		}
	}
}
