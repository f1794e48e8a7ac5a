/*
 * Storage directory entry; copies the info before MessageSource copies it again.
 */
package com.aspose.email;

class StorageEntry extends MessageSource {
    StorageEntry(DirectoryEntryInfo entry) {
        super(entry.copy());
    }
}
