package com.aspose.email.internal.regex;

/**
 * A regular expression under its .NET name (see StringCompareUtil).
 */
public class Regex extends StringCompareUtil {
    public Regex(String pattern) {
        super(pattern);
    }

    /**
     * Flags are java.util.regex.Pattern flags. An invalid pattern already throws here, at
     * construction.
     */
    public Regex(String pattern, int flags) {
        super(pattern, flags);
    }
}
