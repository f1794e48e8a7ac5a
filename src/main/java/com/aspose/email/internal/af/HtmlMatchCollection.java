/*
 * Builds a match collection from an existing MatchList by passing its matches, in iteration order,
 * through a new ArrayList to the MatchList constructor.
 */
package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.MatchList;
import com.aspose.email.internal.regex.StringSplitResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches of a pattern in an HTML body.
 */
public class HtmlMatchCollection extends MatchList {
    public HtmlMatchCollection(MatchList matches) {
        super(copy(matches));
    }

    private static List<StringSplitResult> copy(MatchList matches) {
        List<StringSplitResult> list = new ArrayList<StringSplitResult>();
        // Adds each match reference as it is; no match is cloned.
        for (StringSplitResult m : matches) {
            list.add(m);
        }
        return list;
    }
}
