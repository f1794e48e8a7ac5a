/*
 * Reads bytes across the segments of a SegmentedByteList, one chunk at a time. mMem, mOffset and
 * mCount form a window on the current chunk. nextChunk moves that window to the next segment and
 * returns false once all segments are used. The copy methods advance through the window and can
 * append the bytes they pass to a destination list.
 */
package com.aspose.email;

class SegmentReader
{

	SegmentReader()
	{
		this.mSrc = new SegmentedByteList();
	}

	SegmentReader(SegmentedByteList input)
	{
		this.mSrc = input.copy(false);
		mChunkIndex = 0;
		mMem = null;
		mStart = 0;
		mCount = 0;
		mOffset = 0;
		nextChunk();
	}

	byte readByte()
	{
		if (mOffset == mCount) { if (!nextChunk()) { return 0; } };
		return mMem[mOffset++];
	}

	void unreadByte()
	{
		// Steps back only inside the current chunk; it cannot go back across a chunk that readByte
		// has loaded.
		mOffset--;
	}

	void copyUntil(boolean copy, SegmentedByteList dest)
	{
		while (true)
		{
			int i = MimeCharClassifier.measureHighBytes(mMem, mOffset, mCount - mOffset);

			if (copy && i != 0)
			{
				dest.appendMerged(new ByteSegment(mMem, mOffset, i));
			}
			mOffset += i;
			if (mOffset != mCount)
			{
				// Byte 40 starts a nested run. Any other byte ends copyUntil with the reader
				// positioned on that byte.
				switch ((int)mMem[mOffset])
				{
					case 40:
					{
						copyRunWith(copy, dest, false);
						continue;
					}
					default:
					{
					}
				}
			}
			else
			{
				if (!nextChunk()) { return; };
				continue;
			}
			return;
		}
	}

	void copyRunWith(boolean copy, SegmentedByteList dest, boolean undouble)
	{
		// Depth starts at 1 for the opening byte. measureComment updates it through ref_e, and the
		// run ends when it reaches 0, which may happen several chunks later.
		int e = 1;
		if (copy && !undouble)
		{
			dest.appendMerged(new ByteSegment(mMem, mOffset, 1));
		}
		++mOffset;
		while (true)
		{
			int[] ref_e = {e};
			int i = MimeCharClassifier.measureComment(mMem, mOffset, mCount - mOffset, true, ref_e);
			e = ref_e[0];

			if (i != 0)
			{
				if (copy)
				{
					int u = 0;
					// With undouble set, the opening byte is skipped above and the final byte is
					// dropped here, so only the inner bytes are copied.
					if (e == 0 && undouble)
					{
						u = 1;
					}
					dest.appendMerged(new ByteSegment(mMem, mOffset, i - u));
				}
				mOffset += i;
				if (e == 0) { return; };
			}
			if (mOffset == mCount)
			{
				if (!nextChunk()) { return; };
				continue;
			}
			switch ((int)mMem[mOffset])
			{
				// This case falls through, so byte 14 is handled the same way as ESC.
				case 14:
				{
				}
				case  27://'ESC'
				{
					copyLiteral(copy, dest);
					continue;
				}
				default:
				{
					continue;
				}
			}
		}
	}

	private void copyLiteral(boolean copy, SegmentedByteList dest)
	{
		int i = MimeCharClassifier.measureShiftedRun(mMem, mOffset, mCount - mOffset);

		if (copy)
		{
			dest.appendMerged(new ByteSegment(mMem, mOffset, i, (long)((long)1 << (long)29)));
		}
		mOffset += i;
	}

	boolean nextChunk()
	{
		IntBounds lim = new IntBounds();

		if (mChunkIndex < mSrc.size())
		{
			mMem = mSrc.getSegment(mChunkIndex).writeTo(lim);
			mStart = lim.getStart();
			mOffset = mStart;
			// lim's end is added to its start, so the end is used as a length.
			mCount = mStart + lim.getEnd();
			++mChunkIndex;
			return true;
		}
		else
		{
			// The empty window makes mOffset equal mCount, so later reads call nextChunk again and
			// return 0 or an empty segment.
			mMem = null;
			mOffset = mStart = mCount = 0;
			return false;
		}
	}

	ByteSegment readBytes()
	{
		if (mOffset == mCount)
		{
			if (!nextChunk()) { return new ByteSegment(); };
		}
		int chunk = MimeCharClassifier.scanSpan((short)1024, mMem, mOffset, mCount - mOffset);

		if (chunk == 0) { return new ByteSegment(); };
		int start = mOffset;
		mOffset += chunk;
		return new ByteSegment(mMem, start, chunk);
	}

	private SegmentedByteList mSrc;
	private int mChunkIndex;
	private byte[] mMem;
	private int mStart;
	private int mCount;
	private int mOffset;

	private static final ByteSegment SEPARATOR = new ByteSegment(" ");

}
