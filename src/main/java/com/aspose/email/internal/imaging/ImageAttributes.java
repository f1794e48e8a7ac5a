package com.aspose.email.internal.imaging;

/**
 * How an image's colors are adjusted when it is drawn. The writers that take it support no
 * adjustment, so it carries none.
 */
public final class ImageAttributes {
}
