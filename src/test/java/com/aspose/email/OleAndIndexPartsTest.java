/*
 * Covers two edge cases: a package stream whose label is cut off before its zero, and a PageUpdate
 * copied after a value wider than 32 bits is set.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;

import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

/** Embedded OLE package streams and entries of the PST index. */
public class OleAndIndexPartsTest
{
    /**
     * The timeout fails the test if reading the cut-off label does not stop at the end of the
     * data; an empty array is expected.
     */
    @Test(timeout = 10000)
    public void truncatedPackageStreamIsReadToItsEnd()
    {
        DirectoryEntryInfo info = new DirectoryEntryInfo();
        info.name = "";
        info.entryType = 2;
        SaveOptions2 entries = new SaveOptions2();
        entries.addEntry(new MessageSource(info) { });
        PropertyStreamCollection streams = new PropertyStreamCollection();
        // header fields, then a label cut off before its terminating zero
        streams.addStream("", new MemoryStream(new byte[] { 2, 0, 0, 0, 0, 0, 'a', '.', 't', 'x', 't' }));
        assertEquals(0, new PackageStreamReader().readContent(null, entries, streams).length);
    }

    @Test
    public void copiedAnsiEntryKeepsItsFormat()
    {
        PageUpdate entry = new PageUpdate(1L, 2L, 3L, 4L, 1);
        entry.setEndValue(new TaggedValue(0x100000005L));
        // 0x100000005 has a bit above the low 32; the copy returns 5, its low 32 bits only.
        assertEquals(5L, ((PageUpdate) entry.copy()).getEndValue().getRawValue());
    }
}
