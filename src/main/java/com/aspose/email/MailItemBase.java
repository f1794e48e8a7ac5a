package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** Base of the mail items that carry a text encoding. */
public abstract class MailItemBase {
    private StringEncoder encoding;

    MailItemBase() {
    }

    /** The encoding used for the item's text. */
    StringEncoder getEncoding() {
        return encoding;
    }

    void setEncoding(StringEncoder value) {
        encoding = value;
    }

    /** Applies an encoding to the item and everything it holds. */
    void applyEncoding(StringEncoder value) {
        setEncoding(value);
    }
}
