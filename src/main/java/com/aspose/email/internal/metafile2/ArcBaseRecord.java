/*
 * Base class for arc-shaped records. It reads an end point and a start point from the record body,
 * ahead of the bounding rectangle. It then turns both points into angles around the rectangle's
 * center and builds a java.awt Arc2D from them. Subclasses call createArc from their render
 * methods, passing the drawing direction taken from the context and the Arc2D closure type they
 * want.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.records.RectangleRecord;

public abstract class ArcBaseRecord extends RectangleRecord
{
	/**
	 * The angle of this point around the center of the bounds sets where the arc begins; read or
	 * the constructor fills it.
	 */
	Point startPoint;

	Point endPoint;

	public ArcBaseRecord()
	{
	}

	protected ArcBaseRecord(Rectangle bounds, Point startPoint, Point endPoint)
	{
		super(bounds);
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// Each point is stored as y then x, so the x coordinate comes from offs + 2 and the y
		// coordinate from offs.
		this.endPoint = new Point(BinaryCodec.readShort(buffer, offs + 2), BinaryCodec.readShort(buffer, offs));
		offs += 4;
		this.startPoint = new Point(BinaryCodec.readShort(buffer, offs + 2), BinaryCodec.readShort(buffer, offs));
		offs += 4;

		// The rectangle fields follow the two points, so the superclass reads from the advanced
		// offset.
		super.read(buffer, offs, size);
	}

	protected final Arc2D.Float createArc(int direction, int type)
	{
		float start = this.angleOf(this.startPoint);
		float end = this.angleOf(this.endPoint);

		// direction 2 sweeps with a negative extent, any other with a positive one
		if (direction == 2)
		{
			// Example: start 30 and end 10 already give an extent of -20. Start 10 and end 30 turn
			// into 30 - 360 = -330, so the sweep stays negative.
			if (end > start)
			{
				end -= 360;
			}
		}
		else
		{
			if (end < start)
			{
				end += 360;
			}
		}

		float extent = end - start;

		// Equal start and end angles give a near-zero extent, which is taken as a full 360-degree
		// ellipse rather than an empty arc.
		if (Math.abs(extent) < 0.00001)
		{
			extent = 360;
		}

		return new Arc2D.Float(this.bounds, start, extent, type);
	}

	// angle in degrees, within [0, 360), of the point around the center of the bounds
	private final float angleOf(Point p)
	{
		double cx = this.bounds.getCenterX();
		double cy = this.bounds.getCenterY();
		double ax = p.x - cx;
		double ay = p.y - cy;
		double len = Math.sqrt(ax * ax + ay * ay);

		// The result is negated so that a point above the center, where screen y is smaller, gets
		// a positive angle. Example: a point straight above the center gives atan2(-1, 0) = -90
		// degrees, which is negated to 90.
		float angle = (float) (-Math.atan2(ay / len, ax / len) * 180 / Math.PI);

		if (angle < 0)
		{
			angle += 360;
		}

		return angle;
	}
}
