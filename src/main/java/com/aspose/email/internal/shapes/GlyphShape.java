package com.aspose.email.internal.shapes;

import com.aspose.email.internal.drawing2d.Path;

/**
 * A custom line cap: its outline path in cap units, its width and height, and whether the outline
 * is filled (closed) or stroked.
 */
public class GlyphShape {
    private final Path path;
    private final float width;
    private final float height;
    private final boolean closed;

    /**
     * Keeps the path by reference, so later changes to it change this shape too.
     */
    public GlyphShape(Path path, float width, float height, boolean closed) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.closed = closed;
    }

    public Path path() {
        return path;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public boolean isClosed() {
        return closed;
    }
}
