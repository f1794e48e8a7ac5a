package com.aspose.email.internal.rendering;

import com.aspose.email.internal.h.Graphics;

import java.awt.RenderingHints;

/**
 * Rendering hint keys of the playback code.
 */
public final class RenderingKeys {
    /** The graphics being painted, so paints can size their work to its clip. */
    public static final RenderingHints.Key GRAPHICS = new RenderingHints.Key(0x4752) {
        @Override
        public boolean isCompatibleValue(Object value) {
            // RenderingHints refuses to store anything but a Graphics under this key, throwing
            // IllegalArgumentException.
            return value instanceof Graphics;
        }
    };

    private RenderingKeys() {
    }
}
