package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** A multipart part of a message structure: its child parts in order. */
class ContentNode extends ContentLeaf {
    private final List<MimePart> children = new List<MimePart>();

    ContentNode() {
    }

    final List<MimePart> getChildren() {
        return children;
    }
}
