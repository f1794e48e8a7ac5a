package com.aspose.email;

/** Template evaluation error with the position of the faulty expression. */
class EvaluationException extends AsposeException {
    private static final long serialVersionUID = 1L;

    private final int line;
    private final int column;

    /**
     * line and column are stored as given; nothing here checks that they are positive.
     */
    public EvaluationException(String message, int line, int column) {
        super(message);
        this.line = line;
        this.column = column;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }
}
