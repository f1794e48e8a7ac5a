package com.aspose.email.internal.compression;

import com.aspose.email.internal.blocks.PayloadBlock;
import com.aspose.email.internal.imageio.ByteSink;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.png.PngStream;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses the filtered rows of a PNG image with zlib and writes them as IDAT chunks of at most
 * 64 KiB each.
 */
public class DataCompressor implements ByteSink {
    /**
     * Output waits until this many bytes are pending, so every IDAT chunk but the last is exactly
     * 64 KiB.
     */
    private static final int CHUNK = 65536;

    private final PngStream stream;
    private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final byte[] buffer = new byte[8192];
    private boolean finished;

    /** A compressor for an image of rowCount rows; rows are taken as they come. */
    public DataCompressor(PngStream stream, int rowCount) {
        this.stream = stream;
    }

    /** Takes one filtered row (its filter byte first). */
    @Override
    public void write(IntRectangle rect, byte[] data, IntPoint start, IntPoint end) {
        // Each row is drained until the deflater needs input again, so the caller's array is not
        // referenced after the call.
        deflater.setInput(data, 0, data.length);
        while (!deflater.needsInput())
            drain();
        if (pending.size() >= CHUNK)
            flushChunks(false);
    }

    /** Completes the compressed data and writes the last chunks. */
    public void finish() {
        // A second finish writes nothing; the deflater has already been ended.
        if (finished)
            return;
        finished = true;
        deflater.finish();
        while (!deflater.finished())
            drain();
        // end frees the native zlib memory; the deflater cannot be used after it.
        deflater.end();
        flushChunks(true);
    }

    private void drain() {
        int n = deflater.deflate(buffer);
        if (n > 0)
            pending.write(buffer, 0, n);
    }

    private void flushChunks(boolean all) {
        byte[] data = pending.toByteArray();
        int offset = 0;
        // Without all, a tail under 64 KiB stays pending; with all, it becomes the last chunk. An
        // image with no rows still yields zlib's header and checksum as one chunk.
        while (data.length - offset >= CHUNK || (all && offset < data.length)) {
            int count = Math.min(CHUNK, data.length - offset);
            byte[] part = new byte[count];
            System.arraycopy(data, offset, part, 0, count);
            PayloadBlock block = new PayloadBlock();
            block.setPayload(part);
            block.writeChunk(stream);
            offset += count;
        }
        // The unwritten tail is put back for the next call.
        pending.reset();
        pending.write(data, offset, data.length - offset);
    }
}
