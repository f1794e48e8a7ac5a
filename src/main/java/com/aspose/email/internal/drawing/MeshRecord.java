/*
 * Decodes a colored vertex list plus either edge pairs (mode 0 or 1) or triangles (mode 2),
 * checking every vertex index while reading so drawing can index vertices directly. Rendering
 * moves the graphics' world transform into the page transform and resets the world transform to
 * identity. It then fills each edge as a linear-gradient rectangle or each triangle as a
 * path-gradient polygon, and restores both transforms in a finally block. Any other mode reads no
 * connections and draws nothing.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.drawing2d.LinearGradientBrush;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.graphics.FloatRect;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.av.Pair;
import com.aspose.email.internal.av.Slot;
import com.aspose.email.internal.structs.Triple;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.rendering.RendererBase;
import java.awt.Rectangle;
import java.io.IOException;

public class MeshRecord extends Record {
	private Rectangle bounds;
	private int vertexCount;
	/**
	 * Number of edges or triangles, depending on mode.
	 */
	private int count;
	private int mode;
	/**
	 * Each vertex gives a position through getX and getY and three color channels through
	 * getWidth, getHeight and getDepth, which toColor reduces to 8 bits.
	 */
	private Slot[] vertices;
	private Pair[] edges;
	private Triple[] triangles;

	@Override
	public void read(byte[] data, int pos, int rectcnt) throws RenderException, IOException {
		bounds = BinaryCodec.readRectInt(data, pos);
		pos += 16;

		vertexCount = BinaryCodec.readInt(data, pos);
		pos += 4;

		count = BinaryCodec.readInt(data, pos);
		pos += 4;

		mode = BinaryCodec.readInt(data, pos);
		pos += 4;

		// 28 header bytes (16 of bounds plus three 4-byte ints) precede the vertices; remaining is
		// a long so the later products and subtraction cannot overflow.
		long remaining = rectcnt - 28L;
		// Vertices take 16 bytes each, e.g. rectcnt 100 leaves 72 bytes, which allows at most 4
		// vertices and leaves 8 bytes for connections.
		if (vertexCount < 0 || 16L * vertexCount > remaining) {
			throw new IOException("Error reading vertices");
		}
		remaining -= 16L * vertexCount;

		vertices = new Slot[vertexCount];
		for (int i = 0; i < vertexCount; i++) {
			vertices[i] = BinaryCodec.readExtents(data, pos);
			pos += 16;
		}

		if (usesEdgeMode()) {
			// Each edge is two 4-byte indexes, so 8 bytes per entry must fit in what the vertices
			// left.
			if (count < 0 || 8L * count > remaining) {
				throw new IOException("Error reading mesh");
			}
			edges = new Pair[count];
			for (int i = 0; i < count; i++) {
				edges[i] = BinaryCodec.readIntPair(data, pos);
				// Checking indexes here is what lets drawEdges use them as array indexes without
				// further checks.
				checkVertexIndex(edges[i].getFirst());
				checkVertexIndex(edges[i].getSecond());
				pos += 8;
			}
		} else if (usesTriangleMode()) {
			// Each triangle is three 4-byte indexes, so 12 bytes per entry must fit in the
			// remaining bytes.
			if (count < 0 || 12L * count > remaining) {
				throw new IOException("Error reading mesh");
			}
			triangles = new Triple[count];
			for (int i = 0; i < count; i++) {
				triangles[i] = BinaryCodec.readIntTriple(data, pos);
				checkVertexIndex(triangles[i].getFirst());
				checkVertexIndex(triangles[i].getSecond());
				checkVertexIndex(triangles[i].getThird());
				pos += 12;
			}
		}
	}

	private void checkVertexIndex(long index) throws IOException {
		// Valid indexes run from 0 to vertexCount-1, so with zero vertices any edge or triangle
		// fails to read.
		if (index < 0 || index >= vertexCount) {
			throw new IOException("Error reading mesh");
		}
	}

	@Override
	public int getType() {
		return 118;
	}

	@Override
	protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
		Graphics graphics = renderer.getGraphics();

		// Both transforms are captured before being changed so the finally block can put them back
		// even if drawing throws.
		Matrix original = graphics.getTransform();
		Matrix transform = graphics.getPageTransform();

		try {
			// Drawing happens with the old world transform in the page slot and an identity world
			// transform.
			graphics.setPageTransform(original);
			graphics.setTransform(Matrix.IDENTITY);

			if (usesEdgeMode()) {
				this.drawEdges(renderer);
			} else if (usesTriangleMode()) {
				this.drawTriangles(renderer);
			}
		} finally {
			graphics.setTransform(original);
			graphics.setPageTransform(transform);
		}
	}

	/**
	 * Each triangle becomes a polygon filled by a RenderState gradient: the center color and
	 * center point come from the first vertex, and the surround colors are all three vertex colors
	 * in order.
	 */
	private void drawTriangles(RendererBase renderer) {
		for (Triple tri : triangles) {
			Slot p1 = vertices[tri.getFirst()];
			Slot p2 = vertices[tri.getSecond()];
			Slot p3 = vertices[tri.getThird()];

			Vector2[] positions = new Vector2[] { new Vector2(p1.getX(), p1.getY()),new Vector2(p2.getX(), p2.getY()), new Vector2(p3.getX(), p3.getY()) };
			ArgbColor[] colors = new ArgbColor[] { this.toColor(p1),this.toColor(p2), this.toColor(p3) };
			Path vg = new Path();
			vg.addPolygon(positions);

			// Triangles whose polygon bounds report empty are skipped, so no fill is attempted for
			// them.
			if (!vg.getBounds().isEmpty()) {
				RenderState renderState = new RenderState(vg);
				renderState.setCenterColor(colors[0]);
				renderState.setCenterPoint(positions[0]);
				renderState.setSurroundColors(colors);
				renderer.getGraphics().fillPath(renderState, vg);
			}
		}
	}

	/**
	 * Each edge names two opposite corners of a rectangle that is filled with a linear gradient
	 * between the two vertex colors.
	 */
	private void drawEdges(RendererBase renderer) {
		for (Pair pair : edges) {
			Slot p1 = vertices[pair.getFirst()];
			Slot p2 = vertices[pair.getSecond()];

			// Width and height are plain differences, so they are negative when the second vertex
			// lies left of or above the first.
			FloatRect extents = new FloatRect(p1.getX(), p1.getY(), p2.getX() - p1.getX(), p2.getY() - p1.getY());
			LinearGradientBrush brush = null;
			// Mode 0 runs the gradient horizontally at mid-height from p1's x to p2's x; e.g. p1
			// (0,0) and p2 (10,4) give a gradient from (0,2) to (10,2). Mode 1 instead runs
			// vertically at mid-width.
			if (mode == 0) {
				float mid = (p1.getY() + p2.getY()) / 2.0F;
				Vector2 p0 = new Vector2(p1.getX(), mid);
				Vector2 p3 = new Vector2(p2.getX(), mid);
				ArgbColor color1 = this.toColor(p1);
				ArgbColor color2 = this.toColor(p2);

				brush = new LinearGradientBrush(p0, p3, color1, color2);
			} else {
				float mid = (p1.getX() + p2.getX()) / 2.0F;
				Vector2 p0 = new Vector2(mid, p1.getY());
				Vector2 p3 = new Vector2(mid, p2.getY());
				ArgbColor color1 = this.toColor(p1);
				ArgbColor color2 = this.toColor(p2);

				brush = new LinearGradientBrush(p0, p3, color1, color2);
			}

			renderer.getGraphics().fillRectangle(brush, extents);
		}
	}

	// keeps the high byte of each 16-bit channel
	private ArgbColor toColor(Slot v) {
		// e.g. a channel value of 0xFF00 gives 255 and 0x80FF gives 128; the mask keeps the result
		// in 0 to 255.
		int r = (v.getWidth() >> 8) & 0xFF;
		int g = (v.getHeight() >> 8) & 0xFF;
		int b = (v.getDepth() >> 8) & 0xFF;

		return ArgbColor.fromRgb(r, g, b);
	}

	/**
	 * Modes 0 and 1 both read and draw edges; only drawEdges tells them apart, by gradient
	 * direction.
	 */
	private boolean usesEdgeMode() {
		return (mode == 0 || mode == 1);
	}

	private boolean usesTriangleMode() {
		return mode == 2;
	}
}
