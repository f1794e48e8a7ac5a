package com.aspose.email;

/**
 * Bytes held back by a decoding reader until they can be decoded: the reader reserves room (peek),
 * adds what it wrote there (consume), takes the held bytes to decode (decode) and drops the decoded ones (commit).
 */
class BufferQueue {
    private final ByteQueue queue = new ByteQueue();

    /** Number of bytes held. */
    int available() {
        return queue.size();
    }

    void clear() {
        queue.clear();
    }

    /** Gives room for count bytes at the end of the queue. */
    void peek(int count, byte[][] target, int[] offset) {
        // target[0] and offset[0] receive the buffer and the start of the room. Bytes written
        // there are held only after consume.
        queue.reserve(count, target, offset);
    }

    /** Adds the count bytes written into the room given by peek. */
    void consume(int count) {
        queue.commit(count);
    }

    /** Gives the held bytes as one run: buffer, start and length. */
    void decode(byte[][] source, int[] index, int[] count) {
        // Nothing is removed here; commit drops the bytes once they are decoded.
        queue.peek(source, index, count);
    }

    /** Drops count decoded bytes from the front. */
    void commit(int count) {
        queue.skip(count);
    }
}
