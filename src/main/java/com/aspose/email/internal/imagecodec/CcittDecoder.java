/*
 * Decodes CCITT-compressed TIFF strips into int pixel buffers and passes them to a pixel sink.
 * decodeStrip tiles the requested rectangle, and StripDecoder chooses one scanline decoder from
 * the compression tag and option bits when it is built. For each tile, that decoder fills a fresh
 * buffer through a shared CodeReader and CodeTable, and TileCopier writes the buffer out piece by
 * piece. Because every decoder shares the same reader and table, row position, color and reference
 * changes carry from one row and tile to the next. Decode errors either throw or reposition the
 * table, depending on the error mode in the settings.
 */
package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.ccitt.CodeEntry;
import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.ccitt.CodeTable;
import com.aspose.email.internal.ccitt.CodeWord;
import com.aspose.email.internal.codetables.CodeTables;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.errors.DecodeException;
import com.aspose.email.internal.imaging.DecoderSettings;
import com.aspose.email.internal.imaging.ImageTiling;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.ScanResult;
import com.aspose.email.internal.pixels.PixelSink;
import com.aspose.email.internal.pixels.TileProcessor;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tiff.StrippedImageReader;
import com.aspose.email.internal.enums.Compression;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 Decodes CCITT RLE, Group 3 and Group 4 fax compressed TIFF strips.
 */
public class CcittDecoder extends StrippedImageReader
{
	/**
	 * Upper bound on a tile's pixel count, checked in process. Zero or a negative value disables
	 * it, which leaves only the int-range check.
	 */
	private static int maxBufferSize;
	private final DecoderSettings settings;
	public CcittDecoder(TiffDataOptions source, int left, int top, DecoderSettings settings)
	{
		super(source, left, top);
		this.settings = settings;
	}

	public static int getMaxBufferSize()
	{
		return maxBufferSize;
	}

	@Override
	public void decodeStrip(TiffStream input, IntRectangle rect, PixelSink output)
	{
		// One StripDecoder serves every tile of this call, so its reader and table state persist
		// across tiles.
		StripDecoder decoder = new StripDecoder(this, input, output, rect.copy());
		ImageTiling.process(rect.copy(), decoder);
	}

	private static class StripDecoder implements TileProcessor
	{
		private final PixelSink outputSink;
		private final ScanlineDecoder decoder;
		public StripDecoder(CcittDecoder owner, TiffStream input, PixelSink output, IntRectangle rect)
		{
			this.outputSink = output;
			long[] offsets = owner.getTags().getStripOffsets();
			int rowsPerStrip = owner.getRowsPerStrip();
			CodeReader reader = new CodeReader(input.getInput(), owner.getTags(), owner.getHeight(), offsets.length, rowsPerStrip);
			// Positions the reader for the rectangle's first row; the returned index is passed on
			// to the code table.
			int firstIndex = reader.seekToRow(rect.getY());
			CodeTable table = new CodeTable(rect.copy(), owner.getWidth(), firstIndex, owner.getTags().getFillOrder() == 0);
			DecoderSettings settings = owner.settings;
			// Compression 2 uses RLE, 3 uses Group 3 with the option bits choosing the decoder,
			// and 4 uses Group 4. Any other value throws, naming the enum constant.
			switch (owner.getCompression())
			{
				case 2: // RLE
					decoder = new RleDecoder(owner.getWidth(), reader, table, settings, rect.copy());
					break;
				case 3: // Group3Fax
					long options = owner.getTags().getOptions();
					if ((options & 2L) == 2L)
					{
						throw new DecodeException("Uncompressed mode is not supported for CcittFax3.");
					}
					if ((options & 1L) == 1L)
					{
						decoder = new Group3TwoDimDecoder(owner.getWidth(), reader, table, settings, rect.copy());
					}
					else
					{
						decoder = new Group3OneDimDecoder(owner.getWidth(), reader, table, settings, rect.copy());
					}
					break;
				case 4: // Group4Fax
					decoder = new Group4Decoder(owner.getWidth(), reader, table, settings, rect.copy());
					break;
				default:
					throw new DecodeException(StringHelper.concat(new String[] { "The compression ", Enum.getName(Compression.class, owner.getCompression()), " is not supported" }));
			}
		}

		@Override
		public void process(IntRectangle rect)
		{
			// The area is computed as a long, so that, for example, 50000 by 50000 = 2,500,000,000
			// is caught above Integer.MAX_VALUE instead of overflowing an int.
			long area = (long) rect.getWidth() * rect.getHeight();
			if (area > Integer.MAX_VALUE || (getMaxBufferSize() > 0 && area > getMaxBufferSize()))
			{
				throw new OutOfMemoryException();
			}
			// The whole tile is decoded into one buffer; TileCopier then copies it out as
			// ImageTiling subdivides the rectangle.
			int[] data = decoder.decodeStrip(rect.copy());
			TileCopier tile = new TileCopier(data, outputSink, rect.copy());
			ImageTiling.process(rect.copy(), tile);
		}

		/**
		 * Decodes one row in 2D mode against reference changes. refChanges holds run lengths of
		 * the reference row, consumed in pairs. refIndex is the next unread entry, refPos is the
		 * column reached by the entries consumed so far, and codingPos is the current column of
		 * the row being decoded.
		 */
		private static class TwoDimensionalDecoder extends DecoderBase
		{
			private final int columns;
			private int[] refChanges;
			private int refIndex;
			private int refPos;
			private int codingPos;
			public TwoDimensionalDecoder(CodeTable table, int columns, CodeReader input, DecoderSettings settings)
			{
				super(input, table, settings);
				this.columns = columns;
			}

			/**
			 * Must be called before each 2D row; it resets the reference cursor and the coding
			 * column to the row start. A null array makes decodeRow report an error.
			 */
			public void setReferenceChanges(int[] changes)
			{
				refChanges = changes;
				refIndex = 0;
				refPos = 0;
				codingPos = 0;
			}

			public void decodeRow()
			{
				int bitCount = 7;
				CodeEntry[] coded = new CodeEntry[columns * 2];
				int count = 0;
				if (refChanges != null)
				{
					// Loops until the coding column reaches the width; every error path sets
					// codingPos to columns to end the row.
					while (codingPos < columns)
					{
						CodeWord word = bitReader.lookup(bitCount, true).resolve();
						if (word.status != 0)
						{
							reportError(word.message);
							codingPos = columns;
							return;
						}
						int code = word.code;
						CodeEntry entry = CodeEntry.find(CodeTables.getModeCodes(), code);
						// Mode codes are looked up 7 bits at a time, but only the found entry's
						// own bit length is consumed.
						bitReader.skip(entry.getBits() & 0xFF);
						coded[count++] = entry;
						// Types 3, 4 and 5 code vertical offsets of 0, +run and -run. Type 2 is
						// horizontal, type 1 is pass, and type 12 advances to the end of the row.
						switch (entry.getType())
						{
							case 3:
								decodeVertical(0);
							break;
							case 4:
								decodeVertical(entry.getRun());
							break;
							case 5:
								decodeVertical(-entry.getRun());
							break;
							case 2:
								// Horizontal mode codes two runs, the current color first. White
								// (color 0) codes use 12-bit lookups and black codes use 13, so
								// the order is 12 then 13 for white and 13 then 12 otherwise.
								int firstBit = 13;
								int nextcolor = 12;
								if (codeTable.getColor() == 0)
								{
									firstBit = 12;
									nextcolor = 13;
								}
								if (decodeHorizontal(firstBit))
								{
									if (decodeHorizontal(nextcolor))
									{
										// After both runs, reference pairs ending at or before the
										// new column are skipped, so the next mode sees a change
										// to its right.
										while (refIndex < refChanges.length - 1 && (refPos + refChanges[refIndex]) <= codingPos)
										{
											refPos += refChanges[refIndex++];
											refPos += refChanges[refIndex++];
										}
									}
								}
							break;
							case 1:
								// Pass mode jumps to the end of the next reference pair without
								// the commit the other modes make. For example, refPos 0,
								// codingPos 0 and changes {5, 3} give refPos 8 and a pass run of
								// 8.
								if (refIndex + 1 < refChanges.length)
								{
									refPos += refChanges[refIndex++];
									refPos += refChanges[refIndex++];
									int passRun = refPos - codingPos;
									codeTable.advance(passRun);
									codingPos += passRun;
								}
								else
								{
									reportError("Cannot do pass. There is no more changes exist.");
									codingPos = columns;
								}
							break;
							case 12:
								int remaining = columns - codingPos;
								if (remaining > 0)
								{
									codeTable.advance(remaining);
									codingPos += remaining;
								}
							break;
						}
					}
				}
				else
				{
					reportError("Cannot perform 2d decoding. Missing changes from previous row.");
					codingPos = columns;
				}
			}

			/**
			 * Reads one run of the current color. Makeup codes (types 9 to 11) add to run, and a
			 * terminating code (7 or 8) adds its length, advances and commits the table, and ends
			 * the loop. Returns false on a non-positive code, a nonzero status, or a type 0 or 12
			 * entry, after reporting the error and ending the row.
			 */
			private boolean decodeHorizontal(int bitCount)
			{
				boolean flag = true;
				int run = 0;
				boolean lastPass = false;
				int[] tran = CodeTables.getWhiteCodes();
				if (codeTable.getColor() == 1)
				{
					tran = CodeTables.getBlackCodes();
				}
				while (!lastPass && flag)
				{
					CodeWord word = bitReader.lookup(bitCount, true).resolve();
					int tc = word.code;
					int status = word.status;
					if (!(tc <= 0 || status != 0))
					{
						CodeEntry entry = CodeEntry.find(tran, tc);
						bitReader.skip(entry.getBits() & 0xFF);
						switch (entry.getType())
						{
							case 12:
							case 0:
								reportError("EOL has been found");
								flag = false;
								lastPass = true;
								codingPos = columns;
							break;
							case 9:
							case 10:
							case 11:
								run += entry.getRun();
							break;
							case 7:
							case 8:
								run += entry.getRun();
								codeTable.advance(run);
								codeTable.commit();
								codingPos += run;
								lastPass = true;
							break;
						}
					}
					else
					{
						flag = false;
						reportError(word.message);
						codingPos = columns;
					}
				}
				return flag;
			}

			/**
			 * Finds the reference change to the right of codingPos, offsets it by dx and codes a
			 * run up to that column. Example: refPos 0, refChanges {10, 4}, codingPos 0, dx -1
			 * gives changePos 10, target 9 and run 9. Afterwards refPos moves to 10 and refIndex
			 * to 1.
			 */
			private void decodeVertical(int dx)
			{
				int changePos = refPos;
				if (refIndex < refChanges.length)
				{
					changePos += refChanges[refIndex];
				}
				int step = 1;
				// At column 0 the first change is kept even when it lies at 0, so a first run of
				// length zero can be coded. The forward scan runs only later in the row or when
				// the target would be negative.
				if (codingPos > 0 || changePos + dx < 0)
				{
					// Steps a pair at a time until the change lies right of codingPos both before
					// and after applying dx.
					while (refIndex + step + 1 < refChanges.length && (changePos <= codingPos || (changePos + dx) <= codingPos))
					{
						changePos = changePos + refChanges[refIndex + step] + refChanges[refIndex + step + 1];
						step += 2;
					}
				}
				int target = changePos + dx;
				int run = target - codingPos;
				// A non-positive run is tolerated only while no reference entry has been consumed.
				if (run <= 0 && refIndex > 0)
				{
					reportError("Vertical code is incorrect.");
					codingPos = columns;
				}
				else
				{
					codeTable.advance(run);
					codeTable.commit();
					codingPos = target;
					// If the coded column fell left of refPos, the cursor steps back one entry.
					// Otherwise it advances past the entry just used and past any pairs lying
					// wholly at or before codingPos.
					if (refPos > codingPos)
					{
						if (refIndex == 0)
						{
							reportError("Cannot adjust reference position backwards. No more changes exist.");
							codingPos = columns;
						}
						else
						{
							refPos -= refChanges[--refIndex];
						}
					}
					else if (refIndex < refChanges.length)
					{
						refPos += refChanges[refIndex++];
						while (refPos < columns && refIndex < refChanges.length - 1 && (refPos + refChanges[refIndex]) <= codingPos)
						{
							refPos += refChanges[refIndex++];
							refPos += refChanges[refIndex++];
						}
					}
				}
			}
		}

		/**
		 * Decodes runs of alternating color using the white or black code table. pendingRun and
		 * position are fields, so a partial makeup total and the column survive when decodeRuns
		 * returns before the row ends. position is reset only at a line start.
		 */
		private static abstract class OneDimensionalDecoder extends ScanlineDecoder
		{
			private final int width;
			private int pendingRun;
			private int position;
			protected OneDimensionalDecoder(int width, CodeReader input, CodeTable table, DecoderSettings settings, IntRectangle rect)
			{
				super(input, table, settings, rect.copy());
				this.width = width;
			}

			protected void decodeRuns()
			{
				if (codeTable.isLineStart())
				{
					position = 0;
				}
				boolean running = true;
				boolean completed = true;
				int color = codeTable.getColor();
				while (position < width && running)
				{
					// White codes are looked up with 12 bits and black codes with 13.
					int bitCount = 13;
					int[] lookupTable = CodeTables.getBlackCodes();
					if (color == 0)
					{
						lookupTable = CodeTables.getWhiteCodes();
						bitCount = 12;
					}
					CodeWord word = bitReader.lookup(bitCount, true).resolve();
					// Status 2 ends the row without filling the remainder. Other nonzero statuses
					// fall through to the invalid entry, whose bits are skipped.
					if (word.status == 2)
					{
						reportError(word.message);
						completed = false;
						position = this.width;
						break;
					}
					CodeEntry entry;
					if (word.status == 0)
					{
						entry = CodeEntry.find(lookupTable, word.code);
					}
					else
					{
						entry = CodeEntry.invalid();
					}
					bitReader.skip(entry.getBits() & 0xFF);
					switch (entry.getType())
					{
						case 7:
						case 8:
							// A terminating code completes the run; for example, a makeup of 64
							// followed by a terminator of 5 advances 69 columns. The color is
							// re-read after the commit so the next lookup uses the matching table.
							int run = pendingRun + entry.getRun();
							position += run;
							pendingRun = 0;
							codeTable.advance(run);
							codeTable.commit();
							color = codeTable.getColor();
						break;
						case 11:
						case 10:
						case 9:
							int partialRun = entry.getRun();
							pendingRun += partialRun;
						break;
						case 12:
							running = false;
						break;
					}
				}
				// On normal exit, columns left before the width are advanced over without a
				// commit; for example, width 100 stopped at 90 advances 10.
				if (completed)
				{
					int remaining = width - position;
					if (remaining > 0)
					{
						codeTable.advance(remaining);
					}
				}
			}
		}

		/**
		 * Reads each row as 1D runs with no sync code, aligning the reader whenever a new row
		 * begins.
		 */
		private static class RleDecoder extends OneDimensionalDecoder
		{
			public RleDecoder(int width, CodeReader input, CodeTable table, DecoderSettings settings, IntRectangle rect)
			{
				super(width, input, table, settings, rect.copy());
			}

			@Override
			protected void decodeRows()
			{
				while (codeTable.hasMoreRows())
				{
					if (codeTable.isNewRow())
					{
						codeTable.nextRow();
						skipRepeatedRow();
						bitReader.align();
					}
					decodeRuns();
				}
			}
		}

		/**
		 * Each line starts with a sync code found by readRunCode. If that fails, the error is
		 * reported and the loop retries, so the outcome depends on the error mode.
		 */
		private static class Group3OneDimDecoder extends OneDimensionalDecoder
		{
			public Group3OneDimDecoder(int width, CodeReader input, CodeTable table, DecoderSettings settings, IntRectangle rect)
			{
				super(width, input, table, settings, rect.copy());
			}

			@Override
			protected void decodeRows()
			{
				while (codeTable.hasMoreRows())
				{
					if (codeTable.isNewRow())
					{
						codeTable.nextRow();
						skipRepeatedRow();
					}
					if (codeTable.isLineStart())
					{
						ScanResult sync = readRunCode(bitReader).copy();
						if (!sync.valid)
						{
							reportError(sync.message);
							continue;
						}
					}
					decodeRuns();
				}
			}
		}

		/**
		 * After each line's sync code, one tag bit is read: nonzero selects 1D runs, and zero
		 * selects 2D decoding against the previous row's changes. The changes are dropped when
		 * skipRepeatedRow repositions the reader, so a following 2D row reports an error.
		 */
		private static class Group3TwoDimDecoder extends OneDimensionalDecoder
		{
			private final TwoDimensionalDecoder twoDDecoder;
			private boolean twoDFlag;
			private int[] refChanges;
			public Group3TwoDimDecoder(int width, CodeReader input, CodeTable table, DecoderSettings settings, IntRectangle rect)
			{
				super(width, input, table, settings, rect.copy());
				twoDDecoder = new TwoDimensionalDecoder(table, width, input, settings);
			}

			@Override
			protected final void decodeRows()
			{
				while (codeTable.hasMoreRows())
				{
					if (codeTable.isNewRow())
					{
						// Taken before nextRow, so they describe the row just finished.
						refChanges = codeTable.getReferenceChanges();
						codeTable.nextRow();
						if (skipRepeatedRow())
						{
							refChanges = null;
						}
					}
					if (codeTable.isLineStart())
					{
						ScanResult sync = readRunCode(bitReader).copy();
						if (!sync.valid)
						{
							reportError(sync.message);
							continue;
						}
						CodeWord word = bitReader.lookup(1, true).resolve();
						if (word.status != 0)
						{
							reportError(sync.message);
							continue;
						}
						twoDFlag = word.code != 0;
						bitReader.skip(1);
						if (!twoDFlag)
						{
							twoDDecoder.setReferenceChanges(refChanges);
						}
					}
					if (twoDFlag)
					{
						decodeRuns();
					}
					else
					{
						twoDDecoder.decodeRow();
					}
				}
			}
		}

		/**
		 * Every row is decoded in 2D. The first row, and any row after a repositioning, uses
		 * {width, 0} as reference: one run spanning the row.
		 */
		private static class Group4Decoder extends ScanlineDecoder
		{
			private final TwoDimensionalDecoder twoDDecoder;
			private final int width;
			public Group4Decoder(int width, CodeReader input, CodeTable table, DecoderSettings settings, IntRectangle rect)
			{
				super(input, table, settings, rect.copy());
				twoDDecoder = new TwoDimensionalDecoder(table, width, input, settings);
				twoDDecoder.setReferenceChanges(new int[] { width, 0 });
				this.width = width;
			}

			@Override
			protected void decodeRows()
			{
				while (codeTable.hasMoreRows())
				{
					if (codeTable.isNewRow())
					{
						int[] changes = codeTable.getReferenceChanges();
						codeTable.nextRow();
						if (skipRepeatedRow())
						{
							changes = new int[] { this.width, 0 };
						}
						twoDDecoder.setReferenceChanges(changes);
					}
					twoDDecoder.decodeRow();
				}
			}
		}

		private static abstract class ScanlineDecoder extends DecoderBase
		{
			private final int firstIndex;
			private boolean sameStrip;
			protected ScanlineDecoder(CodeReader input, CodeTable table, DecoderSettings settings, IntRectangle rect)
			{
				super(input, table, settings);
				this.firstIndex = rect.getLeft();
			}

			public int[] decodeStrip(IntRectangle rect)
			{
				int[] data = new int[rect.getWidth() * rect.getHeight()];
				// sameStrip is true only when this tile starts at the same left column as the
				// rectangle given at construction.
				sameStrip = this.firstIndex == rect.getLeft();
				codeTable.setOutput(data, rect.copy());
				decodeRows();
				return data;
			}

			/**
			 * Scans for a sync code. It slides one bit at a time until 11 zero bits are seen,
			 * skips whole zero bytes, then skips the remaining zero bits and the single one bit
			 * that ends the code. A lookup status of 2 returns an invalid result with its message.
			 * Any other nonzero status stops the scan where it is and still returns valid.
			 */
			protected static ScanResult readRunCode(CodeReader input)
			{
				boolean found = true;
				ScanResult result = new ScanResult();
				result.valid = true;
				do
				{
					CodeWord word = input.lookup(11, false).resolve();
					if (word.status == 2)
					{
						found = false;
						result.message = word.message;
						result.valid = false;
						break;
					}
					else if (word.status != 0)
					{
						found = false;
						break;
					}
					if (input.peekBits(11) == 0)
					{
						break;
					}
					input.skip(1);
				}
				while (found);
				if (found)
				{
					do
					{
						CodeWord word = input.lookup(8, false).resolve();
						if (word.status == 2)
						{
							found = false;
							result.message = word.message;
							result.valid = false;
							break;
						}
						if (word.status != 0)
						{
							found = false;
							break;
						}
						if (input.peekBits(8) != 0)
						{
							break;
						}
						input.skip(8);
					}
					while (found);
					if (found)
					{
						while (input.peekBits(1) == 0)
						{
							input.skip(1);
						}
						input.skip(1);
					}
				}
				return result;
			}

			protected abstract void decodeRows();

			/**
			 * Seeks the reader to the table's current row when decoding the same strip and the
			 * reader's position equals that row index. Returns true so callers reset or discard
			 * the reference changes.
			 */
			protected boolean skipRepeatedRow()
			{
				boolean skipped = false;
				if (sameStrip && bitReader.getPosition() == codeTable.getRowIndex())
				{
					int row = codeTable.getRowIndex();
					bitReader.seekToRow(row);
					skipped = true;
				}
				return skipped;
			}
		}

		private abstract static class DecoderBase
		{
			protected final CodeReader bitReader;
			protected final CodeTable codeTable;
			private int errorMode;
			private int errorLimit;
			/**
			 * With null settings the error mode stays 0, so every reported error throws.
			 */
			protected DecoderBase(CodeReader input, CodeTable table, DecoderSettings settings)
			{
				this.bitReader = input;
				this.codeTable = table;
				if (settings != null)
				{
					errorMode = settings.getErrorMode();
					errorLimit = settings.getErrorLimit();
				}
			}

			/**
			 * Mode 2 moves the table to the next row, and mode 1 to the index stripIndexOf gives
			 * for the current row, both with errorLimit. Any other mode throws with the strip
			 * index and the message.
			 */
			protected void reportError(String message)
			{
				if (errorMode == 2)
				{
					codeTable.setPosition(codeTable.getRowIndex() + 1, errorLimit);
				}
				else if (errorMode == 1)
				{
					int stripIndex = bitReader.stripIndexOf(codeTable.getRowIndex());
					codeTable.setPosition(stripIndex, errorLimit);
				}
				else
				{
					throw new DecodeException(StringHelper.concat(new String[] { "Cannot decode strip ", GenderFormatter.format(bitReader.getStripIndex()), ". Details: ", message }));
				}
			}
		}

		/**
		 * Copies sub-rectangles of one decoded tile buffer, stored row by row at tileInfo's width,
		 * to the sink.
		 */
		private static class TileCopier implements TileProcessor
		{
			private final PixelSink output;
			private final int[] tileData;
			private final IntRectangle tileInfo = new IntRectangle();
			public TileCopier(int[] data, PixelSink sink, IntRectangle info)
			{
				this.output = sink;
				this.tileData = data;
				info.copyTo(this.tileInfo);
			}

			@Override
			public void process(IntRectangle rect)
			{
				// A rectangle equal to the tile passes the buffer unchanged.
				if (IntRectangle.areEqual(rect, tileInfo))
				{
					output.write(rect.copy(), tileData, rect.getLocation().copy(), new Point(rect.getRight(), rect.getBottom()));
				}
				else
				{
					int w = rect.getWidth();
					int length = w * rect.getHeight();
					int[] tile = new int[length];
					int rt = rect.getTop() - tileInfo.getTop();
					int tw = tileInfo.getWidth();
					// Full-width rows are contiguous, so a single copy is enough.
					if (rect.getLeft() == tileInfo.getLeft() && rect.getRight() == tileInfo.getRight())
					{
						System.arraycopy(tileData, rt * tw, tile, 0, length);
					}
					else
					{
						int rl = rect.getLeft() - tileInfo.getLeft();
						int rows = rect.getHeight();
						for (int i = 0; i < rows; i++)
						{
							// Example: a tile 100 wide at top 10, left 0, and a rect at top 12,
							// left 5, width 20 read the first row from offset 2*100+5 = 205.
							int sourceOffset = rt++ * tw + rl;
							System.arraycopy(tileData, sourceOffset, tile, i * w, w);
						}
					}
					output.write(rect.copy(), tile, rect.getLocation().copy(), new Point(rect.getRight(), rect.getBottom()));
				}
			}
		}
	}
}
