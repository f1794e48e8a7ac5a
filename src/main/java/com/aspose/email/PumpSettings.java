package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** Settings of a pumped conversion stream: how to create the pump and how many idle steps to tolerate. */
interface PumpSettings {
    /** Creates the pump that converts between the given stream and the encoded stream. */
    StreamPump createPump(Stream stream, EncodedByteStream owner);

    /** Idle steps allowed beyond the default before the conversion is considered stalled. */
    int getSpinAllowance();

    /** Extra idle steps allowed for buffering. */
    int getSpinMargin();
}
