package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ContainedObject;

/**
 * Base of the GIF blocks that belong to an image and track whether they were changed.
 */
public abstract class GifBlockBase implements GifBlock, ContainedObject {
    /**
     * Null until the owning image calls setContainer.
     */
    private GifImage container;
    /**
     * Subclass setters raise this, and only setModified(false) lowers it.
     */
    private boolean modified;

    @Override
    public GifImage getContainer() {
        return container;
    }

    @Override
    public void setContainer(GifImage container) {
        this.container = container;
    }

    public boolean isModified() {
        return modified;
    }

    protected void setModified(boolean value) {
        modified = value;
    }
}
