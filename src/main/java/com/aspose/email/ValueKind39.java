/*
 * Header field holding up to three semicolon-separated parts, parsed by setValue and joined again
 * by getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class ValueKind39 extends HeaderField {
    private String first;

    public String getSecond() {
        return second;
    }

    private String second;


    public String getThird() {
        return third;
    }

    private String third;

    public String getFirst() {
        return first;
    }

    public ValueKind39() {
        super(headerTextUpperM);
    }

    public ValueKind39(Context context, String text) {
        super(headerTextUpperM, context);
        setValue(text);
    }

    @Override
    protected void setValue(String text) {
        // Assigns tokens in order to first, second and third. Tokens beyond three are ignored, and
        // with fewer tokens the remaining fields keep their previous values.
        Tokenizer tokenizer = new Tokenizer(text, ";");
        if (tokenizer.hasMoreTokens()) {
            first = tokenizer.nextToken();
        }

        if (tokenizer.hasMoreTokens()) {
            second = tokenizer.nextToken();
        }

        if (tokenizer.hasMoreTokens()) {
            third = tokenizer.nextToken();
        }
    }

    @Override
    protected String getValue() {
        // A ';' goes before the second and third parts only when they are set; e.g. first "a",
        // second null, third "c" gives "a;c", and a null first with second "b" gives ";b".
        TextBuilder builder = new TextBuilder();
        if (getFirst() != null) {
            builder.append(getFirst());
        }
        if (getSecond() != null) {
            builder.append((char) 59);
            builder.append(getSecond());
        }
        if (getThird() != null) {
            builder.append((char) 59);
            builder.append(getThird());
        }

        return builder.toString();
    }
}
