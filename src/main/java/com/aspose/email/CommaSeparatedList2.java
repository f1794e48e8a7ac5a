/*
 * Holds an ordered list of strings split from text on commas and joins them back with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList2 {
    private final List<String> items = new List<String>();

    public CommaSeparatedList2() {
    }

    /**
     * Adds the tokens in the order the tokenizer returns them.
     */
    public CommaSeparatedList2(String text) {
        Tokenizer tokenizer = new Tokenizer(text, ",");
        while (tokenizer.hasMoreTokens()) {
            items.addItem(tokenizer.nextToken());
        }
    }

    @Override
    public String toString() {
        // A comma follows every item and the last character is then cut, so items a and b give
        // "a,b"; an empty list yields an empty string.
        TextBuilder builder = new TextBuilder();
        for (String item : items) {
            builder.append(item).append(',');
        }
        // drop the trailing separator
        if (builder.length() > 0) {
            return builder.toString((int) 0, builder.length() - 1);
        }
        return builder.toString();
    }
}
