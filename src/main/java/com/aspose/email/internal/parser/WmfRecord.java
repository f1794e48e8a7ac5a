package com.aspose.email.internal.parser;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileRecord;

import java.io.IOException;

/**
 * A WMF record read from the file: it fills itself from the record parameters, and reports its
 * function number as its record type.
 */
public interface WmfRecord extends MetafileRecord {
    /** Reads the parameters: length bytes at offset, following the 6-byte record header. */
    void read(byte[] data, int offset, int length) throws RenderException, IOException;
}
