package com.aspose.email.internal.regex;

/**
 * A captured group of a match: whether it took part and the text it captured.
 */
public abstract class MatchGroup {
    /**
     * In StringSplitResult, a group that did not take part reports false and an empty value.
     */
    public abstract boolean isSuccess();

    public abstract String getValue();
}
