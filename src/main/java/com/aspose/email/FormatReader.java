package com.aspose.email;

// The source a format token builder reads: read() gives the next action (0 nothing yet, 1 end of input,
// 2 a node to add, 3 a change of code page) and current() the node the action is about.
interface FormatReader
{
    int read();

    FormatNode current();
}
