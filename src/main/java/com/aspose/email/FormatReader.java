package com.aspose.email;

// The source a format token builder reads: read() gives the next action (0 nothing yet, 1 end of input,
// 2 a run of text to add, 3 a change of code page) and current() the run the action is about.
interface FormatReader
{
    /**
     * 0 does not end the input; only 1 does.
     */
    int read();

    /**
     * Meaningful after an action of 2 or 3.
     */
    FormatRun current();
}
