/*
 * Pairs a child page id, wrapped as a DirectoryEntry, with that page's address decoded for the
 * given format; each pair of getters returns the same two objects.
 */
package com.aspose.email;

class BranchEntry {
    private final DirectoryEntry pageId;
    private final TaggedValue pageAddress;

    public BranchEntry(long pid, long paddress, int format) {
        this.pageId = new DirectoryEntry(pid);
        // The raw address is masked according to the format before it is wrapped.
        this.pageAddress = TaggedValue.fromMaskedLong(paddress, format);
    }

    public DirectoryEntry getNodeId() {
        return pageId;
    }

    public TaggedValue getBlockRef() {
        return pageAddress;
    }

    public TaggedValue getPageAddress() {
        return pageAddress;
    }

    public DirectoryEntry getPageId() {
        return pageId;
    }
}
