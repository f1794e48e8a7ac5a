package com.aspose.email;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.text.StringEncoder;

/**
 * Target of MIME output: writes header lines and hands out the stream a body is written to.
 * Writers override the members they support; the paired names (content stream / begin
 * content, line end / new line) lead to the same value.
 */
abstract class MimeWriteContext {
    /**
     * Lines end in CR LF unless a writer sets other bytes.
     */
    private byte[] lineEnd = {13, 10};
    private Logger logger;
    private TextWriter textWriter;
    /**
     * Defaults to 3, so nested bodies are written as is unless a writer changes it.
     */
    private int opening = 3;
    private com.aspose.email.internal.text.StringEncoder encoding;

    /** Writes one header field. */
    abstract void writeHeader(String name, String value);

    /** Writes all header fields of the collection. */
    abstract void writeHeaders(HeaderCollection headers);

    /** Opens the stream the body of the current entity is written to. */
    Stream getContentStream() {
        return beginContent();
    }

    Stream beginContent() {
        // This is the default for writers that do not override it. getContentStream,
        // getOutputStream, getStream, close, finish and dispose all reach this call, so they throw
        // as well.
        throw new AsposeNotSupportedException("beginContent");
    }

    /** The stream the encoded body is written to. */
    Stream getOutputStream() {
        return getContentStream();
    }

    /** The stream of the parts of a multipart body. */
    Stream getStream() {
        return getContentStream();
    }

    byte[] getLineEnd() {
        // getLineEnd, getNewLine and getKey read one stored value, so overriding getNewLine
        // changes all three.
        return getNewLine();
    }

    void setLineEnd(byte[] value) {
        setNewLine(value);
    }

    byte[] getNewLine() {
        return lineEnd;
    }

    void setNewLine(byte[] value) {
        // The array is stored, not copied, so changing it later changes the line ends that are
        // written.
        lineEnd = value;
    }

    /** Line end bytes the body encoders break lines with. */
    byte[] getKey() {
        return getLineEnd();
    }

    /** Transfer encoding of the bodies of nested parts (3: binary, written as is). */
    int getOpening() {
        return opening;
    }

    void setOpening(int value) {
        opening = value;
    }

    /** The encoding of header text that is not ASCII. */
    com.aspose.email.internal.text.StringEncoder getEncoding() {
        return encoding;
    }

    void setEncoding(com.aspose.email.internal.text.StringEncoder value) {
        encoding = value;
    }

    Logger getLogger() {
        return logger;
    }

    void setLogger(Logger value) {
        logger = value;
    }

    /** The logger handed to the writers of nested parts. */
    Logger getSettings() {
        return getLogger();
    }

    /** A writer that receives the text of the bodies as well, or null. */
    TextWriter getTextWriter() {
        return textWriter;
    }

    void setTextWriter(TextWriter value) {
        textWriter = value;
    }

    /** Ends the output. */
    void finish() {
        close();
    }

    void close() {
        // Closes whatever getContentStream returns and skips a null stream.
        Stream stream = getContentStream();
        if (stream != null) {
            stream.close();
        }
    }

    public void dispose() {
        close();
    }
}
