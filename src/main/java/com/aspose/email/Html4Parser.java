package com.aspose.email;

/**
 * Collects HTML content and puts it after a leading fragment: process(fragment) returns the
 * fragment followed by everything written so far, and empties the collected content.
 */
class Html4Parser {
    private final StringBuilder content = new StringBuilder();

    Html4Parser() {
    }

    void write(String html) {
        if (html != null) {
            content.append(html);
        }
    }

    String process(String fragment) {
        // A null fragment counts as empty. For example, write("a"), write("b"), process("<p>")
        // returns "<p>ab", and a second process("x") returns just "x".
        String result = (fragment == null ? "" : fragment) + content;
        content.setLength(0);
        return result;
    }
}
