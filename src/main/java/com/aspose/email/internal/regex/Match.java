package com.aspose.email.internal.regex;

/**
 * A match of a pattern: a group with the position of its text.
 */
public abstract class Match extends MatchGroup {
    /**
     * Position of the match in the input; getLength counts characters from there.
     */
    public abstract int getIndex();

    public abstract int getLength();
}
