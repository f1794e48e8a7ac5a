package com.aspose.email;

/** The markup tokens a ScriptCompiler reads, one at a time. */
interface TokenSource {
    /** Registers the stage that is told when the source starts over. */
    void setRestartConsumer(Restartable consumer);

    /** Reads on to the next token; returns its kind, 0 when none is ready yet. */
    byte readToken();

    /** The token read last. */
    EntryTable2 getToken();
}
