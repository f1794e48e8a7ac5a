/*
 * Reads a block header through BlockBase, then two consecutive strings from the same block bytes.
 */
package com.aspose.email;

class StringPairRecord extends BlockBase {
    public StringPairRecord() {
        super();
    }

    public StringPairRecord(byte[] blockBytes, int[] byteIndex, int[] contentSize) {
        super(blockBytes, byteIndex, contentSize);
        int byteIndexValue = byteIndex[0];
        int contentSizeValue = contentSize[0];

        // The index is moved back by the header size and the content size grown by it, so the
        // strings are read from that position. Both cursors are restored afterwards, so the
        // caller's byteIndex and contentSize stay as the base constructor left them.
        byteIndex[0] -= super.getSize();
        contentSize[0] += super.getSize();

        firstValue = BinaryDecoder.readString(blockBytes, byteIndex);
        secondValue = BinaryDecoder.readString(blockBytes, byteIndex);

        byteIndex[0] = byteIndexValue;
        contentSize[0] = contentSizeValue;

    }

    private String firstValue;

    private String secondValue;
}
