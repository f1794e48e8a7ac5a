/*
 * Reads bytes from either a plain stream or an encoded byte source and decodes them into a
 * character buffer that callers read through decode, convert and consume. Bytes pass through a
 * byte window, or come straight from pending blocks lent by the encoded source, into decodeChunk.
 * decodeChunk strips a matching preamble, can detect the encoding from a byte-order mark, and
 * decodes as much as fits in the free char space. While a decoder-state listener is attached,
 * bytes leaving the window are copied into a buffer queue. switchEncoding can then restart with
 * another encoding, and decodeOne replays the queued bytes. The inherited state field holds the
 * requested buffer size rounded up to whole 1024-char blocks.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CharDecoder;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.Utf8Encoding;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.common.Numbers;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class DecodingCharReader extends EncoderBase
{
    /**
     * Granularity to which the requested buffer size is rounded up.
     */
    private static final int MIN_BLOCK_SIZE = 1024;
    /**
     * Lower bound on the character buffer length.
     */
    private static final int MIN_BUFFER_SIZE = 4096;

    private final ProgressListener progress;

    /**
     * The constructor sets only one of these: sourceReader when reading through an encoded byte
     * stream, input otherwise.
     */
    private Stream input;
    private EncodedByteStream sourceReader;
    /**
     * Created lazily by writeBytes; holds raw bytes retained while a listener is attached, for
     * replay after an encoding switch.
     */
    private BufferQueue bufferQueue;
    private final EncodingListener encodingListener;
    private final boolean autoDetect;
    /**
     * Offset limit for retaining bytes: writeBytes keeps bytes whose stream offset is at most this
     * value and drops the listener once the offset passes it.
     */
    private final int mode;
    private CharDecoder decoder;
    private byte[] preamble;
    /**
     * Set by switchEncoding when queued bytes remain to be decoded again through decodeOne.
     */
    private boolean draining;
    private DecoderStateListener decoderState;
    /**
     * Set when the plain stream returns zero bytes or the encoded source reports its end.
     */
    private boolean endOfInput;
    /**
     * Set once the chunk at stream offset zero has been processed, or after an encoding switch.
     */
    private boolean complete;

    private StringEncoder encoding;

    /**
     * Free char slots that must remain before another chunk is decoded; it equals the worst-case
     * char count of chunkSize bytes in the current encoding.
     */
    private int lookahead;
    private final int chunkSize;

    // character buffer
    private char[] charBuffer;
    /**
     * Chars between charStart and charCount are decoded but not yet consumed; charCount also
     * indexes the zero terminator.
     */
    private int charStart;
    private int charCount;

    // byte buffer
    private final byte[] byteBuffer;
    /**
     * Undecoded bytes lie between byteStart and byteEnd; totalBytes counts bytes already moved out
     * of the window and is the base for stream offsets.
     */
    private int byteStart;
    private int byteEnd;
    private int totalBytes;

    // pending buffer
    private byte[] pending;
    /**
     * pending is a block lent by the encoded source; pendingOffset and pendingLength bound it, and
     * pendingConsumed counts its bytes already decoded in place.
     */
    private int pendingConsumed;
    private int pendingOffset;
    private int pendingLength;

    public DecodingCharReader(
        final Stream input,
        final boolean useEncodedStream,
        final StringEncoder encoding,
        final boolean autoDetect,
        final int bufferSize,
        final int mode,
        final int blockSize,
        final EncodingListener encodingListener,
        ProgressListener progressListener)
    {
        this.progress = progressListener;
        this.encodingListener = encodingListener;
        this.mode = mode;

        if (useEncodedStream)
        {
            this.sourceReader = Bits.cast(input, EncodedByteStream.class);
        }
        else
        {
            this.input = input;
        }

        this.encoding = encoding;

        if (this.encodingListener != null)
        {
            this.encodingListener.encodingChanged(0, encoding);
        }

        this.decoder = this.encoding.getDecoder();
        this.preamble = this.encoding.getPreamble();

        this.autoDetect = autoDetect;

        this.chunkSize = 64;
        this.lookahead = this.bytesToChars(this.chunkSize);

        // Rounds the size up to a multiple of 1024 unless it is Integer.MAX_VALUE, where adding
        // would overflow; for example 5000 becomes 5120.
        this.state = bufferSize == Integer.MAX_VALUE
            ? bufferSize
            : (bufferSize + MIN_BLOCK_SIZE - 1) / MIN_BLOCK_SIZE * MIN_BLOCK_SIZE;

        this.charBuffer = new char[Numbers.max(MIN_BUFFER_SIZE, this.state)];

        if (this.sourceReader != null)
        {
            // The encoded source supplies its own blocks, so a small staging window of twice
            // chunkSize, aligned to 8, is enough.
            this.byteBuffer = new byte[Numbers.alignUp(this.chunkSize * 2, 8)];
        }
        else
        {
            // Otherwise the window holds as many bytes as can decode into the whole char buffer,
            // aligned up to blockSize.
            this.byteBuffer = new byte[Numbers.alignUp(
                this.adjustToBoundary(this.charBuffer.length),
                blockSize)];
        }
    }

    /**
     * Records count bytes leaving the byte window by adding them to totalBytes. With a listener
     * attached, bytes whose offset is within mode, or any bytes at end of decoding, are also
     * copied into the buffer queue. Once the offset passes mode, the listener is closed and
     * dropped and the preamble cleared, so retention stops.
     */
    private void writeBytes(
        final byte[] buf,
        final int index,
        final int count,
        final int offset,
        final boolean endOfDecoding)
    {
        if (this.decoderState == null)
        {
            this.totalBytes += count;
            return;
        }

        if (endOfDecoding || offset <= this.mode)
        {
            byte[] dest;
            byte[][] temp = new byte[1][];
            int[] tempIndex = new int[1];
            if (bufferQueue == null)
            {
                bufferQueue = new BufferQueue();
            }

            // The queue returns the destination array and start index for count bytes through the
            // one-element out arrays.
            bufferQueue.peek(count, temp, tempIndex);
            dest = temp[0];
            int destIndex = tempIndex[0];

            ArrayCopyUtil.copy(
                Array.boxing(buf),
                index,
                Array.boxing(dest),
                destIndex,
                count);
            bufferQueue.consume(count);
        }
        else
        {
            this.decoderState.close();
            this.decoderState = null;
            this.preamble = null;
        }

        this.totalBytes += count;
    }

    /**
     * Finds a byte count whose worst-case decoded length is not above count chars. For UTF-8,
     * where bytesToChars adds 1, the count - 1 check matches, so 4096 chars gives 4095 bytes; for
     * GB18030, which adds 3, the count - 3 check matches. Other encodings start from a
     * proportional estimate, step up past the bound, then step back down until the char count is
     * at most count.
     */
    private int adjustToBoundary(final int count)
    {
        if (count == this.bytesToChars(count))
        {
            return count;
        }

        if (count == this.bytesToChars(count - 1))
        {
            return count - 1;
        }

        if (count == this.bytesToChars(count - 3))
        {
            return count - 3;
        }

        int length = count - 4;

        // Try to match block boundaries
        length = (int)((float)length * count / (float)this.bytesToChars(length));

        while (this.bytesToChars(length) < count)
        {
            ++length;
        }

        do
        {
            --length;
        } while (this.bytesToChars(length) > count);

        return length;
    }

    /**
     * Decodes bytes of buf from index[0] up to count into charBuffer after charCount, advances
     * index[0], and returns the bytes taken, including any skipped preamble. offset is the stream
     * position of buf[index[0]], and encoding detection and preamble matching happen only when it
     * is zero.
     */
    private int decodeChunk(
        final byte[] buf,
        final int[] index,
        final int count,
        final int offset)
    {
        int result = 0;

        if (offset == 0)
        {
            if (this.autoDetect)
            {
                this.detectEncoding(buf, index[0], count);
            }

            // The preamble is skipped only when all its bytes are present and match; a first chunk
            // shorter than the preamble is decoded as it is.
            if (this.preamble.length != 0 && count - index[0] >= this.preamble.length)
            {
                int i;
                for (i = 0; i < this.preamble.length; i++)
                {
                    if (this.preamble[i] != buf[index[0] + i])
                    {
                        break;
                    }
                }

                if (i == this.preamble.length)
                {
                    index[0] += this.preamble.length;
                    result = this.preamble.length;

                    // Skipping a preamble also closes and drops the decoder-state listener.
                    if (this.decoderState != null)
                    {
                        this.decoderState.close();
                        this.decoderState = null;
                    }
                }
            }

            // After the first chunk the reader counts as complete and no further preamble check is
            // done.
            this.complete = true;
            preamble = null;
        }

        int length = count - index[0];

        // If the worst-case output would not fit the free char space, the byte length is cut to
        // one that fits while leaving a slot for the terminator.
        if (this.bytesToChars(length) >= (this.charBuffer.length - this.charCount))
        {
            length = this.adjustToBoundary(this.charBuffer.length - this.charCount - 1);
        }

        this.charCount += this.decoder.decode(buf, index[0], length, this.charBuffer, this.charCount);
        this.charBuffer[this.charCount] = 0;
        index[0] += length;

        return length + result;
    }

    /**
     * Replaces encoding, decoder, preamble and lookahead when the first bytes carry a recognised
     * byte-order mark, then closes any listener. FE FF selects big-endian UTF-16. FF FE selects
     * little-endian UTF-32 when followed by two zero bytes, and little-endian UTF-16 otherwise.
     * Fewer than two bytes leave everything unchanged, and decodeChunk then skips the new
     * encoding's preamble.
     */
    private void detectEncoding(
        final byte[] buffer,
        final int index,
        final int count)
    {
        if (count - index < 2)
        {
            return;
        }

        StringEncoder encoding = null;

        if ((buffer[index] & 0xFF) == 0xFE && (buffer[index + 1] & 0xFF) == 0xFF)
        {
            encoding = StringEncoder.unicodeBigEndian();
        }
        else if ((buffer[index] & 0xFF) == 0xFF && (buffer[index + 1] & 0xFF) == 0xFE)
        {
            if (count - index >= 4 && buffer[index + 2] == 0 && buffer[index + 3] == 0)
            {
                encoding = StringEncoder.utf32LittleEndian();
            }
            else
            {
                encoding = StringEncoder.unicodeLittleEndian();
            }
        }
        else if (count - index >= 3
            && ByteUtils.matchesAt(buffer, index, new byte[] {}))
        {
            encoding = StringEncoder.utf8();
        }
        else if (count - index >= 4
            && ByteUtils.matchesAt(
            buffer,
            index,
            new byte[] {}))
        {
            encoding = new Utf8Encoding(true, true);
        }

        if (encoding == null)
        {
            return;
        }

        this.encoding = encoding;
        this.decoder = this.encoding.getDecoder();
        this.preamble = this.encoding.getPreamble();
        this.lookahead = this.bytesToChars(this.chunkSize);

        if (this.decoderState != null)
        {
            this.decoderState.close();
            this.decoderState = null;
        }
    }

    /// <summary>
    /// Compacts or grows the character buffer.
    /// </summary>
    /// <returns>If true, operation succeed</returns>
    private boolean compactOrGrow()
    {
        // Compacts when shifting the unconsumed chars to the front frees at least lookahead + 1
        // slots, and either the consumed prefix alone covers lookahead or the buffer has already
        // reached state + lookahead + 1.
        if (this.charBuffer.length - (this.charCount - this.charStart) >= this.lookahead + 1
            && (this.charStart >= this.lookahead || this.charBuffer.length >= this.state + this.lookahead + 1))
        {
            // The copy includes the terminator, hence the + 1.
            ArrayCopyUtil.copy(
                Array.boxing(this.charBuffer),
                this.charStart * 2,
                Array.boxing(this.charBuffer),
                0,
                (this.charCount - this.charStart + 1) * 2);
            this.charCount -= this.charStart;
            this.charStart = 0;
        }
        else if (this.charBuffer.length < this.state + this.lookahead + 1)
        {
            // Growth doubles the length, capped at state + lookahead + 1 and at Integer.MAX_VALUE;
            // long arithmetic keeps the doubling from overflowing. Example: with state 4096 and
            // UTF-8 lookahead 65, a 4096-char buffer grows to 4162.
            long newSize = 2 * this.charBuffer.length;

            if (newSize > this.state + this.lookahead + 1)
            {
                newSize = this.state + this.lookahead + 1;
            }

            if (newSize > Integer.MAX_VALUE)
            {
                newSize = Integer.MAX_VALUE;
            }

            // If even the new size cannot leave lookahead + 1 free slots, nothing changes and
            // false is returned.
            if (newSize - (this.charCount - this.charStart) < this.lookahead + 1)
            {
                return false;
            }

            char[] newBuffer;
            try
            {
                newBuffer = new char[(int)newSize];
            }
            catch (OutOfMemoryError ex)
            {
                throw new Pop3Exception(StringDecoder.decode(new byte[] {}), ex);
            }

            ArrayCopyUtil.copy(
                Array.boxing(this.charBuffer),
                this.charStart * 2,
                Array.boxing(newBuffer),
                0,
                (this.charCount - this.charStart + 1) * 2);
            this.charBuffer = newBuffer;
            this.charCount -= this.charStart;
            this.charStart = 0;
        }
        else
        {
            // The buffer is at its target size and too little has been consumed, so the caller
            // must consume chars before more can be decoded.
            return false;
        }

        return true;
    }

    private int bytesToChars(final int count)
    {
        // UTF-8 and GB18030 use count plus 1 and count plus 3; other code pages use the encoding's
        // maximum char count.
        switch (this.encoding.getCodePage())
        {
            default:
                return this.encoding.getMaxCharCount(count);

            case 65001: // UTF-8
                return count + 1;

            case 54936: // GB18030
                return count + 3;
        }
    }

    /**
     * Takes the next stored block from the buffer queue through the out arrays, with offset[0] set
     * to its end index. When the queue is empty it clears them and returns false.
     */
    private boolean fetchPending(
        final byte[][] source,
        final int[] index,
        final int[] offset)
    {
        int bytesRead = 0;

        if (bufferQueue.available() == 0)
        {
            source[0] = null;
            index[0] = 0;
            offset[0] = 0;

            return false;
        }

        int[] tempRead = new int[1];
        bufferQueue.decode(source, index, tempRead);
        bytesRead = tempRead[0];

        offset[0] = index[0] + bytesRead;

        return true;
    }

    private int pendingAvailable()
    {
        return this.pendingLength - this.pendingConsumed;
    }

    private int getMinReadSize()
    {
        // Before any byte has left the window, the minimum is alignUp(4, chunkSize) bytes; after
        // that it is chunkSize.
        return this.totalBytes == 0 ? Numbers.alignUp(4, this.chunkSize) : this.chunkSize;
    }

    private int availableBytes()
    {
        return this.byteEnd - this.byteStart;
    }

    private boolean hasBytes()
    {
        return this.availableBytes() != 0;
    }

    private int decodeAvailable()
    {
        int[] tempByteStart = new int[1];
        tempByteStart[0] = this.byteStart;
        // The offset passed is totalBytes + byteStart, so preamble and detection logic run only
        // while nothing has left the window.
        int temp = this.decodeChunk(
            this.byteBuffer,
            tempByteStart,
            this.byteEnd,
            this.totalBytes + this.byteStart);
        this.byteStart = tempByteStart[0];
        return temp;
    }

    /**
     * Fills charBuffer until input is exhausted or no more than lookahead free slots remain, then
     * exposes charBuffer with count[0] = charCount. When there is no room and compactOrGrow fails,
     * it returns true without reading. It returns the complete flag when nothing was decoded and
     * the reader is not finished, and true otherwise.
     */
    @Override
    public boolean decode(
        final char[][] buf,
        final int[] index,
        final int[] offset,
        final int[] count)
    {
        if ((this.charBuffer.length - this.charCount) <= this.lookahead && !this.compactOrGrow())
        {
            return true;
        }

        int length = 0;

        while ((!this.endOfInput || this.hasBytes() || this.draining)
            && this.charBuffer.length - this.charCount > this.lookahead)
        {
            // Decodes the window when enough bytes have built up, or whatever remains once input
            // has ended.
            if (this.availableBytes() >= this.getMinReadSize()
                || this.endOfInput && !this.draining)
            {
                length += this.decodeAvailable();
                continue;
            }

            // Queued bytes from an encoding switch are replayed before any new input is read.
            if (this.draining)
            {
                int[] tempLength = new int[1];
                tempLength[0] = length;
                this.decodeOne(tempLength);
                length = tempLength[0];

                continue;
            }

            if (this.sourceReader == null)
            {
                // When less than a chunk of space is left at the end, the bytes before byteStart
                // are passed to writeBytes and the unread tail is moved to the front.
                if (this.byteBuffer.length - this.byteEnd < this.chunkSize)
                {
                    this.writeBytes(this.byteBuffer, 0, this.byteStart, this.totalBytes, false);
                    ArrayCopyUtil.copy(
                        Array.boxing(this.byteBuffer),
                        this.byteStart,
                        Array.boxing(this.byteBuffer),
                        0,
                        this.availableBytes());
                    this.byteEnd -= this.byteStart;
                    this.byteStart = 0;
                }

                int result = this.input.read(
                    this.byteBuffer,
                    this.byteEnd,
                    this.byteBuffer.length - this.byteEnd);

                // A read of zero bytes is taken as end of input.
                if (result == 0)
                {
                    this.endOfInput = true;
                }
                else
                {
                    this.byteEnd += result;
                    progress.onRead();
                }

                length += this.decodeAvailable();
            }
            else
            {
                int[] tempLength = new int[1];
                tempLength[0] = length;
                boolean temp = this.decodePending(tempLength);
                length = tempLength[0];

                // A false result ends the loop, and further reading waits for the next call.
                if (!temp)
                {
                    break;
                }
            }
        }

        if (this.endOfInput && !this.hasBytes())
        {
            this.finished = true;
        }

        buf[0] = this.charBuffer;

        // If compaction moved charStart, the caller's index is rebased and offset keeps its
        // distance from it; for example index 100 and offset 130 with charStart 0 become 0 and 30.
        if (index[0] != this.charStart)
        {
            offset[0] = this.charStart + (offset[0] - index[0]);
            index[0] = this.charStart;
        }

        count[0] = this.charCount;

        return length == 0 && !this.finished ? this.complete : true;
    }

    /**
     * Decodes from blocks lent by the encoded source. A remainder below the minimum read size is
     * copied into the window to join later bytes, while larger blocks are decoded in place as
     * pendingConsumed advances. A fully decoded block is passed to writeBytes and released with
     * consumeWriteBytes. Returns false when no block is available or more bytes are needed.
     */
    private boolean decodePending(final int[] offset)
    {
        if (this.pendingLength == 0)
        {
            byte[][] tempSource = new byte[1][];
            tempSource[0] = this.pending;

            int[] tempPendingOffset = new int[1];
            tempPendingOffset[0] = this.pendingOffset;

            int[] tempPendingLength = new int[1];
            tempPendingLength[0] = this.pendingLength;

            boolean[] tempEndOfInput = new boolean[1];
            tempEndOfInput[0] = this.endOfInput;

            // The source fills the block bounds and the end-of-input flag through the out arrays;
            // a false result means no block was available.
            boolean temp = !this.sourceReader.peekPendingWithFlag(
                tempSource,
                tempPendingOffset,
                tempPendingLength,
                tempEndOfInput);

            this.pending = tempSource[0];
            this.pendingOffset = tempPendingOffset[0];
            this.pendingLength = tempPendingLength[0];
            this.endOfInput = tempEndOfInput[0];

            if (temp)
            {
                return false;
            }
        }
        else if (this.pendingAvailable() == 0)
        {
            this.writeBytes(this.pending, this.pendingOffset, this.pendingLength, this.totalBytes, false);
            this.sourceReader.consumeWriteBytes(this.pendingLength);
            this.pendingLength = 0;
            this.pendingConsumed = 0;

            return false;
        }

        if (this.pendingAvailable() < this.getMinReadSize())
        {
            if (this.pendingAvailable() != 0)
            {
                // Unread bytes slide to the front when the remainder would not fit after byteEnd.
                if (this.byteBuffer.length - this.byteEnd < this.pendingAvailable())
                {
                    this.writeBytes(this.byteBuffer, 0, this.byteStart, this.totalBytes, false);
                    ArrayCopyUtil.copy(
                        Array.boxing(this.byteBuffer),
                        this.byteStart,
                        Array.boxing(this.byteBuffer),
                        0,
                        this.availableBytes());
                    this.byteEnd -= this.byteStart;
                    this.byteStart = 0;
                }

                // Block bytes already decoded in place are passed to writeBytes first, at an
                // offset that follows the window's bytes.
                if (this.pendingConsumed != 0)
                {
                    this.writeBytes(
                        this.pending,
                        this.pendingOffset,
                        this.pendingConsumed,
                        this.totalBytes + this.byteEnd,
                        false);
                }

                ArrayCopyUtil.copy(
                    Array.boxing(this.pending),
                    this.pendingOffset + this.pendingConsumed,
                    Array.boxing(this.byteBuffer),
                    this.byteEnd,
                    this.pendingAvailable());
                this.byteEnd += this.pendingAvailable();
                // The whole block is released, because its undecoded rest now lives in the window.
                this.sourceReader.consumeWriteBytes(this.pendingLength);
                this.pendingLength = 0;
                this.pendingConsumed = 0;

                if (this.availableBytes() < this.getMinReadSize())
                {
                    return false;
                }
            }

            offset[0] += this.decodeAvailable();
        }
        else if (this.hasBytes())
        {
            // At the very start the window is topped up from the block to alignUp(4, chunkSize)
            // bytes, and those bytes are released and removed from the front of the block; with 10
            // bytes already present and chunkSize 64, 54 are copied.
            if (this.totalBytes == 0 && this.byteStart == 0)
            {
                int temp = Numbers.alignUp(4, this.chunkSize) - this.availableBytes();
                ArrayCopyUtil.copy(
                    Array.boxing(this.pending),
                    this.pendingOffset + this.pendingConsumed,
                    Array.boxing(this.byteBuffer),
                    this.byteEnd,
                    temp);
                this.byteEnd += temp;
                sourceReader.consumeWriteBytes(temp);
                pendingLength -= temp;
                pendingOffset += temp;
            }

            offset[0] += this.decodeAvailable();
        }

        // With free char space, an empty window and bytes left in the block, the window is first
        // passed to writeBytes and emptied, then the block is decoded in place.
        if ((this.charBuffer.length - this.charCount) > this.lookahead
            && this.pendingAvailable() != 0
            && !this.hasBytes())
        {
            if (this.byteEnd != 0)
            {
                this.writeBytes(this.byteBuffer, 0, this.byteStart, this.totalBytes, false);
                this.byteStart = this.byteEnd = 0;
            }

            int[] tempPendingConsumed = new int[1];
            tempPendingConsumed[0] = this.pendingOffset + this.pendingConsumed;
            
            offset[0] += this.decodeChunk(
                this.pending,
                tempPendingConsumed,
                this.pendingOffset + this.pendingLength,
                this.totalBytes + this.pendingConsumed);
            
            // Converts the absolute index back to a count relative to pendingOffset.
            this.pendingConsumed = tempPendingConsumed[0] - this.pendingOffset;

            return true;
        }

        return true;
    }

    /**
     * Decodes one block from the buffer queue, and an empty queue ends draining. The bytes taken
     * are added to totalBytes and committed in the queue.
     */
    private void decodeOne(final int[] count)
    {
        byte[] source = null;
        int index = 0;
        int offset = 0;

        byte[][] tempSource = new byte[1][];
        tempSource[0] = source;

        int[] tempIndex = new int[1];
        tempIndex[0] = index;

        int[] tempOffset = new int[1];
        tempOffset[0] = offset;

        boolean temp = !this.fetchPending(tempSource, tempIndex, tempOffset);

        source = tempSource[0];
        index = tempIndex[0];
        offset = tempOffset[0];

        if (temp)
        {
            this.draining = false;
        }
        else
        {
            int coveredIndex = index;
            tempIndex[0] = index;
            count[0] += this.decodeChunk(source, tempIndex, offset, this.totalBytes);

            index = tempIndex[0];

            this.totalBytes += index - coveredIndex;
            this.writeBytesTo(index - coveredIndex);
        }
    }

    /**
     * Truncates the decoded text at offset by moving charCount there and writing a terminator.
     */
    @Override
    public int convert(int offset, int length)
    {
        this.charCount = offset;
        this.charBuffer[offset] = 0;

        return offset;
    }

    /**
     * Marks length chars as read; compactOrGrow reclaims the space later.
     */
    @Override
    public void consume(int length)
    {
        this.charStart += length;
    }

    private void writeBytesTo(int length)
    {
        this.bufferQueue.commit(length);
    }

    /**
     * Restarts decoding with a new encoding while the listener is still attached and open, and
     * returns false without changes otherwise. The listener is reopened and notified, and the
     * window's bytes are pushed to the queue with end-of-decoding set. The listener is then
     * dropped, the char buffer emptied, and draining turned on if the queue holds bytes, so decode
     * replays them under the new decoder.
     */
    public final boolean switchEncoding(StringEncoder encoding)
    {
        // User wants to switch to the same encoding
        if (this.encoding.getCodePage() == encoding.getCodePage())
        {
            // With the same code page, the listener and the buffer queue are released and no
            // switch happens.
            if (this.decoderState == null)
            {
                return false;
            }

            this.decoderState.close();
            this.decoderState = null;

            if (this.bufferQueue == null)
            {
                return false;
            }

            this.bufferQueue.clear();
            this.bufferQueue = null;

            return false;
        }

        if (this.decoderState == null || !this.decoderState.isOpen())
        {
            return false;
        }

        this.decoderState.reopen();
        this.encoding = encoding;
        this.decoder = this.encoding.getDecoder();
        this.preamble = this.encoding.getPreamble();
        if (this.encodingListener != null)
        {
            this.encodingListener.encodingChanged(
                0,
                encoding);
        }

        this.complete = true;
        this.lookahead = this.bytesToChars(this.chunkSize);

        // Only when totalBytes is nonzero is the window from index 0 queued and emptied with
        // totalBytes; otherwise its bytes stay and, with byteStart reset, are decoded again from
        // the start.
        if (this.byteEnd != 0 && this.totalBytes != 0)
        {
            this.writeBytes(
                this.byteBuffer,
                0,
                this.byteEnd,
                this.totalBytes,
                true);
            this.byteEnd = 0;
            this.totalBytes = 0;
        }

        this.byteStart = 0;
        this.pendingConsumed = 0;

        this.decoderState = null;
        
        this.charCount = 0;
        this.charStart = 0;

        this.draining = this.bufferQueue != null && this.bufferQueue.available() != 0;
        return true;
    }

    @Override
    public void setListener(final DecoderStateListener listener)
    {
        // A listener is accepted only when mode is nonzero, while clearing it with null is always
        // allowed.
        if (this.mode != 0 || listener == null)
        {
            this.decoderState = listener;
        }
    }

    public final StringEncoder getEncoding()
    {
        return this.encoding;
    }
    
    public final boolean isComplete()
    {
        return this.complete;
    }
    
    public final void setComplete(boolean value)
    {
        this.complete = value;
    }
}
