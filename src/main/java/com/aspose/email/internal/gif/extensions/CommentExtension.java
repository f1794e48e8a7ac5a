package com.aspose.email.internal.gif.extensions;

import com.aspose.email.internal.gif.GifDataWriter;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * A class representing the Comment extension
 */
public class CommentExtension extends com.aspose.email.internal.gif.GifBlockBase {
    // Extension text
    private String text = " ";

    /**
     * Initializes a new instance of the {@link CommentExtension} class.
     */
    public CommentExtension() {
    }

    /**
     * Initializes a new instance of the {@link CommentExtension} class.
     *
     * @param value The comment text value.
     */
    public CommentExtension(String value) {
        // The value is stored as given; it is encoded only when write runs.
        text = value;
    }

    /**
     * Writes the block to the stream.
     *
     * @param stream The stream.
     */
    @Override
    public void write(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // 0x21 0xFE starts a GIF comment extension.
        stream.writeByte((byte) '\u0021');
        stream.writeByte((byte) '\u00fe');
        // Sub-block splitting is left to the writer, so text longer than one sub-block is still
        // valid.
        GifDataWriter.writeSubBlocks(StringEncoder.getInstance().getBytes(text), stream);
    }
}
