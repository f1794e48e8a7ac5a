package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/** Numbers items: the value is put after the next number ("1 item", "2 item"...). */
class NumberTextGenerator extends TextGenerator {
    /**
     * -1 means not started; the first call takes start from the base class.
     */
    private int next = -1;

    @Override
    public String decorate(String value) {
        TextBuilder builder = new TextBuilder();
        builder.append(nextToken());
        builder.append(' ');
        builder.append(value);
        return builder.toString();
    }

    @Override
    protected String nextToken() {
        if (next < 0) {
            next = start;
        }
        // Each call uses up a number: with start 1, "a" gives "1 a", then "b" gives "2 b".
        return String.valueOf(next++);
    }
}
