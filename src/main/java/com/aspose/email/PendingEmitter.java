package com.aspose.email;

/**
 * The context a SegmentEmitter callback gets for the tag being written: whether it is an end tag,
 * and what the callback asked for. Requests count only while the callback runs (between
 * beginCallback() and endCallback()); the compiler reads them afterwards.
 */
class PendingEmitter {
    private boolean endTag;
    private boolean active;
    private boolean dropTag;
    private boolean dropContent;
    private boolean callForEndTag;

    /** Sets whether the tag is an end tag. */
    final void setEndTag(boolean isEndTag) {
        endTag = isEndTag;
    }

    final boolean isEndTag() {
        return endTag;
    }

    /** Starts a callback: clears the requests of the previous tag. */
    final void beginCallback() {
        // Each callback starts with no requests, so a request cannot carry over from the previous
        // tag.
        active = true;
        dropTag = false;
        dropContent = false;
        callForEndTag = false;
    }

    /** Ends the callback. */
    final void endCallback() {
        // The flags keep their values after the callback so the compiler can read them.
        active = false;
    }

    /** The callback asked to leave the tag out. */
    final boolean isDeleteTagRequested() {
        return dropTag;
    }

    /** The callback asked to leave the content of the element out. */
    final boolean isDeleteInnerContentRequested() {
        return dropContent;
    }

    /** The callback asked to be called again for the end tag. */
    final boolean isInvokeForEndTagRequested() {
        return callForEndTag;
    }

    final void deleteTag() {
        // Outside a callback active is false, so the |= leaves the flag unchanged and the request
        // is ignored.
        dropTag |= active;
    }

    final void deleteInnerContent() {
        dropContent |= active;
    }

    final void invokeForEndTag() {
        callForEndTag |= active;
    }
}
