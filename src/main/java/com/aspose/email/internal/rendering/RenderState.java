/*
 * Mutable set of public drawing properties: path, pen, font, brush, colors, transforms, viewport,
 * bounds and clip shapes. There are two copy paths. clone makes a field-by-field copy and then
 * gives the copy its own path, world and device transforms, viewport and bounds. deepClone also
 * copies the pen, font, brush, a Color paint and both colors. Fields neither path copies stay
 * shared, so a change made through one state shows in the other.
 */
package com.aspose.email.internal.rendering;

import com.aspose.email.internal.styles.FontStyle;
import com.aspose.email.internal.styles.PenStyle;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.lang.DeepCopyable;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.paths.PathConverter;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * a class that represents a complete set of graphical properties for the rendering engine
 */
public final class RenderState implements DeepCopyable, Cloneable
{
	public java.awt.geom.GeneralPath path = null;
	public PenStyle pen;
	public FontStyle fontInfo;
	public Brush brush;
	public Paint paint;
	public int strokeCap = 1;
	public int fillMode = 1;
	public int alignment = 1;
	public int wrapMode = 0;
	public int spacing = 0;
	public int stepLimit = 13;
	public int flags = 0;
	public int extraFlags = 0;
	public Color backgroundColor = Color.WHITE;
	public Color foregroundColor = Color.BLACK;
	public AffineTransform worldTransform;
	public AffineTransform pageTransform;
	public AffineTransform deviceTransform;

	public java.awt.Rectangle viewport;
	public java.awt.Rectangle bounds;
	public boolean enabled = true;

	public Shape hitArea;
	public Shape clipArea;
	public Shape clipShape;
	public float miterLimit = 10.0f;

	@Override
	public Object clone()
	{
		RenderState state = null;

		try
		{
			// RenderState implements Cloneable, so Object.clone does not throw here; the catch
			// leaves the result null only in that case.
			state = (RenderState) super.clone();
			// Runs on the copy, replacing its references, so the original keeps its own objects.
			state.cloneMutables();
		}
		catch (CloneNotSupportedException e)
		{
		}

		return state;
	}

	@Override
	public Object deepClone()
	{
		RenderState state = null;

		try
		{
			state = (RenderState) super.clone();
			state.path = path;

			if (path != null)
			{
				Path pathState = PathConverter.toPath(this.path);
				// The path is rebuilt by converting it to a Path and back to a shape, rather than
				// by cloning the GeneralPath.
				state.path = new GeneralPath(Path.toShape(pathState));
			}

			state.pen = pen;

			if (pen != null)
			{
				state.pen = (PenStyle) pen.deepClone();
			}

			state.fontInfo = fontInfo;

			if (fontInfo != null)
			{
				state.fontInfo = (FontStyle) fontInfo.deepClone();
			}

			state.brush = brush;

			if (brush != null)
			{
				state.brush = (Brush) brush.deepClone();
			}

			state.paint = paint;

			// Only a Color paint is copied; any other Paint is shared with the original.
			if (paint != null && paint instanceof Color)
			{
				state.paint = new Color(((Color) paint).getRed(), ((Color) paint).getGreen(), ((Color) paint).getBlue(), ((Color) paint).getAlpha());
			}

			state.strokeCap = strokeCap;
			state.fillMode = fillMode;

			state.alignment = alignment;
			state.wrapMode = wrapMode;
			state.spacing = 0;
			state.stepLimit = stepLimit;

			state.flags = flags;
			state.extraFlags = extraFlags;

			state.backgroundColor = backgroundColor;

			if (backgroundColor != null)
			{
				state.backgroundColor = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue(), backgroundColor.getAlpha());
			}

			state.foregroundColor = foregroundColor;

			if (foregroundColor != null)
			{
				state.foregroundColor = new Color(foregroundColor.getRed(), foregroundColor.getGreen(), foregroundColor.getBlue(), foregroundColor.getAlpha());
			}

			// worldTransform and deviceTransform are copied through a Matrix conversion when set.
			state.worldTransform = worldTransform == null ? null : Matrix.toAffine(Matrix.fromAffine(worldTransform).copy());

			// The page transform is shared, not copied.
			state.pageTransform = pageTransform;
			state.deviceTransform = deviceTransform == null ? null : Matrix.toAffine(Matrix.fromAffine(deviceTransform).copy());

			state.viewport = viewport;

			if (viewport != null)
			{
				state.viewport = new Rectangle(viewport.getLocation(), viewport.getSize());
			}

			state.bounds = bounds;

			if (bounds != null)
			{
				state.bounds = new Rectangle(bounds.getLocation(), bounds.getSize());
			}

			state.enabled = enabled;

			// The hit and clip shapes are shared with the original.
			state.hitArea = hitArea;

			state.clipArea = clipArea;
			state.clipShape = clipShape;
		}
		catch (CloneNotSupportedException e)
		{
		}

		return state;
	}

	public int getFillMode()
	{
		// Maps a stored 2 to 1 and every other value, the default 1 included, to 0.
		return fillMode == 2 ? 1 : 0;
	}

	private void cloneMutables()
	{
		// Only the path, the world and device transforms, the viewport and the bounds are copied.
		// The pen, font, brush, paint, colors, page transform and shapes stay shared.
		if (path != null)
		{
			path = (GeneralPath) path.clone();
		}

		if (worldTransform != null)
		{
			worldTransform = (AffineTransform) worldTransform.clone();
		}

		if (deviceTransform != null)
		{
			deviceTransform = (AffineTransform) deviceTransform.clone();
		}

		if (viewport != null)
		{
			viewport = (Rectangle) viewport.clone();
		}

		if (bounds != null)
		{
			bounds = (Rectangle) bounds.clone();
		}
	}

	public void setBounds(java.awt.Rectangle r)
	{
		// Stores the caller's rectangle itself, so later changes to it show in this state.
		bounds = r;
	}

	public java.awt.Rectangle getBounds()
	{
		return bounds;
	}

	public void setViewport(java.awt.Rectangle r)
	{
		this.viewport = r;
	}

	public int getAlignment()
	{
		return this.alignment;
	}
}
