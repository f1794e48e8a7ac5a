/*
 * An inner tree node whose children are BranchEntry records sorted by page id, each pointing at a
 * child block that file.loadBlock turns into a node. Lookups, reads and flushes walk the children
 * in ascending id order and hand the work to each child. updateRecord changes a record in the leaf
 * holding it and may put new records in another or a new leaf. It then writes a fresh branch,
 * points the parent's record at it and releases the old branch block.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;

class BranchNode extends TreeNode {
    /**
     * Keyed by page id, so getChildren yields entries in ascending id order.
     */
    private final SortedList<Long, BranchEntry> children = new SortedList<Long, BranchEntry>(KeyComparers.int64());
    private byte childKind;
    private int count;
    private byte nodeKind;

    public BranchNode(IGenericList<BranchEntry> children) {
        nodeKind = 2;
        childKind = 1;
        Arguments.requireNotNull(children, EncodedStrings.decode(new byte[]{}));
        // Kept as a 16-bit value, e.g. 70000 children give 4464; addChild leaves it unchanged.
        this.count = children.size() & 0xFFFF;
        for (BranchEntry entry : children) {
            this.children.addItem(entry.getPageId().getValue(), entry);
        }

    }

    public BranchNode() {
        childKind = 1;
        nodeKind = 2;
    }

    public byte getNodeKind() {
        return nodeKind;
    }

    public byte getChildKind() {
        return childKind;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getEntryCount() {
        return count;
    }

    public void setEntryCount(int value) {
        count = value;
    }

    public IGenericList<BranchEntry> getEntries() {
        return getChildren();
    }

    public IGenericList<BranchEntry> getChildren() {
        return children.getValues();
    }

    public void addChild(BranchEntry entry) {
        children.addItem(entry.getPageId().getValue(), entry);
    }

    /**
     * Removing by key first overwrites an entry with the same page id instead of duplicating it.
     */
    private void replaceChild(BranchEntry entry) {
        children.removeItemByKey(entry.getPageId().getValue());
        children.addItem(entry.getPageId().getValue(), entry);
    }

    /**
     * The branch is written before the parent record is changed and saved, so the parent gets the
     * token of a block that already exists; a null parentId only writes the branch.
     */
    private void linkParent(PstFile file, DirectoryEntry parentId) {
        ContextToken token = file.writeBranch(this);
        if (parentId != null) {
            FileRecord parent = file.getNodeRecord(parentId);
            parent.setValue(token.getValue());
            file.saveNode(parent);
        }
    }

    /**
     * Tries only the entry at index count-1, loaded as a LeafNode, and returns it when its records
     * plus required stay at most 307, e.g. 300 + 7 fits but 300 + 8 gives null.
     */
    private LeafNode findSpace(int required, PstFile file) {
        if ((children != null) && (children.size() > 0)) {
            IGenericList<BranchEntry> entries = getChildren();
            int lastIndex = (count & 0xFFFF) - 1;
            BranchEntry last = entries.get_Item(lastIndex);
            LeafNode leaf = (LeafNode) file.loadBlock(last.getPageAddress());
            if ((leaf.getRecords().size() + required) <= 307) {
                return leaf;
            }
        }

        return null;
    }

    @Override
    public int getDataSize() {
        // Sixteen bytes per child plus eight, e.g. three children give 56.
        return (16 * getChildren().size()) + 8;
    }

    @Override
    public int getTypeId() {
        return 4;
    }

    @Override
    public void flush(PstFile file) {
        // Children are flushed only when writing this branch's own block returns true.
        if (file.writeDescriptorBlock(file.getDataRef(getBlockRef().getAddress()), getBlockRef().isZero(), getBlockTrailer())) {
            for (BranchEntry branchEntry : getChildren()) {
                file.loadBlock(branchEntry.getPageAddress()).flush(file);
            }

        }
    }

    @Override
    LeafRecord findRecordById(DirectoryEntry entryId, PstFile file) {
        // Returns the first match in id order; a child that Bits.safeCast does not yield as a
        // LeafNode is skipped.
        for (BranchEntry child : getChildren()) {
            LeafNode leaf = Bits.safeCast(file.loadBlock(child.getPageAddress()), LeafNode.class);
            if (leaf != null) {
                LeafRecord found = leaf.findRecordById(entryId, file);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    @Override
    LeafRecord findRecordByIndex(int slot, PstFile file) {
        for (BranchEntry child : getChildren()) {
            LeafNode leaf = Bits.safeCast(file.loadBlock(child.getPageAddress()), LeafNode.class);
            if (leaf != null) {
                LeafRecord found = leaf.findRecordByIndex(slot, file);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    @Override
    public byte[] readData(PstFile file) {
        IGenericList<byte[]> buffers = new List<byte[]>();
        for (BranchEntry branchEntry : getChildren()) {
            buffers.addItem(file.loadBlock(branchEntry.getPageAddress()).readData(file));
        }

        return ByteUtils.concat(buffers);
    }

    @Override
    public void collectAddresses(DirectoryEntry entryId, PstFile file, IGenericList<TaggedValue> keyAddresses) {
        for (BranchEntry child : getChildren()) {
            // Each child is cast to TreeNode and recursed into, so deeper branches are walked too.
            TreeNode node = (TreeNode) file.loadBlock(child.getPageAddress());
            node.collectAddresses(entryId, file, keyAddresses);
        }

    }

    @Override
    void updateRecord(DirectoryEntry id, PageHeader node, LeafRecord record, IGenericList<LeafRecord> children, PstFile file) {
        LeafNode leaf = null;
        LeafRecord foundRecord = null;
        for (BranchEntry entry : getChildren()) {
            leaf = Bits.safeCast(file.loadBlock(entry.getPageAddress()), LeafNode.class);
            if (leaf == null) {
                continue;
            }

            foundRecord = leaf.findRecordById(record.getId(), file);
            if (foundRecord != null) {
                break;
            }

        }
        // Nothing changes when no child leaf holds the record's id; otherwise leaf is the leaf
        // that does.
        if (foundRecord != null) {
            leaf.replaceRecord(record);
            if (children.size() > 0) {
                boolean isNew = false;
                // A leaf with 307 or more records is written back in place first, and findSpace
                // then offers the last child leaf if all the new records fit there.
                if (leaf.getRecords().size() >= 307) {
                    PageHeader leafNode = file.getDataRef(leaf.getBlockRef().getAddress());
                    file.writeBytesAt(leaf.serialize(file.getFormatType()), leafNode.getLocation(), false);
                    leaf = findSpace(children.size(), file);
                }

                // With no leaf that has room, a new empty leaf takes the new records and gets its
                // own entry.
                if (leaf == null) {
                    isNew = true;
                    leaf = new LeafNode();
                }

                leaf.addRecords(children);
                // writeEntries returns the new address of all the leaf's records; the entry is
                // keyed by the lowest id, the first in sorted order.
                TaggedValue entryAddress = file.writeEntries(leaf.getRecords(), id);
                long firstId = leaf.getRecords().get_Item(0).getId().getValue();
                BranchEntry newEntry = new BranchEntry(firstId, entryAddress.getAddress(), file.getFormatType());
                if (isNew) {
                    addChild(newEntry);
                } else {
                    // The old block of the child with the same key goes to rewriteBlock before the
                    // entry is replaced.
                    for (BranchEntry child : getChildren()) {
                        long childId = child.getPageId().getValue();
                        long newId = newEntry.getPageId().getValue();
                        if (childId == newId) {
                            file.rewriteBlock(child.getPageAddress());
                        }
                    }

                    replaceChild(newEntry);
                }

                // The updated children form a new BranchNode that is written and linked to the
                // parent record for id before this branch's old block is released.
                BranchNode branch = new BranchNode(getChildren());
                branch.linkParent(file, id);
                file.releaseNode(getBlockRef().getAddress());
            } else {
                // With no new records only the leaf is rewritten in place, and the branch stays as
                // it is.
                PageHeader leafNode = file.getDataRef(leaf.getBlockRef().getAddress());
                file.writeBytesAt(leaf.serialize(file.getFormatType()), leafNode.getLocation(), false);
            }

        }

    }

    @Override
    IGenericList<LeafRecord> getAllRecords(PstFile file) {
        IGenericList<LeafRecord> flattened = new List<LeafRecord>();
        for (BranchEntry branchEntry : getChildren()) {
            // Every child must be a LeafNode; any other block throws ClassCastException here,
            // where the lookups skip it.
            LeafNode leaf = (LeafNode) file.loadBlock(branchEntry.getPageAddress());
            for (LeafRecord leafRecord : leaf.getRecords()) {
                flattened.addItem(leafRecord);
            }

        }

        return flattened;
    }
}
