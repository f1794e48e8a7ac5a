/*
 * A property parser whose parseRecord only passes the offset holder, the step 7 and the buffer
 * length to advanceOrFail, and whose id is a fixed constant.
 */
package com.aspose.email;

class ByteArrayPropertyWriter extends MapiPropertyParser {
    @Override
    public void parseRecord(MapiPropertyContainer c, byte[] raw, int[] offset) {
        advanceOrFail(offset, 7, raw.length);
    }

    @Override
    public long getId() {
        return 9223372036854774803L;
    }
}
