/*
 * Keeps a header value as bytes, decoded text and an optional encoding, and the setters keep the
 * three in step. Bytes are decoded eagerly only when an encoding is set; otherwise getText decodes
 * them with the default MIME charset on demand. Setting the text or the encoding stores the
 * encoded-header form as default-charset bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;

class EncodedHeaderValue {
    private byte[] bytes;

    private String text;

    private StringEncoder encoding;


    public EncodedHeaderValue() {
    }

    /**
     * The encoding is null here, so the text stays empty and getText decodes the bytes back with
     * the default charset.
     */
    EncodedHeaderValue(String text) {
        this.setBytes(MimeParser.defaultCharset.getBytes(text));
    }

    EncodedHeaderValue(byte[] bytes, StringEncoder encoding) {
        this.encoding = encoding;
        this.setBytes(bytes);
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public void setBytes(byte[] value) {
        this.bytes = value;
        if (value == null || value.length == 0 || this.encoding == null) {
            this.text = StringHelper.Empty;
        } else {
            StringEncoder actualEncoding = this.encoding != null ? this.encoding : MimeParser.defaultCharset;
            this.text = CharsetUtils.decodeBytes(value, actualEncoding);
        }
    }

    public String getText() {
        if (StringHelper.isNullOrEmpty(this.text) && this.bytes != null && this.bytes.length > 0) {
            StringEncoder encoding = this.encoding != null ? this.encoding : MimeParser.defaultCharset;
            return CharsetUtils.decodeBytes(this.bytes, encoding);
        }
        return this.text;
    }

    /**
     * Empty text clears the bytes; otherwise they hold the encoded-header string, not the text's
     * bytes in the chosen encoding.
     */
    public void setText(String value) {
        this.text = value;
        if (StringHelper.isNullOrEmpty(value)) {
            this.bytes = null;
        } else {
            this.bytes = MimeParser.defaultCharset.getBytes(CharsetUtils.encodeHeader(this.text, this.getEncoding(),
                    CharsetUtils.isWideEncoding(this.getEncoding())));
        }
    }

    public StringEncoder getEncoding() {
        return this.encoding;
    }

    /**
     * When the text is empty, the bytes are left as they were.
     */
    public void setEncoding(StringEncoder value) {
        if (encoding == value) {
            return;
        }
        this.encoding = value;
        if (!StringHelper.isNullOrEmpty(text)) {
            this.bytes = MimeParser.defaultCharset.getBytes(CharsetUtils.encodeHeader(this.text, this.getEncoding(), CharsetUtils.isWideEncoding(this.getEncoding())));
        }
    }

    /**
     * Clearing the text first lets setBytes decode the existing bytes again under the new
     * encoding.
     */
    void applyEncoding(StringEncoder encoding) {
        this.text = null;
        this.encoding = encoding;
        this.setBytes(this.bytes);
    }

    @Override
    public String toString() {
        // Returns the encoded-header form only when the encoding decodes the bytes back to exactly
        // the stored text; otherwise the bytes are read in the default charset.
        if (this.bytes != null && this.text != null) {
            if (encoding != null && StringHelper.areEqual(encoding.getString(this.bytes), this.text)) {
                return CharsetUtils.encodeHeader(this.text, this.getEncoding(), CharsetUtils.isWideEncoding(this.getEncoding()));
            }
            return MimeParser.defaultCharset.getString(this.bytes);
        }
        return StringHelper.Empty;
    }

    /**
     * The copy shares the text and encoding references but gets its own byte array rather than the
     * same reference.
     */
    EncodedHeaderValue copy() {
        EncodedHeaderValue value = new EncodedHeaderValue();
        value.text = text;
        value.encoding = encoding;

        if (bytes == null) {
            return value;
        } else {
            value.bytes = new byte[bytes.length];
            ArrayCopyUtil.copy(Array.boxing(bytes), 0, Array.boxing(value.bytes), 0, value.bytes.length);
            return value;
        }

    }

}
