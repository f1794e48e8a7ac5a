package com.aspose.email.internal.gdiobjects;

import com.aspose.email.internal.logical.LogRegion;

/**
 * A region the metafile writer creates (function 0x06FF); it takes the next slot of the object
 * table.
 */
public final class RegionObject {
    private final LogRegion region;

    /**
     * The region is stored without copying, so later changes to it show through here.
     */
    public RegionObject(LogRegion region) {
        this.region = region;
    }

    public LogRegion getRegion() {
        return region;
    }
}
