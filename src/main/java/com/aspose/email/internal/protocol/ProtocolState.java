/*
 * A session state identified by its numeric code, with a name used for display.
 */
package com.aspose.email.internal.protocol;

/**
 * The state a protocol session is in, by code and name.
 */
public class ProtocolState {
    private final int code;
    private final String name;

    public ProtocolState(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the code counts: states with equal codes but different names are equal and hash
        // alike.
        return obj instanceof ProtocolState && ((ProtocolState) obj).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
