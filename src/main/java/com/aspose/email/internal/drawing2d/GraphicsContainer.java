package com.aspose.email.internal.drawing2d;

/**
 * An open container of a graphics, handed back to end it.
 */
public final class GraphicsContainer {
    private final int id;

    /**
     * Only carries the id; equals is identity, not id.
     */
    public GraphicsContainer(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
