/*
 * Stores records in a circular char buffer and keeps pools of tree nodes, chains, groups and
 * descriptors that refer to those records and to each other by int index. Numeric records (kinds 1
 * to 4) take one header char each. Character runs (kind 5) take a header plus their chars. A new
 * record of the same kind as the last one is merged into that header while the 13-bit length field
 * can hold the sum, and endRun stops the next merge. Stream offsets are unsigned 32-bit values,
 * mapped onto the ring through baseOffset and ringStart, and cellAt turns one back into a Cell
 * that decodes the record there. Each pool doubles when full and reuses released slots through a
 * free list kept inside the slots. reset returns the pools to their built-in defaults without
 * shrinking any array, and dump prints the node tree together with the records each node covers.
 */
package com.aspose.email;

import com.aspose.email.internal.common.BufferHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.structs.StructFactory;
import com.aspose.email.internal.structs.StructRegistry;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

/**
 * All state lives in the instance: one ring of records plus four struct pools, each pool reached
 * through handles that carry only an int index (NodeHandle, AttrHandle, TableCursor,
 * SharedHandle).
 */
class CompactTrace {
    // <editor-fold defaultstate="collapsed" desc="Storage">
    private TextBuffer recorder;

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Statics">
    final static Group[] defaultGroups = new Group[]{new Group()};
    /**
     * The first two chain slots are reserved. The second uses the String constructor, which makes
     * it immortal with count Integer.MAX_VALUE.
     */
    final static Chain[] defaultChains = new Chain[]{
            new Chain(),
            new Chain(StringDecoder.decode(new byte[]{}))
    };
    /**
     * Built in the static block below and copied into the front of each instance's descriptor
     * pool, where those slots count as used, so created descriptors get indexes after them.
     */
    final static Descriptor[] defaultDescriptors;

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Properties and Fields">
    private int ringStart;
    /**
     * Circular record storage: each record is one header char, and a string record is followed by
     * its characters. ringStart is the physical index of the first stored char; growRing and reset
     * set it back to 0.
     */
    private char[] ring;
    /**
     * Chars in use, headers included; the next char goes to (ringStart + ringUsed) % ring.length.
     */
    private int ringUsed;

    /**
     * Physical index of the most recent header, kept so that a following record of the same kind
     * can be merged into it.
     */
    private int headIndex;
    /**
     * Kind bits of that header, or 0 when no merge may happen: after construction, reset or
     * endRun.
     */
    private int headKind;

    /**
     * Start offset of the text
     */
    private long baseOffset;


    /**
     * Node pool of 16 slots to start, doubled by createNode when full. Slot 0 is never handed out
     * because the root takes slot 1 and itemCount then starts at 2.
     */
    Item[] items = (Item[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Item.class), 16));
    /**
     * Logical offset just past the last stored char: baseOffset read as unsigned 32-bit plus
     * ringUsed. New nodes start here, and cellAt answers only offsets below it.
     */
    long getRootEnd() {
        return (baseOffset & 0xffffffffL) + ringUsed;
    }

    /**
     * -1 when empty. Otherwise a free slot's index field holds the next free slot.
     */
    private int itemFreeHead = -1;
    /**
     * Next never-used node slot; createNode compares it with items.length to decide when to
     * double.
     */
    private int itemCount;
    /**
     * Created by scratchBuffer on first use and returned as the same array every time after that.
     */
    private char[] scratch;

    /**
     * Chain pool, indexed by the int value of an auto LengthValue. count acts as a reference
     * count, and name is the label dump prints.
     */
    Chain[] chains;

    /**
     * -1 when no released chain is waiting; otherwise the head of a list linked through
     * Chain.nextFree.
     */
    private int chainFreeHead;
    private int chainCount;

    /**
     * Group pool, indexed by the count of a percent LengthValue. Slot 0 is the blank default
     * group, whose count is 0. Each group's entries may themselves point at chains or groups.
     */
    Group[] groups;
    private int groupFreeHead;
    private int groupCount;

    /**
     * Descriptor pool of 44 starting slots, enough to hold the built-in table the constructor
     * copies in.
     */
    Descriptor[] descriptors = (Descriptor[]) Array.unboxing(
            Array.createInstance(StructRegistry.typeOf(Descriptor.class), 44));
    /**
     * Free list head, -1 when empty. The link to the next free slot is stored in the released
     * slot's range bits through setStart.
     */
    private int descriptorFreeHead;
    private int descriptorCount;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Constructions">
    static {
        // Entry 0 is a blank Descriptor with priority 0. The others use the three-argument
        // constructor, which makes them immortal with priority Integer.MAX_VALUE.
        defaultDescriptors = new Descriptor[]{
                new Descriptor(),
                new Descriptor(new Attributes(0L), new FlagSet(0L), null),
                new Descriptor(new Attributes(12L), new FlagSet(0L), null),
                new Descriptor(new Attributes(12L), new FlagSet(16L), new Attribute[]{new Attribute(21, new LengthValue((byte) 16, 1))}),
                new Descriptor(new Attributes(12288L), new FlagSet(0L), null),
                new Descriptor(new Attributes(48L), new FlagSet(0L), null),
                new Descriptor(new Attributes(192L), new FlagSet(0L), null),
                new Descriptor(new Attributes(8L), new FlagSet(16L), new Attribute[]{new Attribute(21, new LengthValue((byte) 16, -1))}),
                new Descriptor(new Attributes(768L), new FlagSet(16L), new Attribute[]{new Attribute(21, new LengthValue((byte) 16, -1))}),
                new Descriptor(new Attributes(3072L), new FlagSet(16L), new Attribute[]{new Attribute(21, new LengthValue((byte) 16, -1))}),
                new Descriptor(new Attributes(0L), new FlagSet(48L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 16, -1)),
                        new Attribute(22, new LengthValue((byte) 3, 1))
                }),
                new Descriptor(new Attributes(50331648L), new FlagSet(0L), null),
                new Descriptor(new Attributes(192L), new FlagSet(8L), new Attribute[]{new Attribute(20, new LengthValue((byte) 6, 255))}),
                new Descriptor(new Attributes(0L), new FlagSet(24576L), new Attribute[]{
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(0L), new FlagSet(64L), new Attribute[]{new Attribute(23, new LengthValue((byte) 5, 1))}),
                new Descriptor(new Attributes(62914560L), new FlagSet(24624L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 16, -1)),
                        new Attribute(22, new LengthValue((byte) 3, 1)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(62914560L), new FlagSet(24624L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 16, -2)),
                        new Attribute(22, new LengthValue((byte) 3, 1)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(62914560L), new FlagSet(8240L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 16, -1)),
                        new Attribute(22, new LengthValue((byte) 3, 1)),
                        new Attribute(30, new LengthValue((byte) 10, 4160))
                }),
                new Descriptor(new Attributes(0L), new FlagSet(30720L), new Attribute[]{
                        new Attribute(28, new LengthValue((byte) 10, 4800)),
                        new Attribute(29, new LengthValue((byte) 10, 4800)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(12L), new FlagSet(24592L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 15, 6)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(12L), new FlagSet(24592L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 15, 5)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(12L), new FlagSet(24592L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 15, 4)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(12L), new FlagSet(24592L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 15, 3)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(12L), new FlagSet(24592L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 15, 2)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(12L), new FlagSet(24592L), new Attribute[]{
                        new Attribute(21, new LengthValue((byte) 15, 1)),
                        new Attribute(30, new LengthValue((byte) 10, 2240)),
                        new Attribute(31, new LengthValue((byte) 10, 2240))
                }),
                new Descriptor(new Attributes(0L), new FlagSet(100663296L), new Attribute[]{
                        new Attribute(42, new LengthValue((byte) 5, 2)),
                        new Attribute(43, new LengthValue((byte) 7, 1))}),
                new Descriptor(new Attributes(0L), new FlagSet(33554432L), new Attribute[]{
                        new Attribute(42, new LengthValue((byte) 5, 1))}),
                new Descriptor(new Attributes(0L), new FlagSet(24576L), new Attribute[]{
                        new Attribute(30, new LengthValue((byte) 10, 0)),
                        new Attribute(31, new LengthValue((byte) 10, 0))
                })
        };
    }

    /**
     * Pools start with their defaults copied in and counted, free lists empty and the root node at
     * slot 1. The ring starts at one char and grows when an append needs more room.
     */
    CompactTrace() {
        Array.copy(Array.boxing(defaultDescriptors), 0, Array.boxing(descriptors), 0, defaultDescriptors.length);
        descriptorCount = defaultDescriptors.length;
        descriptorFreeHead = -1;

        // Chains get 18 slots with the two defaults in front, so the first createChain returns
        // index 2.
        chains = (Chain[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Chain.class), 18));
        Array.copy(Array.boxing(defaultChains), 0, Array.boxing(chains), 0, defaultChains.length);
        chainCount = defaultChains.length;
        chainFreeHead = -1;

        // Groups get 17 slots with one default in front, so the first createGroup returns index 1.
        groups = (Group[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Group.class), 17));
        Array.copy(Array.boxing(defaultGroups), 0, Array.boxing(groups), 0, defaultGroups.length);
        groupCount = defaultGroups.length;
        groupFreeHead = -1;

        // slot 1 holds the root node
        itemCount = 1;
        // The root spans offsets 0 to 4294967295, the largest unsigned 32-bit value, which is the
        // same open end that createNode gives every new node.
        items[1].type = 1;
        items[1].mode = 5;
        items[1].depth = 0;
        items[1].pad = 0;
        items[1].index = 1;
        items[1].weight = 0;
        items[1].start = 0L;
        items[1].end = 4294967295L;
        items[1].range = new Attributes();
        items[1].span = new FlagSet();
        items[1].attrs = null;
        // Leaves itemCount at 2, so createNode never hands out slot 0 or slot 1.
        ++itemCount;

        // A one-char ring holds the first single-char record. growRing enlarges it to at least
        // 4096 chars on the first append that does not fit.
        baseOffset = 0;
        ring = new char[1];
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Methods records">
    final void recordOffset(int index) {
        // Kind 1 record. Consecutive calls add their values into one header, as appendRecord
        // explains, and dumpSpan starts a new output line after each kind-1 record.
        appendRecord(1 << 13, index);
    }

    /**
     * Kind 4 record, merged with a directly preceding kind-4 record as appendRecord explains.
     */
    final void recordPixels(int pix) {
        appendRecord(4 << 13, pix);
    }

    /**
     * Adds a reference to whatever a LengthValue points at. An auto value names a chain by its int
     * value, a percent value names a group by its count, and any other value is ignored.
     * releaseRef is the counterpart.
     */
    final void incrementRef(LengthValue lenVal) {
        if (lenVal.isAuto())
            this.chainFor(lenVal.copy()).addRef();
        else if (lenVal.isPercent())
            this.groupFor(lenVal.copy()).incrementRef();
    }

    /**
     * Writes a one-char record whose 13-bit length field carries value. If the last header has the
     * same kind and the sum still fits in 8191, the value is added into that header instead. For
     * example, recordCount(3) then recordCount(4) leave one kind-2 header holding 7, while 8000
     * then 500 produce a second header. value must not exceed 8191, because combineTag ORs it
     * straight into the kind bits.
     */
    private void appendRecord(final int head, int value) {
        if (this.headKind == head) {
            int len = (ring[this.headIndex] & ((1 << 13) - 1));
            if (len + value <= ((1 << 13) - 1)) {
                ring[this.headIndex] = combineTag(head, len + value);
                return;
            }
        }

        // Only a new header takes space. Any growRing happens before the tail index is computed,
        // so the index uses the rebased ringStart.
        ensureOneSlot();
        this.headKind = head;
        // The tail is the slot after the last used char, wrapping to the front of the ring.
        this.headIndex = (ringStart + ringUsed) % ring.length;
        ring[this.headIndex] = combineTag(head, value);
        ++ringUsed;
    }

    /**
     * Kind 3 record, merged with a directly preceding kind-3 record as appendRecord explains.
     */
    final void recordIndex(int index) {
        appendRecord(3 << 13, index);
    }

    /**
     * Kind 2 record, merged with a directly preceding kind-2 record as appendRecord explains.
     */
    final void recordCount(int count) {
        appendRecord(2 << 13, count);
    }

    /**
     * Appends chars[offset, offset + length) as a kind-5 string record. It merges with a directly
     * preceding kind-5 record when the combined length fits in 13 bits.
     */
    final void output(final char[] chars, int offset, int length) {
        appendChars(5 << 13, chars, offset, length);
    }

    /**
     * Stores a header whose length counts the chars that follow it, then the chars themselves.
     * Room for a header is reserved even when a merge ends up not using it, so the copy below
     * never runs out of space. length must stay below 8192.
     */
    private void appendChars(final int head, final char[] chars, int offset, int length) {
        ensureSlots(1 + length);

        // When merging, the new chars land right after the previous run, because headKind matching
        // means that header's record is still the last one in the ring.
        int pos = (ringStart + ringUsed) % ring.length;
        ringUsed += length;
        // Merge example: writing "ab" and then "cd" with nothing in between changes header length
        // 2 into 4 and ringUsed from 3 to 5. Without the merge, a fresh header would cost one
        // extra char.
        if (this.headKind == head
                && (length + (ring[this.headIndex] & ((1 << 13) - 1))) <= ((1 << 13) - 1)) {
            ring[this.headIndex] = combineTag(head,
                    length + (ring[this.headIndex] & ((1 << 13) - 1)));
        } else {
            // The new header takes one char of its own on top of the characters.
            ringUsed++;
            this.headKind = head;
            this.headIndex = pos;
            ring[pos++] = combineTag(head, length);
        }

        // A single char is stored directly; longer runs are block-copied.
        if (length == 1) {
            char x = chars[offset];
            // With recording enabled, chars written under any kind other than 7 are also appended
            // to the recorder, whose length getRecorderSize reports.
            if (recorder != null && head != (7 << 13))
                recorder.append(x);
            ring[pos] = x;
        } else {
            if (recorder != null && head != (7 << 13)) {
                recorder.appendChars(chars, offset, length);
            }
            // Copies what fits before the physical end of the ring, then the rest from index 0.
            // blockCopy counts bytes, hence two per char. For example, with ring length 8, pos 6
            // and length 5, two chars go to 6..7 and three go to 0..2.
            int wrapped = MathHelper.min(length, ring.length - pos);
            BufferHelper.blockCopy(Array.boxing(chars), 2 * offset, Array.boxing(ring), 2 * pos, 2 * wrapped);
            if (length != wrapped) {
                BufferHelper.blockCopy(Array.boxing(chars), 2 * (offset + wrapped), Array.boxing(ring), 0,
                        2 * (length - wrapped));
            }
        }
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Methods create">
    final TableCursor createGroup(boolean immortal) {
        // The most recently released slot is reused first and cleared through reset; otherwise the
        // next unused slot is taken. count starts at 1, or at Integer.MAX_VALUE for an immortal
        // group.
        int index = groupFreeHead;
        if (index != -1) {
            groupFreeHead = groups[index].getNextFree();
            groups[index].reset();
        } else {
            if (groups == null) {
                groups = (Group[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Group.class), 32));
            } else if (groupCount == groups.length) {
                // Doubling copies every slot at its old index, so indexes already held by handles
                // keep pointing at the same group.
                Group[] grow = (Group[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Group.class),
                        groups.length * 2));
                Array.copy(Array.boxing(groups), 0, Array.boxing(grow), 0, groups.length);
                groups = grow;
            }
            index = groupCount++;
        }

        groups[index].count = immortal ? Integer.MAX_VALUE : 1;
        return new TableCursor(this, index);
    }

    /**
     * Takes a node slot (free list first, else the next unused slot, doubling items when full) and
     * sets every field. The node starts at the current stream end (getRootEnd) with the open end
     * 4294967295.
     */
    final NodeHandle createNode(byte type) {
        int index = itemFreeHead;
        if (index != -1) {
            // A free node slot keeps the next free slot in its index field; the assignment below
            // then overwrites it with the slot's own number.
            itemFreeHead = items[index].getIndex();
        } else {
            if (itemCount == items.length) {
                Item[] grow = (Item[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Item.class),
                        items.length * 2));
                Array.copy(Array.boxing(items), 0, Array.boxing(grow), 0, items.length);
                items = grow;
            }
            index = itemCount++;
        }

        items[index].type = type;
        items[index].mode = 0;
        items[index].depth = 0;
        items[index].pad = 0;
        items[index].weight = 0;
        items[index].index = index;
        items[index].start = getRootEnd();
        items[index].end = 4294967295L;
        // range and span are cleared in place instead of replaced, so the slot keeps its own
        // Attributes and FlagSet objects.
        items[index].range.clearBits();
        items[index].span.reset();
        items[index].attrs = null;
        return new NodeHandle(this, index);
    }

    /**
     * Same allocation scheme as createGroup: the free list first, then the next unused slot, then
     * doubling. count starts at 1, or at Integer.MAX_VALUE when immortal.
     */
    final AttrHandle createChain(boolean immortal) {
        int index = chainFreeHead;
        if (index != -1) {
            chainFreeHead = chains[index].getNextFree();
            chains[index].reset();
        } else {
            if (chains == null) {
                chains = (Chain[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Chain.class), 32));
            } else if (chainCount == chains.length) {
                Chain[] grow = (Chain[]) Array.unboxing(Array.createInstance(StructRegistry.typeOf(Chain.class),
                        chains.length * 2));
                Array.copy(Array.boxing(chains), 0, Array.boxing(grow), 0, chains.length);
                chains = grow;
            }
            index = chainCount++;
        }

        chains[index].count = immortal ? Integer.MAX_VALUE : 1;
        return new AttrHandle(this, index);
    }

    /**
     * Creates a chain and sets its label, which dump prints for any auto value pointing at the
     * chain.
     */
    final AttrHandle createChain(boolean immortal, String name) {
        AttrHandle chain = createChain(immortal).copy();
        chains[chain.getIndex()].name = name;
        return chain;
    }

    /**
     * Same allocation scheme as createGroup, except that the free-list link is read from the
     * slot's range bits and the reference count is kept in priority.
     */
    final SharedHandle createDescriptor(boolean immortal) {
        int index = descriptorFreeHead;
        if (index != -1) {
            // getStart reads the link that releaseDescriptor stored; reset then overwrites it with
            // a blank range.
            descriptorFreeHead = descriptors[index].getStart();
            descriptors[index].reset();
        } else {
            if (descriptors == null) {
                descriptors = (Descriptor[]) Array.unboxing(
                        Array.createInstance(StructRegistry.typeOf(Descriptor.class), 32));
            } else if (descriptorCount == descriptors.length) {
                Descriptor[] grow = (Descriptor[]) Array.unboxing(
                        Array.createInstance(StructRegistry.typeOf(Descriptor.class), descriptors.length * 2));
                Array.copy(Array.boxing(descriptors), 0, Array.boxing(grow), 0, descriptors.length);
                descriptors = grow;
            }
            index = descriptorCount++;
        }

        descriptors[index].priority = immortal ? Integer.MAX_VALUE : 1;
        return new SharedHandle(this, index);
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Methods other">
    final void dump(Stream stream) {
        // Prints the tree from the root at level 0, then closes the writer. last[0] is a
        // one-element box shared by every recursive call; it holds the stream offset printed so
        // far, so that records are not printed twice.
        StreamWriter writer = new StreamWriter(stream);
        long[] last = new long[]{0L};
        dumpItem(writer, rootItem().copy(), 0, false, last);
        long lastOffset = last[0];
        writer.close();
    }

    /**
     * Prints the records between the end (getLength2) of a hidden node and the start of its next
     * hidden sibling. With no such sibling, the parent's end bounds the gap. Siblings that are not
     * hidden are skipped, so their records count as part of the gap.
     */
    private void dumpNode(TextWriter sw,
                          NodeHandle mi,
                          int level,
                          long[] last) {
        long aa = mi.getLength2();
        NodeHandle sibling = mi.getNextSibling().copy();
        while (!sibling.isNil() && !sibling.isHidden())
            sibling.getNextSibling().copyTo(sibling);
        long bb = !sibling.isNil()
                ? sibling.getOffset()
                : mi.getParent().getLength2();

        // Unsigned comparison. An empty gap prints nothing, and a gap whose end comes before its
        // start prints a line with both offsets instead of any content.
        if ((aa & 0xffffffffL) >= (bb & 0xffffffffL)) {
            if (aa != bb) {
                indent(sw, level + 1);
                sw.writeLine(StringDecoder.decode(new byte[]{}), aa, bb);
            }
        } else {
            // The whole gap lies before what is already printed, so there is nothing to do.
            if ((bb & 0xffffffffL) < (last[0] & 0xffffffffL)) {
                return;
            }

            // Part of the gap was printed already. A line reports the overlap and the start moves
            // up to last[0]; for example, aa 10, bb 30 and last 18 print 18..30.
            if ((aa & 0xffffffffL) < (last[0] & 0xffffffffL)) {
                indent(sw, level + 1);
                sw.writeLine(StringDecoder.decode(new byte[]{}), aa, last[0]);
                sw.flush();
                aa = last[0];
            }

            // last[0] moves to bb only when something was printed.
            if (aa != bb) {
                dumpSpan(aa, bb, sw, level);
                last[0] = bb;
            }
        }
    }

    /**
     * Writes one indent unit per level. From depth 20 on, it also writes the depth as a number
     * after the units.
     */
    private static void indent(TextWriter sw, int depth) {
        if (depth < 20) {
            for (int i = 0; i < depth; ++i)
                sw.write(StringDecoder.decode(new byte[]{}));
        } else {
            for (int i = 0; i < depth; ++i)
                sw.write(StringDecoder.decode(new byte[]{}));
            sw.write(StringDecoder.decode(new byte[]{}), depth);
        }
    }

    /**
     * Prints one node line (category, index, offset, end and a marker chosen by isHidden), then
     * the node's attributes, then its content. The after flag becomes true below any non-hidden
     * node; in that mode singleton records are still printed, but last[0] does not move and no
     * leading or trailing gaps are printed.
     */
    private void dumpItem(TextWriter sw,
                          NodeHandle mi,
                          int level,
                          boolean after,
                          long[] last) {

        indent(sw, level);
        sw.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                EnumExtensions.toString(NodeCategory.class, mi.getCategory()),
                mi.getIndex(),
                mi.getOffset(),
                mi.getLength2(),
                mi.isHidden() ? "" : StringDecoder.decode(new byte[]{})}));

        // An auto value prints its chain's name. A percent value prints each entry of its group,
        // plus the chain name for entries that are themselves auto; groups nested in groups are
        // not followed further.
        for (Attribute a : new ReaderAdapter(mi.copy())) {
            indent(sw, level + 1);
            sw.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), a.toString()}));
            if (a.getValue().isAuto()) {
                indent(sw, level + 1);
                sw.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        chainFor(a.getValue().copy()).getName(), "\""}));
            } else if (a.getValue().isPercent()) {
                TableCursor props = groupFor(a.getValue().copy()).copy();
                for (int i = 0; i < props.getCount(); ++i) {
                    indent(sw, level + 1);
                    sw.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                            props.getProperty(i).toString()}));

                    if (props.getProperty(i).copy().isAuto()) {
                        indent(sw, level + 1);
                        sw.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                                chainFor(props.getProperty(i).copy()).getName(), "\""}));
                    }
                }
            }
        }

        // A hidden node with children first prints its leading records, from its own start up to
        // its first hidden child.
        if (!after && !mi.isSingleton() && mi.isHidden())
            dumpTail(sw, mi.copy(), level, last);

        // A singleton has no children, so its whole range is printed directly. Outside the after
        // mode, last[0] then moves to its end.
        if (mi.isSingleton()) {
            dumpSpan(mi.getOffset(), mi.getLength2(), sw, level);
            if (!after)
                last[0] = mi.getLength2();
        } else {
            NodeHandle children = mi.getFirstChild().copy();
            while (!children.isNil()) {
                // Children of a node that is not hidden are dumped in the after mode. Only chains
                // of hidden nodes therefore print gaps and move last[0].
                dumpItem(sw, children.copy(), level + 1, after || !mi.isHidden(), last);
                children.getNextSibling().copyTo(children);
            }
        }

        // After its subtree, a hidden node prints the records that follow it. The root is skipped
        // because it has no parent to bound that gap.
        if (!after && mi.isHidden() && !mi.getParent().isNil())
            dumpNode(sw, mi.copy(), level, last);
    }

    /**
     * Prints the records from a node's start up to its first hidden child's start, or up to the
     * node's end when no child is hidden, and advances last[0]. Nothing is printed when the two
     * offsets are equal.
     */
    private void dumpTail(TextWriter sw, NodeHandle mi, int level, long[] last) {
        long aa = mi.getOffset();
        NodeHandle children = mi.getFirstChild().copy();
        while (!children.isNil() && !children.isHidden())
            children.getNextSibling().copyTo(children);
        long bb = !children.isNil()
                ? children.getOffset()
                : mi.getLength2();

        if (aa != bb) {
            dumpSpan(aa, bb, sw, level);
            last[0] = bb;
        }
    }

    /**
     * Prints every record from aa up to bb on an indented line that begins with "| ", separated by
     * ", ". A kind-1 record ends the line, so the next record starts a fresh indented line. aa and
     * bb must fall on record boundaries below getRootEnd, because the walk moves by whole records
     * and stops only on exact equality.
     */
    private void dumpSpan(long aa, long bb, TextWriter sw, int level) {
        indent(sw, level + 1);
        sw.write("| ");
        long area = aa;
        boolean prev = false;
        while (area != bb) {
            Cell sym = cellAt(area).copy();
            if (area != aa && !prev) {
                sw.write(", ");
            } else if (prev) {
                sw.writeLine();
                indent(sw, level + 1);
                sw.write(StringDecoder.decode(new byte[]{}));
                prev = false;
            }
            switch (sym.getKind()) {
                case (1 << 13):
                    sw.write(StringDecoder.decode(new byte[]{}), sym.getLength());
                    prev = true;
                    break;
                case (2 << 13):
                    sw.write(StringDecoder.decode(new byte[]{}), sym.getLength());
                    break;
                case (3 << 13):
                    sw.write(StringDecoder.decode(new byte[]{}), sym.getLength());
                    break;
                case (4 << 13):
                    sw.write(StringDecoder.decode(new byte[]{}), sym.getLength());
                    break;
                case (5 << 13):
                case (7 << 13):
                    sw.write("\"");
                    // String records are read in segments, because readSegment stops at the
                    // physical end of the ring and the next pass continues from index 0.
                    for (int segStart = 0, seg; segStart != sym.getLength(); segStart += seg) {
                        char[] segArr = null;
                        int segPos = 0, segLen = 0;
                        char[][] segArrRef = {segArr};
                        int[] segPosRef = {segPos};
                        int[] segLenRef = {segLen};
                        sym.readSegment(segStart, segArrRef, segPosRef, segLenRef);
                        segArr = segArrRef[0];
                        segPos = segPosRef[0];
                        seg = segLenRef[0];
                        sw.write(segArr, segPos, seg);
                    }
                    sw.write("\"");
                    break;
            }

            // Steps to the next record: one char for a numeric record, or header plus characters
            // for a string, so a 5-char string advances 6.
            area = (area & 0xffffffffL) + (sym.getSpan() & 0xffffffffL);
        }
        sw.writeLine();
    }

    /**
     * Reallocates the ring so that r more chars fit, unwrapping the contents to start at index 0.
     * The new capacity is the larger of twice the old length and old length plus r rounded up to a
     * multiple of 4096. Length 1 with r 10 gives 4096, and length 8192 with r 10 gives 16384.
     */
    private void growRing(int r) {
        // headIndex is made relative to ringStart before ringStart becomes 0, so a later merge
        // still finds the last header.
        headIndex = (headIndex - ringStart) % ring.length;
        char[] grow = new char[MathHelper.max(ring.length * 2, (ring.length + r
                + ((1 << 12) - 1)) & ~((1 << 12) - 1))];
        // First copies the run from ringStart to the physical end (shorter when the contents do
        // not wrap), then the wrapped part from index 0. Lengths are in bytes, two per char.
        BufferHelper.blockCopy(Array.boxing(ring), 2 * ringStart, Array.boxing(grow), 0,
                2 * MathHelper.min(ring.length - ringStart, ringUsed));
        if (ring.length - ringStart < ringUsed)
            BufferHelper.blockCopy(Array.boxing(ring), 0, Array.boxing(grow), 2 * (ring.length - ringStart),
                    2 * (ringUsed - (ring.length - ringStart)));
        ring = grow;
        ringStart = 0;
    }

    /**
     * Drops the references that the group's entries hold on chains and other groups, then pushes
     * the slot onto the free list. count and entries stay as they are until createGroup resets the
     * slot on reuse.
     */
    final void releaseGroup(TableCursor group) {
        if (groups[group.getIndex()].entries != null) {
            for (int i = 0; i < groups[group.getIndex()].entries.length; ++i) {
                if (groups[group.getIndex()].entries[i].isAuto()) {
                    chainFor(groups[group.getIndex()].entries[i].copy()).release();
                } else if (groups[group.getIndex()].entries[i].isPercent()) {
                    groupFor(groups[group.getIndex()].entries[i].copy()).release();
                }
            }
        }

        groups[group.getIndex()].setNextFree(groupFreeHead);
        groupFreeHead = group.getIndex();
    }

    /**
     * Pushes the slot onto the free list, so the last chain released is the first one createChain
     * reuses.
     */
    final void releaseChain(AttrHandle chain) {
        chains[chain.getIndex()].setNextFree(chainFreeHead);
        chainFreeHead = chain.getIndex();
    }

    /**
     * Releases the chains and groups that the attribute values refer to. Then it pushes the slot
     * onto the free list by storing the old head in range, which overwrites those bits.
     */
    final void releaseDescriptor(SharedHandle desc) {
        if (descriptors[desc.getIndex()].attrs != null) {
            for (int i = 0; i < descriptors[desc.getIndex()].attrs.length; ++i) {
                if (descriptors[desc.getIndex()].attrs[i].getValue().isAuto()) {
                    chainFor(descriptors[desc.getIndex()].attrs[i].getValue().copy()).release();
                } else if (descriptors[desc.getIndex()].attrs[i].getValue().isPercent()) {
                    groupFor(descriptors[desc.getIndex()].attrs[i].getValue().copy()).release();
                }
            }
        }

        descriptors[desc.getIndex()].setStart(descriptorFreeHead);
        descriptorFreeHead = desc.getIndex();
    }

    /**
     * Calling it again keeps the existing recorder and its contents.
     */
    final void enableRecording() {
        if (recorder == null)
            recorder = new TextBuffer();
    }

    /**
     * The recorder stays null until enableRecording has been called.
     */
    final int getRecorderSize() {
        return recorder.getLength();
    }

    /**
     * The root always lives at slot 1.
     */
    final NodeHandle rootItem() {
        return new NodeHandle(this, 1);
    }

    /**
     * A percent LengthValue's count is the group index.
     */
    final TableCursor groupFor(LengthValue value) {
        return new TableCursor(this, value.getCount());
    }

    /**
     * An auto LengthValue's int value is the chain index.
     */
    final AttrHandle chainFor(LengthValue value) {
        return new AttrHandle(this, value.getIntValue());
    }

    /**
     * No range check is made; the handle only carries prop as an index.
     */
    final SharedHandle descriptorAt(int prop) {
        return new SharedHandle(this, prop);
    }

    /**
     * 4096 chars, created once and shared by every caller, so its contents last only until the
     * next caller writes to it.
     */
    final char[] scratchBuffer() {
        if (scratch == null)
            scratch = new char[1 << 12];
        return scratch;
    }

    /**
     * Offsets at or beyond getRootEnd, compared unsigned, return Cell.EMPTY instead of a ring
     * position.
     */
    final Cell cellAt(long query) {
        if ((query & 0xffffffffL) < (getRootEnd() & 0xffffffffL))
            return cellAtOffset(query);
        else
            return Cell.EMPTY;
    }

    /**
     * Maps a logical offset to a physical ring index: subtract baseOffset, add ringStart and wrap
     * by the ring length. With length 8, ringStart 6, baseOffset 0 and offset 3, the index is 1.
     * No bounds check is made.
     */
    final Cell cellAtOffset(long offset) {
        return new Cell(ring,
                (int) ((ringStart + ((offset & 0xffffffffL)
                        - (baseOffset & 0xffffffffL)))
                        % Array.boxing(ring).getLength()));
    }

    /**
     * Puts the instance back in its constructed state without freeing arrays. Pool counts return
     * to the number of defaults, free lists and the ring are emptied, merging is disabled and the
     * root node is rebuilt. Old ring contents and slots beyond the defaults are left in place, and
     * codePage keeps its value.
     */
    void reset() {
        itemFreeHead = -1;
        descriptorCount = 0;
        descriptorCount += defaultDescriptors.length;
        descriptorFreeHead = -1;
        chainCount = 0;
        chainCount += defaultChains.length;
        chainFreeHead = -1;
        groupCount = 0;
        groupCount += defaultGroups.length;
        groupFreeHead = -1;
        ringStart = 0;
        ringUsed = 0;
        baseOffset = 0;
        // Clearing headKind keeps the next record from merging into a header index that is no
        // longer in use.
        headKind = 0;
        headIndex = 0;

        // Recording stays enabled; only the recorded text is cleared.
        if (recorder != null)
            recorder.clear();

        // slot 1 holds the root node
        itemCount = 1;
        items[1].type = 1;
        items[1].mode = 5;
        items[1].depth = 0;
        items[1].pad = 0;
        items[1].index = 1;
        items[1].weight = 0;
        items[1].start = 0L;
        items[1].end = 4294967295L;
        items[1].range = new Attributes();
        items[1].span = new FlagSet();
        items[1].attrs = null;
        ++itemCount;
    }

    /**
     * Counterpart of incrementRef: an auto value releases its chain, a percent value releases its
     * group, and other values are ignored.
     */
    final void releaseRef(LengthValue lenVal) {
        if (lenVal.isAuto())
            this.chainFor(lenVal.copy()).release();
        else if (lenVal.isPercent())
            this.groupFor(lenVal.copy()).release();
    }

    // The code page of the document text: the library's default until the source names one.
    private int codePage = EncodingFactory.getSystemEncoding().getCodePage();

    final int getCodePage() {
        return codePage;
    }

    /**
     * Any int is stored as given.
     */
    final void setCodePage(int value) {
        codePage = value;
    }

    final void endRun() {
        // The next record starts a new header even when it has the same kind, so two adjacent
        // output calls then give two string records.
        headKind = 0;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Helpers">
    // A record header keeps its kind in the top three bits and its length in the low 13 bits.
    private static int lengthOf(char symbol) {
        // Mask 0x1FFF keeps the low 13 bits, so lengths run from 0 to 8191.
        return symbol & ((1 << 13) - 1);
    }

    private static int kindOf(char symbol) {
        // 0xE000 keeps the top three bits in place, so the result compares directly with constants
        // such as 5 << 13.
        return symbol & 0xe000;
    }

    private static char combineTag(int kind, int length) {
        // A plain OR, so length must already be below 8192 or it spills into the kind bits.
        return (char) (kind | length);
    }

    private void ensureOneSlot() {
        // Grows only when the ring is completely full.
        if (ringUsed + 1 > ring.length)
            growRing(1);
    }

    private void ensureSlots(int reserve) {
        // reserve counts chars, a header included when one may be needed.
        if (ringUsed + reserve > ring.length)
            growRing(reserve);
    }

    /**
     * Pooled reference-counted list of LengthValue entries; nextFree links the released slots.
     */
    static class Group extends Struct {
        final int getNextFree() {
            return nextFree;
        }

        final void setNextFree(int value) {
            nextFree = value;
        }

        LengthValue[] entries;

        /**
         * Reference count; Integer.MAX_VALUE marks an immortal group.
         */
        int count;
        private int nextFree;

        final void reset() {
            // Overwrites every field with a blank Group's values, so count becomes 0, nextFree 0
            // and entries null.
            Group temp = new Group();
            temp.copyTo(this);
        }

        public void copyTo(Group destination) {
            // The entries array is shared, not duplicated.
            destination.count = count;
            destination.nextFree = nextFree;
            destination.entries = entries;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        public Group copy() {
            Group result = new Group();
            copyTo(result);
            return result;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Group other) {
            // Fields compared one by one; entries by reference or equals.
            return other.count == count
                    && other.nextFree == nextFree
                    && ObjectHelper.referenceOrEquals(other.entries, entries);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + nextFree;
            result = prime * result + count;
            // Arrays.hashCode hashes the entries' contents, which match whenever sameAs finds the
            // same array.
            result = prime * result + Arrays.hashCode(entries);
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

            if (!(obj instanceof Group)) {
                return false;
            }

            return sameAs((Group) (obj));
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object destination) {
            copyTo((Group) (destination));
        }

        static {
            // Registers a Group factory with StructRegistry, whose typeOf result is what the pool
            // allocations pass to Array.createInstance.
            StructRegistry.registerFactory(Group.class, new StructFactory() {
                public Group create() {
                    return new Group();
                }

                @Override
                public Object createInstance() {
                    return create();
                }
            });
        }

        public Group() {
        }
    }

    /**
     * Pooled node record. start and end are unsigned 32-bit stream offsets held in longs, and
     * index is the slot's own number while in use or the next free slot while free.
     */
    static class Item extends Struct {
        final int getIndex() {
            return index;
        }

        byte type;
        byte mode;
        byte depth;
        int pad;
        int weight;
        int index;
        long start;
        long end;
        Attributes range = new Attributes();
        FlagSet span = new FlagSet();
        Attribute[] attrs;

        public void copyTo(Item destination) {
            // range and span are copied into the destination's own objects, while attrs is shared
            // by reference.
            destination.type = type;
            destination.mode = mode;
            destination.depth = depth;
            destination.pad = pad;
            destination.weight = weight;
            destination.index = index;
            destination.start = start;
            destination.end = end;
            range.copyTo(destination.range);
            span.copyTo(destination.span);
            destination.attrs = attrs;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        public Item copy() {
            Item result = new Item();
            copyTo(result);
            return result;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Item other) {
            return other.type == type
                    && other.mode == mode
                    && other.depth == depth
                    && other.pad == pad
                    && other.weight == weight
                    && other.index == index
                    && other.start == start
                    && other.end == end
                    && ObjectHelper.referenceOrEquals(other.range, range)
                    && ObjectHelper.referenceOrEquals(other.span, span)
                    && ObjectHelper.referenceOrEquals(other.attrs, attrs);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Folds each 64-bit offset into 32 bits by XOR of its halves before mixing.
            result = prime * result + (int) (start ^ (start >>> 32));
            result = prime * result + (int) (end ^ (end >>> 32));
            result = prime * result + ((range == null) ? 0 : range.hashCode());
            result = prime * result + weight;
            result = prime * result + index;
            result = prime * result + mode;
            result = prime * result + pad;
            result = prime * result + Arrays.hashCode(attrs);
            result = prime * result + ((span == null) ? 0 : span.hashCode());
            result = prime * result + depth;
            result = prime * result + type;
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

            if (!(obj instanceof Item)) {
                return false;
            }

            return sameAs((Item) (obj));
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object destination) {
            copyTo((Item) (destination));
        }

        static {
            // Registers an Item factory with StructRegistry, whose typeOf result is what the node
            // pool allocations pass to Array.createInstance.
            StructRegistry.registerFactory(Item.class, new StructFactory() {
                public Item create() {
                    return new Item();
                }

                @Override
                public Object createInstance() {
                    return create();
                }
            });
        }

        public Item() {
        }
    }

    /**
     * Pooled reference-counted label: count is the reference count, Integer.MAX_VALUE for an
     * immortal chain, and name is the text dump prints.
     */
    static class Chain extends Struct {
        int count;
        private int nextFree;
        final int getNextFree() {
            return nextFree;
        }

        final void setNextFree(int value) {
            nextFree = value;
        }

        String name;

        final void reset() {
            // Overwrites every field with a blank Chain's values, so count becomes 0, nextFree 0
            // and name null.
            Chain temp = new Chain();
            temp.copyTo(this);
        }

        public void copyTo(Chain destination) {
            // The name reference is copied as it is.
            destination.count = count;
            destination.nextFree = nextFree;
            destination.name = name;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        public Chain copy() {
            Chain result = new Chain();
            copyTo(result);
            return result;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Chain other) {
            return other.count == count
                    && other.nextFree == nextFree
                    && ObjectHelper.referenceOrEquals(other.name, name);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + nextFree;
            result = prime * result + count;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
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

            if (!(obj instanceof Chain)) {
                return false;
            }

            return sameAs((Chain) (obj));
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object destination) {
            copyTo((Chain) (destination));
        }

        static {
            // Registers a Chain factory with StructRegistry, whose typeOf result is what the chain
            // pool allocations pass to Array.createInstance.
            StructRegistry.registerFactory(Chain.class, new StructFactory() {
                public Chain create() {
                    return new Chain();
                }

                @Override
                public Object createInstance() {
                    return create();
                }
            });
        }

        /**
         * Builds an immortal chain with count Integer.MAX_VALUE and nextFree 0.
         */
        Chain(String reason) {
            this.count = Integer.MAX_VALUE;
            this.name = reason;
            this.nextFree = 0;
        }

        public Chain() {
        }
    }

    /**
     * Pooled value made of two bit sets and an attribute array, where priority serves as the
     * reference count and Integer.MAX_VALUE means immortal. While the slot is free, range holds
     * the free-list link instead of bits.
     */
    static class Descriptor extends Struct {
        final int getStart() {
            // Reads the free-list link from range, which only means something on a released slot.
            return range.toInt();
        }

        final void setStart(int value) {
            range.setBits(value);
        }

        Attributes range = new Attributes();
        FlagSet span = new FlagSet();

        Attribute[] attrs;

        int priority;

        final void reset() {
            // Overwrites range, span, attrs and priority with a blank Descriptor's values.
            Descriptor temp = new Descriptor();
            temp.copyTo(this);
        }

        public void copyTo(Descriptor destination) {
            // range and span are copied into the destination's own objects, while attrs is shared
            // by reference.
            range.copyTo(destination.range);
            span.copyTo(destination.span);
            destination.attrs = attrs;
            destination.priority = priority;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        public Descriptor copy() {
            Descriptor result = new Descriptor();
            copyTo(result);
            return result;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Descriptor other) {
            return ObjectHelper.referenceOrEquals(other.range, range)
                    && ObjectHelper.referenceOrEquals(other.span, span)
                    && ObjectHelper.referenceOrEquals(other.attrs, attrs)
                    && other.priority == priority;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((range == null) ? 0 : range.hashCode());
            result = prime * result + Arrays.hashCode(attrs);
            result = prime * result + priority;
            result = prime * result
                    + ((span == null) ? 0 : span.hashCode());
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

            if (!(obj instanceof Descriptor)) {
                return false;
            }

            return sameAs((Descriptor) (obj));
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object destination) {
            copyTo((Descriptor) (destination));
        }

        static {
            // Registers a Descriptor factory with StructRegistry, whose typeOf result is what the
            // descriptor pool allocations pass to Array.createInstance.
            StructRegistry.registerFactory(Descriptor.class, new StructFactory() {
                public Descriptor create() {
                    return new Descriptor();
                }

                @Override
                public Object createInstance() {
                    return create();
                }
            });
        }

        public Descriptor() {
        }

        Descriptor(Attributes props, FlagSet mask, Attribute[] sm) {
            // Copies props and mask into the descriptor's own objects and keeps sm by reference.
            this.priority = Integer.MAX_VALUE;
            props.copyTo(range);
            mask.copyTo(span);
            this.attrs = sm;
        }
    }

    /**
     * View of one record: the ring array plus the index of its header. It stays tied to that
     * array, so a Cell taken before growRing keeps reading the old array.
     */
    static class Cell extends Struct {
        private char[] chars;
        private int offset;
        /**
         * Returned by cellAt for offsets past the stream end. It carries no array, so it has no
         * header to read.
         */
        static Cell EMPTY;

        static {
            EMPTY = new Cell();
            EMPTY = new Cell();
        }

        final int getKind() {
            return kindOf(chars[offset]);
        }

        final int getLength() {
            return lengthOf(chars[offset]);
        }

        /**
         * Chars the record takes up: 1 for numeric kinds, whose length field is a value, and
         * length + 1 for strings.
         */
        final int getSpan() {
            if (!isString()) {
                return 1;
            }
            return getLength() + 1;
        }

        final boolean isString() {
            return getKind() == (5 << 13) || getKind() == (7 << 13);
        }

        /**
         * Returns, through the one-element arrays, the longest contiguous run of the string that
         * starts skip chars in. The run is cut at the physical end of the array, so callers loop
         * with skip moved on by the returned count. With array length 8, header at 5 and length 4,
         * skip 0 gives index 6 and 2 chars, and skip 2 then gives index 0 and 2 chars.
         */
        final void readSegment(final int skip,
                               char[][] output,
                               int[] offsetOut, int[] countOut) {
            output[0] = chars;
            offsetOut[0] = (offset + 1 + skip) % chars.length;
            countOut[0] = getLength() - skip;
            if (offsetOut[0] + countOut[0] > chars.length) {
                countOut[0] = chars.length - offsetOut[0];
            }
        }

        /**
         * Copies up to max chars of the string, starting skip chars in, into output at offsetOut.
         * The copy is split at the physical end of the array, and the method returns the number of
         * chars copied. From index 6 of an 8-char array with count 4, it copies 2 chars and then 2
         * more from index 0.
         */
        final int copySegment(final int skip,
                              char[] output,
                              int offsetOut,
                              int max) {
            int from = (offset + 1 + skip) % chars.length;
            int count = MathHelper.min(getLength() - skip, max);
            int result = count;
            if (from + count > chars.length) {
                int length = chars.length - from;
                BufferHelper.blockCopy(Array.boxing(chars), from * 2, Array.boxing(output), offsetOut * 2, length * 2);
                count -= length;
                from = 0;
                offsetOut += length;
            }

            BufferHelper.blockCopy(Array.boxing(chars), from * 2, Array.boxing(output), offsetOut * 2, count * 2);
            return result;
        }

        /**
         * chars is kept by reference, not copied.
         */
        Cell(char[] chars, int offset) {
            this.chars = chars;
            this.offset = offset;
        }

        public Cell() {
        }

        public void copyTo(Cell destination) {
            // Copies the array reference, not the chars.
            destination.chars = chars;
            destination.offset = offset;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        public Cell copy() {
            Cell result = new Cell();
            copyTo(result);
            return result;
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        /// <returns>
        /// A new object that is a copy of this instance.
        /// </returns>
        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Cell other) {
            return ObjectHelper.referenceOrEquals(other.chars, chars)
                    && other.offset == offset;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + Arrays.hashCode(chars);
            result = prime * result + offset;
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

            if (!(obj instanceof Cell)) {
                return false;
            }

            return sameAs((Cell) (obj));
        }

        /// <summary>
        /// Creates a new object that is a copy of the current instance.
        /// </summary>
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object destination) {
            copyTo((Cell) (destination));
        }
    }
    // </editor-fold>

}
