/*
 * Tracks space use inside a block with a bitmap in which a set bit means used, read from the most
 * significant bit of each byte. findFreeRun handles a requested size in one of two ways: exact
 * multiples of 512 take whole bytes through allocateSector, and other sizes take a run of single
 * bits worth 64 units each. It marks the chosen bits used and returns an address offset from the
 * owner's parent address. maxFree records a size that failed so that requests at least that large
 * return -1 without a scan, and markFree raises that limit again.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;

class SectorBitmap 
{
	private final byte[] bits;
	private final RecordHeader owner;
	private final long length;

	SectorBitmap(byte[] bits, RecordHeader owner, long length) 
	{
		this.owner = owner;
		this.bits = bits;
		this.length = length;
	}

	public final byte[] getBits() 
	{
		return bits;
	}

	final RecordHeader getOwner() 
	{
		return owner;
	}

	public final long getLength() 
	{
		return length;
	}

	public final void markUsed(int startBit, int length) 
	{
		for (int i = 0; i < length; ++i) 
		{
			int pos = startBit + i;
			// Bit pos lives in byte pos / 8, with the mask counted from the high end: pos 10 gives
			// byte 1 and mask 0x01 << 5 = 0x20.
			int bit = 0x01 << (7 - pos % 8);
			bits[pos / 8] = (byte)(bits[pos / 8] & 0xff | bit);
		}
	}

	public final void markFree(int startBit, int length) 
	{
		for (int i = 0; i < length; ++i) 
		{
			int pos = startBit + i;
			int bit = 0x01 << (7 - pos % 8);
			bits[pos / 8] = (byte)(bits[pos / 8] & 0xff & ~bit);
		}

		// Freed bits may make a larger run possible again, so the limit rises by length and
		// saturates at Integer.MAX_VALUE instead of overflowing.
		maxFree = (int)MathHelper.min((long)Integer.MAX_VALUE, (long)maxFree + length);
	}

	public final long findFreeRun(int requiredBits) 
	{
		// A request at least as large as the recorded limit returns -1 without scanning; the limit
		// starts at Integer.MAX_VALUE.
		if (requiredBits >= maxFree)
		{
			return -1;
		}

		final long baseNumberingId = owner.getParent().getAddress();

		long bitIndex = -1;
		final int sectorSize = 512;
		final int SectorBitmapSizeInBits = 3968;
		final int BitsPerByte = 8;

		int sectors = requiredBits / sectorSize;
		// Exact multiples of 512 take whole bitmap bytes: 1024 gives sectors 2 and goes to
		// allocateSector, while 1000 gives sectors 1, fails 512 == 1000 and falls through to the
		// bit scan.
		if (sectors * sectorSize == requiredBits)
		{
			return allocateSector(baseNumberingId, sectors);
		}

		int foundNumOfBits = 0;
		// Each bit in the scan covers 64 units, so 200 needs 200 / 64 = 3 adjacent free bits; this
		// value counts bits.
		int requiredBytes = requiredBits / 64;
		int bitNumber;
		int mask;
		// Scanning starts at bit 8, leaving byte 0 out, and stops at 3968 bits (496 bytes) or as
		// soon as enough adjacent free bits are found.
		for (bitNumber = 8;
			(bitNumber < SectorBitmapSizeInBits && foundNumOfBits != requiredBytes);
			bitNumber += mask)
		{
			// skip full bytes
			int size = countFullBytes(bitNumber);
			if (size != 0)
			{
				// A full byte breaks any run in progress, so the count restarts after the full
				// bytes are skipped.
				foundNumOfBits = 0;
				bitNumber += size * BitsPerByte;
			}

			if (bitNumber >= SectorBitmapSizeInBits) break;

			int requiredLeftBytes = requiredBytes - foundNumOfBits;
			// Whole free bytes are taken in one step only while at least eight more bits are
			// needed.
			int foundBytes = (requiredLeftBytes < 8) ? 0 : countFreeBytes(bitNumber, requiredLeftBytes / 8);

			foundNumOfBits += foundBytes * BitsPerByte;
			bitNumber += foundBytes * BitsPerByte;

			if (bitNumber >= SectorBitmapSizeInBits || foundNumOfBits == requiredBytes) break;

			//find free run in one byte
			byte b = bits[bitNumber / 8];
			mask = 0;
			while (mask != 8)
			{
				boolean bitsBroken = false;
				// Counts free bits from position mask onward in this byte; a set bit breaks the
				// run.
				for (; mask < 8 && foundNumOfBits < requiredBytes; ++foundNumOfBits, ++mask)
				{
					if ((b & 0xff & (1 << 7 - mask)) != 0)
					{
						bitsBroken = true;
						break;
					}
				}

				if (!bitsBroken) break;
				// The run restarts and the set bits after it are skipped, so the next attempt
				// begins at the following free bit in the same byte.
				foundNumOfBits = 0;

				// fully occupied bits 
				for (; mask < 8 && (b & 0xff & (1 << 7 - mask)) != 0; ++mask)
				{
				}
			}
		}


		if (foundNumOfBits == requiredBytes)
		{
			// bitNumber ends just past the run, so the run starts requiredBytes bits earlier: a
			// 3-bit run ending before bit 27 begins at 24 and yields base + 24 * 64.
			int begin = bitNumber - requiredBytes;
			markUsed(begin, requiredBytes);
			bitIndex = baseNumberingId + begin * 64;
		}
		else
		{
			// Records the failed size so that later requests of this size or more return -1 until
			// markFree raises the limit.
			maxFree = requiredBits;
		}

		return bitIndex;
	}

	/**
	 * Counts consecutive 0xff bytes from the byte that holds startBit, stopping at the end of the
	 * array.
	 */
	private int countFullBytes(int startBit)
	{ 
		int begin = (startBit / 8);
		int end = begin;
		while (end < bits.length && (bits[end] & 0xff) == 0xff)
		{
			++end;
		}

		return end - begin;
	}


	/**
	 * Counts consecutive all-zero bytes from startBit's byte, at most bytesCount of them and never
	 * past the end of the array.
	 */
	private int countFreeBytes(int startBit, int bytesCount)
	{ 
		int begin = (startBit / 8);

		int end = begin;
		int maxRangeEnd = MathHelper.minimum(begin + bytesCount, bits.length);
		while (end < maxRangeEnd && (bits[end] & 0xff) == 0)
		{
			++end;
		}

		return end - begin;
	}

	/**
	 * Size limit for findFreeRun: requests at or above it fail at once.
	 */
	private int maxFree = Integer.MAX_VALUE;

	private long allocateSector(long baseNumberingId, int sectors)
	{
		long bitIndex = -1;
		int j;

		// after a failed run, continue past the occupied byte that ended it
		for (int i = 1; i < (496 - sectors + 1); i += j, i++)
		{
			// j counts zero bytes from byte i; a full run of sectors bytes is set to 0xff and
			// returned as base + i * 512, so byte 3 gives base + 1536.
			for (j = 0; j < sectors && (bits[j + i] & 0xff) == 0; ++j)
				;

			if (j == sectors)
			{
				for (int k = 0; k < sectors; k++)
					bits[k + i] = (byte)0xff;

				return baseNumberingId + i * 512;
			}
		}

		// lets set max free of inner block to required size
		maxFree = sectors * 512;
		return bitIndex;
	} 

}
