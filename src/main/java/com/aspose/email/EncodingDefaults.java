package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** The encoding of 8-bit MAPI strings when the message gives none. */
final class EncodingDefaults {
    private EncodingDefaults() {
    }

    /**
     * Returns whatever StringEncoder.getDefault gives; nothing here fixes a particular encoding.
     */
    static StringEncoder getDefault() {
        return StringEncoder.getDefault();
    }
}
