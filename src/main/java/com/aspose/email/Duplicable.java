package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** A stream that can hand out independent readers of the same data. */
interface Duplicable {
    /** A new stream over the same data, starting at this stream's position. */
    Stream duplicate();
}
