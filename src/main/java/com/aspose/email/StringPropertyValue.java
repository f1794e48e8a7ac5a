/*
 * A MAPI property with a fixed tag whose data is built on first request: data set explicitly is
 * returned as is; otherwise text is encoded into rawBytes, and rawBytes is compressed or
 * decompressed by RtfCompressor depending on the compressed flag. The result is cached in data, so
 * later calls return it unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.text.StringEncoder;

class StringPropertyValue extends MapiProperty {
	private StringPropertyValue() {
		super(269025538L);
	}

	/**
	 * compressed keeps its default of true, so getData compresses the encoded text.
	 */
	public StringPropertyValue(String text) {
		this();
		sourceText = text;
		signedFlag = 6L;
	}

	/**
	 * The flag goes straight to compressed, which getData uses to compress when true and
	 * decompress when false.
	 */
	public StringPropertyValue(byte[] rtf, boolean leaveCompressed) {
		this();
		rawBytes = rtf;
		compressed = leaveCompressed;
	}

	public StringPropertyValue(byte[] rtf) {
		this(rtf, false);
	}

	/**
	 * Setting data directly means getData returns it without touching the rtf bytes.
	 */
	public StringPropertyValue(byte[] rtf, byte[] uncompressedData) {
		this(rtf, false);
		data = uncompressedData;
	}

	/**
	 * Returns the rawBytes array itself, which stays null for a text value until getData has
	 * encoded it.
	 */
	public byte[] joinMVEntries() {
		return rawBytes;
	}

	@Override
	public byte[] getData() {
		if (data != null) {
			return data;
		}
		if (sourceText != null) {
			String ansiCompatible = TextCodec.encodeWords(sourceText);
			com.aspose.email.internal.text.StringEncoder encoding;
			try {
				// Any RuntimeException while choosing the encoding falls back to the default
				// encoder.
				TextBuffer tb = new TextBuffer();
				tb.appendString(ansiCompatible);
				encoding = Encodings.encodingForCodePage(tb.getLength());
				tb.clear();
			} catch (RuntimeException e) {
				encoding = com.aspose.email.internal.text.StringEncoder.getDefault();
			}
			rawBytes = encoding.getBytes(ansiCompatible);
		}
		// No text and no bytes gives null, and nothing is cached.
		if (rawBytes == null) {
			return null;
		}
		if (compressed) {
			RtfCompressor compressor = new RtfCompressor();
			data = compressor.compress(rawBytes);
		} else {
			data = RtfCompressor.decompress(rawBytes);
		}
		return data;
	}

	@Override
	MapiProperty copy() {
		// The copy shares the same array references as this value.
		StringPropertyValue other = new StringPropertyValue();
		other.signedFlag = signedFlag;
		other.sourceText = sourceText;
		other.rawBytes = rawBytes;
		other.data = data;
		other.compressed = compressed;
		return other;
	}

	private byte[] rawBytes;
	private boolean compressed = true;
	private String sourceText;
}
