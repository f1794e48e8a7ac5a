package com.aspose.email;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Writes the protocol log of a client to a file, one formatted entry after another. */
class Logger
{
    private final String fileName;
    private final Formatter formatter;
    private final Object lock = new Object();
    private boolean headerWritten;

    Logger(String fileName)
    {
        this(fileName, new ContextualFormatter());
    }

    Logger(String fileName, Formatter formatter)
    {
        this.fileName = fileName;
        this.formatter = formatter;
    }

    public final String getFileName()
    {
        return fileName;
    }

    /** Appends raw text to the log. */
    public void write(String text)
    {
        if (text == null || text.length() == 0)
        {
            return;
        }
        // The lock keeps concurrent writes from interleaving and keeps the header from being
        // written twice.
        synchronized (lock)
        {
            // The file is opened in append mode for every write and closed again each time.
            try (Writer w = new OutputStreamWriter(new FileOutputStream(fileName, true), StandardCharsets.UTF_8))
            {
                if (!headerWritten)
                {
                    // The flag is set before writing, so the header is written at most once per
                    // Logger, even if this write fails.
                    headerWritten = true;
                    String header = formatter.getHeader();
                    if (header != null)
                    {
                        w.write(header);
                    }
                }
                w.write(text);
            }
            catch (IOException e)
            {
                // logging must never break the mail session
            }
        }
    }

    /** Formats the entry and appends it on its own line. */
    public void writeLine(LogEntry entry)
    {
        String text = formatter.format(entry);
        if (text == null || text.length() == 0)
        {
            return;
        }
        // A line break is added only when the formatted text does not already end with one.
        write(text.endsWith("\n") ? text : text + Formatter.NEW_LINE);
    }
}
