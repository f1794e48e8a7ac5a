package com.aspose.email.internal.ccitt;

/**
 * The offset part of the combined code tables: the vertical mode codes of two-dimensional coding
 * as (bits, code, offset) triples, the offset being a1 - b1 (V0 1, VR1 011, VR2 000011, VR3 0000011,
 * VL1 010, VL2 000010, VL3 0000010).
 */
final class ShowTextOffsetHandler {
    /**
     * Triples of bits, code and offset. For example, VR1 is 3 bits, code 3 (011) and offset 1.
     */
    private static final int[] TABLE = {1, 1, 0, 3, 3, 1, 6, 3, 2, 7, 3, 3, 3, 2, -1, 6, 2, -2, 7, 2, -3};

    private ShowTextOffsetHandler() {
    }

    static int[] getTable() {
        // Returns the array itself, not a copy.
        return TABLE;
    }
}
