package com.aspose.email;

class MxRecord extends BlockBase {
    private String exchange;
    private int preference;

    public MxRecord() {
    }

    public MxRecord(byte[] data, int[] index, int[] count) {
        super(data, index, count);
        int indx = index[0];
        int cnt = count[0];
        // Step back to the start of the record data, read it, then restore the position.
        index[0] -= super.getSize();
        count[0] += super.getSize();
        preference = BinaryDecoder.readUInt16(data, index, count) & 0xffff;
        exchange = BinaryDecoder.readName(data, index);
        index[0] = indx;
        count[0] = cnt;
    }
}
