package com.aspose.email;

class SoaRecord extends BlockBase {
    private String mailbox;

    private String primaryName;

    public SoaRecord() {
    }

    public SoaRecord(byte[] data, int[] index, int[] count) {
        super(data, index, count);
        int indx = index[0];
        int cnt = count[0];
        // Step back to the start of the record data, read both names, then restore the position.
        index[0] -= super.getSize();
        count[0] += super.getSize();
        this.primaryName = BinaryDecoder.NameParser.parse(data, index, count);
        this.mailbox = BinaryDecoder.NameParser.parse(data, index, count);
        index[0] = indx;
        count[0] = cnt;
    }
}
