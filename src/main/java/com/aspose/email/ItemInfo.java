package com.aspose.email;

/** One item of a server command result: a status code, its kind and the text. */
class ItemInfo extends ResultItem {
    private final int code;
    private final int kind;
    private final String text;

    ItemInfo(int code, int kind, String text) {
        // Code and kind are stored without any check on their range.
        this.code = code;
        this.kind = kind;
        this.text = text;
    }

    int getCode() {
        return code;
    }

    int getKind() {
        return kind;
    }

    String getText() {
        return text;
    }
}
