package com.aspose.email;

/**
 * Result of one step of a codec: how much input it used, how much output it produced and
 * whether it is done. The several getter names of each count are the same value.
 */
class CodecProgress {
    private int inputUsed;
    private int outputUsed;
    private boolean completed;

    /**
     * All counts start at zero and the step is not completed until a codec fills them in.
     */
    CodecProgress() {
    }

    int getInputUsed() {
        return inputUsed;
    }

    void setInputUsed(int value) {
        inputUsed = value;
    }

    int getOutputUsed() {
        return outputUsed;
    }

    void setOutputUsed(int value) {
        outputUsed = value;
    }

    boolean isCompleted() {
        return completed;
    }

    void setCompleted(boolean value) {
        completed = value;
    }

    // input side
    int getBytesConsumed() {
        // This is an alias of getInputUsed, and every input setter writes the same field.
        return inputUsed;
    }

    int getBytesRead() {
        return inputUsed;
    }

    void setBytesRead(int value) {
        inputUsed = value;
    }

    int getBytesUsed() {
        return inputUsed;
    }

    void setBytesUsed(int value) {
        inputUsed = value;
    }

    // output side
    int getBytesProduced() {
        // This is an alias of getOutputUsed; the byte and char names share one field, so only one
        // output count is kept.
        return outputUsed;
    }

    int getBytesWritten() {
        return outputUsed;
    }

    void setBytesWritten(int value) {
        outputUsed = value;
    }

    int getCharsUsed() {
        return outputUsed;
    }

    void setCharsUsed(int value) {
        outputUsed = value;
    }
}
