package com.aspose.email;

/** A first-in first-out queue of bytes in one growable array; writers reserve space, then commit it. */
class ByteQueue {
    private byte[] buffer = new byte[0];
    private int head;
    private int tail;

    /** Number of queued bytes. */
    int size() {
        return tail - head;
    }

    void clear() {
        head = 0;
        tail = 0;
    }

    /** Makes room for count bytes at the end and returns where to write them. */
    void reserve(int count, byte[][] target, int[] offset) {
        if (buffer.length - tail < count) {
            int used = size();
            // Compacts in place when the free space at both ends is enough, otherwise grows.
            // Example: with length 8, head 5, tail 8 and count 4, 8 - 3 = 5 >= 4, so the 3 bytes
            // move to the front.
            if (buffer.length - used >= count && head > 0) {
                System.arraycopy(buffer, head, buffer, 0, used);
            } else {
                // Doubles the size, or gives exactly enough when doubling is short; the first call
                // on the empty array allocates count bytes.
                byte[] grown = new byte[Math.max(buffer.length * 2, used + count)];
                System.arraycopy(buffer, head, grown, 0, used);
                buffer = grown;
            }
            head = 0;
            tail = used;
        }
        // The returned array stays valid only until the next reserve, which may replace it.
        target[0] = buffer;
        offset[0] = tail;
    }

    /** Adds count bytes written into the reserved space to the queue. */
    void commit(int count) {
        // count is not checked against the space reserved.
        tail += count;
    }

    /** Gives the queued bytes as one run without removing them. */
    void peek(byte[][] target, int[] offset, int[] count) {
        target[0] = buffer;
        offset[0] = head;
        count[0] = size();
    }

    /** Removes count bytes from the front. */
    void skip(int count) {
        head += count;
        // Resets once empty, so later reserves find the whole array free.
        if (head >= tail) {
            clear();
        }
    }

    /** Moves up to count bytes from the front into target; returns how many were moved. */
    int copyTo(byte[] target, int offset, int count) {
        int n = Math.min(count, size());
        if (n > 0) {
            System.arraycopy(buffer, head, target, offset, n);
            skip(n);
        }
        return n;
    }
}
