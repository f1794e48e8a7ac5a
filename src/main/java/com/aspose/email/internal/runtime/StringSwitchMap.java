package com.aspose.email.internal.runtime;

/**
 * Keyword positions for switching on strings (see KeywordSet).
 */
public class StringSwitchMap extends com.aspose.email.internal.text.StringSwitchMap {
    /**
     * The order of the keywords determines their positions.
     */
    public StringSwitchMap(String... keywords) {
        super(keywords);
    }
}
