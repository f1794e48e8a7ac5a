package com.aspose.email;

import java.nio.charset.Charset;

/** An item whose text is written in an encoding the caller can choose. */
public interface IPreferredTextEncodingProvider {
    /**
     * The charset chosen for writing the item's text.
     */
    Charset getPreferredTextEncoding();

    void setPreferredTextEncoding(Charset value);
}
