package com.aspose.email;

/**
 * An item exported from or uploaded to an Exchange mailbox as an opaque data stream.
 */
public class ExchangeStreamedItem {
    private String itemId;
    private byte[] data;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String value) {
        this.itemId = value;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * The array is stored as given, not copied, so later changes to it show in this item.
     */
    public void setData(byte[] value) {
        this.data = value;
    }

}
