/*
 * Writes a pair as its first entry and then its second through EntryWriter, which calls back here
 * for nested pairs.
 */
package com.aspose.email.internal.writers;

import com.aspose.email.internal.graphics.PairRecord;
import com.aspose.email.internal.io.BinaryOutput;

public class PairWriter {
    public static void write(PairRecord pair, BinaryOutput writer) {
        EntryWriter.write(pair.getFirst(), writer);
        EntryWriter.write(pair.getSecond(), writer);
    }
}
