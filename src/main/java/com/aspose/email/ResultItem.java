package com.aspose.email;

/** An item of a server command result that can carry data bytes (for example a fetched part). */
class ResultItem {
    private byte[] data = new byte[0];

    ResultItem() {
    }

    ResultItem(byte[] data) {
        setData(data);
    }

    byte[] getData() {
        return data;
    }

    void setData(byte[] value) {
        // Null is stored as an empty array, so getData never returns null.
        data = value == null ? new byte[0] : value;
    }
}
