package com.aspose.email.internal.text;

import com.aspose.email.internal.util.KeywordSet;

/**
 * Keyword positions for switching on strings.
 */
public class StringLookup extends KeywordSet {
    /**
     * Only forwards the keywords; the positions are kept by KeywordSet.
     */
    public StringLookup(String... keywords) {
        super(keywords);
    }
}
