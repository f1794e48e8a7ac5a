/*
 * Adapts a pump-driven encoder to the Stream API. The pump built from PumpSettings in the
 * constructor serves reads, while write and flush drive the sink pump. A read first drains bytes
 * that a registered EncoderListener already holds. It then publishes the caller's buffer through
 * readBuffer, readOffset and readCount and runs the pump, which fills it via peekPending and
 * advanceReadBuffer. A write publishes the caller's bytes the same way, and the pump takes them
 * with peekPendingWithFlag and consumeWriteBytes. Every pumping loop resets its spin counter when
 * progress is flagged and throws PumpStalledException after maxSpins idle rounds.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.streams.FlushableHandle;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class EncodedByteStream extends Stream implements OutputSink
{
    private Object inner;
    private StreamPump reader, sink;
    private boolean finished, flushing;
    /**
     * Number of idle pump rounds tolerated before a loop gives up: 100000 plus the two configured
     * allowances.
     */
    private final int maxSpins;

    EncodedByteStream(Stream sink, PumpSettings config)
    {
        reader = config.createPump(sink, this);
        inner = sink;
        maxSpins = 100000 + config.getSpinAllowance() + config.getSpinMargin();
    }

    @Override
    public void close()
    {
        if (inner != null)
        {
            // Drains pending output before the inner stream closes. This is skipped while a flush,
            // read or write loop is running, so a close issued from inside the pump does not start
            // a nested flush.
            if (sink != null && !flushing)
            {
                flush();
            }

            // The inner object may be a Stream or a handle. tryCast yields null for anything that
            // is not a Stream, and handles are then closed through whichever interface they
            // implement.
            Stream regular = com.aspose.email.internal.util.Bits.tryCast(inner, Stream.class);
            if (regular != null)
            {
                regular.close();
            }
            else
            {
                if (inner instanceof com.aspose.email.internal.streams.CloseableHandle)
                {
                    ((com.aspose.email.internal.streams.CloseableHandle)inner).close();
                }
                else
                {
                    ((FlushableHandle)inner).close();
                }
            }

        }

        // All references are dropped even when inner was already null. Afterwards canRead and
        // canWrite report false, and a second close only calls super.close.
        inner = null;
        sink = null;
        reader = null;
        writeBuffer = null;
        readBuffer = null;
        source = null;
        super.close();
    }

    @Override
    public void flush()
    {
        // Marks input as ended before pumping, so peekPendingWithFlag can report completion to the
        // pump.
        finished = true;

        if (!flushing)
        {
            long spins = 0;
            flushing = true;

            // The loop ends when flushStep returns true. A round that made progress resets the
            // idle count; any other round counts toward maxSpins.
            while (!sink.flushStep())
            {
                if (progress)
                {
                    spins = 0;
                    progress = false;
                    continue;
                }

                spins++;

                // Give up when the pump stops making progress
                if (maxSpins == spins)
                {
                    throw new PumpStalledException(StringDecoder.decode(new byte[] {}));
                }
            }

            flushing = false;
        }

        Stream regular;
        if ((regular = com.aspose.email.internal.util.Bits.tryCast(inner, Stream.class)) != null)
        {
            regular.flush();
        }
        else if (inner instanceof FlushableHandle)
        {
            ((FlushableHandle)inner).flush();
        }
    }

    /**
     * Hands the pump the caller's pending write slice through the one-element arrays; the flag is
     * set only when input has ended and no bytes remain. Returns true while bytes remain;
     * otherwise it returns finished. For example, writeCount 0 with finished false yields false,
     * so the pump waits.
     */
    final boolean peekPendingWithFlag(byte[][] buffer, int[] offset, int[] maxOut, boolean[] sampleConnectionHook)
    {
        buffer[0] = writeBuffer;
        offset[0] = writeOffset;
        maxOut[0] = writeCount;
        sampleConnectionHook[0] = finished && 0 == writeCount;
        if (writeCount == 0)
        {
            return finished;
        }
        return true;
    }

    /**
     * Exposes the unfilled part of the caller's read buffer, so a producer can encode directly
     * into it and then report the amount through advanceReadBuffer.
     */
    final void peekPending(byte[][] buffer, int[] offset, int[] maxOut)
    {
        buffer[0] = readBuffer;
        offset[0] = readOffset;
        maxOut[0] = readCount;
    }

    /**
     * Set by markProgress, advanceReadBuffer and consumeWriteBytes; the pumping loops clear it
     * after each round that made progress.
     */
    private boolean progress;

    @Override
    public final void markProgress()
    {
        progress = true;
    }

    @Override
    public boolean canRead()
    {
        if (reader == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public boolean canWrite()
    {
        if (sink == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public long getLength()
    {
        throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public long getPosition()
    {
        throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public void setPosition(long value)
    {
        throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        byte[] src = null;
        int sourceOffset = 0, available = 0;
        int all = count;

        // Bytes the listener has already encoded are copied out first. The loop ends when count
        // reaches zero or fetchBytes has nothing left, and each copied chunk is consumed so the
        // listener advances its queue.
        if (source != null)
        {
            do
            {
                byte[][] tempVar = new byte[][] {src};
                int[] tempVar2 = new int[] {sourceOffset};
                int[] tempVar3 = new int[] {available};
                boolean r = count == 0 || !source.fetchBytes(tempVar, tempVar2, tempVar3);
                src = tempVar[0];
                sourceOffset = tempVar2[0];
                available = tempVar3[0];
                if (r)
                {
                    break;
                }

                // Example: with 10 bytes available and 4 requested, 4 are copied and count drops
                // to 0, which ends the loop on the next pass.
                int l = MathHelper.min(available, count);
                ArrayCopyUtil.blockCopy(Array.boxing(src), sourceOffset, Array.boxing(buffer), offset, l);
                offset += l;
                count -= l;
                source.consumeBytes(l);
            }
            while (true);
        }

        // The request was met from the listener alone, so the pump is not run.
        if (count == 0)
        {
            return all - count;
        }

        long spins = 0;
        this.readBuffer = buffer;
        this.readOffset = offset;
        this.readCount = count;
        flushing = true;

        // The pump fills readBuffer through advanceReadBuffer. The loop stops when the request is
        // met or input has finished, so a short count is returned at the end of the data.
        while (readCount != 0 && !finished)
        {
            reader.pump();
            if (progress)
            {
                spins = 0;
                progress = false;
            }
            else
            {
                spins++;
                if (maxSpins == spins)
                {
                    throw new PumpStalledException(StringDecoder.decode(new byte[] {}));
                }
            }
        }

        // readCount now holds the unfilled remainder. For example, if 100 bytes are requested and
        // 60 are filled, 40 remain and the method returns 60.
        count = readCount;

        // Releases the caller's buffer so that later advanceReadBuffer calls cannot write into it.
        readBuffer = null;
        readOffset = 0;
        readCount = 0;
        flushing = false;
        return all - count;
    }

    private byte[] readBuffer;
    private int readCount, readOffset;

    @Override
    public long seek(long offset, int origin)
    {
        throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public void setLength(long value)
    {
        throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
    }

    final void finishWriting()
    {
        finished = true;
    }

    /**
     * Called by producers after they write into the exposed read slice. A zero count leaves
     * progress unset, so that round counts as idle.
     */
    final void advanceReadBuffer(int count)
    {
        if (count != 0)
        {
            progress = true;
            readCount -= count;
            readOffset += count;
        }
    }

    /**
     * Once the whole write slice has been taken, the buffer reference is dropped, so
     * peekPendingWithFlag reports nothing pending.
     */
    final void consumeWriteBytes(int count)
    {
        if (count != 0)
        {
            progress = true;
            writeCount -= count;
            writeOffset += count;
            if (writeCount == 0)
            {
                writeBuffer = null;
                writeOffset = 0;
            }
        }
    }

    private EncoderListener source;

    final void setSource(EncoderListener value)
    {
        source = value;
    }

    private byte[] writeBuffer;
    private int writeOffset, writeCount;

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        // The pump reads the caller's array in place, and write returns only after all count bytes
        // have been consumed.
        writeBuffer = buffer;
        writeOffset = offset;
        writeCount = count;

        long spins = 0;
        flushing = true;

        while (writeCount != 0)
        {
            sink.pump();
            if (progress)
            {
                spins = 0;
                progress = false;
            }
            else
            {
                spins++;
                if (maxSpins == spins)
                {
                    throw new PumpStalledException(StringDecoder.decode(new byte[] {}));
                }
            }
        }

        flushing = false;
        writeBuffer = null;
    }
}
