/*
 * Turns BinHex-style text into bytes with a resumable state machine. processLine gathers input
 * into lineBuffer one line at a time. decode turns each character of a ready line into 6 bits,
 * regroups them into bytes and expands runs. fillRun writes those bytes into headerBuffer or the
 * caller's output and adds them to dataCrc. advanceState starts the next segment whenever
 * segmentRemaining hits zero, and because all progress lives in fields, decode can be called again
 * with more input or more output room.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * BinHex decoder class
 */
class BinHexDecoder extends BaseDecoder implements Cloneable {

	private static final byte[] headerMarker = StringEncoder.getInstance().getBytes(StringDecoder.decode(new byte[]{}));

	private static final byte[] decodeTable = new byte[]{};
	/**
	 * Segment being read: 0 waits for the marker line, 1 for ':', 3 name length byte, 4 rest of
	 * header, 6 data fork, 7 its CRC, 8 resource fork, 9 its CRC, 10 finished.
	 */
	private int state;
	private int runRemaining;
	private byte pendingByte;
	private int segmentRemaining;
	/**
	 * Holds one input line; a line longer than 128 bytes makes processLine throw.
	 */
	private byte[] lineBuffer = new byte[128];
	private int bufferPos;
	private int bufferLimit;
	private int dataCrc;
	private int crc;
	private int lineReadPos;
	private int bitBuffer;
	private int bitCount;
	private BinHexHeader header;
	private boolean streaming;
	private byte[] headerBuffer = new byte[128];
	private boolean lineReady;
	private int lineLength;
	private boolean repeatPending;
	/**
	 * Stages bytes the caller did not decode directly, a header copy and zero padding;
	 * pendingOutput and outputPos track what is left to deliver.
	 */
	private byte[] outputBuffer = new byte[128];
	private int pendingOutput;
	private int outputPos;

	public BinHexDecoder() {
		this.streaming = true;
	}

	public BinHexDecoder(boolean streaming) {
		setStreaming(streaming);
	}

	/**
	 * The copy gets its own buffers and header, so the two decoders can run independently.
	 */
	@Override
	final BaseDecoder copy()
	{
		BinHexDecoder result = (BinHexDecoder)cloneObject();
		result.lineBuffer = Bits.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);
		result.headerBuffer = Bits.cast(Array.boxing(headerBuffer).deepClone(), byte[].class);
		result.outputBuffer = Bits.cast(Array.boxing(outputBuffer).deepClone(), byte[].class);
		result.header = header != null ? header.copy() : null;
		return result;
	}

	/**
	 * sourceLimit and destLimer act as remaining counts that shrink as sourcePos and destPos
	 * advance. Each pass first delivers staged output, then either expands a pending run or
	 * decodes one character of the ready line. A new line is fetched only when neither is
	 * possible, and progress ends with the bytes consumed and produced.
	 */
	@Override
	final void decode(byte[] sourceBuffer, int sourcePos, int sourceLimit, byte[] destBuffer, int destPos, int destLimer, boolean flush, CodecProgress progress)
	{
		BaseDecoder.validateArguments(sourceBuffer, sourcePos, sourceLimit, destBuffer, destPos, destLimer);

		progress.setInputUsed(sourcePos);
		progress.setOutputUsed(destPos);
		while (true)
		{
			pending:
			{
				// Staged bytes go out first so the header copy and padding stay ahead of later
				// data; whatever does not fit waits for the next call.
				if (pendingOutput != 0)
				{
					int count = MathHelper.min(pendingOutput, destLimer);

					ArrayCopyUtil.copy(Array.boxing(outputBuffer), outputPos, Array.boxing(destBuffer), destPos, count);

					destLimer -= count;
					destPos += count;
					pendingOutput -= count;

					if (pendingOutput != 0)
					{
						outputPos += count;
						break pending;
					}

					outputPos = 0;
				}

				if (runRemaining == 0)
				{
					if (lineReady)
					{
						byte c = lineBuffer[lineReadPos++];
						lineLength--;
						if (lineLength == 0)
						{
							lineReady = false;
						}

						if (!BaseDecoder.isWhitespace(c))
						{
							switch (state)
							{
								// The first character after the marker line must be ':'; it opens
								// the one-byte name-length segment with a fresh CRC.
								case 1:

								if (58 != c)
									throw new CodecException(StringDecoder.decode(new byte[]{}));

								state = 3;
								segmentRemaining = 1;
								bufferLimit = headerBuffer.length;
								bufferPos = 0;
								dataCrc = 0;
								continue;
								default:
								break;
							}

							c -= 32;
							byte b = ((c & 255) >= decodeTable.length ? (byte)127 : decodeTable[c & 255]);

							if (b == 127)
							{
								throw new CodecException(StringDecoder.decode(new byte[]{}));
							}

							// Four characters give 24 bits, or three bytes. The first only loads 6
							// bits. After the second, third and fourth, shifts of 4, 2 and 0 take
							// the top 8 of 12, 18 and 24 bits, and bitCount then wraps to 0.
							if (bitCount == 0)
							{
								bitBuffer = (b & 255);
								bitCount++;
								continue;
							}

							bitBuffer = (bitBuffer << 6) | (b & 255);

							byte value = (byte) ((bitBuffer >> bitShifts[bitCount]) & 255);

							bitCount++;
							bitCount %= 4;

							// After 144, a 0 means a literal 144, and any other n repeats the
							// previous byte n-1 more times, since that byte was already emitted
							// once; bytes 65, 144, 4 give four 65s.
							if (repeatPending)
							{
								repeatPending = false;

								if (value == 0)
								{
									pendingByte = ((byte) 144);
									runRemaining = 1;
								}
								else
								{
									runRemaining = (value & 255) - 1;
								}
							}
							else if (144 == (value & 255))
							{
								repeatPending = true;
							}
							else
							{
								pendingByte = value;
								runRemaining = 1;
							}
						}
						continue;
					}
				}
				else
				{
					// Fork bytes go to the caller; header and CRC bytes go to headerBuffer.
					IntBounds bounds = new IntBounds();
					switch (state)
					{
						case 6:
						case 8:
							bounds.setStart(destPos);
							bounds.setEnd(destLimer);
							fillRun(destBuffer, bounds);
							destPos = bounds.getStart();
							destLimer = bounds.getEnd();
							break;

						default:
							bounds.setStart(bufferPos);
							bounds.setEnd(bufferLimit);
							fillRun(headerBuffer, bounds);
							bufferPos = bounds.getStart();
							bufferLimit = bounds.getEnd();
							break;
					}


					if (segmentRemaining == 0)
					{
						advanceState();
					}

					if (destLimer != 0)
					{
						continue;
					}
				}
			}

			if (lineReady)
			{
				break;
			}

			IntBounds bounds = new IntBounds();
			bounds.setStart(sourcePos);
			bounds.setEnd(sourceLimit);
			lineReady = processLine(sourceBuffer, bounds, flush);

			sourcePos = bounds.getStart();
			sourceLimit = bounds.getEnd();

			if (lineReady == false)
			{
				break;
			}
		}

		progress.setOutputUsed(destPos - progress.getOutputUsed());
		progress.setInputUsed(sourcePos - progress.getInputUsed());

		progress.setCompleted((sourceLimit == 0) && (pendingOutput == 0) && (runRemaining == 0) && (lineReady == false));

		// A flushed stream must have reached state 10, and the decoder then resets for another
		// stream.
		if (flush && progress.isCompleted())
		{
			if (state != 10)
				throw new CodecException(StringDecoder.decode(new byte[]{}));

			reset();
		}
	}

	/**
	 * Writes min(segmentRemaining, runRemaining, room) copies of pendingByte. With a segment of 2,
	 * a run of 5 and room for 10, it writes 2 bytes and leaves a run of 3 for the next segment.
	 */
	private void fillRun(byte[] destBuffer, IntBounds bounds)
	{
		int available = MathHelper.min(segmentRemaining, runRemaining);
		int count = MathHelper.min(bounds.getEnd(), available);

		if (destBuffer != null)
		{
			for (int i = 0; i < count; i++)
			{
				destBuffer[nextOffset(bounds)] = pendingByte;
			}

			bounds.setEnd(bounds.getEnd() - count);
		}

		dataCrc = BinHexUtils.crcRepeatedByte(pendingByte, count, dataCrc);
		segmentRemaining -= count;
		runRemaining -= count;
	}

	// Returns the current offset and advances it by one.
	private int nextOffset(IntBounds bounds)
	{
		int offset = bounds.getStart();
		bounds.setStart(offset + 1);
		return offset;
	}

	/**
	 * Returns true once lineBuffer holds a non-empty line. With flush, an unterminated last line
	 * is ended as if by a newline, and in state 10 the rest of the input is skipped.
	 */
	private boolean processLine(byte[] sourceBuffer, IntBounds bounds, boolean flush)
	{
		if (state == 10)
		{
			bounds.setStart(bounds.getStart() + bounds.getEnd());
			bounds.setEnd(0);
			return false;
		}

		boolean ready = false;

		while (bounds.getEnd() != 0 || (flush && lineLength != 0))
		{
			byte c = 10;

			if (bounds.getEnd() != 0)
			{
				bounds.setEnd(bounds.getEnd() - 1);
				c = sourceBuffer[nextOffset(bounds)];
			}

			if (c != 10)
			{
				if (lineLength >= lineBuffer.length)
					throw new CodecException(StringDecoder.decode(new byte[]{}));

				lineBuffer[lineLength++] = c;
				continue;
			}

			// Blank lines are skipped; the first non-blank line must begin with headerMarker, and
			// finding it clears the bit and repeat state.
			if (state == 0)
			{
				for (int i = 0; i < lineLength; i++)
				{
					byte b = lineBuffer[i];

					if (BaseDecoder.isWhitespace(b))
					{
						continue;
					}

					if (lineLength - i < headerMarker.length || !BaseDecoder.regionEquals(lineBuffer, i, headerMarker, headerMarker.length))
					{
						throw new CodecException(StringDecoder.decode(new byte[]{}));
					}

					state = 1;
					repeatPending = false;
					bitCount = 0;
					bitBuffer = 0;
					header = null;
					break;
				}

				lineLength = 0;
				continue;
			}

			while (lineLength != 0 && (lineBuffer[lineLength - 1] == 13 || lineBuffer[lineLength - 1] == 32 || lineBuffer[lineLength - 1] == 9)) {
				lineLength--;
			}
			if (lineLength != 0)
			{
				lineReadPos = 0;
				return true;
			}
		}

		return ready;
	}

	@Override
	final void reset()
	{
		state = 0;
		lineReady = false;
		lineLength = 0;
		runRemaining = 0;
		pendingOutput = outputPos = 0;
	}

	private void advanceState()
	{
		switch (state)
		{
			case 3:
			int nameLength = headerBuffer[0] & 255;

			if (nameLength > 63)
				throw new CodecException(StringDecoder.decode(new byte[]{}));

			state = 4;
			// The rest of the header is the name plus 21 bytes: version 1, type 4, creator 4,
			// flags 2, each length 4, CRC 2.
			segmentRemaining = nameLength + 21;
			break;
			case 4:
			header = new BinHexHeader(headerBuffer);

			if (!streaming)
			{
				byte[] headerBytes = header.toBytes();

				ArrayCopyUtil.copy(Array.boxing(headerBytes), 0, Array.boxing(outputBuffer), 0, headerBytes.length);
				pendingOutput = (outputPos = 0) + headerBytes.length;
			}

			if (0 == header.getDataLength())
			{
				crc = dataCrc;
				crc = BinHexUtils.crcZeroPadded(crc);
				state = 7;
				segmentRemaining = 2;
				bufferLimit = headerBuffer.length;
				bufferPos = 0;
				break;
			}

			state = 6;
			segmentRemaining = (int) header.getDataLength();
			dataCrc = 0;
			break;
			case 6:
			crc = dataCrc;
			crc = BinHexUtils.crcZeroPadded(crc);
			state = 7;
			segmentRemaining = 2;
			bufferLimit = headerBuffer.length;
			bufferPos = 0;
			break;
			case 7:
			// Stored CRCs are big-endian, so headerBuffer[0] must match the high byte and
			// headerBuffer[1] the low byte.
			if (((crc & 0xFFFF) & 0xFF00) >> 8 != (headerBuffer[0] & 255) || ((crc & 0xFFFF)&0xFF) != (headerBuffer[1] & 255))
				throw new CodecException(StringDecoder.decode(new byte[]{}));

			// In streaming mode decoding ends after the data fork, and the resource fork is never
			// read.
			if (streaming)
			{
				state = 10;
				runRemaining = 0;
				lineLength = 0;
				lineReady = false;
			}
			else
			{
				// Pads the fork to a multiple of 128 with zeros: a 300-byte fork leaves 300 % 128
				// = 44, so 84 zero bytes are staged.
				int padLen = ((header.getDataLength() % 128l) != 0l) ? (int) ((int) 128 - (header.getDataLength() % 128l)) : 0;

				if (padLen != 0)
				{
					Array.clear(Array.boxing(outputBuffer), 0, padLen);
					pendingOutput = padLen;
				}

				if (header.getResourceLength() > 0)
				{
					state = 8;
					segmentRemaining = (int) header.getResourceLength();
					dataCrc = 0;
				}
				else
				{
					crc = 0;
					crc = BinHexUtils.crcZeroPadded(crc);

					state = 9;
					segmentRemaining = 2;
					bufferLimit = headerBuffer.length;
					bufferPos = 0;
				}
			}
			break;
			case 8:
			crc = dataCrc;
			crc = BinHexUtils.crcZeroPadded(crc);

			state = 9;
			segmentRemaining = 2;
			bufferLimit = headerBuffer.length;
			bufferPos = 0;
			break;
			case 9:
			if (((crc & 0xFFFF) & 0xFF00) >> 8 != (headerBuffer[0] & 255) || ((crc & 0xFFFF) & 0xFF) != (headerBuffer[1] & 255))
				throw new CodecException(StringDecoder.decode(new byte[]{}));

			int padLen2 = ((header.getResourceLength() % 128l) != 0l) ? (int)(128 - (header.getResourceLength() % 128l)) : 0;

			if (padLen2 != 0)
			{
				Array.clear(Array.boxing(outputBuffer), 0, padLen2);
				pendingOutput = padLen2;
			}

			state = 10;
			runRemaining = 0;
			lineLength = 0;
			lineReady = false;
			break;
			default:
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	public void setStreaming(boolean value)
	{
		streaming = value;
	}

	/**
	 * Indexed by bitCount before its increment, these shifts select the new byte within bitBuffer.
	 */
	private static final int[] bitShifts = new int[]{ 0, 4, 2, 0 };

	/**
	 * The protected clone method.
	 */
	protected Object cloneObject() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
