package com.aspose.email.internal.text;

import com.aspose.email.internal.util.KeywordSet;

/**
 * Keyword positions for switching on strings.
 */
public class StringSwitchMap extends KeywordSet {
    /**
     * Same as StringLookup: the keywords go unchanged to KeywordSet.
     */
    public StringSwitchMap(String... keywords) {
        super(keywords);
    }
}
