package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The messages produced from a template, in order. */
public class MailMessageCollection extends List<MailMessage> {
    /**
     * Starts empty. Items keep the order in which they are added.
     */
    public MailMessageCollection() {
    }
}
