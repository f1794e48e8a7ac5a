package com.aspose.email;

/** A conversion stage that its token source can ask to start over (e.g. when the input encoding changes). */
interface Restartable {
    /** True when the stage and its output can start over. */
    boolean canRestart();

    /** Starts the output over. */
    void restart();

    /** Clears the stage's state so that it can run again. */
    void resetState();
}
