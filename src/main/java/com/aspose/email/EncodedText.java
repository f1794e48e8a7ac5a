/*
 * Holds raw bytes together with an integer kind and the encoding that turns them into text; the
 * text is decoded on first request and cached. A null encoding is replaced by the default encoder,
 * and the no-argument constructor leaves everything unset with kind 0.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;

class EncodedText {
    private StringEncoder encoding;
    private byte[] binary;
    private String text;
    private int state;

    EncodedText() {
    }

    EncodedText(int state, StringEncoder encoding, byte[] binary) {
        this.state = state;
        this.binary = binary;
        if (encoding == null) {
            encoding = StringEncoder.getDefault();
        }

        this.encoding = encoding;
    }

    /**
     * Gets the encoded text.
     */
    final String getText() {
        // Decodes only once and later calls return the cached string; with no bytes the result is
        // null and nothing is cached.
        if (text == null) {
            if (binary == null) {
                return null;
            }

            text = encoding.getString(binary);
        }

        return text;
    }

    /**
     * Gets the binary data.
     */
    final byte[] getData() {
        return binary;
    }

    /**
     * Gets information about the text.
     */
    final int getKind() {
        return state;
    }

    final boolean isMarked() {
        return state == 1;
    }

    @Override
    public String toString() {
        // Reads the cached text field directly, so it shows null until getText has been called.
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(state), text});
    }
}
