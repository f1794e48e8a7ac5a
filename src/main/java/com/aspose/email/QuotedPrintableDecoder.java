/*
 * Decodes quoted-printable block by block and carries state across calls: an = escape cut off at a
 * block end waits in pending, and a broken escape is queued in literal to be copied out as
 * written. Each decode call first drains queued literal bytes, then completes a pending escape,
 * then reads new input, and stops when output is full or input runs out.
 */
package com.aspose.email;

/** Block decoder of quoted-printable (RFC 2045): =XX escapes and soft line breaks. */
class QuotedPrintableDecoder extends BaseDecoder implements Cloneable {
    // an escape that continues in the next block: '=' and up to two more bytes
    private byte[] pending = new byte[3];
    private int pendingCount;
    // bytes of a broken escape, written as they are
    private byte[] literal = new byte[3];
    private int literalStart;
    private int literalCount;

    QuotedPrintableDecoder() {
    }

    @Override
    void decode(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount,
            boolean flush, CodecProgress progress) {
        validateArguments(input, inputOffset, inputCount, output, outputOffset, outputCount);
        int in = inputOffset;
        int inEnd = inputOffset + inputCount;
        int out = outputOffset;
        int outEnd = outputOffset + outputCount;
        while (out < outEnd) {
            if (literalCount > 0) {
                output[out++] = literal[literalStart++];
                literalCount--;
                continue;
            }
            if (pendingCount > 0) {
                // Stops early after = followed by LF, so the byte after a bare-LF soft break is
                // read as ordinary input.
                while (pendingCount < 3 && in < inEnd && !(pendingCount == 2 && pending[1] == '\n')) {
                    pending[pendingCount++] = input[in++];
                }
                if (pendingCount >= 2 && pending[1] == '\n') {
                    pendingCount = 0; // soft line break "=\n"
                    continue;
                }
                if (pendingCount == 3) {
                    pendingCount = 0;
                    if (pending[1] == '\r' && pending[2] == '\n') {
                        continue; // soft line break "=\r\n"
                    }
                    // Character.digit accepts either letter case and gives -1 for any other byte,
                    // so =4a and =4A both give 0x4A, while =G1 is queued and written back
                    // unchanged as =G1.
                    int hi = Character.digit(pending[1], 16);
                    int lo = Character.digit(pending[2], 16);
                    if (hi >= 0 && lo >= 0) {
                        output[out++] = (byte) ((hi << 4) | lo);
                    } else {
                        queueLiteral(3);
                    }
                    continue;
                }
                // Without flush, =4 at a block end waits here; if the next block starts with 1,
                // the pair decodes to 0x41.
                if (!flush) {
                    break; // the escape continues in the next block
                }
                queueLiteral(pendingCount); // an escape cut off at the end stays as written
                pendingCount = 0;
                continue;
            }
            if (in >= inEnd) {
                break;
            }
            byte b = input[in++];
            if (b == '=') {
                pending[0] = b;
                pendingCount = 1;
            } else {
                output[out++] = b;
            }
        }
        // Input left unread because output filled up is not counted, so the caller must pass it
        // again.
        progress.setInputUsed(in - inputOffset);
        progress.setOutputUsed(out - outputOffset);
        // Done only on a flushed call that used all input and left nothing pending or queued.
        progress.setCompleted(flush && in == inEnd && pendingCount == 0 && literalCount == 0);
    }

    private void queueLiteral(int count) {
        System.arraycopy(pending, 0, literal, 0, count);
        literalStart = 0;
        literalCount = count;
    }

    @Override
    void reset() {
        pendingCount = 0;
        literalCount = 0;
        literalStart = 0;
    }

    @Override
    protected Object cloneInstance() {
        // The copy gets its own arrays, so escape bytes carried by one instance do not show in the
        // other.
        QuotedPrintableDecoder copy = (QuotedPrintableDecoder) cloneObject();
        copy.pending = pending.clone();
        copy.literal = literal.clone();
        return copy;
    }
}
