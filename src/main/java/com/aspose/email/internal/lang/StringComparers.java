/*
 * Exposes one shared string comparator whose ordering comes from StringComparer's culture.
 */
package com.aspose.email.internal.lang;

import java.util.Comparator;

/**
 * Default string ordering (Comparer&lt;string&gt;.Default: culture-sensitive, current culture).
 */
public final class StringComparers {
    private static final Comparator<String> DEFAULT = new Comparator<String>() {
        @Override
        public int compare(String x, String y) {
            // The culture is fetched on every comparison, not captured when the comparator is
            // built.
            return StringComparer.getCulture().compareStrings(x, y);
        }
    };

    private StringComparers() {
    }

    public static Comparator<String> getDefault() {
        return DEFAULT;
    }
}
