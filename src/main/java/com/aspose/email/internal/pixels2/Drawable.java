/*
 * Single-method contract for converters that write a block of pixel data back into a bitmap
 * region.
 */
package com.aspose.email.internal.pixels2;

public interface Drawable {
	void draw();
}
