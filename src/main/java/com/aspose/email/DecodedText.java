/*
 * Holds a string read from a byte block by the block constructor; the no-argument constructor
 * leaves the text null.
 */
package com.aspose.email;

class DecodedText extends BlockBase
{
    private String text;

    public DecodedText()
    {
    }

    public DecodedText(byte[] block, int[] segmentOffset, int[] segmentLength)
    {
        super(block, segmentOffset, segmentLength);
        // Starts the read getSize() bytes before the given offset, so offset 10 and size 4 read
        // from 6. Both cursors are then restored, so the caller sees them unchanged.
        int oldSegmentOffset = segmentOffset[0];
        int oldSegmentLength = segmentLength[0];
        segmentOffset[0] -= super.getSize();
        segmentLength[0] += super.getSize();
        text = BinaryDecoder.readString(block, segmentOffset);
        segmentOffset[0] = oldSegmentOffset;
        segmentLength[0] = oldSegmentLength;
    }
}
