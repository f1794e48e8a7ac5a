/*
 * Looks up a culture by passing its name straight to CultureInfo.getCulture; the class cannot be
 * instantiated.
 */
package com.aspose.email.internal.m;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * Cultures by name.
 */
public final class Cultures {
    private Cultures() {
    }

    public static CultureInfo getCulture(String name) {
        return CultureInfo.getCulture(name);
    }
}
