/*
 * Contract for converters that copy a bitmap region out into a new pixel block. In
 * AbstractImageConverter, passing skipFill as true returns the block unfilled.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.options.DecodeOptions;

public interface PixelSource {
	DecodeOptions readPixels(boolean skipFill);
}
