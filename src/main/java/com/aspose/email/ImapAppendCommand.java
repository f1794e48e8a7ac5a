/*
 * Builds and runs an IMAP APPEND in two steps. The constructor reads the whole message into memory
 * so its size can be put in the command line as {n}. The first prepareNext sends that line, the
 * next one writes the message bytes and a line terminator, and only then does isFinished report
 * true.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The IMAP APPEND command (RFC 3501): "APPEND mailbox (flags) "date-time" {size}", then, after
 * the server's continuation, the message itself as a literal.
 */
class ImapAppendCommand extends ImapCommand2
{
    private final String folderName;
    private final ImapMessageFlags flags;
    private final DateTime internalDate;
    private final byte[] message;
    /**
     * volatile, so the write in prepareNext is seen by isFinished even when another thread calls
     * it.
     */
    private volatile boolean literalSent;

    ImapAppendCommand(CancelableOperation parent, String folderName, ImapMessageFlags flags, DateTime internalDate, Stream content)
    {
        super("APPEND", parent);
        this.folderName = folderName;
        this.flags = flags;
        this.internalDate = internalDate;
        // The stream is read to its end here, so it has been consumed by the time the command is
        // sent.
        this.message = readAll(content);
    }

    private static byte[] readAll(Stream content)
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[32768];
        int n;
        // Stops on the first read that returns zero or less, and grows the output in steps of up
        // to 32768 bytes.
        while ((n = content.read(buffer, 0, buffer.length)) > 0)
        {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String getArguments()
    {
        StringBuilder sb = new StringBuilder();
        // The folder name is encoded and then quoted, and flags are appended only when their IMAP
        // text is non-empty.
        sb.append(ImapMailboxCommand.quote(ImapFolderNameCodec.encodeFolderName(folderName)));
        if (flags != null && flags.toImapString().length() > 0)
        {
            sb.append(' ').append(flags.toCommandString());
        }
        // A null date or DateTime.MinValue leaves the date out, and Locale.US keeps English month
        // abbreviations whatever the default locale.
        if (internalDate != null && !DateTime.op_Equality(internalDate, DateTime.MinValue))
        {
            // date-time = "dd-Mon-yyyy hh:mm:ss +zzzz"
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss Z", Locale.US);
            sb.append(" \"").append(format.format(DateTime.toJava(internalDate))).append('"');
        }
        // The literal size is the byte count, so a 1234-byte message ends the arguments with "
        // {1234}".
        return sb.append(" {").append(message.length).append('}').toString();
    }

    /** The message literal goes after the continuation; the command is finished once it is written. */
    @Override
    public boolean isFinished()
    {
        return literalSent;
    }

    @Override
    public void prepareNext()
    {
        // On the first call only the command line goes out, and the literal waits for the next
        // call.
        if (!isCommandSent())
        {
            sendCommand();
            return;
        }
        if (!literalSent)
        {
            LoggedConnection connection = getParent();
            connection.writeLabeledRange(message, 0, message.length, "{" + message.length + " octets}");
            // The terminator after the literal ends the command line that the {n} opened.
            connection.send(this.lineTerminator.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            literalSent = true;
        }
    }

    /** The tagged completion; with UIDPLUS its text carries the APPENDUID of the new message. */
    public final ImapSelectResponse getResponse()
    {
        ImapResponse last = getLastResponse();
        // With no response yet, the caller receives an empty ImapSelectResponse rather than null.
        return last == null ? new ImapSelectResponse() : new ImapSelectResponse(last);
    }
}
