/*
 * Drives a token builder from a FormatReader, one step per pump call, and sends what it writes to
 * a FormatOutput, which the constructor sets up along with a root and a first frame. A step reads
 * one action key from the source. Depending on the key, it closes and finishes the builder,
 * switches the output encoding to the current run's code page when the output allows it, or writes
 * the current run's buffered content. Once the builder is done, a step instead flushes the output
 * if it is ready.
 */
package com.aspose.email;

class FormatTokenBuilder extends TokenBuilder {
    protected FormatReader source;

    private final FormatOutput output;

    protected boolean closed;

    public FormatTokenBuilder(FormatReader source, FormatOutput writer)  {
        this.source = source;
        this.output = writer;
        this.output.initialize(this.getPool(), 0, null);
        this.beginRoot();
        this.openFrame((byte) 6, false);
        this.currentFrame().bindField((byte) 9, 21, new LengthValue((short) 2, 10));
    }

    /**
     * Performs one pump step before answering, so polling this method also advances the builder.
     */
    @Override
    public boolean isComplete() {
        this.pump();
        return this.closed && !this.isDone();
    }

    /**
     * Done is cleared only after a successful flush, so a failed flush is retried on the next
     * pump.
     */
    private boolean tryFinish() {
        if (this.output.tryFlush()) {
            this.setDone(false);
            return true;
        }
        return false;
    }

    /**
     * Only entries whose pointer's low 32 bits equal 16777216 are written, and only for values
     * that have a case; each entry is copied before use.
     */
    private void applyNode(FormatRun text) {
        TextBuffer2.Enumerator chain = text.getContent().getBuffer().enumerate();
        while (chain.moveNext()) {
            BufferCursor cursor = chain.current().copy();
            if ((cursor.getPointer() & 0xFFFFFFFFL) == 16777216L) {
                switch ((int)cursor.getValue()) {
                    case 0:
                    case 805306368:
                        this.writeChars(cursor.getChars(), cursor.getOffset(), cursor.getLength());
                        break;
                    case 671088640:
                        this.writeShort(cursor.getCharLength());
                        break;
                    case 402653184:
                        this.writeFloat(cursor.getCharLength());
                        break;
                    case 268435456:
                        this.writeInt(cursor.getCharLength());
                        break;
                    case 134217728:
                    case 536870912:
                        this.writeLong(cursor.getCharLength());
                        break;
                }
            }
        }
    }

    /**
     * Keys without a case are ignored; key 1 also sets closed, which stops pump from reading
     * further.
     */
    private void handleAction(int key) {
        switch (key) {
            case 1:
                this.closeCurrent();
                this.finish();
                this.closed = true;
                break;

            case 3:
                if (this.output.canSetEncoding()) {
                    int charsetId = this.source.current().getCodePage();
                    this.output.setEncoding(EncodingInfo.getEncodingForCodePage(charsetId));
                }
                break;
            case 2:
                this.applyNode(this.source.current());
                break;
            default:
        }
    }

    // Finishes pending output once done, otherwise handles the next action from the source.
    public void pump() {
        if (this.isDone()) {
            if (this.canFinish()) {
                this.tryFinish();
            }
        } else if (!this.closed) {
            int key = this.source.read();
            if (key != 0) {
                this.handleAction(key);
            }
        }
    }

    private boolean canFinish() {
        return this.output.isReady();
    }
}
