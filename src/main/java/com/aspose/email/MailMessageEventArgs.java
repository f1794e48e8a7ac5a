package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Data of the events about one message (for example a message that was sent). */
public class MailMessageEventArgs extends EventArgs {
    /**
     * Fixed at construction and not checked, so it may be null.
     */
    private final MailMessage message;

    public MailMessageEventArgs(MailMessage message) {
        this.message = message;
    }

    public MailMessage getMessage() {
        return message;
    }
}
