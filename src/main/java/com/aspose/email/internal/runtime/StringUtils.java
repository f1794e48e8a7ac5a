package com.aspose.email.internal.runtime;

import com.aspose.email.internal.lang.StringHelper;

/**
 * String operations under another name; the members are those of StringHelper.
 */
public final class StringUtils extends StringHelper {
    /**
     * Private constructor: no instances are made.
     */
    private StringUtils() {
    }
}
