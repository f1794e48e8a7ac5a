package com.aspose.email.internal.pixeldata;

import com.aspose.email.internal.imaging.IntRectangle;

/**
 * Works on one part of an image area.
 */
public interface AreaProcessor {
    /**
     * The area passed is the part this call works on.
     */
    void process(IntRectangle area);
}
