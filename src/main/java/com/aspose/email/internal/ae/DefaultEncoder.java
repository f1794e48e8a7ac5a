package com.aspose.email.internal.ae;

import com.aspose.email.internal.text.StringEncoder;

/**
 * The default (ANSI, Windows-1252) encoding as a separate instance.
 */
public class DefaultEncoder extends StringEncoder {
    public DefaultEncoder() {
        // This is a separate instance built from the shared default's code page, so both encode
        // alike.
        super(StringEncoder.getDefault().getCodePage());
    }
}
