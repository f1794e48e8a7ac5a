package com.aspose.email.internal.core;

import com.aspose.email.internal.lang.StringHelper;

/**
 * String operations under another name; the members are those of StringHelper.
 */
public final class StringUtil extends StringHelper {
    /**
     * The private constructor blocks instances, and the static members are reached through
     * StringHelper.
     */
    private StringUtil() {
    }
}
