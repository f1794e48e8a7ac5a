/*
 * A singleton factory that hands out a LengthTrackingRecord for text entries and a plain
 * DefaultMapiNode for array and binary entries, creating a new node on every call.
 */
package com.aspose.email;

class DefaultNodeFactory extends MapiPropertyFactory {
    public static DefaultNodeFactory getInstance() {
        return INSTANCE;
    }

    private static final DefaultNodeFactory INSTANCE = new DefaultNodeFactory();

    private DefaultNodeFactory() {
    }

    @Override
    public MapiNode createTextHandler() {
        return new LengthTrackingRecord();
    }

    @Override
    public MapiNode createArrayHandler() {
        return new DefaultMapiNode();
    }

    @Override
    public MapiNode createBinaryHandler() {
        return new DefaultMapiNode();
    }
}
