/*
 * Command that sends its name and arguments as one line, then gathers the data items of its
 * response into a stream that is rewound for reading. The code given to the constructor is
 * formatted by GenderFormatter before it reaches ResultCommand.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamWriteTask extends ResultCommand {
    /**
     * Volatile, so a stream set during parsing is seen by any thread that reads the field
     * afterwards.
     */
    private volatile Stream outputStream;

    public StreamWriteTask(CancelableOperation operation, int code, Stream outputStream) {
        super(StringDecoder.decode(new byte[]{}),
                false, operation,
                GenderFormatter.formatCode(code));
        this.outputStream = outputStream;
    }

    @Override
    public void sendCommand() {
        // setCompleted runs in finally, so the command is marked completed even when sending
        // throws.
        try {
            CommandBuilder builder = new CommandBuilder();
            builder.append(getCommandName());
            builder.append(' ');
            builder.append(getArguments());
            builder.append(lineTerminator);
            getSession().send(builder.build());
        } finally {
            setCompleted(true);
        }
    }

    @Override
    public void parseUidlResponse() {
        // Uses the caller's stream, or a new MemoryStream when none was given; e.g. items 0, 1 and
        // 2 produce item 1, CR LF, item 2, with no line ending after the last.
        if (outputStream == null) {
            outputStream = new MemoryStream();
        }

        // the first item is skipped; the remaining items are written with separators between them
        for (int index = 1; index < getItems().length; ++index) {
            ResultItem item = getItems()[index];
            outputStream.write(item.getData(), 0, item.getData().length);
            if (index + 1 < getItems().length) {
                outputStream.write(new byte[]{13, 10}, 0, 2);
            }
        }

        // Rewind so reading starts at the first written byte.
        outputStream.seek(0L, 0);
    }
}
