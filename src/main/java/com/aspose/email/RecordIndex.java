/*
 * Collects attribute values into slots ordered by slot key, then exports them as one array sorted
 * by the low 16 bits of each attribute key. put, mergeFrom and mergeItems find or create a slot
 * with findSlot and store values through putInSlot. putInSlot keeps each key in a single slot: a
 * value already held by a lower slot wins, and one held by a higher slot moves down. Values marked
 * auto-or-percent are released to the owner when they are replaced, removed or merged in. exportTo
 * writes the combined result and resets the index for reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class RecordIndex extends Struct
{
    CompactTrace owner;
    /**
     * Bit set of every attribute key inserted since the last reset. removeItem leaves the key's
     * bit set, so a set bit only tells searchItem that a lookup is worth doing.
     */
    FlagSet tracker;
    /**
     * Slot objects survive reset and are reused by ensureSlot. Only the first slotCount entries
     * are live, and they are in ascending key order.
     */
    private Slot[] slots;
    private int slotCount;
    /**
     * Index of the slot returned by the previous findSlot call, or -1 after reset, when no slot is
     * live.
     */
    private int lastSlot;
    /**
     * Total number of items across all live slots; exportTo sizes its output array from it.
     */
    private int itemCount;

    /**
     * Leaves owner null and lastSlot at 0. copy() relies on copyTo to overwrite every field
     * afterwards.
     */
    public RecordIndex()
    {
        tracker = new FlagSet();
    }

    RecordIndex(CompactTrace owner)
    {
        tracker = new FlagSet();
        this.owner = owner;
        this.slots = null;
        this.tracker = new FlagSet();
        this.slotCount = 0;
        this.lastSlot = -1;
        this.itemCount = 0;

    }

    /**
     * Empties the index but keeps the slot storage. Old Slot contents are cleared only when
     * ensureSlot reuses them.
     */
    final void reset()
    {
        tracker.reset();

        slotCount = 0;
        lastSlot = -1;
        itemCount = 0;
    }

    /**
     * Makes slots[index] a slot for the key. The array starts with 4 entries and doubles when
     * index reaches its length, so appending at index 4 grows it to 8. Callers pass only the next
     * unused index, so one doubling is always enough. An existing Slot object is reset rather than
     * replaced.
     */
    private void ensureSlot(int index, int key)
    {
        if (slots == null)
        {
            slots = new Slot[4];
        }
        else if (index == slots.length)
        {
            Slot[] grown = new Slot[slots.length * 2];
            Array.copy(Array.boxing(slots), 0, Array.boxing(grown), 0, slots.length);
            slots = grown;
        }

        if (slots[index] == null)
        {
            slots[index] = new Slot(key);
        }
        else
        {
            slots[index].reset(key);
        }
    }

    // Returns the slot for the key, inserting a new one so that slots stay sorted by key.
    private int findSlot(int key)
    {
        int slot = lastSlot;

        // With no live slot, the first slot is appended at index 0.
        if (slot == -1)
        {
            slot = slotCount++;
            ensureSlot(slot, key);
        }
        else if (slots[slot].key != key)
        {
            // Cache miss: scan down from the last slot while keys are at least the target, then
            // step up one. This gives the first slot whose key is not below the target. With keys
            // [2, 5, 9] and target 6, the scan stops at index 1 and slot becomes 2.
            for (slot = slotCount - 1; slot >= 0 && slots[slot].key >= key; slot--)
            {
            }

            slot++;

            // When the key is absent, a new slot is built at the end and rotated into place by
            // shifting the tail up one. In the example, 9 moves to index 3 and the new slot for 6
            // takes index 2, giving [2, 5, 6, 9].
            if (slot == slotCount || slots[slot].key != key)
            {
                ensureSlot(slotCount, key);

                if (slot < slotCount)
                {
                    Slot moved = slots[slotCount];

                    for (int j = slotCount - 1; j >= slot; j--)
                        slots[j + 1] = slots[j];

                    slots[slot] = moved;
                }

                slotCount++;
            }
        }

        // Remembering the slot lets repeated calls with the same key skip the scan.
        lastSlot = slot;
        return slot;
    }

    /**
     * One insertion-sort step: items with a larger low-16-bit key shift up one position, then the
     * new value fills the gap. This keeps keys ordered within a slot, which searchItem's early
     * exit and exportTo's merge rely on. The slot's key set and the tracker both record the key.
     */
    private void insertItem(int slot, int key, LengthValue value)
    {
        int pos;

        for (pos = slots[slot].count - 1; pos >= 0 && (slots[slot].items[pos].getKey() & 0xffff) > (key & 0xffff); pos--)
            slots[slot].items[pos].copyTo(slots[slot].items[pos + 1]);

        slots[slot].count++;
        slots[slot].items[pos + 1].set(key, value.copy());
        slots[slot].keySet.set(key);
        tracker.set(key);
        itemCount++;
    }

    /**
     * Releases an auto-or-percent value to the owner, then shifts later items down to close the
     * gap. The tracker keeps the key's bit.
     */
    private void removeItem(int slot, int index)
    {
        slots[slot].keySet.clear(slots[slot].items[index].getKey());

        if (slots[slot].items[index].getValue().isAutoOrPercent())
            owner.releaseRef(slots[slot].items[index].getValue().copy());

        slots[slot].count--;

        for (int i = index; i < slots[slot].count; i++)
            slots[slot].items[i + 1].copyTo(slots[slot].items[i]);

        itemCount--;
    }

    // Searches every slot for the key, starting at the slot's cursor when it is still usable.
    private boolean searchItem(int key, int[] slot, int[] index)
    {
        // Slots are scanned from index 0, so the match in the lowest-keyed slot is returned.
        // slot[0] and index[0] are out parameters.
        slot[0] = 0;

        while (slot[0] < slotCount)
        {
            if (slots[slot[0]].keySet.isSet(key))
            {
                int start = 0;
                int count = slots[slot[0]].count;
                Attribute[] items = slots[slot[0]].items;
                // The cursor points just past the previous hit, so ascending lookups, as in
                // exportTo's key loop, usually match on the first probe.
                index[0] = slots[slot[0]].cursor;

                if (index[0] < count)
                {
                    if ((items[index[0]].getKey() & 0xffff) == (key & 0xffff))
                    {
                        slots[slot[0]].cursor = slots[slot[0]].cursor + 1;
                        return true;
                    }

                    // A smaller key at the cursor lets the scan start after it; otherwise the scan
                    // starts from 0.
                    if ((items[index[0]].getKey() & 0xffff) < (key & 0xffff))
                        start = index[0] + 1;
                }

                index[0] = start;

                while (index[0] < count)
                {
                    if ((items[index[0]].getKey() & 0xffff) == (key & 0xffff))
                    {
                        slots[slot[0]].cursor = index[0] + 1;
                        return true;
                    }

                    // Items are sorted by their low 16 bits, so a larger key means the target is
                    // not in this slot.
                    if ((items[index[0]].getKey() & 0xffff) > (key & 0xffff))
                        break;

                    index[0] = index[0] + 1;
                }
            }

            slot[0]++;
        }

        // On a miss, slot[0] equals slotCount and index[0] is -1.
        index[0] = -1;
        return false;
    }

    private void putInSlot(int slot, int key, LengthValue value)
    {
        // Keys that Attributes.isValidIndex accepts are recorded only as a presence flag in the
        // slot summary, never as items.
        if (Attributes.isValidIndex(key))
        {
            slots[slot].summary.setFlag(key, value.hasValue());
        }
        else
        {
            int[] currentSlot = {0};
            int[] currentIndex = {0};
            // The tracker check skips the slot scan for keys that were never inserted.
            boolean found = tracker.isSet(key) && searchItem(key, currentSlot, currentIndex);
            int i = currentSlot[0];
            int j = currentIndex[0];

            if (found)
            {
                // A lower slot already holds the key and its value wins, so the new value is
                // dropped.
                if (i < slot)
                    return;

                if (i == slot)
                {
                    // In the same slot, an auto-or-percent old value is released. Two twips values
                    // are added together instead of replaced, so storing 20 over 100 keeps 120.
                    if (slots[slot].items[j].getValue().isAutoOrPercent())
                        owner.releaseRef(slots[slot].items[j].getValue().copy());
                    else if (slots[slot].items[j].getValue().isTwips() && value.isTwips())
                        value = new LengthValue((byte)16, slots[slot].items[j].getValue().getValue() + value.getValue());

                    slots[slot].items[j].set(value.copy());
                    return;
                }

                // When a higher slot holds the key, the item is removed there and inserted here,
                // so each key stays in one slot.
                removeItem(i, j);
            }

            insertItem(slot, key, value.copy());
        }
    }

    /**
     * Sends a value to the slot for slotKey, creating that slot if needed.
     */
    final void put(int slotKey, int key, LengthValue value)
    {
        int slot = findSlot(slotKey);
        putInSlot(slot, key, value.copy());
    }

    /**
     * Merges the owner's descriptor at descriptorIndex into the slot. Its schema flags join the
     * slot summary, then each entry goes through putInSlot. A descriptor without entries adds only
     * flags.
     */
    final void mergeFrom(int slotKey, int descriptorIndex)
    {
        int slot = findSlot(slotKey);
        SharedHandle descriptor = owner.descriptorAt(descriptorIndex).copy();
        slots[slot].summary.mergeFrom(descriptor.getSchema());
        Attribute[] attrs = descriptor.getEntries();

        if (attrs == null)
            return;

        for (Attribute attr : attrs)
        {
            // Entries marked auto-or-percent have a reference released on the owner before they
            // are stored.
            if (attr.getValue().isAutoOrPercent())
                owner.releaseRef(attr.getValue().copy());

            putInSlot(slot, attr.getKey(), attr.getValue().copy());
        }
    }

    /**
     * Works like mergeFrom but takes the flags and entries from the caller; a null array merges
     * only the flags.
     */
    final void mergeItems(int slotKey, Attributes source, Attribute[] attrs)
    {
        int slot = findSlot(slotKey);
        slots[slot].summary.mergeFrom(source);

        if (attrs != null)
            for (int i = 0; i < attrs.length; i++)
            {
                Attribute attr = attrs[i].copy();

                if (attr.getValue().isAutoOrPercent())
                    owner.releaseRef(attr.getValue().copy());

                putInSlot(slot, attr.getKey(), attr.getValue().copy());
            }
    }

    /**
     * Fills one-element out arrays. summary[0] gets a new Attributes that combines every slot
     * summary, and tracker[0] gets a copy of the tracker. attrs[0] gets every item ordered by
     * low-16-bit key, or null when there are none. The index is reset afterwards, so a second call
     * with no new puts yields null items.
     */
    final void exportTo(Attribute[][] attrs, Attributes[] summary, FlagSet[] tracker)
    {
        summary[0] = new Attributes();
        this.tracker.copyTo(tracker[0]);

        for (int i = 0; i < slotCount; i++)
            summary[0].mergeFrom(slots[i].summary);

        if (itemCount != 0)
        {
            // Sized from itemCount; since each key lives in one slot, the slot counts add up to
            // it.
            attrs[0] = (Attribute[])(Attribute[])Array.unboxing(Array.createInstance(Bits.typeOf(Attribute.class), itemCount));

            if (slotCount == 1)
            {
                // A single slot is already in key order.
                Array.copy(Array.boxing(slots[0].items), 0, Array.boxing(attrs[0]), 0, itemCount);
            }
            else if (slotCount == 2)
            {
                // Merge the two sorted slots into the output.
                Attribute[] first = slots[0].items;
                Attribute[] second = slots[1].items;
                int i = 0;
                int j = 0;
                int firstCount = slots[0].count;
                int secondCount = slots[1].count;
                int k = 0;

                while (true)
                {
                    if (i < firstCount)
                    {
                        // On equal low-16-bit keys the first slot's item goes first. The loop ends
                        // only when both slots are drained.
                        if (j != secondCount && (first[i].getKey() & 0xffff) > (second[j].getKey() & 0xffff))
                            second[j++].copyTo(attrs[0][k++]);
                        else
                            first[i++].copyTo(attrs[0][k++]);
                    }
                    else if (j < secondCount)
                    {
                        second[j++].copyTo(attrs[0][k++]);
                    }
                    else
                    {
                        break;
                    }
                }
            }
            else
            {
                // Collect items in key order by looking up every key from 17 to 51.
                int key = 16;
                int next = 0;

                while ((key & 0xffff) < 51)
                {
                    int[] currentSlot = {0};
                    int[] currentIndex = {0};
                    // The pre-increment makes 17 the first lookup, and 51 is the last before the
                    // loop test fails. searchItem finds each key in the one slot that holds it.
                    boolean found = this.tracker.isSet(++key) && searchItem(key, currentSlot, currentIndex);
                    int i = currentSlot[0];
                    int j = currentIndex[0];

                    if (found)
                        slots[i].items[j].copyTo(attrs[0][next++]);
                }
            }
        }
        else
        {
            attrs[0] = null;
        }

        // The reset after export leaves the index empty for the next round of puts.
        reset();
    }

    /**
     * Shallow copy: the destination shares this index's slot array and owner, while the tracker
     * bits are copied into the destination's own set. Later puts through either index therefore
     * change the shared slots.
     */
    public void copyTo(RecordIndex destination)
    {
        destination.owner = owner;
        tracker.copyTo(destination.tracker);
        destination.slots = slots;
        destination.slotCount = slotCount;
        destination.lastSlot = lastSlot;
        destination.itemCount = itemCount;
    }

    public RecordIndex copy()
    {
        RecordIndex temp = new RecordIndex();
        this.copyTo(temp);
        return temp;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    /**
     * Java arrays have no content-based equals, so the slot arrays match only when they are
     * shared, as after copyTo.
     */
    private boolean sameState(RecordIndex other)
    {
        return ObjectHelper.referenceOrEquals(other.owner, owner) && ObjectHelper.referenceOrEquals(other.tracker, tracker) && ObjectHelper.referenceOrEquals(other.slots, slots) && other.slotCount == slotCount && other.lastSlot == lastSlot && other.itemCount == itemCount;
    }

    @Override
    public int hashCode()
    {
        // Combines the same fields that equals compares. Arrays.hashCode on the slots uses each
        // Slot's hashCode, which Slot does not override.
        int prime = 31;
        int result = 1;
        result = prime * result + lastSlot;
        result = prime * result + Arrays.hashCode(slots);
        result = prime * result + itemCount;
        result = prime * result + ((tracker == null) ? 0 : tracker.hashCode());
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        result = prime * result + slotCount;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {

        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof RecordIndex))
            return false;

        return sameState((RecordIndex)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((RecordIndex)target);
    }

    /**
     * One slot's items sorted by low-16-bit key, with count of them live. keySet mirrors the keys
     * held, summary holds presence flags for valid-index keys, and cursor is searchItem's resume
     * point.
     */
    private static class Slot
    {
        int count;
        Attributes summary;
        int cursor;
        int key;
        final Attribute[] items;
        FlagSet keySet;

        Slot(int key)
        {
            summary = new Attributes();
            keySet = new FlagSet();
            this.key = key;
            // Fixed capacity of 50 items; the array never grows.
            items = (Attribute[])(Attribute[])Array.unboxing(Array.createInstance(Bits.typeOf(Attribute.class), 50));
        }

        /**
         * The item objects are kept. Setting count to 0 marks them unused, and the cursor restarts
         * at 0.
         */
        final void reset(int key)
        {
            this.key = key;
            summary.clearBits();
            keySet.reset();
            count = 0;
            cursor = 0;
        }

    }

}
