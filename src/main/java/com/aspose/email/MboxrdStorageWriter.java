package com.aspose.email;

import com.aspose.email.system.exceptions.ObjectDisposedException;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes messages to an mbox file in the mboxrd variant: every message starts with a
 * "From " separator line, body lines that start with "From " (after any number of
 * '&gt;') get one more '&gt;' quoted, line ends are LF and a blank line ends each message.
 */
public class MboxrdStorageWriter {
    private static final byte LF = 10;
    private static final byte CR = 13;

    private OutputStream stream;
    private final boolean ownsStream;

    /**
     * Writes to a stream of the caller.
     * @param ownsStream close the stream on dispose
     */
    public MboxrdStorageWriter(OutputStream stream, boolean ownsStream) {
        if (stream == null) {
            throw new AsposeArgumentNullException("stream");
        }
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    /**
     * Writes to a file, which the writer closes on dispose.
     * @param append add to the end of an existing file instead of replacing it
     */
    public MboxrdStorageWriter(String filePath, boolean append) {
        // An empty path is rejected as well as null.
        if (filePath == null || filePath.length() == 0) {
            throw new AsposeArgumentException("filePath");
        }
        try {
            // When append is false, an existing file is truncated. When the file cannot be opened,
            // the FileNotFoundException is wrapped in AsposeException.
            this.stream = new FileOutputStream(filePath, append);
        } catch (IOException e) {
            throw new AsposeException(e.getMessage(), e);
        }
        this.ownsStream = true;
    }

    public void writeMessage(MailMessage message) {
        writeMessage(message, new String[1]);
    }

    /**
     * Appends one message.
     * @param fromLine receives the separator line written before the message
     */
    public void writeMessage(MailMessage message, String[] fromLine) {
        if (message == null) {
            throw new AsposeArgumentNullException("message");
        }
        if (stream == null) {
            throw new ObjectDisposedException("MboxrdStorageWriter");
        }
        ByteArrayOutputStream eml = new ByteArrayOutputStream();
        // Saving to a buffer first lets the whole message be quoted line by line. If save throws,
        // nothing reaches the stream.
        message.save(eml, SaveOptions.getDefaultEml());
        String separator = createFromLine(message);
        if (fromLine != null && fromLine.length > 0) {
            fromLine[0] = separator;
        }
        try {
            // Bytes with no US-ASCII mapping in the separator come out as '?'.
            stream.write(separator.getBytes("US-ASCII"));
            stream.write(LF);
            writeQuoted(eml.toByteArray());
            // The extra LF leaves a blank line before the next separator.
            stream.write(LF);
            stream.flush();
        } catch (IOException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    // copies the message with LF line ends, quoting "From " lines
    private void writeQuoted(byte[] data) throws IOException {
        int start = 0;
        while (start < data.length) {
            int end = start;
            // A line runs up to the next LF. If the data does not end in LF, the last line still
            // gets one.
            while (end < data.length && data[end] != LF) {
                end++;
            }
            int lineEnd = end;
            // Only one CR directly before the LF is dropped, so CRLF becomes LF. A CR elsewhere is
            // kept.
            if (lineEnd > start && data[lineEnd - 1] == CR) {
                lineEnd--;
            }
            // One '>' is added whatever the existing depth. For example, "From x" becomes ">From
            // x" and ">>From x" becomes ">>>From x".
            if (isFromLine(data, start, lineEnd)) {
                stream.write('>');
            }
            stream.write(data, start, lineEnd - start);
            stream.write(LF);
            // If the data ends in LF, start reaches data.length and no empty line is added.
            start = end + 1;
        }
    }

    private static boolean isFromLine(byte[] data, int start, int end) {
        int i = start;
        while (i < end && data[i] == '>') {
            i++;
        }
        // The length check keeps the five index reads inside the line.
        return end - i >= 5 && data[i] == 'F' && data[i + 1] == 'r' && data[i + 2] == 'o'
                && data[i + 3] == 'm' && data[i + 4] == ' ';
    }

    private static String createFromLine(MailMessage message) {
        String sender = null;
        MailAddress from = message.getFrom();
        if (from != null && from.getAddress() != null && from.getAddress().length() > 0) {
            // Spaces are replaced because the separator is split on spaces.
            sender = from.getAddress().replace(' ', '_');
        }
        if (sender == null) {
            sender = "MAILER-DAEMON";
        }
        Date date = message.getDate();
        if (date == null) {
            // A message with no date gets the current time.
            date = new Date();
        }
        // Locale.US and UTC give English day and month names and the same text on every machine.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "From " + sender + " " + format.format(date);
    }

    /** Flushes; closes the stream when the writer owns it. */
    public void dispose() {
        if (stream == null) {
            return;
        }
        try {
            stream.flush();
            if (ownsStream) {
                stream.close();
            }
        } catch (IOException e) {
            throw new AsposeException(e.getMessage(), e);
        } finally {
            // Cleared even when flush or close throws. A second dispose then does nothing, and
            // later writes throw ObjectDisposedException.
            stream = null;
        }
    }
}
