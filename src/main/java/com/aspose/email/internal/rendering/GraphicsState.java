package com.aspose.email.internal.rendering;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * the internal state of a graphics object
 */
class GraphicsState
{
	private AffineTransform transform;
	private Shape clip;
	private Stroke stroke;
	private Paint paint;
	private Font font;
	private Composite composite;
	private RenderingHints renderingHints;

	/**
	 * obtains the internal state of from the specified graphics object, and uses a temp transform value to obtain the clip in the correct coordinates.
	 */
	public GraphicsState(Graphics2D g, AffineTransform at)
	{
		// Keep the current transform so it can be put back even if a getter throws.
		transform = g.getTransform();

		try
		{
			// The clip is read under the temporary transform, so it is stored in that transform's
			// coordinates.
			g.setTransform(at);
			clip = g.getClip();
			stroke = g.getStroke();
			paint = g.getPaint();
			font = g.getFont();
			composite = g.getComposite();
			renderingHints = g.getRenderingHints();
		}
		finally
		{
			// Runs even on failure, so the graphics object never keeps the temporary transform.
			g.setTransform(transform);
		}
	}

	/**
	 * restores the previous state to the graphics object
	 */
	public void restore(Graphics2D g)
	{
		// The transform is set before the clip, so the stored clip is applied under the saved
		// transform, not the temporary one used to read it.
		g.setTransform(transform);
		g.setClip(clip);
		g.setStroke(stroke);
		g.setPaint(paint);
		g.setFont(font);
		g.setComposite(composite);
		g.setRenderingHints(renderingHints);
	}

	public Shape getClip()
	{
		return clip;
	}
}
