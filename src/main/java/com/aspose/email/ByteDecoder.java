package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** The quoted-printable body stream of the header writer. */
class ByteDecoder extends QuotedPrintableEncodeStream {
    /**
     * All behavior comes from the base quoted-printable stream; this class adds none.
     */
    ByteDecoder(Stream inner, int maxLineLength) {
        super(inner, maxLineLength);
    }
}
