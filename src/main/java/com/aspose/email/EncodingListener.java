package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** Told when the encoding of a reader or writer changes (source 0 detected, 1 declared). */
interface EncodingListener {
    void encodingChanged(int source, StringEncoder encoding);

    /**
     * Both defaults only forward to encodingChanged, so an implementer needs to override only that
     * method.
     */
    default void notifyChange(int source, StringEncoder encoding) {
        encodingChanged(source, encoding);
    }

    default void onEncoding(int source, StringEncoder encoding) {
        encodingChanged(source, encoding);
    }
}
