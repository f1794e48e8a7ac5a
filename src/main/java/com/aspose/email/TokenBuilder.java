/*
 * Builds a tree of nodes in a CompactTrace pool while keeping a stack of frames. A frame whose
 * type is not 0 or 31 owns a new node, linked as a child of the current top node. Attribute
 * records gathered in stack are exported by flushFrame into the current frame and, when it owns a
 * node, into that node's item. The current frame sits at index count while an uncounted open frame
 * exists, and at count - 1 otherwise. Calls start with beginRoot, go on with openFrame, the write
 * methods and closeCurrent or closeTo, and end with finish.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.runtime.ObjectFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Arrays;

abstract class TokenBuilder extends BaseBuilder {
    /**
     * Records bound since the last flush; flushFrame exports them into a frame and then resets
     * them.
     */
    RecordIndex stack = new RecordIndex();
    Frame2[] frames;
    /**
     * Number of counted frames; a frame allocated with open set to true sits at this index without
     * raising it.
     */
    int count;
    private boolean done;
    boolean pending;
    boolean hasOpenFrame;
    boolean hasMarker;
    /**
     * Pool index of the node that the next node-owning frame is linked under as a child.
     */
    int topFrameIndex;
    /**
     * True when stack holds nothing still to be exported; allocFrame clears it and flushFrame sets
     * it.
     */
    boolean flushed;
    PropertyList jumps = new PropertyList();
    RecordIndex auxStack = new RecordIndex();
    /**
     * Case-insensitive ordinal cache from name to interned value, capped at 100 entries by
     * internString.
     */
    private final Dictionary<String, LengthValue> nameCache;
    CompactTrace pool;

    protected TokenBuilder() {

        pool = new CompactTrace();
        // Starts with sixteen slots; allocFrame grows the array when count reaches its length.
        frames = (Frame2[]) Array.unboxing(Array.createInstance(Bits.typeOf(Frame2.class), 16));
        // The record stacks and jump list are rebuilt over the new pool, replacing the instances
        // made by the field initializers.
        stack = new RecordIndex(pool);
        auxStack = new RecordIndex(pool);
        jumps = new PropertyList(pool);
        nameCache = new Dictionary<String, LengthValue>(StringComparer.getOrdinalIgnoreCase());
    }

    final void writeInt(int index) {
        // Makes sure a type-30 frame is open at index count, then flushes pending records into
        // that slot before recording into the pool. writeShort, writeChars, writeLong and
        // writeFloat follow the same order.
        ensureOpen();
        if (!flushed) {
            flushFrame(count);
        }

        pool.recordPixels(index);
    }

    final void writeShort(int index) {
        ensureOpen();
        if (!flushed) {
            flushFrame(count);
        }

        pool.recordOffset(index);
    }

    final void writeChars(char[] data, int start, int length) {
        ensureOpen();
        if (!flushed) {
            flushFrame(count);
        }

        pool.output(data, start, length);
    }

    final void writeLong(int index) {
        ensureOpen();
        if (!flushed) {
            flushFrame(count);
        }

        pool.recordIndex(index);
    }

    final void writeFloat(int index) {
        ensureOpen();
        if (!flushed) {
            flushFrame(count);
        }

        pool.recordCount(index);
    }

    final void finish() {

        // Pops frames until only slot 0, the root, is counted.
        while (count > 1) {
            closeCurrent();
        }

        // The root node is closed the same way releaseFrame closes a frame's node. Its end is set
        // to the pool's root end, bit value 1 of mode is cleared (1 ^ -1 equals ~1), and bit value
        // 4 is set.
        pool.items[frames[0].nodeId].end = pool.getRootEnd();
        pool.items[frames[0].nodeId].mode = (byte) (pool.items[frames[0].nodeId].mode & (1 ^ -1));
        pool.items[frames[0].nodeId].mode = (byte) (pool.items[frames[0].nodeId].mode | 4);
        done = true;
    }

    final void closeCurrent() {

        if (!flushed) {

            // Pending records go to the current frame: slot count when a frame is open, count - 1
            // otherwise.
            flushFrame(hasOpenFrame ? (count) : (count - 1));
        }

        // An open frame is released first, and popFrame then releases and uncounts the top counted
        // frame as well.
        if (hasOpenFrame) {
            releaseFrame(count);
        }

        popFrame();
    }

    final void closeTo(int level) {

        if (!flushed) {

            flushFrame(hasOpenFrame ? (count) : (count - 1));
        }

        if (hasOpenFrame) {
            releaseFrame(count);
        }

        // Removes the frame that is level places below the top counted one and shifts later frames
        // down. With count 5 and level 1, slot 3 is released, slot 4 moves to 3, and count becomes
        // 4.
        removeFrame(count - 1 - level);
    }

    protected final NodeHandle createNode(byte type) {

        NodeHandle node = pool.createNode(type).copy();
        // The node gets a length equal to its offset and is marked hidden. Unlike allocFrame, this
        // does not link it under topFrameIndex.
        node.setLength(node.getOffset());
        node.setHidden();
        return node;
    }

    private void flushFrame(int slot) {

        {
            // Single-element arrays act as out parameters, so exportTo can replace the frame's
            // nodes array and fill its ends and refs.
            Attribute[][] nodesHolder = {frames[slot].nodes};
            Attributes[] endsHolder = {frames[slot].ends};
            FlagSet[] refsHolder = {frames[slot].refs};

            stack.exportTo(nodesHolder, endsHolder, refsHolder);
            frames[slot].nodes = nodesHolder[0];
            endsHolder[0].copyTo(frames[slot].ends);
            refsHolder[0].copyTo(frames[slot].refs);
        }

        if (frames[slot].nodeId != 0) {

            CompactTrace.Item[] p = pool.items;
            int id = frames[slot].nodeId;
            int first = slot - 1;

            // walk back over the preceding frames that own no node
            while (first >= 0 && frames[first].nodeId == 0) {
                first--;
            }

            // first is now the lowest slot of the run of node-less frames just before slot. For
            // example, with slot 4, where slots 2 and 3 own no node and slot 1 does, the walk
            // stops at 1 and first becomes 2.
            first++;
            if (first < slot) {

                int i = first;
                while (i <= slot) {
                    // Records of the whole run, slot included, are merged into the emptied stack
                    // with -2 and exported into the node's item. This way a node also receives
                    // attributes bound on the node-less frames just before it.
                    stack.mergeItems(-2, frames[i].ends, frames[i].nodes);
                    i++;
                }

                {
                    Attribute[][] attrsHolder = {p[id].attrs};
                    Attributes[] rangeHolder = {p[id].range};
                    FlagSet[] spanHolder = {p[id].span};

                    stack.exportTo(attrsHolder, rangeHolder, spanHolder);
                    p[id].attrs = attrsHolder[0];
                    rangeHolder[0].copyTo(p[id].range);
                    spanHolder[0].copyTo(p[id].span);
                }
            } else {

                // With no node-less frames just before slot, each auto or percent value in the
                // frame's records has one reference released. The item then takes the same nodes
                // array and copies of ends and refs.
                Attribute[] src = frames[slot].nodes;
                if (src != null) {
                    int j = 0;
                    while (j < src.length) {
                        if (src[j].getValue().isAutoOrPercent()) {
                            pool.releaseRef(src[j].getValue().copy());
                        }

                        j++;
                    }
                }

                frames[slot].ends.copyTo(p[id].range);
                frames[slot].refs.copyTo(p[id].span);
                p[id].attrs = frames[slot].nodes;
            }
        }

        // Clearing stack after each flush keeps one frame's records from reaching the next frame.
        stack.reset();
        flushed = true;
    }

    final TableCursor lookupNode(LengthValue value) {
        return pool.groupFor(value.copy());
    }

    final AttrHandle lookupAttr(LengthValue value) {
        return pool.chainFor(value.copy());
    }

    final SharedHandle getEntry(int i) {
        return pool.descriptorAt(i);
    }

    private void reset() {

        // Slot 0 becomes the root frame of type 1, owning the pool's root item; it is the only
        // counted frame and the top node. Slots above it keep stale fields until allocFrame
        // overwrites them.
        count = 0;
        stack.reset();
        auxStack.reset();
        pending = false;
        jumps.releaseAll();
        hasMarker = false;
        nameCache.clear();
        topFrameIndex = pool.rootItem().getIndex();
        frames[count].type = 1;
        frames[count].nodeId = pool.rootItem().getIndex();
        count++;
        hasOpenFrame = false;
        flushed = true;
        done = false;
    }

    final NodeHandle beginRoot() {

        reset();
        // After reset, the type-3 frame is counted at slot 1 and linked under the root, and its
        // node is returned.
        return openFrame((byte) 3, false).toNode();
    }

    final Cursor2 openFrame(byte type, boolean open) {

        // Pending records and any open frame are settled before the new frame is allocated, so
        // records bound so far never land in it.
        if (!flushed) {

            flushFrame(hasOpenFrame ? (count) : (count - 1));
        }

        if (hasOpenFrame) {
            releaseFrame(count);
        }

        int r = allocFrame(type, open);
        return new Cursor2(this, r);
    }

    final Cursor2 openFrameWith(byte type, boolean open, SharedHandle ref, byte code) {

        if (!flushed) {

            flushFrame(hasOpenFrame ? (count) : (count - 1));
        }

        if (hasOpenFrame) {
            releaseFrame(count);
        }

        int r = allocFrame(type, open);
        // A non-nil descriptor is retained and its index merged into the fresh stack under key 10,
        // so the next flush exports it into the new frame. code is kept in the frame's flags.
        if (!ref.isNil()) {
            ref.retain();
            stack.mergeFrom(10, ref.getIndex());
        }

        frames[r].flags = code;
        return new Cursor2(this, r);
    }

    final void endWriting() {

        if (!flushed) {

            flushFrame(hasOpenFrame ? (count) : (count - 1));
        }

        if (hasOpenFrame) {
            releaseFrame(count);
        }

        // After the flush and release no frame is open, so ensureOpen always allocates a fresh
        // type-30 frame here.
        ensureOpen();
    }

    private void popFrame() {

        releaseFrame(count - 1);
        count--;
    }

    private void removeFrame(int slot) {

        releaseFrame(slot);
        // Frames after slot move down one place, and the vacated last counted slot gets a fresh
        // Frame2.
        Array.copy(Array.boxing(frames), slot + 1, Array.boxing(frames), slot, count - slot - 1);
        frames[count - 1] = new Frame2();
        count--;
    }

    private void ensureOpen() {

        // An open type-30 frame is reused, so consecutive writes share one frame.
        if (hasOpenFrame && (frames[count]).isSentinel()) {
            return;
        }

        if (!flushed) {

            flushFrame(hasOpenFrame ? (count) : (count - 1));
        }

        if (hasOpenFrame) {
            releaseFrame(count);
        }

        allocFrame((byte) 30, true);
    }

    private void releaseFrame(int slot) {

        if (frames[slot].nodes != null) {
            int i = 0;
            while (i < frames[slot].nodes.length) {
                // Auto and percent values hold a pool reference, which is released here before the
                // records are dropped.
                if (frames[slot].nodes[i].getValue().isAutoOrPercent()) {
                    pool.releaseRef(frames[slot].nodes[i].getValue().copy());
                }

                i++;
            }

            frames[slot].nodes = null;
        }

        if (frames[slot].nodeId != 0) {

            // The frame's node is closed: its end becomes the pool's root end, the mode bit value
            // 1 set by allocFrame is cleared, and bit value 4 is set.
            pool.items[frames[slot].nodeId].end = pool.getRootEnd();
            pool.items[frames[slot].nodeId].mode = (byte) (pool.items[frames[slot].nodeId].mode & (1 ^ -1));
            pool.items[frames[slot].nodeId].mode = (byte) (pool.items[frames[slot].nodeId].mode | 4);
            // If this node was the top, the top moves to the nearest lower slot that owns a node.
            // If none is found, the top stays unchanged.
            if (frames[slot].nodeId == topFrameIndex) {

                // fall back to the nearest enclosing frame that owns a node
                int i = slot - 1;
                while (i >= 0) {
                    if (frames[i].nodeId != 0) {

                        topFrameIndex = frames[i].nodeId;
                        break;
                    }

                    i--;
                }
            }
        }

        pool.endRun();
        hasOpenFrame = false;
    }

    private int allocFrame(byte type, boolean open) {

        int slot = count;
        if (slot == frames.length) {

            // grow the frame array
            int size = 2048 > frames.length ? (frames.length * 2) : (frames.length + 2048);
            Frame2[] grown = (Frame2[]) Array.unboxing(Array.createInstance(Bits.typeOf(Frame2.class), size));
            Array.copy(Array.boxing(frames), 0, Array.boxing(grown), 0, count);
            frames = grown;
        }

        pool.endRun();
        frames[slot].type = type;
        frames[slot].count = 0;
        frames[slot].flags = 0;
        frames[slot].ends.clearBits();
        frames[slot].refs.reset();
        frames[slot].nodes = null;
        // Types 0 and 31 own no node. Any other type creates one, sets its mode bit value 1, links
        // it under topFrameIndex and makes it the new top.
        if (!frames[slot].isEmpty()) {

            NodeHandle node = pool.createNode(type).copy();
            pool.items[node.getIndex()].mode = (byte) (pool.items[node.getIndex()].mode | 1);
            frames[slot].nodeId = node.getIndex();
            NodeHandle.linkChild(pool, topFrameIndex, node.getIndex());
            topFrameIndex = node.getIndex();
        } else {
            frames[slot].nodeId = 0;
        }

        // An open frame stays at index count without being counted, so opening or closing the next
        // frame releases it.
        if (!open) {
            count++;
        }

        hasOpenFrame = open;
        flushed = false;
        return slot;
    }

    final LengthValue internName(boolean create, StringKey member) {

        // An empty member maps to LengthValue.zero without any lookup.
        return member.length() == 0
                ? LengthValue.zero : internString(create, member.toString());
    }

    final LengthValue internString(boolean create, String name) {

        LengthValue v = new LengthValue();
        if (StringHelper.isNullOrEmpty(name)) {
            return LengthValue.zero;
        }

        LengthValue[] valueHolder = {v};
        // Lookups ignore case, so names that differ only in case share one cached value. A hit
        // adds a pool reference when the value is auto.
        boolean found = nameCache.tryGetValue(name, valueHolder);
        if (found) {
            valueHolder[0].copyTo(v);
            if (v.isAuto()) {
                pool.incrementRef(v.copy());
            }

            return v;
        }

        AttrHandle attr = lookupAttrName(create, name).copy();
        attr.getValue().copyTo(v);
        // only the first 100 names are cached
        if (nameCache.size() < 100) {
            attr.addRef();
            nameCache.addItem(name, v.copy());
        }

        return v;
    }

    final TableCursor openNodeRef(boolean create, PropertyCursor[] arr) {

        TableCursor group = pool.createGroup(create).copy();
        // The cursor for the new group is handed back through arr[0], and the group handle is
        // returned.
        arr[0] = new PropertyCursor(this, group.getIndex());
        return group;
    }

    final AttrHandle lookupAttrFrom(boolean create, StringKey member) {
        return pool.createChain(create, member.toString());
    }

    final AttrHandle lookupAttrName(boolean create, String name) {
        return pool.createChain(create, name);
    }

    final AttrHandle lookupSubstring(boolean create, String s, int start, int len) {

        String sub = s;
        // The substring is built only when the range is not the whole string; for example, start 0
        // with len equal to s.length() reuses s.
        if (start != 0 || len != s.length()) {
            sub = StringHelper.substring(s, start, len);
        }

        return pool.createChain(create, sub);
    }

    final SharedHandle openEntry(boolean create, SlotCursor[] arr) {

        SharedHandle e = pool.createDescriptor(create).copy();
        arr[0] = new SlotCursor(this, e.getIndex());
        return e;
    }

    final void releaseName(LengthValue n) {
        pool.releaseRef(n.copy());
    }

    final Cursor2 currentFrame() {
        // Points at the open frame when one exists, and at the top counted frame otherwise;
        // lastFrame always uses count - 1.
        return new Cursor2(this, hasOpenFrame ? (count) : (count - 1));
    }

    final Cursor2 lastFrame() {
        return new Cursor2(this, count - 1);
    }

    protected final boolean isDone() {
        return done;
    }

    protected final void setDone(boolean value) {
        done = value;
    }

    final CompactTrace getPool() {
        return pool;
    }

    /**
     * One entry of the frame stack: its exported records, its type and flags, and the pool index
     * of the node it owns, or 0 when it owns none.
     */
    static class Frame2 extends Struct {
        Attributes ends = new Attributes();
        FlagSet refs = new FlagSet();
        Attribute[] nodes;
        byte type;
        short count;
        byte flags;
        int nodeId;

        static {
            // Registers with Bits a factory that builds new Frame2 instances.
            Bits.register(TokenBuilder.Frame2.class, new ObjectFactory() {
                public TokenBuilder.Frame2 createFrame() {
                    return new TokenBuilder.Frame2();
                }

                @Override
                public Object create() {
                    return createFrame();
                }
            });

        }

        public Frame2() {

        }

        final boolean isSentinel() {
            return type == 30;
        }

        final boolean isEmpty() {
            // Frames of type 31 or 0 own no node, which allocFrame checks.
            return type == 31 ? true : type == 0;
        }

        public void copyTo(Frame2 target) {
            target.type = type;
            target.count = count;
            target.flags = flags;
            target.nodeId = nodeId;
            ends.copyTo(target.ends);
            refs.copyTo(target.refs);
            // The records array is shared with target, not duplicated.
            target.nodes = nodes;
        }

        public Frame2 copy() {

            Frame2 copy = new Frame2();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Frame2 other) {
            return other.type == type && other.count == count && other.flags == flags && other.nodeId == nodeId
                    && ObjectHelper.areEqual(other.ends, ends) && ObjectHelper.areEqual(other.refs, refs)
                    && ObjectHelper.areEqual(other.nodes, nodes);
        }

        @Override
        public int hashCode() {

            int prime = 31;
            int result = 1;
            result =
                    prime * result + (this.ends == null ? 0 : this.ends.hashCode());
            result = prime * result + this.nodeId;
            // The records array is hashed by content through Arrays.hashCode.
            result = prime * result + Arrays.hashCode(this.nodes);
            result = prime * result + (this.refs == null ? 0 : this.refs.hashCode());
            result = prime * result + this.flags;
            result = prime * result + this.count;
            result = prime * result + this.type;
            return result;
        }

        @Override
        public boolean equals(Object obj) {

            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof TokenBuilder.Frame2)) {
                return false;
            }

            return sameAs((TokenBuilder.Frame2) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((TokenBuilder.Frame2) target);
        }
    }
}
