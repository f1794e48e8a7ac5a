package com.aspose.email.internal.drawing2d;

/**
 * A saved state of a graphics, handed back to restore it.
 */
public final class GraphicsState {
    private final int id;

    /**
     * Only carries the id; equals is identity, not id.
     */
    public GraphicsState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
