package com.aspose.email;

/** 
 <p> Block record that holds two strings.</p>
 */
class NamePairRecord extends BlockBase {
    private String value1;
    private String value2;

    public NamePairRecord() {
        super();
    }

    public NamePairRecord(byte[] pBuffer, int[] pStart, int[] pCount) {
        super(pBuffer, pStart, pCount);

        int nStart = pStart[0];
        int nCount = pCount[0];

        // Step back by the header size to get the beginning of block
        pStart[0] = pStart[0] - super.getSize();
        pCount[0] = pCount[0] + super.getSize();

        // Read both strings of this record
        value1 = BinaryDecoder.readString(pBuffer, pStart);

        value2 = BinaryDecoder.readString(pBuffer, pStart);

        pStart[0] = nStart;
        pCount[0] = nCount;
    }
}
