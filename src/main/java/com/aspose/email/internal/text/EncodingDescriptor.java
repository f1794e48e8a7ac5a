package com.aspose.email.internal.text;

/**
 * Code page and names of an available encoding.
 */
public interface EncodingDescriptor {
    /**
     * A Windows code page number, such as 65001 for UTF-8.
     */
    int getCodePage();

    String getName();

    String getWebName();
}
