/*
 * Pairs a name with a byte-array payload that is stored and returned without copying and can be
 * replaced through setData. hasValidName compares the name with an entry looked up from
 * StatusCodeTable.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class NamedBlob {
    private String name;

    private byte[] data;

    public NamedBlob(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    /**
     * Reads the name from nb, so a null nb throws NullPointerException.
     */
    static boolean hasValidName(NamedBlob nb) {
        return StringHelper.equals(nb.getName(), StatusCodeTable.getNameForCode(8), (short) 5);
    }
}
