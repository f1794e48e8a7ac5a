package com.aspose.email.internal.rendering;

import com.aspose.email.internal.h.Graphics;

/**
 * A playback device that draws onto a graphics target.
 */
public interface RendererBase {
    /**
     * The graphics target that playback draws onto.
     */
    Graphics getGraphics();
}
