package com.aspose.email.internal.net;

/**
 * The result of a host name lookup: the name and its addresses.
 */
public class SetIndexHandler {
    /**
     * Both fields are null until set.
     */
    private String hostName;
    private SetByteOperandHandler[] addressList;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String value) {
        hostName = value;
    }

    public SetByteOperandHandler[] getAddressList() {
        // Returned as stored, without a copy.
        return addressList;
    }

    public void setAddressList(SetByteOperandHandler[] value) {
        addressList = value;
    }
}
