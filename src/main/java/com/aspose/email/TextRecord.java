package com.aspose.email;

/** 
 <p> Block record that holds a single text string.</p>
 */
class TextRecord extends BlockBase {
    private String value;
    public TextRecord() {
        super();
    }

    public TextRecord(byte[] pBuffer, int[] pStart, int[] pCount) {
        super(pBuffer, pStart, pCount);

        int nStart = pStart[0];
        int nCount = pCount[0];

        // Step back by the header size to get the beginning of block
        pStart[0] = pStart[0] - super.getSize();
        pCount[0] = pCount[0] + super.getSize();

        // Read the text of this record
        value = BinaryDecoder.readString(pBuffer, pStart);

        pStart[0] = nStart;
        pCount[0] = nCount;
    }
}
