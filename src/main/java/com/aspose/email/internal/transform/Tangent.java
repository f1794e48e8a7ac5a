/*
 * Stores two float components fixed at construction; nothing here normalizes them.
 */
package com.aspose.email.internal.transform;

/**
 * A unit direction.
 */
public final class Tangent {
    public final float dx;
    public final float dy;

    public Tangent(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
