/*
 * Reads a string from a shared byte buffer, starting where the block the base constructor just
 * consumed begins, then restores the caller's position and length.
 */
package com.aspose.email;

class DecodedString extends BlockBase
{
    private String decoded;

    public DecodedString()
    {
        super();
    }

    public DecodedString(byte[] buffer, int[] position, int[] length)
    {
        super(buffer, position, length);
        int uniquePosition = position[0];
        int uniqueLength = length[0];

        {
            position[0] -= super.getSize();
            length[0] += super.getSize();
            decoded = BinaryDecoder.readString(buffer, position);
        }
        // restore length and position
        position[0] = uniquePosition;
        length[0] = uniqueLength;
    }
}
