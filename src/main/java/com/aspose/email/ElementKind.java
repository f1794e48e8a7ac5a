/*
 * Parses a block with a code page and text from a byte array. The base constructor reads the block
 * header. This constructor then moves back over that header, reads a 16-bit code page and a
 * string, and returns the caller's index and length unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class ElementKind extends BlockBase {
	private String text;

	public ElementKind() {
	}

	public ElementKind(byte[] contents, int[] index, int[] length) {
		super(contents, index, length);
		int idx = index[0];
		int len = length[0];

		// Moves the read window back by the base block size and widens it by the same amount, so
		// the reader starts that many bytes earlier.
		index[0] -= super.getSize();
		length[0] += super.getSize();

		BinaryReader reader = new BinaryReader(new MemoryStream(contents, index[0], length[0]));
		try {
			codePage = BinaryDecoder.readInt16(reader);
			// Steps past the two code-page bytes so the string reader starts right after them.
			index[0] += 2;
			length[0] -= 2;

			// The string reader advances the shared index and length arrays as it consumes bytes.
			text = BinaryDecoder.stringReader.read(contents, index, length);
		}
		finally {
			// The reader is disposed even if parsing throws, and only then are the caller's values
			// restored.
			if (reader != null) {
				reader.dispose();
			}
		}

		// restore the caller's position
		index[0] = idx;
		length[0] = len;
	}

	private int codePage;
}
