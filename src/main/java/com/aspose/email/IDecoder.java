package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** Decodes a whole encoded stream into a memory stream. */
interface IDecoder {
    /**
     * Consumes the whole input; output receives the decoded bytes.
     */
    void decode(Stream input, MemoryStream output);
}
