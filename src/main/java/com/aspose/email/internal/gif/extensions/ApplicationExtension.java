package com.aspose.email.internal.gif.extensions;

import com.aspose.email.internal.gif.GifDataWriter;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Application extension.
/// </summary>
public class ApplicationExtension extends com.aspose.email.internal.gif.GifBlockBase {
    /**
     * Fixed GIF sizes: an 8-byte identifier and a 3-byte authentication code, which together make
     * the 0x0B block size written in write.
     */
    private final byte[] authCode = new byte[3];
    private final byte[] identifier = new byte[8];
    private byte[] data;

    /**
     * Initializes a new instance of the {@link ApplicationExtension} class.
     */
    public ApplicationExtension() {
    }

    /**
     * Initializes a new instance of the {@link ApplicationExtension} class.
     *
     * @param identifier The identifier.
     * @param authCode   The authentication code.
     * @param data       The application data.
     */
    public ApplicationExtension(String identifier, byte[] authCode, byte[] data) {
        setIdentifier(identifier);
        setAuthCode(authCode);
        setData(data);
        // Building an instance is not counted as a change.
        setModified(false);
    }

    /**
     * Sets the application authentication code.
     *
     * @param value The value.
     */
    public void setAuthCode(byte[] value) {
        if (value == null) {
            Array.clear(Array.boxing(authCode), 0, 3);
        } else {
            // Longer input is cut to 3 bytes and shorter input is padded with zeros; for example
            // {1,2} is stored as {1,2,0}.
            Array.copy(Array.boxing(value), 0, Array.boxing(authCode), 0, MathHelper.min(value.length, 3));
            if (value.length < 3) {
                Array.clear(Array.boxing(authCode), value.length, 3 - value.length);
            }
        }
        setModified(true);
    }

    /**
     * Sets the application identifier.
     *
     * @param value The identifier.
     */
    public void setIdentifier(String value) {
        if (value == null) {
            Array.clear(Array.boxing(identifier), 0, 8);
        } else {
            // Identifier text is cut or zero-padded to exactly 8 encoded bytes.
            byte[] bytes = StringEncoder.getInstance().getBytes(value);
            Array.copy(Array.boxing(bytes), 0, Array.boxing(identifier), 0, MathHelper.min(bytes.length, 8));
            if (bytes.length < 8) {
                Array.clear(Array.boxing(identifier), bytes.length, 8 - bytes.length);
            }
        }
        setModified(true);
    }

    /**
     * Sets the application data.
     *
     * @param value The value.
     */
    public void setData(byte[] value) {
        // Only a change of reference marks the block as modified; the array is kept and not
        // copied.
        if (data != value) {
            data = value;
            setModified(true);
        }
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
        // 0x21 0xFF starts a GIF application extension.
        stream.writeByte((byte) '\u0021');
        stream.writeByte((byte) '\u00ff');

        // Application block size.
        stream.writeByte((byte) 0x0b);

        // Application identifier.
        stream.write(identifier, 0, 8);

        // Authentication code.
        stream.write(authCode, 0, 3);

        // Application data.
        GifDataWriter.writeSubBlocks(data, stream);
    }
}
