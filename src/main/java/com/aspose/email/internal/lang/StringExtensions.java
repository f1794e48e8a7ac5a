package com.aspose.email.internal.lang;

/**
 * String operations under the name some callers use; the members are those of StringHelper.
 */
public final class StringExtensions extends StringHelper {
    /**
     * Never instantiated; callers use only the inherited static members.
     */
    private StringExtensions() {
    }
}
