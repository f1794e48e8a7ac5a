package com.aspose.email;

import com.aspose.email.internal.io.TextReader;

// A character input that buffers read from.
class CharInput
{
    private final TextReader reader;

    CharInput(TextReader reader)
    {
        // The reader is kept as given; this class neither reads nor closes it.
        this.reader = reader;
    }

    final TextReader getReader()
    {
        return reader;
    }
}
