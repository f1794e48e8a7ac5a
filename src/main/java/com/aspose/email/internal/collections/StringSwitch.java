package com.aspose.email.internal.collections;

import com.aspose.email.internal.util.KeywordSet;

/**
 * Keyword positions for switching on strings.
 */
public class StringSwitch extends KeywordSet {
    /**
     * The keywords are handed to KeywordSet as given, in order.
     */
    public StringSwitch(String... keywords) {
        super(keywords);
    }
}
