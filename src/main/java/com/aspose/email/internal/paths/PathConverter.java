/*
 * Wraps Path.fromGeneralPath to turn an AWT GeneralPath into a drawing Path; the class holds no
 * state.
 */
package com.aspose.email.internal.paths;

import com.aspose.email.internal.drawing2d.Path;

import java.awt.geom.GeneralPath;

/**
 * Converts AWT paths to vector paths.
 */
public final class PathConverter {
    private PathConverter() {
    }

    public static Path toPath(GeneralPath path) {
        return Path.fromGeneralPath(path);
    }
}
