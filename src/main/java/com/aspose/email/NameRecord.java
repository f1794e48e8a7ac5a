package com.aspose.email;

/** 
 <p> Block record that holds a single string.</p>
 */
class NameRecord extends BlockBase {
    /// <summary>
    /// Currently parsed name
    /// </summary>
    private String value;

    /// <summary>
    /// Default constructor
    /// </summary>
    public NameRecord() {
        super();
    }

    /// <summary>
    /// This constructor parses data for this block<br/>
    /// </summary>
    /// <param name="pBuffer">Buffer to be parsed</param>
    /// <param name="pStart">Position where parsing is started</param>
    /// <param name="pCount">Number of bytes to be parsed</param>
    public NameRecord(byte[] pBuffer, int[] pStart, int[] pCount) {
        super(pBuffer, pStart, pCount);

        int nStart = pStart[0];
        int nCount = pCount[0];

        // Step back by the header size to get the beginning of block
        pStart[0] = pStart[0] - super.getSize();
        pCount[0] = pCount[0] + super.getSize();

        // Read the name
        value = BinaryDecoder.readString(pBuffer, pStart);

        pStart[0] = nStart;
        pCount[0] = nCount;
    }
}
