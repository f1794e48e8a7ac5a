/*
 * Stream directory entry; copies the info before MessageSource copies it again.
 */
package com.aspose.email;

class StreamEntry extends MessageSource {
    StreamEntry(DirectoryEntryInfo entry) {
        super(entry.copy());
    }
}
