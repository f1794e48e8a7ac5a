/*
 * Exception carrying, besides its message, a start and an end position that are fixed at
 * construction and only read afterwards.
 */
package com.aspose.email;

class SpanException extends AsposeException {
    private static final long serialVersionUID = 1L;

    private final int start;

    private final int end;

    public SpanException(String message, int start, int end) {
        super(message);
        this.start = start;
        this.end = end;
    }

    public int getEnd() {
        return this.end;
    }

    public int getStart() {
        return this.start;
    }

}
