/*
 * Holds a table of Slot entries over the text storage inherited from TextBuffer2, along with
 * table-level flag, state and status words and several text references. The live entries are the
 * indices from size up to, but not including, length. The field current marks the one slot that
 * the nested cursor structs act on. Cursor2 moves current and reloads keyCursor and valueCursor
 * from the chosen slot. ItemCursor, ValueCursor, KeyCursor and ExtraCursor then read or rewrite
 * slot or table references through the inherited modify, read and truncate helpers. Each cursor
 * holds only its owning table, so all cursors over one table share its position.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.structs.StructFactory;
import com.aspose.email.system.Struct;

class EntryTable2 extends TextBuffer2
{
	/**
	 * End index, exclusive, of the live entries; Cursor2 treats current == length as past the end.
	 */
	int length;
	Slot[] entries;

	/**
	 * Read position in the current slot's key text; Cursor2 reloads it whenever current changes.
	 */
	TextBuffer2.TextPosition keyCursor = new TextBuffer2.TextPosition();

	/**
	 * Read position in the current slot's value text; ValueCursor.readInto passes this shared
	 * position to read.
	 */
	TextBuffer2.TextPosition valueCursor = new TextBuffer2.TextPosition();

	/**
	 * First live index in entries; Cursor2 scans from here, so the live count is length - size.
	 */
	int size;

	/**
	 * Index of the slot the cursors act on: -1 after clear, and equal to length once iteration has
	 * run off the end.
	 */
	int current;
	short flags;

	TextBuffer2.TextRef keyBuffer = new TextBuffer2.TextRef();

	short state;

	short status;
	TextBuffer2.TextPosition valueBuffer = new TextBuffer2.TextPosition();

	short mode;
	byte kind;
	byte tag;
	TextBuffer2.TextRef aux = new TextBuffer2.TextRef();

	TextBuffer2.TextPosition scratch = new TextBuffer2.TextPosition();

	/**
	 * Resets every scalar and text field but leaves the entries array as it is. With size and
	 * length both 0, current = -1 is the same before-first position that Cursor2.reset would give.
	 * A following next() then steps to 0 and returns false.
	 */
	final void clear()
	{
		kind = tag = 0;
		mode = flags = state = status = 0;
		keyBuffer.clear();
		aux.clear();
		valueBuffer.clear();
		scratch.clear();
		length = 0;
		size = 0;
		current = -1;
		keyCursor.clear();
		valueCursor.clear();
	}

	final Cursor2 cursor()
	{
		return new Cursor2(this);
	}

	final short getFlags()
	{
		return flags;
	}

	final void setFlags(short value)
	{
		flags = value;
	}

	final boolean hasKeyData()
	{
		return !keyBuffer.isEmpty();
	}

	/**
	 * Tests bit 0x20 of flags only, so flags 0x25 and 0x20 both give true.
	 */
	final boolean isCompressed()
	{
		return (flags & 0x20) == 32;
	}

	final boolean isEncrypted()
	{
		return (flags & 0x10) == 16;
	}

	/**
	 * True only when both low bits of state are set: state 7 gives true, state 2 gives false.
	 */
	final boolean isFinal()
	{
		return (state & 3) == 3;
	}

	/**
	 * Needs both 0x2 and 0x4 in state; state 7 makes this and isFinal true together.
	 */
	final boolean isDeleted()
	{
		return (state & 6) == 6;
	}

	/**
	 * Same two-bit test as isDeleted, applied to status instead of state.
	 */
	final boolean isHidden()
	{
		return (status & 6) == 6;
	}

	final short getState()
	{
		return state;
	}

	final KeyCursor slotCursor()
	{
		return new KeyCursor(this);
	}

	final short getMode()
	{
		return mode;
	}

	final byte getTag()
	{
		return tag;
	}

	final byte getKind()
	{
		return super.getKindValue();
	}

	final ExtraCursor valueRef()
	{
		return new ExtraCursor(this);
	}

	/**
	 * Walks the live slots of its owner. Each move updates the owner's current, keyCursor and
	 * valueCursor together, so other cursors over the same table see the new position.
	 */
	static class Cursor2 extends Struct
	{
		private EntryTable2 owner;

		/**
		 * copy() uses this form and then sets owner. Until owner is set, every method that reads
		 * the owner's fields throws NullPointerException.
		 */
		public Cursor2()
		{
		}

		Cursor2(EntryTable2 owner)
		{
			this.owner = owner;
		}

		/**
		 * Number of live slots; for example, size 2 and length 5 give 3.
		 */
		final int length()
		{
			return owner.length - owner.size;
		}

		final EntryCursor entryCursor()
		{
			return new EntryCursor(owner);
		}

		/**
		 * Uses index as given, without the size-to-length bounds that next and seekKey keep. An
		 * index outside entries throws ArrayIndexOutOfBoundsException.
		 */
		final EntryCursor seek(int index)
		{
			owner.current = index;
			owner.keyCursor.set(owner.entries[index].keyBuffer.toPosition());
			owner.valueCursor.set(owner.entries[index].valueBuffer.toPosition());
			return new EntryCursor(owner);
		}

		/**
		 * Trace with size 2 and length 4 after reset: current goes 1 to 2 (true), then 3 (true),
		 * then 4 (false). Once current equals length, further calls leave it there and keep
		 * returning false. The cursors are reloaded only while current is still a valid index.
		 */
		final boolean next()
		{
			if (owner.current != owner.length)
			{
				owner.current++;
				if (owner.current != owner.length)
				{
					owner.keyCursor.set(owner.entries[owner.current].keyBuffer.toPosition());
					owner.valueCursor.set(owner.entries[owner.current].valueBuffer.toPosition());
				}
			}
			return owner.current != owner.length;
		}

		final void reset()
		{
			// Position before the first entry so that next() lands on it.
			owner.current = owner.size - 1;
		}

		final Cursor2 asCursor()
		{
			return this;
		}

		/**
		 * Linear scan of the live range for the first slot with this key, so on duplicates the
		 * lowest index wins. On a miss, current and both cursors are left unchanged.
		 */
		final boolean seekKey(short key)
		{
			for (int i = owner.size; i < owner.length; i++)
			{
				if (owner.entries[i].key == key)
				{
					owner.current = i;
					owner.keyCursor.set(owner.entries[i].keyBuffer.toPosition());
					owner.valueCursor.set(owner.entries[i].valueBuffer.toPosition());
					return true;
				}
			}
			return false;
		}

		/**
		 * Copies only the owner reference, so the copy moves the same table position as the
		 * source.
		 */
		public void copyTo(Cursor2 target)
		{
			target.owner = owner;
		}

		public Cursor2 copy()
		{
			Cursor2 target = new Cursor2();
			copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsInternal(Cursor2 other)
		{
			// Equality depends only on owner, so two cursors over the same table are equal.
			return ObjectHelper.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			// Hashes owner alone, matching equals; a null owner gives 31 * 1 + 0 = 31.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			// With assertions disabled, a null argument reaches the reference check below and
			// yields false.
			assert (obj != null);
			if (ObjectHelper.<Object>referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.<Object>referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof Cursor2))
			{
				return false;
			}
			return equalsInternal((Cursor2) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((Cursor2) dst);
		}
	}

	/**
	 * Edits the key reference of the slot at owner.current, which must already be a valid index
	 * set by Cursor2.next, seek or seekKey.
	 */
	static class ItemCursor extends Struct
	{
		private EntryTable2 owner;

		public ItemCursor()
		{
		}

		ItemCursor(EntryTable2 owner)
		{
			this.owner = owner;
		}

		/**
		 * Re-reads keyCursor from the slot after its key reference changes, so reads do not
		 * continue from a stale position.
		 */
		final void refreshKey()
		{
			owner.keyCursor.set(owner.entries[owner.current].keyBuffer.toPosition());
		}

		final void apply(TextSink fn)
		{
			// The one-element array lets modify hand back a different TextRef for the slot.
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].keyBuffer };
			owner.modify(refs, fn);
			// The reference may have been replaced; copy the result back.
			refs[0].copyTo(owner.entries[owner.current].keyBuffer);
		}

		/**
		 * Clearing the reference leaves keyCursor stale, hence the refresh right after.
		 */
		final void clearKey()
		{
			owner.entries[owner.current].keyBuffer.clear();
			refreshKey();
		}

		public void copyTo(ItemCursor target)
		{
			target.owner = owner;
		}

		public ItemCursor copy()
		{
			ItemCursor target = new ItemCursor();
			copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsInternal(ItemCursor other)
		{
			return ObjectHelper.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);
			if (ObjectHelper.<Object>referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.<Object>referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof ItemCursor))
			{
				return false;
			}
			return equalsInternal((ItemCursor) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((ItemCursor) dst);
		}
	}

	/**
	 * Reads and edits the value reference of the slot at owner.current. Each method wraps that
	 * reference in a one-element array because the inherited helpers take it that way.
	 */
	static class ValueCursor extends Struct
	{
		private EntryTable2 owner;

		public ValueCursor()
		{
		}

		ValueCursor(EntryTable2 owner)
		{
			this.owner = owner;
		}

		final int length()
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			return owner.getLength(refs);
		}

		final boolean isEmpty()
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			return owner.isEmpty(refs);
		}

		final boolean isEnd()
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			return owner.isAtEnd(refs);
		}

		/**
		 * Builds a StringKey over the shared chars array, starting at the value's start, with the
		 * length of the segment the value refers to.
		 */
		final StringKey toStringKey()
		{
			return new StringKey(owner.chars, owner.entries[owner.current].valueBuffer.start,
				owner.segments[owner.entries[owner.current].valueBuffer.segmentIndex].getLength());
		}

		final int readInto(char[] buffer, int base, int count)
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			// Passes the table's valueCursor, not a per-cursor position, so every ValueCursor over
			// this table reads through the same position.
			TextBuffer2.TextPosition[] positions = { owner.valueCursor };
			return owner.read(refs, positions, buffer, base, count);
		}

		/**
		 * Rewinds valueCursor to the start of the current slot's value.
		 */
		final void loadValue()
		{
			owner.valueCursor.set(owner.entries[owner.current].valueBuffer.toPosition());
		}

		final void apply(TextSink fn)
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			owner.modify(refs, fn);
			// The reference may have been replaced; copy the result back.
			refs[0].copyTo(owner.entries[owner.current].valueBuffer);
		}

		final String valueAt(int offset)
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			return owner.getString(refs, offset);
		}

		final boolean matches(String target)
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			return owner.matches(refs, target);
		}

		/**
		 * The truncated reference is written back and valueCursor reloaded from it, so the cursor
		 * points into the truncated value rather than the old one.
		 */
		final void truncate()
		{
			TextBuffer2.TextRef[] refs = { owner.entries[owner.current].valueBuffer };
			owner.truncate(refs);
			refs[0].copyTo(owner.entries[owner.current].valueBuffer);
			loadValue();
		}

		public void copyTo(ValueCursor target)
		{
			target.owner = owner;
		}

		public ValueCursor copy()
		{
			ValueCursor target = new ValueCursor();
			copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsInternal(ValueCursor other)
		{
			return ObjectHelper.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);
			if (ObjectHelper.<Object>referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.<Object>referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof ValueCursor))
			{
				return false;
			}
			return equalsInternal((ValueCursor) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((ValueCursor) dst);
		}
	}

	/**
	 * Works on the table's own keyBuffer rather than on a slot's key.
	 */
	static class KeyCursor extends Struct
	{
		private EntryTable2 owner;

		public KeyCursor()
		{
		}

		KeyCursor(EntryTable2 owner)
		{
			this.owner = owner;
		}

		/**
		 * Copies the start position of the table's keyBuffer into the table's valueBuffer field.
		 */
		final void loadKey()
		{
			owner.valueBuffer.set(owner.keyBuffer.toPosition());
		}

		/**
		 * Same one-element-array round trip as ItemCursor.apply, aimed at the table-level
		 * keyBuffer.
		 */
		final void apply(TextSink fn)
		{
			TextBuffer2.TextRef[] refs = { owner.keyBuffer };
			owner.modify(refs, fn);
			refs[0].copyTo(owner.keyBuffer);
		}

		/**
		 * Clears keyBuffer, then copies its emptied position into valueBuffer through loadKey.
		 */
		final void clearKey()
		{
			owner.keyBuffer.clear();
			loadKey();
		}

		public void copyTo(KeyCursor target)
		{
			target.owner = owner;
		}

		public KeyCursor copy()
		{
			KeyCursor target = new KeyCursor();
			copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsInternal(KeyCursor other)
		{
			return ObjectHelper.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);
			if (ObjectHelper.<Object>referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.<Object>referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof KeyCursor))
			{
				return false;
			}
			return equalsInternal((KeyCursor) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((KeyCursor) dst);
		}
	}

	/**
	 * Applies a TextSink to the table's aux reference and writes back whatever reference modify
	 * leaves in the array.
	 */
	static class ExtraCursor extends Struct
	{
		private EntryTable2 owner;

		public ExtraCursor()
		{
		}

		ExtraCursor(EntryTable2 owner)
		{
			this.owner = owner;
		}

		final void apply(TextSink fn)
		{
			TextBuffer2.TextRef[] refs = { owner.aux };
			owner.modify(refs, fn);
			refs[0].copyTo(owner.aux);
		}

		public void copyTo(ExtraCursor target)
		{
			target.owner = owner;
		}

		public ExtraCursor copy()
		{
			ExtraCursor target = new ExtraCursor();
			copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsInternal(ExtraCursor other)
		{
			return ObjectHelper.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);
			if (ObjectHelper.<Object>referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.<Object>referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof ExtraCursor))
			{
				return false;
			}
			return equalsInternal((ExtraCursor) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((ExtraCursor) dst);
		}
	}

	/**
	 * One table entry: a numeric key, a type byte, two bit-field words, and references to its key
	 * and value text.
	 */
	static class Slot extends Struct
	{
		public Slot()
		{
		}

		/**
		 * Needs both 0x08 and 0x10; isLarge needs 0x10 and 0x20, so flags 0x38 satisfies both.
		 */
		final boolean isSmall()
		{
			return (flags & 0x18) == 24;
		}

		final boolean isLarge()
		{
			return (flags & 0x30) == 48;
		}

		/**
		 * Needs both 0x2 and 0x4 set in info.
		 */
		final boolean isDirty()
		{
			return (info & 6) == 6;
		}

		/**
		 * Keeps bits 0x08, 0x10 and 0x20 of flags unshifted: flags 0x5A gives 0x18, which is 24.
		 */
		final short getSize()
		{
			return (short) (flags & 0x38);
		}

		final short getInfo()
		{
			return info;
		}

		final void setInfo(short value)
		{
			info = value;
		}

		final boolean isFlagged()
		{
			return (short) (flags & 0x40) == 64;
		}

		/**
		 * The clear mask 0xbf is an int, so clearing zeroes bit 0x40 and also every bit of flags
		 * from 0x100 up.
		 */
		final void setFlagged(boolean value)
		{
			flags = value ? (short) (flags | 0x40) : (short) (flags & 0xbf);
		}

		/**
		 * Clearing with 0x7f likewise zeroes 0x80 and every bit from 0x100 up; setting leaves
		 * other bits alone.
		 */
		final void setPinned(boolean value)
		{
			flags = value ? (short) (flags | 0x80) : (short) (flags & 0x7f);
		}

		short key;
		byte type;
		short flags;
		short info;

		TextBuffer2.TextRef keyBuffer = new TextBuffer2.TextRef();

		TextBuffer2.TextRef valueBuffer = new TextBuffer2.TextRef();

		/**
		 * Both references are copied into target's existing TextRef objects, since target's fields
		 * are never reassigned, so the two slots do not share them.
		 */
		public void copyTo(EntryTable2.Slot target)
		{
			target.key = key;
			target.type = type;
			target.flags = flags;
			target.info = info;
			keyBuffer.copyTo(target.keyBuffer);
			valueBuffer.copyTo(target.valueBuffer);
		}

		public EntryTable2.Slot copy()
		{
			EntryTable2.Slot target = new EntryTable2.Slot();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsInternal(Slot other)
		{
			// Compares all six fields, so slots with equal keys but different text or flags are
			// unequal.
			return other.key == this.key && other.type == this.type && other.flags == this.flags
				&& other.info == this.info && ObjectHelper.areEqual(other.keyBuffer, this.keyBuffer)
				&& ObjectHelper.areEqual(other.valueBuffer, this.valueBuffer);
		}

		@Override
		public int hashCode()
		{
			// Uses the same six fields as equalsInternal, so equal slots hash alike.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((keyBuffer == null) ? 0 : keyBuffer.hashCode());
			result = prime * result + key;
			result = prime * result + flags;
			result = prime * result + info;
			result = prime * result + type;
			result = prime * result + ((valueBuffer == null) ? 0 : valueBuffer.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);
			if (ObjectHelper.<Object>referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.<Object>referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof Slot))
			{
				return false;
			}

			Slot otherT = ((Slot)obj);
			return equalsInternal(otherT);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			this.copyTo((EntryTable2.Slot)dst);
		}

		static
		{
			// Registers a factory with Bits when Slot is first initialised; create() returns a
			// fresh Slot with default field values.
			Bits.register(Slot.class, new StructFactory() {
				public EntryTable2.Slot newSlot()
				{
					return new EntryTable2.Slot();
				}

				@Override
				public Object create()
				{
					return newSlot();
				}
			});
		}

	}
}
